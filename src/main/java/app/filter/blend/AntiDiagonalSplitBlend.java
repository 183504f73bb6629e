/*
 * Supplies a GLSL fragment that splits the frame along a line where t minus s is constant, with a
 * blurred seam. For example, ptX 0.6 and ptY 0.4 give splitV -0.1.
 */
package app.filter.blend;

public class AntiDiagonalSplitBlend extends BlendBase {

    public AntiDiagonalSplitBlend() {
        super();
    }

    @Override
    public String getShaderCode() {
        // Pixels whose t-s falls inside splitV±blurV are mixed, with the weight scaled by
        // blurV·√2.
        return " float splitV = (1.0+ptY-ptX)/2.0-0.5;\n" +
                "if(t-s<(splitV - blurV)){\n" +
                "\t\ttexel=srcTexel;\n" +
                "}else if(t-s< (splitV + blurV)){\n" +
                " \tfloat dis= distance(t, s, 1.0, -1.0,-splitV-blurV);\n" +
                " \ttexel= mix(srcTexel, desTexel, 1.0- dis/(blurV*1.4142));\n" +
                "}else{\n" +
                "\t\ttexel=desTexel;\n" +
                "}";
    }


}
