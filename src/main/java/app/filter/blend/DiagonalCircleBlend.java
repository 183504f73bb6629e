/*
 * Shows two circular copies of the image on a diagonal and blurs the rest, only in
 * texture-coordinate mode.
 */
package app.filter.blend;

public class DiagonalCircleBlend extends BlendBase {

    public DiagonalCircleBlend() {
        super();
    }

    @Override
    public String getShaderCode() {
        if (!useTexCoords) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // The circle centres are (s 0.75, t 0.25) and (s 0.25, t 0.75).
        sb.append("float radius1= length(textureCoordinate - vec2(0.75,0.25));\n");
        sb.append("float radius2= length(textureCoordinate - vec2(0.25,0.75));\n");
        // Each circle has radius 0.225, so its bounding square is 0.45 wide. The factor 2.222 ≈
        // 1/0.45 maps t 0.025..0.475 and s 0.525..0.975 onto 0..1.
        sb.append("if(radius1<=0.225){\n");
        sb.append("         texel = texture2D(inputImageTexture,vec2(" +
                "getCoordX((textureCoordinate.t-0.025)*2.222), getCoordY((textureCoordinate.s-0.525)*2.222))).rgb; ");
        sb.append(applyEffect ? "texel=effect(texel);" : "");
        // The second circle flips s with 1.0-(...), mirroring the copy horizontally.
        sb.append("}else if(radius2<=0.225){\n");
        sb.append("         texel = texture2D(inputImageTexture,vec2(" +
                "getCoordX((textureCoordinate.t-0.525)*2.222), getCoordY(1.0-(textureCoordinate.s-0.025)*2.222))).rgb; ");
        sb.append(applyEffect ? "texel=effect(texel);" : "");
        // Pixels outside both circles are blurred.
        sb.append("}else{");
        sb.append("texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;");
        sb.append(" texel=blurPixel();}");
        return sb.toString();
    }

}
