/*
 * Emits a diamond (L1 distance) around (ptX, ptY) that shows desTexel inside and srcTexel outside.
 * For example, blurV 0.05 fades from 0.3 to 0.4, and absV 0.35 mixes at 0.5.
 */
package app.filter.blend;

public class DiamondBlend extends BlendBase {

    public DiamondBlend() {
        super();
    }

    @Override
    public String getShaderCode() {
        return "float absV= abs(textureCoordinate.s-ptX) + abs(textureCoordinate.t-ptY);\n" +
                "if(absV>0.35+blurV){texel=srcTexel;}\n" +
                "else if(absV<0.25+blurV){texel=desTexel; }\n" +
                "else{" +
                "    float param= 1.0 - (absV-0.25-blurV)/0.1;    " +
                " texel= mix(srcTexel,desTexel,param); }\n";
    }


}
