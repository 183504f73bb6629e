/*
 * Places one ItemContent on the page through a set of transform matrices that it owns. Rotation,
 * skew and mirror matrices accumulate through the apply methods, while scale, move and output
 * matrices are replaced through setters. buildMatrix combines them afresh for every draw and every
 * hit test, so what is drawn and what is tapped always follow the same current state.
 */
package elmevik.com.lib_scrapbook.customview.layout;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Log;

public class StickerItem extends RenderableItem implements Cloneable {
    private TransformMatrices transforms;

    /**
     * Width and height are copied from this content in the constructor and in setContent, and they
     * set the bounds used by buildMatrix and containsPoint.
     */
    private ItemContent content;
    /**
     * Stays null until setEnabled is called.
     */
    private Boolean enabled;
    public StickerItem(ItemContent content){
        Log.d("StickerRenderable "," "+content);
        this.content = content;
        this.width = content.getWidth();
        this.height = content.getHeight();
        createTransforms();
    }

    public void setContent(ItemContent content){
        this.content = content;
        this.width = content.getWidth();
        this.height = content.getHeight();
    }
    public ItemContent getContent() {
        return content;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public TransformMatrices getTransforms() {
        return transforms;
    }

    /**
     * Transforms are created only when content is present, and every matrix getter and setter
     * reads through this object.
     */
    protected void createTransforms(){
        if(content != null){
            this.transforms = new TransformMatrices();
        }
    }

    public void setScaleMatrix(Matrix matrix) {
        this.transforms.scaleMatrix = matrix;
    }

    public Matrix getSkewMatrix(){
        return this.transforms.skewMatrix;
    }
    public Matrix getRotateMatrix(){
        return this.transforms.rotateMatrix;
    }


    /**
     * The result is Output·Mirror·T(w/2,h/2)·Rotate·Scale·Skew·Move·T(−w/2,−h/2), so move, skew,
     * scale and rotate act about the sticker's centre. Move is applied before rotation, so its
     * offsets are rotated too. Example: width 100, height 50, rotate 90°, all else identity.
     * Corner (0,0) goes to (−50,−25), then to (25,−50), then to (75,−25).
     */
    public Matrix buildMatrix(){
        Matrix m = new Matrix();
        m.setTranslate(width / 2f, height / 2f);
        m.preConcat(getRotateMatrix());
        m.preConcat(getScaleMatrix());
        m.preConcat(getSkewMatrix());
        m.preConcat(getMoveMatrix());
        m.preTranslate(-width / 2f, -height / 2f);
        m.postConcat(getMirrorMatrix());
        m.postConcat(getOutputMatrix());
        return m;
    }

    public Matrix getOutputMatrix() {
        return transforms.outputMatrix;
    }

    public Matrix getMoveMatrix() {
        return this.transforms.moveMatrix;
    }

    public Matrix getMirrorMatrix() {
        return this.transforms.mirrorMatrix;
    }


    public Matrix getScaleMatrix(){
        return this.transforms.scaleMatrix;
    }

    /**
     * Post-concatenation adds the new skew on top of the skew built up so far. Use a setter on the
     * transforms to replace it instead.
     */
    public void applySkew(Matrix martrix){
        this.transforms.skewMatrix.postConcat(martrix);
    }

    public void applyRotate(Matrix matrix) {
        this.transforms.rotateMatrix.postConcat(matrix);
    }

    @Override
    public StickerItem clone() throws CloneNotSupportedException {
        // The clone gets its own copy of the content, so changing one sticker leaves the other.
        StickerItem clone = (StickerItem) super.clone();
        clone.content = content.clone();
        // The clone starts with identity matrices rather than copies of this sticker's transforms.
        clone.transforms = new TransformMatrices();
        return clone;
    }

    public void setOutputMatrix(Matrix outputMatrix) {
        transforms.outputMatrix = outputMatrix;
    }

    public void setMoveMatrix(Matrix matrix) {
        transforms.moveMatrix = matrix;
    }

    public void setTransforms(TransformMatrices transforms) {
        this.transforms = transforms;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void applyMirror(Matrix matrix) {
        transforms.mirrorMatrix.postConcat(matrix);
    }

    public  boolean containsPoint(float x, float y) {
        // Maps the point back into the sticker's own space and tests it against its bounds.
        Matrix inverseMatrix = new Matrix();
        // A matrix that cannot be inverted, such as one with zero scale, makes every point count
        // as outside.
        if (buildMatrix().invert(inverseMatrix)) {
            float[] transformedPoint = new float[]{x, y};
            inverseMatrix.mapPoints(transformedPoint);
            // RectF.contains includes the left and top edges but not the right and bottom ones. It
            // returns false for a zero-width or zero-height sticker.
            RectF bounds = new RectF(0, 0, width, height);
            return bounds.contains(transformedPoint[0], transformedPoint[1]);
        }
        return false;
    }

    public  void draw(Canvas canvas){
        // The content's matrix is replaced on each draw, so anything stored there beforehand is
        // lost.
        content.matrix = buildMatrix();
        content.draw(canvas);
    }

    public void setCallback(LayoutConfig callback) {
        content.setCallback(callback);
    }


}
