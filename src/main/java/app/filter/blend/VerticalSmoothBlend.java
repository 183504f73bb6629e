/*
 * Emits a soft vertical transition in one of two forms. In direct mode it cross-fades srcTexel to
 * desTexel around column ptX. In texture-coordinate mode it blends two vertically shifted copies
 * of the input.
 */
package app.filter.blend;

public class VerticalSmoothBlend extends BlendBase {

    public VerticalSmoothBlend() {
        super();
    }

    @Override
    public String getShaderCode() {
        if(!useTexCoords)
            return "if(s<(ptX-blurV)){\n" +
                    "\t\ttexel=srcTexel;\n" +
                    "}else if(s<(ptX+blurV)){\n" +
                    " \tfloat param= (s-ptX+blurV)/(2.0*blurV);\n"+
                    "     texel= mix(srcTexel, desTexel, param);\n"+
                    "}else{\n"+
                    "\t\ttexel=desTexel;\n"+
                    "}\n";
        return
                "float s=coordX;\n" +
                "float t=coordY;\n" +
                "vec3 t1=texture2D(inputImageTexture, vec2(s,clamp(t+0.2, 0.0, 1.0))).rgb;\n" +
                "vec3 t2=texture2D(inputImageTexture, vec2(s,clamp(t-0.2, 0.0, 1.0))).rgb;" +
                (applyEffect?"t2=effect(t2);":"") +
                "float param=  smoothstep(0.3,0.7,t);\n" +
                "texel = mix(t1,t2,param);\n ";
    }


}
