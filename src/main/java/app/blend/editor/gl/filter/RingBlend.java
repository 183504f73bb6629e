/*
 * Returns GLSL statements that alternate srcTexel and desTexel by the distance from the centre
 * point.
 */
package app.blend.editor.gl.filter;

import app.filter.blend.BlendBase;

public class RingBlend extends BlendBase {

    public RingBlend() {
        super();
    }

    /**
     * 62.83 is about 20*pi, so the sine repeats every 0.1 of radius; e.g. radius 0.025 gives
     * sin(1.57), about 1, and desTexel.
     */
    @Override
    public String getShaderCode() {
        // Concentric rings 0.05 wide round the centre point, the source and the destination
        // taking turns.
        return
                "float radius= length(vec2(s-ptX, t-ptY));\n" +
                "float absV= sin(radius*62.83);\n" +
                "float param= smoothstep(-blurV*2.0, blurV*2.0, absV);\n" +
                "texel= mix(srcTexel, desTexel, param);\n";
    }
}
