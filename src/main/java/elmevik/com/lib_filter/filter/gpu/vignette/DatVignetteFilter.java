/*
 * A GPUImage filter whose shader looks each channel up in a 256x1 curve texture, then mixes the
 * curved colour with the original. The mix uses an edge weight when the vignette is enabled and
 * full weight otherwise. Setup follows a fixed order. setCurveStream and then setFileType read the
 * tables on the calling thread. onInit looks up the uniform locations. onInitialized sends the
 * vignette uniforms and queues the texture upload for the next draw, built from whatever tables
 * exist by then. onDrawArraysPre binds the texture to unit 3 on every draw, and onDestroy deletes
 * it.
 */
package elmevik.com.lib_filter.filter.gpu.vignette;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import elmevik.com.lib_filter.filter.gpu.FilterFactory;
import elmevik.com.lib_filter.filter.gpu.base.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

/**
 * Maps each channel through the curve tables of a curve file. While the vignette is enabled the
 * curve shows only toward the edges, from nothing within {@code start} of the centre to all of it
 * beyond {@code end}; while it is disabled (the default) the curve covers the whole picture.
 */
public class DatVignetteFilter extends GPUImageFilter implements ImageFilter {

    private static final String TAG = "DatVignetteFilter";
    /**
     * Each channel indexes its own channel of the curve texture at row 0.5, so the red table
     * drives red only. The mix weight is 1 while vignetteEnabled is 0 and the smoothstep edge
     * weight while it is 1. For start 0.3 and end 0.7, a pixel 0.5 from the centre gets 0.5 and
     * one within 0.3 gets 0. Alpha passes through unchanged.
     */
    private static final String SHADER = "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D curveTexture;\n" +
            "uniform highp vec2 vignetteCenter;\n" +
            "uniform highp float vignetteStart;\n" +
            "uniform highp float vignetteEnd;\n" +
            "uniform lowp float vignetteEnabled;\n" +
            "void main() {\n" +
            "  lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "  lowp vec3 curved = vec3(texture2D(curveTexture, vec2(color.r, 0.5)).r,\n" +
            "      texture2D(curveTexture, vec2(color.g, 0.5)).g,\n" +
            "      texture2D(curveTexture, vec2(color.b, 0.5)).b);\n" +
            "  highp float edge = smoothstep(vignetteStart, vignetteEnd, distance(textureCoordinate, vignetteCenter));\n" +
            "  gl_FragColor = vec4(mix(color.rgb, curved, mix(1.0, edge, vignetteEnabled)), color.a);\n" +
            "}";

    /**
     * Fixed in the constructor and sent to the shader only in onInitialized.
     */
    private final PointF center;
    private final float start;
    private final float end;
    /**
     * Held until setFileType reads and closes it, then set to null.
     */
    private InputStream curveStream;
    /**
     * curveBytes reads tables[0] to tables[2] at indexes 0 through 255. Null until a dat file is
     * read, which gives a straight-line curve.
     */
    private int[][] tables;
    /**
     * Kept so onInitialized can send the flag even when setEnabled ran before the program existed.
     */
    private boolean enabled;
    /**
     * NO_TEXTURE until the queued upload runs, and again after onDestroy; while it holds that
     * value, onDrawArraysPre does not bind.
     */
    private int curveTexture = OpenGlUtils.NO_TEXTURE;
    /**
     * This and the locations below are valid only after onInit has run on the linked program.
     */
    private int curveLocation;
    private int centerLocation;
    private int startLocation;
    private int endLocation;
    private int enabledLocation;
    /**
     * Returned by getMix only; the shader never sees it.
     */
    private float intensity = 1f;

    public DatVignetteFilter(PointF center, float start, float end) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
        // Copies the point, so later changes to the caller's PointF do not reach this filter.
        this.center = new PointF(center.x, center.y);
        this.start = start;
        this.end = end;
    }

    /**
     * The curve file; it is read when its format is given with {@link #setFileType}.
     */
    public void setCurveStream(InputStream curveStream) {
        this.curveStream = curveStream;
    }

    /**
     * The format of the curve file: "dat" (see {@link FilterFactory#readDatTables}) is the one
     * this filter reads; with any other the curve stays straight.
     */
    public void setFileType(String fileType) {
        // For any type other than dat, returns without touching tables or the stream, and the
        // stream stays open and held. A null stream also leaves the tables as they were.
        if (!"dat".equals(fileType) || curveStream == null) {
            return;
        }
        try {
            // Replaces any earlier tables. A texture that was already uploaded is not rebuilt,
            // because curveBytes runs only in the upload queued by onInitialized.
            tables = FilterFactory.readDatTables(curveStream);
        } catch (IOException e) {
            // After a failed read, tables keeps its earlier value, null by default, so the curve
            // stays straight.
            Log.e(TAG, "unreadable curve file", e);
        } finally {
            // Closes and drops the stream whether or not the read worked, so a second dat call
            // returns at once.
            try {
                curveStream.close();
            } catch (IOException ignored) {
            }
            curveStream = null;
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // The field also keeps the flag, so onInitialized can send it again once the real uniform
        // location exists.
        setFloat(enabledLocation, enabled ? 1f : 0f);
    }

    @Override
    public void onInit() {
        // The base class builds the program first, so getProgram is valid for the lookups below.
        super.onInit();
        curveLocation = GLES20.glGetUniformLocation(getProgram(), "curveTexture");
        centerLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteCenter");
        startLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteStart");
        endLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteEnd");
        enabledLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteEnabled");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Runs after onInit, so the locations are real; setPoint and setFloat queue the values for
        // the next draw.
        setPoint(centerLocation, center);
        setFloat(startLocation, start);
        setFloat(endLocation, end);
        setFloat(enabledLocation, enabled ? 1f : 0f);
        // Made inside a draw task because GL calls need the GL thread and its current context. The
        // texture is built from tables as they are when that draw runs.
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                int[] texture = new int[1];
                GLES20.glGenTextures(1, texture, 0);
                curveTexture = texture[0];
                // Unit 3 keeps the curve apart from unit 0, which GPUImageFilter uses for the
                // input picture.
                GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, curveTexture);
                // Linear filtering lets the shader blend neighbouring table entries for inputs
                // between the 256 steps.
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                // Clamping keeps inputs near 0 and 1 from blending with the table's opposite end.
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                // One RGBA texel per input level, 256 wide and 1 high, matching the 1024 bytes of
                // curveBytes.
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 256, 1, 0,
                        GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, curveBytes());
            }
        });
    }

    /**
     * The tables as a 256x1 RGBA row; a straight line where no curve was read.
     */
    private ByteBuffer curveBytes() {
        // Direct buffer for GL, 4 bytes per entry: 256 entries make 1024 bytes.
        ByteBuffer bytes = ByteBuffer.allocateDirect(256 * 4);
        for (int i = 0; i < 256; i++) {
            // Without tables, each channel gets its own index, so entry 100 is (100, 100, 100) and
            // the curve returns the input. The cast keeps the low 8 bits, which GL reads as
            // unsigned: 200 is stored here as byte -56 and read as 200.
            bytes.put((byte) (tables == null ? i : tables[0][i]));
            bytes.put((byte) (tables == null ? i : tables[1][i]));
            bytes.put((byte) (tables == null ? i : tables[2][i]));
            // Alpha is filled with 255, but the shader reads only r, g and b.
            bytes.put((byte) 255);
        }
        // Rewinds after the puts, so glTexImage2D reads from the first byte.
        bytes.position(0);
        return bytes;
    }

    @Override
    protected void onDrawArraysPre() {
        // Skipped while no texture exists, that is, before the queued upload has run or after
        // onDestroy.
        if (curveTexture != OpenGlUtils.NO_TEXTURE) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, curveTexture);
            // Points the curveTexture sampler at unit 3, where the curve was just bound. Binding
            // on every draw keeps it correct whatever was bound to that unit in between.
            GLES20.glUniform1i(curveLocation, 3);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (curveTexture != OpenGlUtils.NO_TEXTURE) {
            GLES20.glDeleteTextures(1, new int[]{curveTexture}, 0);
            // Reset so that a later destroy or draw does not use the deleted texture name.
            curveTexture = OpenGlUtils.NO_TEXTURE;
        }
    }

    @Override
    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    @Override
    public float getMix() {
        return intensity;
    }
}
