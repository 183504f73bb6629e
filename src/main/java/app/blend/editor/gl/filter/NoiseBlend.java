/*
 * Returns GLSL statements that pick srcTexel or desTexel per grain by comparing a hashed value
 * with a threshold that depends on distance.
 */
package app.blend.editor.gl.filter;

import app.filter.blend.BlendBase;

public class NoiseBlend extends BlendBase {

    public NoiseBlend() {
        super();
    }

    /**
     * step gives 1 (desTexel) when noise is at least threshold; at 0.5+blurV or farther threshold
     * is 1, and fract never reaches 1, so only srcTexel shows there.
     */
    @Override
    public String getShaderCode() {
        // The destination dissolves into the source in 1/40-wide grains: a grain's noise
        // value is kept when it passes a threshold that grows from 0 near the centre point to 1 at
        // 0.5+blurV from it.
        return
                "float noise= fract(sin(dot(floor(vec2(s,t)*40.0), vec2(12.9898,78.233)))*43758.5453);\n" +
                "float threshold= smoothstep(0.1, 0.5+blurV, length(vec2(s-ptX, t-ptY)));\n" +
                "float param= step(threshold, noise);\n" +
                "texel= mix(srcTexel, desTexel, param);\n";
    }
}
