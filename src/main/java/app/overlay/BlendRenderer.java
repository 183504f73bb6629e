/*
 * Blends images through one of two fragment shaders. The no-argument constructor sets fillMode,
 * which picks a camera shader that reads an external OES texture. The sized constructor picks a
 * shader that reads up to three 2D textures, each through its own offset-and-scale rectangle.
 * FileItem.setOperations takes the shader text from fitContentInside and splices operation code
 * into its markers. Each frame, centerOutside first runs the base uniform setup, then uploads the
 * uniforms for the active mode.
 */
package app.overlay;

import android.hardware.Camera;
import android.opengl.GLES20;
import android.util.Log;

import app.config.ShaderConstants;
import app.overlay.prefs.CameraPrefs;

public class BlendRenderer extends FileItem {
    private static final String BLENDER_TAG = "BlenderOverlay";

    /**
     * Number of textures sampled per frame in multi-texture mode. It sizes the per-sample arrays,
     * and the shader declares only three sampler and rectangle slots.
     */
    private int sampleCount;
    /**
     * Per-sample rectangle components, read through sampleIndex: x and y are offsets, z and w are
     * scale factors.
     */
    private float[] sampleX, sampleY, sampleZ, sampleW;
    /**
     * textureUnitIds[i] is the unit that sample i is bound to and textureIds[i] is its GL texture.
     * sampleIndex picks which unit and rectangle each sampler uses; the constructor makes it the
     * identity.
     */
    private int[] textureUnitIds, textureIds, sampleIndex;
    private String[] textureNames;

    /**
     * deltaV and deltaH feed the camera shader. ptX, ptY and blurRadius feed the ptX, ptY and
     * blurV uniforms of the multi-texture shader.
     */
    private float deltaV, deltaH;
    private float ptX, ptY;
    private float blurRadius;

    public void setBlurRadius(float blurRadius) {
        this.blurRadius=blurRadius;
    }

    public void setDeltaH(float deltaH) {
        this.deltaH = deltaH;
    }

    public void setDeltaV(float deltaV) {
        this.deltaV = deltaV;
    }

    public void setPtX(float ptX) {
        this.ptX = ptX;
    }

    public void setPtY(float ptY) {
        this.ptY = ptY;
    }

    /**
     * Each sampleCoordN maps the quad coordinate as s' = x + s*z and t' = y + t*w. The default
     * (0,0,1,1) leaves the coordinate unchanged, while (0.5,0,0.5,1) samples only the right half.
     * The spliced operation code works with srcTexel, desTexel and midTexel and writes the result
     * to texel, which becomes the opaque output colour.
     */
    private static String MULTI_TEXTURE_SHADER =
            "precision mediump float;\n" +
                    " varying vec2 textureCoordinate;\n" +
                    " uniform sampler2D inputImageTexture;\n" +
                    " uniform float ptX;\n" +
                    " uniform float ptY;\n" +
                    " uniform float blurV;\n" +
                    " uniform vec4 sampleCoord1;\n" +
                    " uniform vec4 sampleCoord2;\n" +
                    " uniform vec4 sampleCoord3;\n" +
                    ShaderConstants.SHADER_HEADER +
                    ShaderConstants.OPERATION_MARKER +
                    "float distance(float x, float y, float a, float b, float c){\n" +
                    " float d1= abs(a*x+b*y+c);\n" +
                    " float d2= sqrt(a*a+b*b);\n" +
                    " return d1/d2;}\n" +
                    " vec3 blurPixel(){return texel;}\n" +
                    "void main() { \n" +
                    "float s=textureCoordinate.x;\n" +
                    "float t=textureCoordinate.y;\n" +
                    "float s1=sampleCoord1.x + s*sampleCoord1.z;\n" +
                    "float t1=sampleCoord1.y + t*sampleCoord1.w;\n" +
                    "float s2=sampleCoord2.x + s*sampleCoord2.z;\n" +
                    "float t2=sampleCoord2.y + t*sampleCoord2.w;\n" +
                    "float s3=sampleCoord3.x + s*sampleCoord3.z;\n" +
                    "float t3=sampleCoord3.y + t*sampleCoord3.w;\n" +
                    "vec3 srcTexel=texture2D(inputImageTexture, vec2(s1,t1)).rgb; \n" +
                    "vec3 desTexel=texture2D(inputImageTexture7, vec2(s2,t2)).rgb; \n" +
                    "vec3 midTexel=texture2D(inputImageTexture1, vec2(s3,t3)).rgb; \n" +
                    ShaderConstants.OPERATION_PLACEHOLDER +
                    " gl_FragColor= vec4(texel, 1.0); \n" +
                    "}\n";

    /**
     * The quad's s coordinate goes through getCoordY and its t coordinate through getCoordX, so
     * the axes are swapped before the camera texture is sampled. Output opacity comes from the
     * alpha uniform.
     */
    private static String EXTERNAL_OES_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
                    " precision mediump float;\n" +
                    " varying vec2 textureCoordinate;\n" +
                    " uniform samplerExternalOES inputImageTexture;\n" +
                    " const float C=0.00390625; //1/256 \n" +
                    " uniform  float deltaV;\n" +
                    " uniform  float deltaH;\n" +
                    " float kernel[5];\n" +
                    " float channelR;\n" +
                    ShaderConstants.SHADER_HEADER +
                    ShaderConstants.TEXTURE_MARKER +
                    ShaderConstants.OPERATION_MARKER +
                    ShaderConstants.COORD_HELPERS +
                    "void main() { \n" +
                    " float coordY=getCoordY(textureCoordinate.s);\n" +
                    " float coordX=getCoordX(textureCoordinate.t);\n" +
                    " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n" +
                    ShaderConstants.OPERATION_PLACEHOLDER +
                    " gl_FragColor= vec4(texel, alpha); \n}\n";

    /**
     * Both variants map s the same way. A maps t to sY + (t+diffV)*fH, while B mirrors it to 1 -
     * sY - (t+diffV)*fH. For example, with sY 0, fH 1 and diffV 0, t = 0.25 gives 0.25 under A and
     * 0.75 under B.
     */
    private static final String COORD_SHADER_A =
            "float coordY= 1.0 - sX - (textureCoordinate.s+diffH)*fW;\n" +
            "float coordX= sY+ (textureCoordinate.t+diffV)*fH;\n";
    private static final String COORD_SHADER_B =
            "float coordY= 1.0 - sX - (textureCoordinate.s+diffH)*fW;\n" +
                    "float   coordX= 1.0 - sY - (textureCoordinate.t+diffV)*fH;\n";



    @Override
    protected String fitContentInside() {
        String fragmentShader;
        if (!fillMode) {
            fragmentShader = MULTI_TEXTURE_SHADER;
        } else {
            fragmentShader = EXTERNAL_OES_SHADER;
            // peekInstance returns null until CameraPrefs.getInstance has run, so that must happen
            // before building the camera shader. Only the front camera gets the rotated mapping
            // and the mirrored formula.
            if(CameraPrefs.peekInstance().getCameraId()== Camera.CameraInfo.CAMERA_FACING_FRONT) {
                fragmentShader= fragmentShader.replace(ShaderConstants.TEXTURE_MARKER, ShaderConstants.COORD_MAPPING_ROTATED);
                // This replacement runs after the mapping text is inserted, so it also reaches any
                // coordinate marker that the mapping text brings in.
                fragmentShader= fragmentShader.replace(ShaderConstants.COORD_MARKER, COORD_SHADER_B);
            }else{
                fragmentShader= fragmentShader.replace(ShaderConstants.TEXTURE_MARKER, ShaderConstants.COORD_MAPPING_NORMAL);
                fragmentShader= fragmentShader.replace(ShaderConstants.COORD_MARKER, COORD_SHADER_A);
            }
        }
        return fragmentShader;
    }

    @Override
    protected void centerOutside() {
        // The base call runs first so its bindings and sampler units are in place. The loop below
        // then re-points the three named samplers.
        super.centerOutside();
        if (fillMode) {
            int location = GLES20.glGetUniformLocation(program, "deltaV");
            GLES20.glUniform1f(location, deltaV);

            location = GLES20.glGetUniformLocation(program, "deltaH");
            GLES20.glUniform1f(location, deltaH);
        } else {
            int location = GLES20.glGetUniformLocation(program, "ptX");
            GLES20.glUniform1f(location, ptX);

            location = GLES20.glGetUniformLocation(program, "ptY");
            GLES20.glUniform1f(location, ptY);

            location = GLES20.glGetUniformLocation(program, "blurV");
            GLES20.glUniform1f(location, blurRadius);

            Log.d("updateParams "," "+sampleCount);
            // Sample i's texture goes to unit textureUnitIds[i], and its sampler is told to read
            // unit textureUnitIds[sampleIndex[i]]. With the default units 0, 7 and 1,
            // inputImageTexture7 reads unit 7. After setTextureIds it reads unit 1.
            for (int i = 0; i < sampleCount; i++) {
                GLES20.glActiveTexture(textureUnitIds[i]+ GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[i]);
                location= GLES20.glGetUniformLocation(program, textureNames[i]);//每个textureid在textureUnitId纹理单元内
                GLES20.glUniform1i(location, textureUnitIds[sampleIndex[i]]);//每个sampler2D在哪个纹理单元

                location= GLES20.glGetUniformLocation(program, "sampleCoord"+(i+1));
                GLES20.glUniform4f(location, sampleX[sampleIndex[i]],
                        sampleY[sampleIndex[i]], sampleZ[sampleIndex[i]], sampleW[sampleIndex[i]]);
            }
        }
    }

    public void setTextureIds(int textureId, int textureId2, int textureId3) {
        // Moves sample 1 from unit 7 to unit 1, and sample 2 on to unit 2. This needs the sized
        // constructor; the no-argument one leaves these arrays null.
        textureUnitIds[0]=0;
        textureUnitIds[1]=1;
        textureUnitIds[2]=2;

        // Only the first sampleCount of these ids are bound in centerOutside.
        textureIds[0] = textureId;
        textureIds[1] = textureId2;
        textureIds[2] = textureId3;
    }


    /**
     * Passes contentWidth 2, contentHeight 0 and texture unit 0. The empty name keeps
     * onSizeChanged from loading an image, and the per-sample arrays stay null in this mode.
     */
    public BlendRenderer() {
        super("", 2, 0, 0);

        fillMode = true;
        translateEnabled = false;
        rotateEnabled = false;
        scaleEnabled = false;
    }
    /**
     * The null name means no image is loaded. width and height become the content size.
     */
    public BlendRenderer(int width, int height, int sampleCount) {
        super(null, width, height,0);

        fillMode = false;
        translateEnabled = false;
        rotateEnabled = false;
        scaleEnabled = false;
        this.sampleCount = sampleCount;

        sampleIndex=new int[sampleCount];
        for(int i=0;i<sampleCount;i++){
            sampleIndex[i]=i;
        }

        // The default units 0, 7 and 1 match the digits in the sampler names inputImageTexture,
        // inputImageTexture7 and inputImageTexture1. Only the first three of the five slots are
        // filled.
        textureUnitIds = new int[5];
        textureUnitIds[0] = 0;
        textureUnitIds[1] = 7;
        textureUnitIds[2] = 1;
        textureIds = new int[5];

        textureNames=new String[5];
        textureNames[0]="inputImageTexture";
        textureNames[1]="inputImageTexture7";
        textureNames[2]="inputImageTexture1";

        sampleX = new float[sampleCount];
        sampleY = new float[sampleCount];
        sampleZ = new float[sampleCount];
        sampleW = new float[sampleCount];
        // Each rectangle starts at (0,0,1,1), the identity mapping.
        for (int i = 0; i < sampleCount; i++) {
            sampleY[i] = 0;
            sampleX[i] = 0;
            sampleW[i] = 1;
            sampleZ[i] = 1;
        }
    }
}
