/*
 * Returns GLSL statements that alternate srcTexel and desTexel by the angle round the centre
 * point.
 */
package app.blend.editor.gl.filter;

import app.filter.blend.BlendBase;

public class PinwheelBlend extends BlendBase {

    public PinwheelBlend() {
        super();
    }

    /**
     * sin(4*angle) changes sign every pi/4, giving eight vanes; e.g. angle pi/8 gives absV 1,
     * param 1 and desTexel.
     */
    @Override
    public String getShaderCode() {
        // Eight straight vanes round the centre point, the source and the destination
        // taking turns.
        return
                "float angle= atan(t-ptY, s-ptX);\n" +
                "float absV= sin(angle*4.0);\n" +
                "float param= smoothstep(-blurV, blurV, absV);\n" +
                "texel= mix(srcTexel, desTexel, param);\n";
    }
}
