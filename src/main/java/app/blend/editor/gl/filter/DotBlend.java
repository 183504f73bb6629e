/*
 * Returns GLSL statements that set texel by each pixel's distance to the nearest dot of a
 * repeating grid.
 */
package app.blend.editor.gl.filter;

import app.filter.blend.BlendBase;

public class DotBlend extends BlendBase {

    public DotBlend() {
        super();
    }

    /**
     * The +0.1 before mod and -0.1 after centre each cell on its dot: s = ptX+0.2, t = ptY gives
     * cell (0,0), absV 0, param 0, so desTexel.
     */
    @Override
    public String getShaderCode() {
        // Polka dots of the destination, radius 0.07 on a 0.2 grid with one dot on the centre
        // point; each rim fades over blurV/2.
        return
                "vec2 cell= mod(vec2(s-ptX, t-ptY)+0.1, 0.2)-0.1;\n" +
                "float absV= length(cell);\n" +
                "float param= smoothstep(0.07-blurV/4.0, 0.07+blurV/4.0, absV);\n" +
                "texel= mix(desTexel, srcTexel, param);\n";
    }
}
