/*
 * Emits a soft horizontal transition in one of two forms. In direct mode it cross-fades srcTexel
 * to desTexel around the row ptY. In texture-coordinate mode it blends two horizontally shifted
 * copies of the input.
 */
package app.filter.blend;

public class HorizontalSmoothBlend extends BlendBase {

    public HorizontalSmoothBlend() {
        super();
    }

    @Override
    public String getShaderCode() {
        if(!useTexCoords)
            return "if(t<(ptY-blurV)){\n" +
                    "\t\ttexel=srcTexel;\n" +
                    "}else if(t< (ptY+blurV)){\n" +
                    " \tfloat param= (t-ptY+blurV)/(2.0*blurV);\n" +
                    " \ttexel= mix(srcTexel, desTexel, param);\n" +
                    "}else{\n" +
                    "\t\ttexel=desTexel;\n" +
                    "}";
        return
                "float s=coordX;\n" +
                "float t=coordY;\n" +
                "vec3 t1=texture2D(inputImageTexture, vec2(clamp(s+0.2, 0.0, 1.0), t)).rgb;\n" +
                "vec3 t2=texture2D(inputImageTexture, vec2(clamp(s-0.2, 0.0, 1.0), t)).rgb;" +
                (applyEffect?"t2=effect(t2);":"") +
                "float param=  smoothstep(0.3,0.7,s);\n" +
                "texel = mix(t1,t2,param);\n ";
    }


}
