/*
 * Textured overlay that uses the image fragment shader and builds its matrix as translate, then
 * rotate, then scale.
 */
package app.overlay;

import android.opengl.Matrix;

import app.config.ShaderConstants;

public class ImageItem extends FileItem {

    @Override
    protected String fitContentInside() {
        return ShaderConstants.IMAGE_FRAGMENT_SHADER;
    }

    public ImageItem(String name, int type, int contentWidth, int contentHeight,int textureUnit,int hFlip) {
        super(name, type, contentWidth, contentHeight,textureUnit,hFlip);
    }

    @Override
    protected void updateMatrix() {
        Matrix.setIdentityM(transformMatrix, 0);
        if (translateEnabled) {
            // Pixel offsets become normalized units through 2*offset/size; for example, offsetX
            // 100 with width 1000 gives 0.2.
            Matrix.translateM(transformMatrix, 0, 2.0f*offsetX/ width, 2.0f*offsetY / height, 0f);
        }

        if (rotateEnabled) {
            // rotation is in radians and is turned into degrees about -z, starting from 180. A
            // rotation of 0 gives 180 degrees, and PI/2 gives 90.
            Matrix.setRotateM(rotationMatrix, 0, (float) (180.0f - (rotation * 180.0f) / Math.PI), 0, 0, -1.0f);
            tempMatrix = transformMatrix.clone();
            Matrix.multiplyMM(transformMatrix, 0, tempMatrix, 0, rotationMatrix, 0);
        }

        // Scaling is multiplied in last, so it acts on the vertices before rotation and
        // translation do.
        if (scaleEnabled) {
            Matrix.scaleM(transformMatrix, 0,
                    userScaleX * fitScaleX ,
                    userScaleY * fitScaleY, 1.0f);
        }
    }
}
