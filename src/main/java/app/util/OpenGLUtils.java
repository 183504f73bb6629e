/*
 * Helpers for OpenGL ES 2.0: error checks, creating external OES and 2D textures, uploading a
 * bitmap, compiling a shader and allocating direct buffers. Each GL call needs a current context
 * on the calling thread, and each texture helper leaves its new texture bound to its target.
 */
package app.util;

import android.graphics.Bitmap;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OpenGLUtils {

    private static final String TAG = "OpenGLUtils";

    /**
     * Reads one pending GL error; if there is one, it is logged and thrown with the operation
     * name.
     */
    public static void checkGlError(String operation) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Log.e(TAG, operation + ": glError " + error);
            throw new RuntimeException(operation + ": glError " + error);
        }
    }

    /**
     * Creates one external OES texture, the target used for frames from a SurfaceTexture, with
     * linear filtering and edge clamping. The handle comes back in a one-element array.
     */
    public static int[] createOesTexture() {
        int[] handles = new int[1];
        GLES20.glGenTextures(1, handles, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, handles[0]);
        GLES20.glTexParameterf(
                GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                GLES20.GL_TEXTURE_MIN_FILTER,
                GLES20.GL_LINEAR
        );
        GLES20.glTexParameterf(
                GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                GLES20.GL_TEXTURE_MAG_FILTER,
                GLES20.GL_LINEAR
        );
        GLES20.glTexParameteri(
                GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                GLES20.GL_TEXTURE_WRAP_S,
                GLES20.GL_CLAMP_TO_EDGE
        );
        GLES20.glTexParameteri(
                GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                GLES20.GL_TEXTURE_WRAP_T,
                GLES20.GL_CLAMP_TO_EDGE
        );
        return handles;
    }

    /**
     * Allocates an empty 2D texture of the given size, with no pixel data uploaded. In ES 2.0 the
     * internal format and the pixel format must match, so both use internalFormat.
     */
    public static int createTexture(int width, int height, int internalFormat) {
        int[] handles = new int[1];
        GLES20.glGenTextures(1, handles, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, handles[0]);
        GLES20.glTexParameterf(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER,
                GLES20.GL_LINEAR
        );
        GLES20.glTexParameterf(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MAG_FILTER,
                GLES20.GL_LINEAR
        );
        GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_S,
                GLES20.GL_CLAMP_TO_EDGE
        );
        GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_T,
                GLES20.GL_CLAMP_TO_EDGE
        );

        GLES20.glTexImage2D(
                GLES20.GL_TEXTURE_2D,
                0,
                internalFormat,
                width,
                height,
                0,
                internalFormat,
                GLES20.GL_UNSIGNED_BYTE,
                null
        );

        // An allocation error is only logged, and the handle is still returned.
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Log.e(TAG, "LoadTexture: glTexImage2D() " + GLES20.glGetError());
        }
        return handles[0];
    }

    /**
     * Compiles one shader of the given type and returns its handle, or 0 if compilation failed. A
     * failed shader is logged with its info log and deleted.
     */
    public static int loadShader(int shaderType, String sourceCode) {
        int shader = GLES20.glCreateShader(shaderType);
        // add the source code to the shader and compile it
        GLES20.glShaderSource(shader, sourceCode);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        // GL reports a successful compile as GL_TRUE, which is 1.
        if (compiled[0] != 1) {
            Log.d(
                    "OpenGLUtils",
                    "Compilation Error\n\tLog: " + GLES20.glGetShaderInfoLog(shader)
            );
            GLES20.glDeleteShader(shader);
            shader = 0;
        }
        return shader;
    }

    /**
     * Uploads a bitmap into a new 2D texture and returns its handle, or -1 for a null bitmap or an
     * upload error. GLUtils picks the GL format and type from the bitmap's config.
     */
    public static int loadTexture(Bitmap bitmap) {
        Log.d("loadTexture ", " " + bitmap);
        if (bitmap == null) {
            return -1;
        }
        if (!(bitmap.getConfig() == Bitmap.Config.ARGB_8888
                || bitmap.getConfig() == Bitmap.Config.ALPHA_8
                || bitmap.getConfig() == Bitmap.Config.RGB_565
                || bitmap.getConfig() == Bitmap.Config.ARGB_4444)) {
            // Other configs are uploaded unchanged
        }
        int textureHandle[] = new int[1];
        GLES20.glGenTextures(1, textureHandle, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle[0]);
        // Set filtering
        GLES20.glTexParameterf(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER,
                GLES20.GL_NEAREST
        );
        GLES20.glTexParameterf(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MAG_FILTER,
                GLES20.GL_LINEAR
        );
        // Set wrapping mode
        GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_S,
                GLES20.GL_CLAMP_TO_EDGE
        );
        GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_T,
                GLES20.GL_CLAMP_TO_EDGE
        );

        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Log.e("OpenGLUtils", "LoadTexture: glTexImage2D() " + error);
            return -1;
        }
        return textureHandle[0];
    }

    /**
     * Allocates a direct buffer in native byte order, which GL needs to read vertex data passed
     * from Java.
     */
    public static ByteBuffer createNativeBuffer(int size) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(size);
        buffer.order(ByteOrder.nativeOrder());
        ((Buffer) buffer).position(0);
        return buffer;
    }
}
