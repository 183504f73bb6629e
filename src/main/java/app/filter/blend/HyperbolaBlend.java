package app.filter.blend;

public class HyperbolaBlend extends BlendBase {

    public HyperbolaBlend() {
        super();
    }

    // Splits the image along the hyperbola (s-ptX)^2 - (t-ptY)^2 = 0, blending within a band of width blurV/5.
    @Override
    public String getShaderCode() {
        // A positive absV means the horizontal offset dominates, which shows the source. The band
        // width blurV/5 is in squared-distance units.
        return "float absV= (s-ptX)*(s-ptX) - (t-ptY)*(t-ptY);\n" +
                "if(absV> blurV/10.0){texel=srcTexel;}\n" +
                "else if(absV< -blurV/10.0){texel=desTexel; }\n" +
                "else{" +
                "    float param= (absV+blurV/10.0)/(blurV/5.0);" +
                "      texel= mix(srcTexel,desTexel,1.0-param);    //texel=vec3(1.0,1.0,1.0);\n" +
                "}\n";
    }


}
