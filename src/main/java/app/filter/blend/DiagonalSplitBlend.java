/*
 * Emits a GLSL split along a line where s+t is constant, with a blurred seam. For example, ptX 0.2
 * and ptY 0.4 give splitV 0.8.
 */
package app.filter.blend;

public class DiagonalSplitBlend extends BlendBase {

    public DiagonalSplitBlend() {
        super();
    }

    @Override
    public String getShaderCode() {
        // abs() places the seam from the magnitudes of ptX and ptY, so their sign has no effect.
        return " float splitV = (abs(ptX)+abs(ptY))/2.0+0.5;\n" +
                "if(t+s<(splitV - blurV)){\n" +
                "\t\ttexel=srcTexel;\n" +
                "}else if(t+s< (splitV + blurV)){\n" +
                " \tfloat dis= distance(s, t, 1.0, 1.0,-splitV-blurV);\n" +
                " \ttexel= mix(srcTexel, desTexel, 1.0- dis/(blurV*1.4142));\n" +
                "}else{\n" +
                "\t\ttexel=desTexel;\n" +
                "}";
    }


}
