/*
 * Declares the app's Application subclass, adding no behavior of its own.
 */
package elmevik.com.photoblender;

import android.app.Application;

public class MyApplication extends Application {
}
