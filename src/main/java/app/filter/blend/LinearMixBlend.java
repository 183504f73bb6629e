/*
 * Cross-fades the two texels by ptX in direct mode, and emits nothing in texture-coordinate mode.
 */
package app.filter.blend;

public class LinearMixBlend extends BlendBase {

    public LinearMixBlend() {
        super();
    }

    @Override
    public String getShaderCode() {
        return useTexCoords?"":"texel= mix(srcTexel, desTexel, ptX);\n";
    }
}
