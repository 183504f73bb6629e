/*
 * Returns GLSL statements that alternate srcTexel and desTexel along a spiral built from angle and
 * radius.
 */
package app.blend.editor.gl.filter;

import app.filter.blend.BlendBase;

public class SpiralBlend extends BlendBase {

    public SpiralBlend() {
        super();
    }

    /**
     * Along any fixed angle the sine repeats every 2*pi/30, about 0.21 of radius; param is 1
     * (desTexel) where the sine exceeds 2*blurV.
     */
    @Override
    public String getShaderCode() {
        // A two-armed spiral out of the centre point: the angle runs round while the radius
        // grows.
        return
                "float radius= length(vec2(s-ptX, t-ptY));\n" +
                "float angle= atan(t-ptY, s-ptX);\n" +
                "float absV= sin(angle*2.0 - radius*30.0);\n" +
                "float param= smoothstep(-blurV*2.0, blurV*2.0, absV);\n" +
                "texel= mix(srcTexel, desTexel, param);\n";
    }
}
