/*
 * Emits an empty snippet in every mode, so no blending code is added.
 */
package app.filter.blend;

public class PassThroughBlend extends BlendBase {

    public PassThroughBlend() {
        super();
    }

    @Override
    public String getShaderCode() {
        return "";
    }
}
