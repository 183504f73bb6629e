/*
 * Base for blend operations that each emit a GLSL snippet. It returns neutral defaults for kind,
 * label, uniforms, vertex code and header. It also holds two flags that subclasses read while
 * building their text. Callers must set applyEffect and useTexCoords before calling getShaderCode,
 * because the returned string is built from their current values.
 */
package app.filter.blend;

import android.graphics.Bitmap;
import app.editor.gl.EditOperation;
import app.util.AppUtils;

public class BlendBase implements EditOperation {

    protected String className;
    /**
     * When true, subclasses splice effect(...) calls into the sampled texels.
     */
    protected boolean applyEffect;
    /**
     * Chooses between the two shader variants a subclass emits. It also picks the .png or .jpg
     * thumbnail extension.
     */
    protected boolean useTexCoords;
    /**
     * Defaults to 0.05, and StarBlend raises it to 0.25.
     */
    protected float blur;

    public BlendBase() {
        // This is the runtime subclass name, so RadialBlend with useTexCoords false loads
        // "thumbs/blenders/RadialBlend.jpg".
        className = this.getClass().getSimpleName();
        blur = 0.05f;
    }

    @Override
    public int getKind() {
        return 0;
    }
    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public String[] getUniformNames() {
        return new String[0];
    }

    @Override
    public String getVertexCode() {
        return null;
    }

    @Override
    public String getHeader() {
        return null;
    }

    @Override
    public void setApplyEffect(boolean b){
        applyEffect= b;
    }

    @Override
    public void setUseTexCoords(boolean b){
        useTexCoords = b;
    }

    private Bitmap thumbnail;

    // Loaded lazily from assets; the file name follows the concrete class name.
    @Override
    public Bitmap getThumbnail() {
        // The bitmap is cached after the first non-null load, so later changes to useTexCoords do
        // not switch the image. A null result is retried on every call.
        if(thumbnail== null){
            thumbnail = AppUtils.peekInstance().
                    loadAssetBitmap("thumbs/blenders/"+ className+(useTexCoords?".png":".jpg"));
        }
        return thumbnail;
    }

    @Override
    public float getBlur(){
        return blur;
    }

    @Override
    public String getShaderCode() {
        return null;
    }

}
