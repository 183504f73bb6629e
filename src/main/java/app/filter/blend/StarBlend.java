/*
 * Emits a star centred at (ptX, ptY), where blurV sets the number of points. For example, blurV
 * 0.12 gives num 3, and sin(6·angle) yields six points.
 */
package app.filter.blend;

public class StarBlend extends BlendBase {

    public StarBlend() {
        super();
        // This raises the base default of 0.05.
        blur= 0.25f;
    }

    @Override
    public String getShaderCode() {
        // desTexel fills the points where half the sine reaches the radius, and srcTexel fills the
        // rest.
        return
                "float r= sqrt((s-ptX)*(s-ptX) + (t-ptY)*(t-ptY));\n" +
                "float angle = atan((t-ptY), (s-ptX));\n" +
                "float num=floor(blurV/0.05)+1.0;\n" +
                "float absV= sin(num*2.0*angle)/2.0;\n" +
                "if(absV<r){\n" +
                "     texel=srcTexel;\n" +
                "}else{" +
                "     texel=desTexel;\n" +
                "}\n";
    }


}
