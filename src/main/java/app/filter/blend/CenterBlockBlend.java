/*
 * Draws a centre block with blurred borders, and only in texture-coordinate mode.
 */
package app.filter.blend;

public class CenterBlockBlend extends BlendBase {

    public CenterBlockBlend() {
        super();
    }

    @Override
    public String getShaderCode() {
        // With useTexCoords false the snippet is empty.
        if (!useTexCoords) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("float absT= abs(textureCoordinate.t-0.5);\n");
        sb.append("float absS= abs(textureCoordinate.s-0.5);\n");
        // Anything beyond 0.3 from the centre on either axis is the border and gets blurPixel().
        sb.append("if(absT > 0.3 || absS>0.3){");
        sb.append("texel = texture2D(inputImageTexture,vec2(coordX,coordY)).rgb;");
        sb.append(" texel=blurPixel();}\n");
        // The coordinates are stretched so that 0.2 maps to 0 and 0.8 maps to about 1.0, fitting
        // the whole image into the 0.6-wide block. t feeds getCoordX and s feeds getCoordY.
        sb.append("else{ texel = texture2D(inputImageTexture,vec2(" +
                "getCoordX((textureCoordinate.t-0.2)*1.666), getCoordY((textureCoordinate.s-0.2)*1.666))).rgb; ");
        sb.append(applyEffect?"texel=effect(texel);":"");
        sb.append(" }\n");
        return sb.toString();
    }


}
