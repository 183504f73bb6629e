/*
 * Chains filters on the GL thread. Every step but the last draws into an offscreen texture that
 * the next step reads, and the last draws into whatever framebuffer the caller had bound. After
 * each step, and once for the whole group, mixWithInput can draw that step's input back over its
 * output by a constant alpha. Framebuffers are rebuilt on every size change, and a filter added
 * after init is set up by a task run at the next draw.
 */
package elmevik.com.lib_filter.filter.gpu.core;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.util.Rotation;
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;

import static jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil.TEXTURE_NO_ROTATION;

/**
 * Runs its filters one after another, each reading what the one before it drew. A filter whose
 * mix is below 1 is blended back with its own input, and so is the whole group when its own
 * intensity is below 1.
 */
public class ImageFilterGroup extends GPUImageFilter implements ImageFilter {

    /**
     * A full-screen quad as a triangle strip, used for every step after the first.
     */
    private static final float[] CUBE = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};

    private final List<ImageFilter> filters;
    private final GPUImageFilter mixPass = new GPUImageFilter();
    private final FloatBuffer glCubeBuffer;
    private final FloatBuffer glTextureBuffer;
    private final FloatBuffer glTextureFlipBuffer;
    /**
     * One framebuffer and texture per step except the last; null before the first size change and
     * after destroy.
     */
    private int[] frameBuffers;
    private int[] frameBufferTextures;
    private float intensity = 1f;

    public ImageFilterGroup(List<ImageFilter> filters) {
        // Copies the list, so later changes to the caller's list do not reach the group; null
        // gives an empty group.
        this.filters = filters == null ? new ArrayList<>() : new ArrayList<>(filters);
        glCubeBuffer = floatBuffer(CUBE);
        glTextureBuffer = floatBuffer(TEXTURE_NO_ROTATION);
        glTextureFlipBuffer = floatBuffer(TextureRotationUtil.getRotation(Rotation.NORMAL, false, true));
    }

    private static FloatBuffer floatBuffer(float[] values) {
        // Direct and in native order so GL can read it, at 4 bytes per float, with the position
        // rewound to 0.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    /**
     * The GPUImage filter of a step: every {@link ImageFilter} is one.
     */
    public static GPUImageFilter gl(ImageFilter filter) {
        // Throws ClassCastException for an ImageFilter that is not a GPUImageFilter.
        return (GPUImageFilter) filter;
    }

    public void addFilter(ImageFilter filter) {
        if (filter == null) {
            return;
        }
        filters.add(filter);
        // Before init, onInit and the first size change pick the new filter up; after init, the GL
        // work must run on the draw thread, so it is queued and also rebuilds the framebuffers.
        if (isInitialized()) {
            runOnDraw(new Runnable() {
                @Override
                public void run() {
                    gl(filter).ifNeedInit();
                    onOutputSizeChanged(getOutputWidth(), getOutputHeight());
                }
            });
        }
    }

    public List<ImageFilter> getFilters() {
        // The group's own list: adding to it directly skips the init and resize that addFilter
        // queues.
        return filters;
    }

    @Override
    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    @Override
    public float getMix() {
        return intensity;
    }

    @Override
    public void onInit() {
        super.onInit();
        mixPass.ifNeedInit();
        for (ImageFilter filter : filters) {
            gl(filter).ifNeedInit();
        }
    }

    @Override
    public void onDestroy() {
        // GL objects are freed before the filters and the base program; destroyFrameBuffers nulls
        // its arrays, so a second call does nothing.
        destroyFrameBuffers();
        for (ImageFilter filter : filters) {
            gl(filter).destroy();
        }
        mixPass.destroy();
        super.onDestroy();
    }

    private void destroyFrameBuffers() {
        if (frameBufferTextures != null) {
            GLES20.glDeleteTextures(frameBufferTextures.length, frameBufferTextures, 0);
            frameBufferTextures = null;
        }
        if (frameBuffers != null) {
            GLES20.glDeleteFramebuffers(frameBuffers.length, frameBuffers, 0);
            frameBuffers = null;
        }
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        destroyFrameBuffers();
        mixPass.onOutputSizeChanged(width, height);
        for (ImageFilter filter : filters) {
            gl(filter).onOutputSizeChanged(width, height);
        }
        // Example: 3 filters need 2 framebuffers; an empty group gets 0, not -1.
        int count = Math.max(0, filters.size() - 1);
        frameBuffers = new int[count];
        frameBufferTextures = new int[count];
        for (int i = 0; i < count; i++) {
            GLES20.glGenFramebuffers(1, frameBuffers, i);
            GLES20.glGenTextures(1, frameBufferTextures, i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameBufferTextures[i]);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[i]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, frameBufferTextures[i], 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        // Runs queued tasks first, so a filter added since the last frame is initialized and given
        // its framebuffer before this frame draws.
        runPendingOnDrawTasks();
        if (!isInitialized() || frameBuffers == null || filters.isEmpty()) {
            return;
        }
        // The last step draws where the caller drew, which may itself be a group's framebuffer.
        int[] bound = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, bound, 0);
        // A step added from the UI thread waits for its framebuffer, made by the queued resize.
        int size = Math.min(filters.size(), frameBuffers.length + 1);
        int previousTexture = textureId;
        for (int i = 0; i < size; i++) {
            ImageFilter filter = filters.get(i);
            boolean last = i == size - 1;
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, last ? bound[0] : frameBuffers[i]);
            if (!last) {
                // Intermediate targets are cleared to transparent black; the caller's framebuffer
                // is left as it is.
                GLES20.glClearColor(0, 0, 0, 0);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            }
            // Only the first step uses the caller's coordinates, which may rotate or flip. Later
            // steps use the plain quad, and the last of an even number of steps reads with flipped
            // coordinates, e.g. step 2 of 2 but not step 3 of 3.
            FloatBuffer cube = i == 0 ? cubeBuffer : glCubeBuffer;
            FloatBuffer texture = i == 0 ? textureBuffer
                    : last && size % 2 == 0 ? glTextureFlipBuffer : glTextureBuffer;
            gl(filter).onDraw(previousTexture, cube, texture);
            // The step's target is still bound, so its input is drawn back over its output by the
            // step's own mix.
            mixWithInput(previousTexture, cube, texture, filter.getMix());
            if (!last) {
                previousTexture = frameBufferTextures[i];
            }
        }
        // Draws the group's original input over the final result, with the caller's coordinates,
        // by the group's intensity.
        mixWithInput(textureId, cubeBuffer, textureBuffer, intensity);
    }

    /**
     * Draws the input over what a step drew, so that the step keeps only {@code mix} of its
     * output.
     */
    private void mixWithInput(int inputTexture, FloatBuffer cube, FloatBuffer texture, float mix) {
        // At 1 or more nothing is drawn, and the step keeps its full output.
        if (mix >= 1f) {
            return;
        }
        GLES20.glEnable(GLES20.GL_BLEND);
        // Source weight is 1 - mix and destination weight is mix. So mix 0.3 gives 0.7 of the
        // input plus 0.3 of the output, and a negative mix counts as 0, letting the input replace
        // the output.
        GLES20.glBlendColor(0f, 0f, 0f, 1f - Math.max(0f, mix));
        GLES20.glBlendFunc(GLES20.GL_CONSTANT_ALPHA, GLES20.GL_ONE_MINUS_CONSTANT_ALPHA);
        mixPass.onDraw(inputTexture, cube, texture);
        GLES20.glDisable(GLES20.GL_BLEND);
    }
}
