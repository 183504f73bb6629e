/*
 * Places two 0.4-wide copies of the image on opposite diagonal corners in texture-coordinate mode.
 * Unlike its siblings, it leaves the rest of the frame as the plain sample rather than blurring
 * it.
 */
package app.filter.blend;

public class DiagonalBlockBlend extends BlendBase {

    public DiagonalBlockBlend() {
        super();
    }

    @Override
    public String getShaderCode() {
        if (!useTexCoords) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("float absS1= abs(textureCoordinate.s-0.75);\n");
        sb.append("float absT1= abs(textureCoordinate.t-0.25);\n");
        sb.append("float absS2= abs(textureCoordinate.s-0.25);\n");
        sb.append("float absT2= abs(textureCoordinate.t-0.75);\n");
        // This default sample stays for every pixel outside both blocks.
        sb.append("texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n");
        // The block is centred at s 0.75, t 0.25. t from 0.05 to 0.45 and s from 0.55 to 0.95 each
        // map to 0 to 1.
        sb.append("if(absS1<=0.2 && absT1<=0.2){\n");
        sb.append("         texel = texture2D(inputImageTexture,vec2(" +
                "getCoordX((textureCoordinate.t-0.05)*2.5), getCoordY((textureCoordinate.s-0.55)*2.5))).rgb; ");
        sb.append(applyEffect?"texel=effect(texel);":"");
        // The block centred at s 0.25, t 0.75 mirrors s, so s 0.05 samples 1.0 and s 0.45 samples
        // 0.0.
        sb.append("}else if(absS2<=0.2 && absT2<=0.2){\n");
        sb.append("         texel = texture2D(inputImageTexture,vec2(" +
                "getCoordX((textureCoordinate.t-0.55)*2.5), getCoordY(1.0-(textureCoordinate.s-0.05)*2.5))).rgb; ");
        sb.append(applyEffect?"texel=effect(texel);":"");
        sb.append("}\n");
        return sb.toString();
    }


}
