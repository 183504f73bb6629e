/*
 * Returns GLSL statements that fade from desTexel to srcTexel with distance from the centre point.
 */
package app.blend.editor.gl.filter;

import app.filter.blend.BlendBase;

public class ZoomBlend extends BlendBase {

    public ZoomBlend() {
        super();
    }

    /**
     * e.g. blurV 0.05: radius 0.1 gives param 0 (desTexel), 0.5 gives 1 (srcTexel), and 0.3 is
     * halfway, param 0.5.
     */
    @Override
    public String getShaderCode() {
        // The destination on the centre point fades out softly into the source: fully
        // within 0.1 and gone at 0.45+blurV.
        return
                "float radius= length(vec2(s-ptX, t-ptY));\n" +
                "float param= smoothstep(0.1, 0.45+blurV, radius);\n" +
                "texel= mix(desTexel, srcTexel, param);\n";
    }
}
