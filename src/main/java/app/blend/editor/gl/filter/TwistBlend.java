/*
 * Returns GLSL statements that split srcTexel and desTexel along a line bending with distance from
 * the centre point.
 */
package app.blend.editor.gl.filter;

import app.filter.blend.BlendBase;

public class TwistBlend extends BlendBase {

    public TwistBlend() {
        super();
    }

    /**
     * The phase grows with radius squared: radius 0.1 adds 0.2 radians, radius 0.5 adds 5; param
     * is 1 (desTexel) where the sine exceeds 2*blurV.
     */
    @Override
    public String getShaderCode() {
        // A split through the centre point that turns faster the farther out it goes.
        return
                "float radius= length(vec2(s-ptX, t-ptY));\n" +
                "float angle= atan(t-ptY, s-ptX);\n" +
                "float absV= sin(angle + radius*radius*20.0);\n" +
                "float param= smoothstep(-blurV*2.0, blurV*2.0, absV);\n" +
                "texel= mix(srcTexel, desTexel, param);\n";
    }
}
