/*
 * Holds the six matrices that StickerItem.buildMatrix combines, each starting as the identity.
 * clone gives the copy new Matrix objects holding the same values, so later edits to one set never
 * reach the other.
 */
package elmevik.com.lib_scrapbook.customview.layout;

import android.graphics.Matrix;

public class TransformMatrices implements Cloneable {
    public Matrix scaleMatrix = new Matrix();
    public Matrix rotateMatrix = new Matrix();
    public Matrix outputMatrix = new Matrix();
    public Matrix mirrorMatrix = new Matrix();
    public Matrix moveMatrix = new Matrix();
    public Matrix skewMatrix = new Matrix();

    @Override
    public TransformMatrices clone() throws CloneNotSupportedException {
        TransformMatrices clone = (TransformMatrices) super.clone();
        clone.scaleMatrix = new Matrix(this.scaleMatrix);
        clone.rotateMatrix = new Matrix(this.rotateMatrix);
        clone.outputMatrix = new Matrix(this.outputMatrix);
        clone.mirrorMatrix = new Matrix(this.mirrorMatrix);
        clone.moveMatrix = new Matrix(this.moveMatrix);
        clone.skewMatrix = new Matrix(this.skewMatrix);
        return clone;
    }
}
