/*
 * Returns GLSL statements that set texel by the distance to the nearest of five circles; they rely
 * on s, t, ptX, ptY, blurV, srcTexel and desTexel being declared where they are inserted.
 */
package app.blend.editor.gl.filter;

import app.filter.blend.BlendBase;

public class BubbleBlend extends BlendBase {

    public BubbleBlend() {
        super();
    }

    /**
     * absV is below 0 inside any circle; e.g. at the centre point b1 is -0.2, and with blurV 0.1
     * smoothstep(-0.05, 0.05, -0.2) is 0, so mix gives desTexel.
     */
    @Override
    public String getShaderCode() {
        // Five bubbles of the destination round the centre point, the largest on it; each rim
        // fades over blurV.
        return
                "float b1= length(vec2(s-ptX, t-ptY))-0.2;\n" +
                "float b2= length(vec2(s-ptX+0.3, t-ptY-0.25))-0.12;\n" +
                "float b3= length(vec2(s-ptX-0.28, t-ptY+0.22))-0.1;\n" +
                "float b4= length(vec2(s-ptX-0.25, t-ptY-0.3))-0.08;\n" +
                "float b5= length(vec2(s-ptX+0.22, t-ptY+0.3))-0.07;\n" +
                "float absV= min(min(min(b1,b2),min(b3,b4)),b5);\n" +
                "float param= smoothstep(-blurV/2.0, blurV/2.0, absV);\n" +
                "texel= mix(desTexel, srcTexel, param);\n";
    }
}
