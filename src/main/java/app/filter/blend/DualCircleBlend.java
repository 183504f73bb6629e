/*
 * Shows two circular copies of the image side by side at t 0.5 and blurs the rest, only in
 * texture-coordinate mode.
 */
package app.filter.blend;

public class DualCircleBlend extends BlendBase {

    public DualCircleBlend() {
        super();
    }

    @Override
    public String getShaderCode() {
        if (!useTexCoords) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        // The circle centres are at s 0.25 and s 0.75, both with radius 0.225.
        sb.append("float radius1= length(textureCoordinate - vec2(0.25,0.5));\n");
        sb.append("float radius2= length(textureCoordinate - vec2(0.75,0.5));\n");
        sb.append("if(radius1<=0.225){\n");
        // In the left circle, t 0.275..0.725 and s 0.025..0.475 map to 0..1, since 2.222 ≈ 1/0.45.
        sb.append("         texel = texture2D(inputImageTexture,vec2(" +
                "getCoordX((textureCoordinate.t-0.275)*2.222), getCoordY((textureCoordinate.s-0.025)*2.222))).rgb; ");
        sb.append(applyEffect ? "texel=effect(texel);" : "");
        sb.append("}else if(radius2<=0.225){\n");
        // The right circle covers s 0.525..0.975 and flips it with 1.0-(...), mirroring the copy.
        sb.append("         texel = texture2D(inputImageTexture,vec2(" +
                "getCoordX((textureCoordinate.t-0.275)*2.222), getCoordY(1.0-(textureCoordinate.s-0.525)*2.222))).rgb; ");
        sb.append(applyEffect ? "texel=effect(texel);" : "");
        // The area outside both circles is blurred.
        sb.append("}else{");
        sb.append("texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;");
        sb.append(" texel=blurPixel();}");
        return sb.toString();
    }

}
