/*
 * Adds to StickerTemplate only a view of its image type as ResourceType, an enum whose constants
 * carry the same names.
 */
package elmevik.com.lib_scrapbook.customview.border;

import android.content.Context;

import elmevik.com.lib_scrapbook.customview.layout.StickerTemplate;

/**
 * A page frame: either one image (IMAGE, the element's asset) or the parts of a nine-part frame
 * (NINE) that FrameRenderer assembles.
 */
public class FrameResource extends StickerTemplate {

    public enum ResourceType {
        IMAGE,
        NINE
    }

    public FrameResource(Context context) {
        super(context);
    }

    /**
     * The template's image type under this class's name; null while none is set.
     */
    public ResourceType getResourceType() {
        // Converts by constant name with valueOf. A template image type whose name is neither
        // IMAGE nor NINE therefore throws IllegalArgumentException.
        return getImageType() == null ? null : ResourceType.valueOf(getImageType().name());
    }
}
