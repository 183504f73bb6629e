/*
 * Returns GLSL statements that show desTexel inside a wavy-rimmed disc and srcTexel outside it.
 */
package app.blend.editor.gl.filter;

import app.filter.blend.BlendBase;

public class RippleBlend extends BlendBase {

    public RippleBlend() {
        super();
    }

    /**
     * absV is the distance past a rim at 0.3 plus or minus 0.03; e.g. angle 0 puts the rim at
     * 0.27, so radius 0.2 gives absV -0.07, param 0 for small blurV, and desTexel.
     */
    @Override
    public String getShaderCode() {
        // A disc of the destination on the centre point, radius 0.3, whose rim ripples twelve
        // times round.
        return
                "float radius= length(vec2(s-ptX, t-ptY));\n" +
                "float angle= atan(t-ptY, s-ptX);\n" +
                "float absV= radius-0.3-0.03*cos(angle*12.0);\n" +
                "float param= smoothstep(-blurV/2.0, blurV/2.0, absV);\n" +
                "texel= mix(desTexel, srcTexel, param);\n";
    }
}
