/*
 * Returns GLSL statements that set texel to srcTexel or desTexel cell by cell, with no blending
 * between cells.
 */
package app.blend.editor.gl.filter;

import app.filter.blend.BlendBase;

public class CheckerBlend extends BlendBase {

    public CheckerBlend() {
        super();
    }

    /**
     * param is exactly 0 or 1; e.g. s = ptX+0.3, t = ptY gives cells 1 and 0, sum 1, so desTexel.
     */
    @Override
    public String getShaderCode() {
        // A checkerboard of 0.25-wide squares with a corner on the centre point: the
        // source and the destination take turns.
        return
                "float cellX= floor((s-ptX)/0.25);\n" +
                "float cellY= floor((t-ptY)/0.25);\n" +
                "float param= mod(cellX+cellY, 2.0);\n" +
                "texel= mix(srcTexel, desTexel, param);\n";
    }
}
