/*
 * Returns GLSL statements that place three textures in vertical bands; they also need midTexel
 * declared where they are inserted.
 */
package app.blend.editor.gl.filter.triple;

import app.filter.blend.BlendBase;

public class SpecialBlend extends BlendBase {

    public SpecialBlend() {
        super();
    }

    /**
     * The inner mix picks srcTexel or midTexel at the left seam, and the outer mix replaces that
     * with desTexel past the right seam; e.g. ptX 0.5 puts the seams at 1/3 and 2/3.
     */
    @Override
    public String getShaderCode() {
        // The three photos side by side: the first on the left, the third in the middle (a
        // third of the width, centred on ptX) and the second on the right; both seams fade over
        // 2*blurV.
        return
                "float leftV= ptX-1.0/6.0;\n" +
                "float rightV= ptX+1.0/6.0;\n" +
                "float fadeL= smoothstep(leftV-blurV, leftV+blurV, s);\n" +
                "float fadeR= smoothstep(rightV-blurV, rightV+blurV, s);\n" +
                "texel= mix(mix(srcTexel, midTexel, fadeL), desTexel, fadeR);\n";
    }
}
