/*
 * Returns GLSL statements that keep desTexel only where s is below ptX and t is below ptY.
 */
package app.blend.editor.gl.filter;

import app.filter.blend.BlendBase;

public class CornerBlend extends BlendBase {

    public CornerBlend() {
        super();
    }

    /**
     * max takes the larger fade, so passing either edge is enough for srcTexel; e.g. s = ptX+blurV
     * gives fadeX 1 and param 1 whatever t is.
     */
    @Override
    public String getShaderCode() {
        // The destination fills the corner above and left of the centre point; both edges
        // fade over 2*blurV.
        return
                "float fadeX= smoothstep(ptX-blurV, ptX+blurV, s);\n" +
                "float fadeY= smoothstep(ptY-blurV, ptY+blurV, t);\n" +
                "float param= max(fadeX, fadeY);\n" +
                "texel= mix(desTexel, srcTexel, param);\n";
    }
}
