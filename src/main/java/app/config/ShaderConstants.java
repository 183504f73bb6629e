/*
 * GLSL sources that other code fills in and compiles. Shared pieces are included by concatenation:
 * both full fragment shaders embed SHADER_HEADER and the two operation markers, and COORD_HELPERS
 * embeds COORD_MARKER. COORD_HELPERS uses kernel, deltaH, deltaV, inputImageTexture, coordX and
 * coordY without declaring them, so the shader it goes into has to declare them.
 */
package app.config;

/**
 * GLSL sources of the GL editor's layers (app.overlay). Every program pairs VERTEX_SHADER with a
 * fragment shader holding markers: FileItem.setOperations puts the operations' headers at
 * OPERATION_MARKER and their code at OPERATION_PLACEHOLDER; BlendRenderer's camera shader puts a
 * COORD_MAPPING_* at TEXTURE_MARKER and its coordinate lines at COORD_MARKER. The markers are
 * comments, so one left in place compiles to nothing.
 */
public class ShaderConstants {

    /**
     * Each marker is a // line comment ending in its newline; without the newline, the next
     * concatenated line would become part of the comment. In the full shaders this one sits before
     * main, after SHADER_HEADER.
     */
    public static final String OPERATION_MARKER = "//{operation header}\n";
    /**
     * Placed after texel is first sampled and before gl_FragColor, so operation code sees the
     * sampled colour and its last write to texel wins.
     */
    public static final String OPERATION_PLACEHOLDER = "//{operation code}\n";
    /**
     * getCoordX takes t and getCoordY takes s; e.g. NORMAL with sX = sY = 0 and fW = fH = 1 maps
     * (s, t) = (0.2, 0.3) to (0.3, 0.8), and ROTATED maps it to (0.7, 0.8).
     */
    public static final String TEXTURE_MARKER = "//{texture mapping}\n";
    /**
     * Inside COORD_HELPERS this runs 25 times per pixel, once for each step from -2 to 2 on each
     * axis; the kernel weights add up to 1, so the blur keeps brightness.
     */
    public static final String COORD_MARKER = "//{coord mapping}\n";

    /**
     * The quad is (-1,-1)..(1,1). Texture coordinates come from the untransformed corners with t
     * growing downward, so (0,0) is the top left of the view, as in touch coordinates.
     */
    public static final String VERTEX_SHADER =
            "attribute vec4 vPosition;\n" +
            "uniform mat4 uMVPMatrix;\n" +
            "varying vec2 textureCoordinate;\n" +
            "void main() {\n" +
            " gl_Position = uMVPMatrix * vPosition;\n" +
            " textureCoordinate = vec2(vPosition.x + 1.0, 1.0 - vPosition.y) * 0.5;\n" +
            "}\n";

    /**
     * Declarations every operation may use: the samplers FileItem binds to units 1..7, the alpha
     * and coordinate uniforms it sets, and texel, the colour the operations write.
     */
    public static final String SHADER_HEADER =
            " uniform sampler2D inputImageTexture1;\n" +
            " uniform sampler2D inputImageTexture2;\n" +
            " uniform sampler2D inputImageTexture3;\n" +
            " uniform sampler2D inputImageTexture4;\n" +
            " uniform sampler2D inputImageTexture5;\n" +
            " uniform sampler2D inputImageTexture6;\n" +
            " uniform sampler2D inputImageTexture7;\n" +
            " uniform float alpha;\n" +
            " uniform float sX;\n" +
            " uniform float sY;\n" +
            " uniform float fW;\n" +
            " uniform float fH;\n" +
            " vec3 texel;\n";

    /** Camera texture read in place: s and t are offset by sX/sY and scaled by fW/fH. */
    public static final String COORD_MAPPING_NORMAL =
            " float getCoordX(float t){ return sY + t*fH; }\n" +
            " float getCoordY(float s){ return 1.0 - sX - s*fW; }\n";

    /** The front camera's texture is mirrored along coordX. */
    public static final String COORD_MAPPING_ROTATED =
            " float getCoordX(float t){ return 1.0 - sY - t*fH; }\n" +
            " float getCoordY(float s){ return 1.0 - sX - s*fW; }\n";

    /**
     * blurPixel: a 5x5 binomial blur of the camera texture, stepping deltaH and deltaV. The lines
     * at COORD_MARKER turn each step (diffH, diffV) into coordX and coordY.
     */
    public static final String COORD_HELPERS =
            " vec3 blurPixel(){\n" +
            "  kernel[0]=0.0625; kernel[1]=0.25; kernel[2]=0.375; kernel[3]=0.25; kernel[4]=0.0625;\n" +
            "  vec3 sum=vec3(0.0);\n" +
            "  for(int i=0;i<5;i++){\n" +
            "   for(int j=0;j<5;j++){\n" +
            "    float diffH=float(i-2)*deltaH;\n" +
            "    float diffV=float(j-2)*deltaV;\n" +
            COORD_MARKER +
            "    sum+=texture2D(inputImageTexture, vec2(coordX, coordY)).rgb*kernel[i]*kernel[j];\n" +
            "   }\n" +
            "  }\n" +
            "  return sum;\n" +
            " }\n";

    /**
     * Samples at textureCoordinate as given: quad corner (-1,1) reads (0,0) and (1,-1) reads
     * (1,1). The output alpha is the uniform alone, whatever the texture's alpha is.
     */
    public static final String DEFAULT_FRAGMENT_SHADER =
            "precision mediump float;\n" +
            " varying vec2 textureCoordinate;\n" +
            " uniform sampler2D inputImageTexture;\n" +
            SHADER_HEADER +
            OPERATION_MARKER +
            "void main() {\n" +
            " texel = texture2D(inputImageTexture, textureCoordinate).rgb;\n" +
            OPERATION_PLACEHOLDER +
            " gl_FragColor = vec4(texel, alpha);\n" +
            "}\n";

    /**
     * A photo layer (ImageItem). Its matrix turns the quad half a turn, so the texture is read
     * half a turn round to keep the photo upright.
     */
    public static final String IMAGE_FRAGMENT_SHADER =
            "precision mediump float;\n" +
            " varying vec2 textureCoordinate;\n" +
            " uniform sampler2D inputImageTexture;\n" +
            SHADER_HEADER +
            OPERATION_MARKER +
            "void main() {\n" +
            " vec4 color = texture2D(inputImageTexture, vec2(1.0) - textureCoordinate);\n" +
            " texel = color.rgb;\n" +
            OPERATION_PLACEHOLDER +
            " gl_FragColor = vec4(texel, color.a * alpha);\n" +
            "}\n";
}
