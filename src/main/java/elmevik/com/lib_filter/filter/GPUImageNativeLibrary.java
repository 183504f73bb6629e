/*
 * Loads the gpuimage-library native library in a static initialiser, so the first use of the class
 * throws UnsatisfiedLinkError if the library is missing, and declares the native methods.
 */
package elmevik.com.lib_filter.filter;

import android.content.Context;

public class GPUImageNativeLibrary {

    static {
        System.loadLibrary("gpuimage-library");
    }

    public static native boolean initGpuNativeLibrary(Context context);

    public static native void YUVtoARBG(byte[] yuv, int width,
                                        int height, int[] out);

    public static native void YUVtoRBGA(byte[] yuv, int width,
                                        int height, int[] out);

}
