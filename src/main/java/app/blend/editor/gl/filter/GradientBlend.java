/*
 * Returns GLSL statements that ramp texel from srcTexel to desTexel along s+t.
 */
package app.blend.editor.gl.filter;

import app.filter.blend.BlendBase;

public class GradientBlend extends BlendBase {

    public GradientBlend() {
        super();
    }

    /**
     * The ramp spans 2*(0.5+blurV) of s+t; e.g. blurV 0 and absV 0.5 give 0.5/1+0.5 = 1
     * (desTexel), while absV -0.5 gives 0 (srcTexel).
     */
    @Override
    public String getShaderCode() {
        // A wide diagonal gradient from the source (top left) to the destination (bottom
        // right), half and half on the centre point.
        return
                "float absV= (s-ptX)+(t-ptY);\n" +
                "float param= clamp(absV/(2.0*(0.5+blurV))+0.5, 0.0, 1.0);\n" +
                "texel= mix(srcTexel, desTexel, param);\n";
    }
}
