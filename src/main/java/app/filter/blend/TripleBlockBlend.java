/*
 * Places two 0.4-wide copies of the image in a vertical strip at s 0.5 and blurs everything around
 * them. Code is emitted only when useTexCoords is set.
 */
package app.filter.blend;

public class TripleBlockBlend extends BlendBase {

    public TripleBlockBlend() {
        super();
    }

    @Override
    public String getShaderCode() {
        if (!useTexCoords) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // The blocks are centred at t 0.25 and 0.75, inside |s-0.5| ≤ 0.2.
        sb.append("float absT1= abs(textureCoordinate.t-0.25);\n");
        sb.append("float absT2= abs(textureCoordinate.t-0.75);\n");
        sb.append("float absS= abs(textureCoordinate.s-0.5);\n");
        sb.append("if(absS <= 0.2){\n");
        sb.append("     if(absT1<=0.2){\n");
        // In the upper block, t 0.05..0.45 and s 0.3..0.7 map to 0..1.
        sb.append("         texel = texture2D(inputImageTexture,vec2(" +
                "getCoordX((textureCoordinate.t-0.05)*2.5), getCoordY((textureCoordinate.s-0.3)*2.5))).rgb; \n");
        sb.append(applyEffect?"texel=effect(texel);":"");
        sb.append("     }else if(absT2<=0.2){\n");
        // The lower block flips t, so t 0.55 samples 1.0 and t 0.95 samples 0.0.
        sb.append("         texel = texture2D(inputImageTexture,vec2(" +
                "getCoordX(1.0-(textureCoordinate.t-0.55)*2.5), getCoordY((textureCoordinate.s-0.3)*2.5))).rgb; \n");
        sb.append(applyEffect?"texel=effect(texel);":"");
        // The gap between the blocks is blurred.
        sb.append("     }else{");
        sb.append("texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;");
        sb.append(" texel=blurPixel();}\n");
        // Pixels outside the vertical strip are blurred as well.
        sb.append("}else{");
        sb.append("texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;");
        sb.append(" texel=blurPixel();}\n");
        return sb.toString();
    }


}
