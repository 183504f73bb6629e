/*
 * Emits a wavy vertical seam where cos((t-ptY)·10) + (s-ptX)·10 is zero. The seam swings 0.1 in s,
 * and delta = 2·blurV sets the width of the fade.
 */
package app.filter.blend;

public class VerticalWaveBlend extends BlendBase {

    public VerticalWaveBlend() {
        super();
    }

    @Override
    public String getShaderCode() {
        return " float absV = cos((t-ptY)*10.0) + (s-ptX)*10.0 ;\n" +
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
