/*
 * Returns GLSL statements that alternate srcTexel and desTexel in diagonal bands.
 */
package app.blend.editor.gl.filter;

import app.filter.blend.BlendBase;

public class StripeBlend extends BlendBase {

    public StripeBlend() {
        super();
    }

    /**
     * 31.4 is about 10*pi; e.g. s+t = ptX+ptY+0.05 gives sin(1.57), about 1, and desTexel.
     */
    @Override
    public String getShaderCode() {
        // Diagonal stripes, 0.2 apart, with an edge through the centre point.
        return
                "float absV= sin((s+t-ptX-ptY)*31.4);\n" +
                "float param= smoothstep(-blurV*2.0, blurV*2.0, absV);\n" +
                "texel= mix(srcTexel, desTexel, param);\n";
    }
}
