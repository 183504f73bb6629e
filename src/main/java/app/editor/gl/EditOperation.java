/*
 * Implementations supply shader text, uniform names, a thumbnail and a blur amount, plus two
 * switches. The GL views pass the current operation to applyOperation, where the blender forwards
 * it and its blur to BlendRenderer.
 */
package app.editor.gl;

import android.graphics.Bitmap;

/**
 * One shader operation of the GL editor (a blend of app.filter.blend). FileItem builds its
 * fragment shader from these: the header goes where ShaderConstants.OPERATION_MARKER stands, the
 * shader code into main() at OPERATION_PLACEHOLDER, and the named asset textures are loaded into
 * consecutive texture units starting at getKind().
 */
public interface EditOperation {

    int getKind();

    String getLabel();

    String[] getUniformNames();

    String getVertexCode();

    String getHeader();

    void setApplyEffect(boolean applyEffect);

    void setUseTexCoords(boolean useTexCoords);

    Bitmap getThumbnail();

    float getBlur();

    String getShaderCode();
}
