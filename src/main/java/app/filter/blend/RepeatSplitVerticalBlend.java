/*
 * Emits a horizontal split in direct mode. In texture-coordinate mode it frames a vertically
 * shifted copy of the image with a repeated top strip above and below.
 */
package app.filter.blend;

public class RepeatSplitVerticalBlend extends BlendBase {

    public RepeatSplitVerticalBlend() {
        super();
    }

    @Override
    public String getShaderCode() {
        if(!useTexCoords)
            return "if(s<(splitV-blurV)){\n" +
                    "\t\ttexel=srcTexel;\n" +
                    "}else if(s<(splitV+blurV)){\n" +
                    " \tfloat param= (s-splitV+blurV)/(2.0*blurV);\n"+
                    "     texel= mix(srcTexel, desTexel, param);\n"+
                    "}else{\n"+
                    "\t\ttexel=desTexel;\n"+
                    "}\n";

        return
                "float s=coordX;\n" +
                "float t=coordY;\n" +
                "vec3 t1=texture2D(inputImageTexture, vec2(s,mod(t,0.33))).rgb;\n" +
                "vec3 t2=texture2D(inputImageTexture, vec2(s,clamp(t-0.25, 0.0, 1.0))).rgb;" +
                (applyEffect?"t2=effect(t2);":"") +
                "if(t<0.5){\n" +
                "     float param=  smoothstep(0.25,0.35,t);\n" +
                "     texel = mix(t1,t2,param);\n" +
                " }else{\n" +
                "     float param=  smoothstep(0.65,0.75,t);\n" +
                "     texel = mix(t2,t1,param);\n" +
                " }\n";
    }


}
