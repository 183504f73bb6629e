/*
 * Models a layer that can be moved, rotated and scaled inside a container of width by height, with
 * its position kept as the pixel offset of its center from the container center. setSize stores
 * the container size, updateScale derives fitScale from the content size and mode, and
 * refreshPosition pushes the offset and user scale through updatePosition. updatePosition snaps
 * values to edges, right angles and full width or height, and it rejects results that leave too
 * little content visible. handleTouch feeds gesture data into the same path, and updateMatrix
 * turns offset, rotation and fitScale times userScale into transformMatrix.
 */
package app.overlay;

import android.opengl.Matrix;
import android.util.Log;

import app.editor.gl.gesture.MotionUtils;

public abstract class Overlay {

    /**
     * Touch modes for updatePosition. TOUCH_MOVE commits only the offset, and TOUCH_SCALE commits
     * only the scale and also turns on scale and rotation snapping. TOUCH_ALL or any other value
     * commits both offset and scale.
     */
    public static final int TOUCH_ALL = 0;
    public static final int TOUCH_MOVE = 1;
    public static final int TOUCH_SCALE = 2;
    public static final int MAX_TOUCH_POINTS = 9;

    /**
     * Fit modes read by updateScale. MODE_FIT_INSIDE and MODE_FIT_OUTSIDE keep the content aspect
     * ratio, while MODE_FILL or any other value sets fitScale straight from content size over
     * container size.
     */
    public static final int MODE_FIT_INSIDE = 0;
    public static final int MODE_FIT_OUTSIDE = 1;
    public static final int MODE_FILL = 2;
    /**
     * Minimum part of the content, in pixels per axis, that updatePosition keeps inside the
     * container. A result that would leave less visible is rejected.
     */
    protected static final float EDGE_MARGIN_X = 80.0f;
    protected static final float EDGE_MARGIN_Y = 80.0f;
    protected static final String DEFAULT_NAME = "Overlay";
    /**
     * Rebuilt from scratch by each updateMatrix call; tempMatrix and rotationMatrix are its
     * scratch space.
     */
    protected float[] transformMatrix = new float[16];
    /**
     * Center of the content relative to the container center, in pixels. updateMatrix negates Y
     * when mapping to GL, so positive Y points down on screen.
     */
    protected float offsetX;
    protected float offsetY;
    protected float width;
    protected float height;
    /**
     * Bounds written by updatePosition and tested by containsPoint, in the same centered
     * coordinates as the offsets.
     */
    protected float left;
    protected float top;
    protected float right;
    protected float bottom;
    protected String name;
    protected int type;
    /**
     * Written only by centerInside and centerOutside; neither updateMatrix nor updatePosition
     * reads them.
     */
    protected float marginY;
    protected float marginX;
    protected float rotation;
    /**
     * userScale is the gesture scale and fitScale the scale that fits the content to the
     * container; updateMatrix multiplies the two per axis.
     */
    protected float userScaleY;
    protected float ratioY;
    protected float ratioX;
    protected float fitScaleY;
    protected float fitScaleX;
    protected float userScaleX;
    protected float contentHeight;
    protected float contentWidth;
    protected float[] tempMatrix = new float[16];
    protected float[] rotationMatrix = new float[16];
    protected int mode;
    /**
     * True until the first refreshPosition, which then resets offset, user scale and rotation
     * instead of reapplying them.
     */
    protected boolean firstLayout;
    protected boolean translateEnabled;
    protected boolean rotateEnabled;
    protected boolean scaleEnabled;
    /**
     * fillMode makes updateScale call the center variants, which set ratios and margins but leave
     * fitScale as it was. snapEnabled gates all snapping in updatePosition.
     */
    protected boolean fillMode;
    protected boolean snapEnabled;

    /**
     * Offsets, rotation and content size start at zero. Until content size is set, updateScale
     * therefore falls back to a fitScale of 1.
     */
    public Overlay(String name, int type, int width, int height, int mode) {
        this.width = width;
        this.height = height;
        this.name = name;
        this.type = type;
        this.mode = mode;
        this.translateEnabled = true;
        this.rotateEnabled = true;
        this.scaleEnabled = true;
        this.snapEnabled = true;
        this.marginY = 0.0f;
        this.marginX = 0.0f;
        this.ratioY = 1.0f;
        this.ratioX = 1.0f;
        this.fitScaleY = 1.0f;
        this.fitScaleX = 1.0f;
        this.userScaleY = 1.0f;
        this.userScaleX = 1.0f;
        this.firstLayout = true;
    }

    /**
     * Scales the content, keeping its aspect ratio, until it covers the container on both axes,
     * then stores that size as the new content size and content over container as fitScale.
     * Example: for a 1000x2000 container and 500x500 content, containerRatio 2 >= contentRatio 1,
     * so the target is 2000x2000 and fitScale becomes 2 by 1. Because the aspect ratio is kept, a
     * second call with the same container gives the same result.
     */
    private void fitContentInside() {
        float targetHeight;
        float targetWidth;

        if (this.height >= this.width) {
            float containerRatio = this.height / this.width;
            float contentRatio = this.contentHeight / this.contentWidth;

            if (containerRatio >= contentRatio) {
                targetWidth = (this.contentWidth * this.height) / this.contentHeight;
                targetHeight = this.height;
            } else {
                targetWidth = this.width;
                targetHeight = (this.contentHeight * this.width) / this.contentWidth;
            }
        } else {
            float containerRatio = this.width / this.height;
            float contentRatio = this.contentWidth / this.contentHeight;

            if (containerRatio >= contentRatio) {
                targetHeight = (this.contentHeight * this.width) / this.contentWidth;
                targetWidth = this.width;
            } else {
                targetWidth = (this.contentWidth * this.height) / this.contentHeight;
                targetHeight = this.height;
            }
        }

        this.fitScaleX = targetWidth / this.width;
        this.fitScaleY = targetHeight / this.height;
        this.contentWidth = targetWidth;
        this.contentHeight = targetHeight;
    }

    /**
     * Takes the same covering size as fitContentInside but changes neither content size nor
     * fitScale. It sets ratio to container over covered size per axis and margin to half of what
     * remains. Example: a 1000x2000 container with 500x500 content covers at 2000x2000, giving
     * ratioX 0.5, ratioY 1, marginX 0.25 and marginY 0.
     */
    private void centerInside() {
        float adjustedWidth;
        float adjustedHeight;

        if (this.height >= this.width) {
            float containerRatio = this.height / this.width;
            float contentRatio = this.contentHeight / this.contentWidth;

            if (containerRatio >= contentRatio) {
                adjustedWidth = (this.contentWidth * this.height) / this.contentHeight;
                adjustedHeight = this.height;
            } else {
                adjustedWidth = this.width;
                adjustedHeight = (this.contentHeight * this.width) / this.contentWidth;
            }
        } else {
            float containerRatio = this.width / this.height;
            float contentRatio = this.contentWidth / this.contentHeight;

            if (containerRatio >= contentRatio) {
                adjustedHeight = (this.contentHeight * this.width) / this.contentWidth;
                adjustedWidth = this.width;
            } else {
                adjustedWidth = (this.contentWidth * this.height) / this.contentHeight;
                adjustedHeight = this.height;
            }
        }

        this.ratioX = this.width / adjustedWidth;
        this.ratioY = this.height / adjustedHeight;
        this.marginX = (1.0f - this.ratioX) / 2.0f;
        this.marginY = (1.0f - this.ratioY) / 2.0f;
    }

    /**
     * Scales the content, keeping its aspect ratio, to the largest size that fits wholly inside
     * the container, and stores that size and fitScale. Example: a 1000x2000 container with
     * 500x500 content takes the first branch, giving 1000x1000 and fitScale 1 by 0.5.
     */
    private void fitContentOutside() {
        float targetHeight;
        float targetWidth;

        if (this.height >= this.width) {
            float containerRatio = this.height / this.width;
            float contentRatio = this.contentHeight / this.contentWidth;

            if (containerRatio >= contentRatio) {
                targetHeight = (this.contentHeight * this.width) / this.contentWidth;
                targetWidth = this.width;
            } else {
                targetWidth = (this.contentWidth * this.height) / this.contentHeight;
                targetHeight = this.height;
            }
        } else {
            float containerRatio = this.width / this.height;
            float contentRatio = this.contentWidth / this.contentHeight;

            if (containerRatio >= contentRatio) {
                targetWidth = (this.contentWidth * this.height) / this.contentHeight;
                targetHeight = this.height;
            } else {
                targetHeight = (this.contentHeight * this.width) / this.contentWidth;
                targetWidth = this.width;
            }
        }

        this.fitScaleX = targetWidth / this.width;
        this.fitScaleY = targetHeight / this.height;
        this.contentWidth = targetWidth;
        this.contentHeight = targetHeight;
    }

    /**
     * Uses the fit-inside size from fitContentOutside, so ratios are 1 or more and margins 0 or
     * less; content size and fitScale are left alone. Example: a 1000x2000 container with 500x500
     * content fits at 1000x1000, giving ratioX 1, ratioY 2, marginX 0 and marginY -0.5.
     */
    private void centerOutside() {
        float adjustedWidth;
        float adjustedHeight;

        if (this.height >= this.width) {
            float containerRatio = this.height / this.width;
            float contentRatio = this.contentHeight / this.contentWidth;

            if (containerRatio >= contentRatio) {
                adjustedWidth = this.width;
                adjustedHeight = (this.contentHeight * this.width) / this.contentWidth;
            } else {
                adjustedHeight = this.height;
                adjustedWidth = (this.contentWidth * this.height) / this.contentHeight;
            }
        } else {
            float containerRatio = this.width / this.height;
            float contentRatio = this.contentWidth / this.contentHeight;

            if (containerRatio >= contentRatio) {
                adjustedHeight = this.height;
                adjustedWidth = (this.contentWidth * this.height) / this.contentHeight;
            } else {
                adjustedWidth = this.width;
                adjustedHeight = (this.contentHeight * this.width) / this.contentWidth;
            }
        }

        this.ratioX = this.width / adjustedWidth;
        this.ratioY = this.height / adjustedHeight;
        this.marginX = (1.0f - this.ratioX) / 2.0f;
        this.marginY = (1.0f - this.ratioY) / 2.0f;
    }

    public boolean isTranslateEnabled() {
        return this.translateEnabled;
    }

    protected void updateMatrix() {
        // Steps are applied in the order translate, rotate, scale, so a vertex is scaled first,
        // then rotated, then moved.
        Matrix.setIdentityM(this.transformMatrix, 0);

        if (this.translateEnabled) {
            // Converts pixel offsets to GL clip units, where the container spans 2. Example:
            // offsetX 250 over width 1000 gives 0.5, and offsetY 250 over height 2000 gives -0.25,
            // because screen Y grows down and GL Y grows up.
            float normalizedX = (this.offsetX * 2.0f) / this.width;
            float normalizedY = (this.offsetY * -2.0f) / this.height;
            Matrix.translateM(this.transformMatrix, 0, normalizedX, normalizedY, 0.0f);
        }

        if (this.rotateEnabled) {
            // rotation is held in radians and setRotateM takes degrees about the Z axis.
            Matrix.setRotateM(
                    this.rotationMatrix,
                    0,
                    (float) ((this.rotation * 180.0f) / Math.PI),
                    0.0f,
                    0.0f,
                    1.0f
            );

            // multiplyMM must not write into one of its inputs, so the current transform is copied
            // first.
            this.tempMatrix = this.transformMatrix.clone();
            Matrix.multiplyMM(
                    this.transformMatrix,
                    0,
                    this.tempMatrix,
                    0,
                    this.rotationMatrix,
                    0
            );
        }

        if (this.scaleEnabled) {
            // The final size is the fit scale times the user scale; a user scale of 1 shows
            // exactly the fitted content.
            float totalScaleX = this.userScaleX * this.fitScaleX;
            float totalScaleY = this.userScaleY * this.fitScaleY;
            Matrix.scaleM(this.transformMatrix, 0, totalScaleX, totalScaleY, 1.0f);
        }
    }

    protected void stretchToFill() {
        // Stretches without keeping the aspect ratio. contentWidth and contentHeight are left
        // unchanged, unlike in the fit methods.
        this.fitScaleX = this.contentWidth / this.width;
        this.fitScaleY = this.contentHeight / this.height;
    }

    protected void updateScale() {
        // Any zero size would divide by zero in the fit methods, so the scale falls back to 1.
        if ((this.contentWidth == 0.0f) || (this.contentHeight == 0.0f) || (this.height == 0.0f) || (this.width == 0.0f)) {
            this.fitScaleX = 1.0f;
            this.fitScaleY = 1.0f;
        } else {
            int currentMode = this.mode;
            // MODE_FIT_INSIDE maps to the fit-inside size from fitContentOutside or centerOutside,
            // and MODE_FIT_OUTSIDE maps to the covering size from fitContentInside or
            // centerInside.
            switch (currentMode) {
                case MODE_FIT_INSIDE -> {
                    if (this.fillMode) {
                        this.centerOutside();
                    } else {
                        this.fitContentOutside();
                    }
                }
                case MODE_FIT_OUTSIDE -> {
                    if (this.fillMode) {
                        this.centerInside();
                    } else {
                        this.fitContentInside();
                    }
                }
                default -> this.stretchToFill();
            }
        }
    }

    public void setOffsetY(float value) {
        this.offsetY = value;
    }

    public float getRotation() {
        return this.rotation;
    }

    public float getOffsetX() {
        return this.offsetX;
    }

    public float getOffsetY() {
        return this.offsetY;
    }

    public float getHeight() {
        return this.height;
    }

    public float getWidth() {
        return this.width;
    }

    public float getRatioY() {
        return this.ratioY;
    }

    public float getRatioX() {
        return this.ratioX;
    }

    public float getFitScaleY() {
        return this.fitScaleY;
    }

    public float getContentHeight() {
        return this.contentHeight;
    }

    public String getName() {
        return this.name;
    }

    public abstract void draw();

    public float getContentWidth() {
        return this.contentWidth;
    }

    public float getRight() {
        return this.right;
    }

    public float getBottom() {
        return this.bottom;
    }

    public float getLeft() {
        return this.left;
    }

    public float getTop() {
        return this.top;
    }

    public float getMarginX() {
        return this.marginX;
    }

    public float getMarginY() {
        return this.marginY;
    }

    public float getUserScaleX() {
        return this.userScaleX;
    }

    public float getUserScaleY() {
        return this.userScaleY;
    }

    public float getFitScaleX() {
        return this.fitScaleX;
    }

    public void onUpdate() {
    }

    public void onSizeChanged(int frameWidth, int frameHeight) {
    }

    /**
     * Reapplies the current offset, user scale and rotation after the container or fit changes, so
     * that snapping and bounds are recomputed. The first call instead starts from the center with
     * scale 1 and rotation 0.
     */
    protected void refreshPosition() {
        float defaultScaleX;
        float defaultScaleY;
        float defaultOffsetX;
        float defaultOffsetY;

        if (this.firstLayout) {
            this.firstLayout = false;
            this.rotation = 0.0f;
            defaultOffsetX = 0.0f;
            defaultOffsetY = 0.0f;
            defaultScaleX = 1.0f;
            defaultScaleY = 1.0f;
        } else {
            defaultOffsetX = this.offsetX;
            defaultOffsetY = this.offsetY;
            defaultScaleX = this.userScaleX;
            defaultScaleY = this.userScaleY;
        }

        // Touch mode 0 is TOUCH_ALL, so offset and scale are both committed. The result is
        // ignored, so a rejected position leaves the old state in place.
        updatePosition(defaultOffsetX, defaultOffsetY, defaultScaleX, defaultScaleY, this.rotation, 0);
    }

    public boolean isRotateEnabled() {
        return this.rotateEnabled;
    }

    public boolean isScaleEnabled() {
        return this.scaleEnabled;
    }

    public void setTranslateEnabled(boolean enabled) {
        this.translateEnabled = enabled;
    }

    public void setHeight(float value) {
        this.height = value;
    }

    public void setWidth(float value) {
        this.width = value;
    }

    public void setRatioY(float value) {
        this.ratioY = value;
    }

    public void setRatioX(float value) {
        this.ratioX = value;
    }

    public void setFitScaleY(float value) {
        this.fitScaleY = value;
    }

    public void setContentHeight(float value) {
        this.contentHeight = value;
    }

    public void setContentWidth(float value) {
        this.contentWidth = value;
    }

    public void setMarginX(float value) {
        this.marginX = value;
    }

    public void setMarginY(float value) {
        this.marginY = value;
    }

    public void setUserScaleX(float value) {
        this.userScaleX = value;
    }

    public void setUserScaleY(float value) {
        this.userScaleY = value;
    }

    public void setFitScaleX(float value) {
        this.fitScaleX = value;
    }

    public boolean containsPoint(float pointX, float pointY) {
        return (pointX >= this.left) && (pointX <= this.right) && (pointY >= this.top) && (pointY <= this.bottom);
    }

    public void setRotation(float value) {
        this.rotation = value;
    }

    public void setMode(int newMode) {
        this.mode = newMode;
    }

    public void setRotateEnabled(boolean enabled) {
        this.rotateEnabled = enabled;
    }

    public void setName(String newName) {
        this.name = newName;
    }

    /**
     * Applies a proposed center, scale and rotation, snapping them first when snapEnabled, and
     * returns false before committing offset, scale and bounds if too little content would stay
     * visible. Rotation is stored only in TOUCH_SCALE with snapping on.
     */
    protected boolean updatePosition(float targetX, float targetY, float targetScaleX, float targetScaleY, float targetRotation, int touchMode) {
        if (this.snapEnabled) {
            float currentScaleX = this.contentWidth * targetScaleX;
            float horizontalExtent = targetX + (currentScaleX / 2.0f);
            float horizontalStart = targetX - (currentScaleX / 2.0f);

            float currentScaleY = this.contentHeight * targetScaleY;
            float verticalExtent = targetY + (currentScaleY / 2.0f);
            float verticalStart = targetY - (currentScaleY / 2.0f);

            // Snaps an edge of the content to the matching container edge when it lies within 20
            // pixels. Example: width 1000, content 400 at scale 1 and targetX -285 give a left
            // edge of -485, which is 15 from -500, so targetX becomes -300. The left edge is
            // tested first and wins when both edges are close.
            if (Math.abs(horizontalStart + (this.width / 2.0f)) < 20.0f) {
                targetX = (-this.width / 2.0f) + ((this.contentWidth * targetScaleX) / 2.0f);
            } else if (Math.abs(horizontalExtent - (this.width / 2.0f)) < 20.0f) {
                targetX = (this.width / 2.0f) - ((this.contentWidth * targetScaleX) / 2.0f);
            }

            // Same edge snap vertically against the top and bottom at plus or minus height / 2.
            if (Math.abs((this.height / 2.0f) + verticalStart) < 20.0f) {
                targetY = (-this.height / 2.0f) + ((this.contentHeight * targetScaleY) / 2.0f);
            } else if (Math.abs(verticalExtent - (this.height / 2.0f)) < 20.0f) {
                targetY = (this.height / 2.0f) - ((this.contentHeight * targetScaleY) / 2.0f);
            }

            // Only scale gestures snap the scale and rotation.
            if (touchMode == TOUCH_SCALE) {
                float currentHeight = this.contentHeight * targetScaleY;
                float currentWidth = this.contentWidth * targetScaleX;

                // Within 30 pixels of the full container width or height, both axes take that
                // exact uniform scale. Example: content 400 wide at scaleX 2.45 is 980 wide
                // against 1000, so both scales become 2.5.
                if (Math.abs(currentWidth - this.width) < 30.0f) {
                    targetScaleY = this.width / this.contentWidth;
                    targetScaleX = targetScaleY;
                } else if (Math.abs(currentHeight - this.height) < 30.0f) {
                    targetScaleX = this.height / this.contentHeight;
                    targetScaleY = targetScaleX;
                }

                double rightAngle = Math.PI / 2.0;
                // Java % keeps the sign of the dividend, so abs measures the distance past the
                // last right angle toward zero. Example: 1.60 % 1.5708 is about 0.029, which is
                // within 0.08, and multiple 1 snaps to pi / 2; -1.60 snaps to -pi / 2 the same
                // way. An angle just short of a right angle, such as 1.55, is not snapped.
                double angleDifference = Math.abs((double) targetRotation % rightAngle);

                if (angleDifference <= 0.08) {
                    float snappedRotation;
                    int multiple = (int) ((double) targetRotation / rightAngle);
                    snappedRotation = (float) ((double) multiple * Math.PI / 2.0);
                    targetRotation = snappedRotation;
                }

                this.rotation = targetRotation;
            }
        }

        // Half sizes of the content at the proposed scale, around the proposed center.
        float newHalfWidth = ((this.contentWidth / 2.0F) * targetScaleX);
        float newHalfHeight = ((this.contentHeight / 2.0F) * targetScaleY);
        float newRight = targetX + newHalfWidth;
        float newLeft = targetX - newHalfWidth;
        float newBottom = targetY + newHalfHeight;
        float newTop = targetY - newHalfHeight;

        // Rejects a result whose box would lie almost wholly outside the container. Example: with
        // width 1000 and a margin of 80, the call fails if the left edge is past 420 or the right
        // edge is before -420.
        if (
                (newLeft > ((this.width / 2.0F) - (EDGE_MARGIN_X))) ||
                (newRight < ((EDGE_MARGIN_X) - (this.width / 2.0F))) ||
                (newTop > ((this.height / 2.0F) - (EDGE_MARGIN_Y))) ||
                (newBottom < ((EDGE_MARGIN_Y) - (this.height / 2.0F)))
        ) {
            return false;
        }

        // The bounds are centered on the offset held before this call and sized with the new
        // scale.
        this.left = this.offsetX - newHalfWidth;
        this.top = this.offsetY - newHalfHeight;
        this.right = this.offsetX + newHalfWidth;
        this.bottom = this.offsetY + newHalfHeight;

        // Commits only what the touch mode covers. Snapped values not covered by the mode are
        // dropped.
        if (touchMode == TOUCH_MOVE) {
            this.offsetX = targetX;
            this.offsetY = targetY;
        } else if (touchMode == TOUCH_SCALE) {
            this.userScaleX = targetScaleX;
            this.userScaleY = targetScaleY;
        } else {
            this.offsetX = targetX;
            this.offsetY = targetY;
            this.userScaleX = targetScaleX;
            this.userScaleY = targetScaleY;
        }

        return true;
    }

    public void setOffsetX(float value) {
        this.offsetX = value;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setSize(int width, int height) {
        // Zero or negative sizes are ignored, so no division by zero reaches the fit or matrix
        // math.
        if ((width > 0) && (height > 0)) {
            this.width = width;
            this.height = height;
            // updateScale must run first, because the fit methods can change contentWidth and
            // contentHeight, which refreshPosition uses for snapping and bounds.
            updateScale();
            refreshPosition();
        }
    }

    /**
     * Takes the pointer's position as the new center offset and its scale and rotation as the new
     * values. These go through updatePosition with operationMode as the touch mode.
     */
    public boolean handleTouch(MotionUtils.PointerInfo pointer, int subPointCount, int operationMode) {
        Log.d("xxxxxxxxxxx ", " ");
        float currentX = pointer.getX();
        float currentY = pointer.getY();
        // When bit TOUCH_SCALE (value 2) of subPointCount is set, the X and Y scales come
        // separately; otherwise both take the uniform scale.
        float scaleX = (subPointCount & TOUCH_SCALE) != 0 ? pointer.getScaleX() : pointer.getScale();
        float scaleY = (subPointCount & TOUCH_SCALE) != 0 ? pointer.getScaleY() : pointer.getScale();
        float rotation = pointer.getRotation();
        return updatePosition(currentX, currentY, scaleX, scaleY, rotation, operationMode);
    }
}
