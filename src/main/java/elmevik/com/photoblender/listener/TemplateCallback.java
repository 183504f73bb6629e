/*
 * Listener for templates that is told when loading starts and finishes, and when a TemplateModel
 * is chosen.
 */
package elmevik.com.photoblender.listener;

import elmevik.com.photoblender.model.TemplateModel;

public interface TemplateCallback {

    public void onLoadStarted();

    public void onLoadFinished();

    public void onTemplateSelected(TemplateModel template);

}
