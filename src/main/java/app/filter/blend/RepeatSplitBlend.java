/*
 * Emits a vertical split in direct mode. In texture-coordinate mode it frames a shifted copy of
 * the image with a repeated left strip on both sides.
 */
package app.filter.blend;

public class RepeatSplitBlend extends BlendBase {

    public RepeatSplitBlend() {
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
                "vec3 t1=texture2D(inputImageTexture, vec2(mod(s,0.33),t)).rgb;\n" +
                "vec3 t2=texture2D(inputImageTexture, vec2(clamp(s-0.25, 0.0, 1.0), t)).rgb;" +
                (applyEffect?"t2=effect(t2);":"") +
                "if(s<0.5){\n" +
                "     float param=  smoothstep(0.25,0.35,s);\n" +
                "     texel = mix(t1,t2,param);\n" +
                " }else{\n" +
                "     float param=  smoothstep(0.65,0.75,s);\n" +
                "     texel = mix(t2,t1,param);\n" +
                " }\n";
    }


}
