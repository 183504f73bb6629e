/*
 * Places two copies of the image side by side inside a horizontal strip, and blurs everything
 * around them. Code is emitted only when useTexCoords is set; otherwise the string is empty.
 */
package app.filter.blend;

public class CrossBlend extends BlendBase {

    public CrossBlend() {
        super();
    }

    @Override
    public String getShaderCode() {
        if (!useTexCoords) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // The blocks are centred at s 0.25 and 0.75, both at t 0.5, and each is 0.4 wide.
        sb.append("float absS1= abs(textureCoordinate.s-0.25);\n");
        sb.append("float absS2= abs(textureCoordinate.s-0.75);\n");
        sb.append("float absT= abs(textureCoordinate.t-0.5);\n");
        sb.append("if(absT <= 0.2){\n");
        sb.append("     if(absS1<=0.2){\n");
        // In the left block, t from 0.3 to 0.7 maps to 0 to 1, and s from 0.05 to 0.45 maps to 0
        // to 1.
        sb.append("         texel = texture2D(inputImageTexture,vec2(" +
                "getCoordX((textureCoordinate.t-0.3)*2.5), getCoordY((textureCoordinate.s-0.05)*2.5))).rgb; \n");
        sb.append(applyEffect?"texel=effect(texel);":"");
        sb.append("     }else if(absS2<=0.2){\n");
        // The right block flips s, so s 0.55 samples 1.0 and s 0.95 samples 0.0.
        sb.append("         texel = texture2D(inputImageTexture,vec2(" +
                "getCoordX((textureCoordinate.t-0.3)*2.5), getCoordY(1.0-(textureCoordinate.s-0.55)*2.5))).rgb; \n");
        sb.append(applyEffect?"texel=effect(texel);":"");
        // The gap between the two blocks inside the strip is blurred.
        sb.append("     }else{");
        sb.append("texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;");
        sb.append(" texel=blurPixel();}\n");
        // Everything outside the strip, where |t-0.5| > 0.2, is blurred as well.
        sb.append("}else{");
        sb.append("texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;");
        sb.append(" texel=blurPixel();}\n");
        return sb.toString();
    }


}
