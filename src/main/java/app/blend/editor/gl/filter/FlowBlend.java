/*
 * Returns GLSL statements that split texel between srcTexel and desTexel along a wavy diagonal.
 */
package app.blend.editor.gl.filter;

import app.filter.blend.BlendBase;

public class FlowBlend extends BlendBase {

    public FlowBlend() {
        super();
    }

    /**
     * Below -blurV param is 0 (srcTexel), above blurV it is 1; e.g. with ptX = ptY the centre
     * point has absV 0 and param 0.5, an even mix.
     */
    @Override
    public String getShaderCode() {
        // A diagonal split through the centre point whose line flows in a wave along it.
        return
                "float absV= (s-ptX)+(t-ptY) + 0.08*sin((s-t)*15.0);\n" +
                "float param= smoothstep(-blurV, blurV, absV);\n" +
                "texel= mix(srcTexel, desTexel, param);\n";
    }
}
