/*
 * Emits a wavy horizontal seam where cos((s-ptX)·10) + (t-ptY)·10 is zero. The seam swings 0.1 in
 * t, and delta = 2·blurV sets the width of the fade.
 */
package app.filter.blend;

public class HorizontalWaveBlend extends BlendBase {

    public HorizontalWaveBlend() {
        super();
    }

    @Override
    public String getShaderCode() {
        return " float absV = cos((s-ptX)*10.0) + (t-ptY)*10.0 ;\n" +
                "float delta=blurV*2.0;\n"+
                "if(absV< -delta){\n" +
                "\t\ttexel=srcTexel;\n" +
                "}else if(absV < delta){\n" +
                " \tfloat param= (absV+delta)/(2.0*delta);\n" +
                " \ttexel= mix(srcTexel, desTexel, param);\n" +
                "}else{\n" +
                "\t\ttexel=desTexel;\n" +
                "}";
    }


}
