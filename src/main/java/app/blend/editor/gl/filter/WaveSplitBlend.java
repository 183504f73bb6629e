/*
 * Returns GLSL statements that split srcTexel and desTexel along a wavy line.
 */
package app.blend.editor.gl.filter;

import app.filter.blend.BlendBase;

public class WaveSplitBlend extends BlendBase {

    public WaveSplitBlend() {
        super();
    }

    /**
     * desTexel wins where absV exceeds blurV; the wave term can move the centre point itself up to
     * 0.05 off the line.
     */
    @Override
    public String getShaderCode() {
        // An anti-diagonal split through the centre point along a sine wave.
        return
                "float absV= (s-ptX)-(t-ptY) + 0.05*sin((s+t)*20.0);\n" +
                "float param= smoothstep(-blurV, blurV, absV);\n" +
                "texel= mix(srcTexel, desTexel, param);\n";
    }
}
