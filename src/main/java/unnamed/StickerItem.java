/*
 * Places a BitmapLayer on the canvas through six matrices held in a TransformMatrices object.
 * getTransformMatrix composes them so that scale, rotation, flip and skew act about the item's
 * centre, with origin and translation applied afterwards in canvas space. draw copies the result
 * into the layer before drawing it, and containsPoint inverts it for hit tests. Clones share the
 * layer but not the matrices.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public class StickerItem extends LayerItem implements Cloneable {

    private TransformMatrices matrices;
    private BitmapLayer layer;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyWithMatrices();
    }

    public BitmapLayer getLayer() {
        return layer;
    }

    public StickerItem(BitmapLayer layer) {
        this.layer = layer;
        // The size is read once from the layer; a later setBitmap on the layer does not update it.
        this.width = layer.getWidth();
        this.height = layer.getHeight();
        initMatrices();
    }

    /**
     * The clone shares the layer but gets its own copies of the matrices, so it keeps this item's
     * transform and later changes to either item do not reach the other.
     */
    public StickerItem copyWithMatrices() throws CloneNotSupportedException {
        StickerItem copy = (StickerItem) super.clone();
        copy.matrices = matrices.deepCopy();
        return copy;
    }

    protected void initMatrices() {
        if (this.layer != null) {
            this.matrices = new TransformMatrices();
        }
    }

    public Matrix getRotation() {
        return this.matrices.rotation;
    }

    /**
     * The set methods store the given Matrix object itself, so later changes to it by the caller
     * move the item. The append methods post-concatenate into the current matrix instead.
     */
    public void setRotation(Matrix matrix) {
        this.matrices.rotation = matrix;
    }

    public Matrix getScale() {
        return this.matrices.scale;
    }

    public void appendScale(Matrix matrix) {
        this.matrices.scale.postConcat(matrix);
    }

    public Matrix getTranslation() {
        return this.matrices.translation;
    }

    public void setTranslation(Matrix matrix) {
        this.matrices.translation = matrix;
    }

    public Matrix getOrigin() {
        return this.matrices.origin;
    }

    public void appendOrigin(Matrix matrix) {
        this.matrices.origin.postConcat(matrix);
    }

    public Matrix getSkew() {
        return this.matrices.skew;
    }

    public void setSkew(Matrix matrix) {
        this.matrices.skew = matrix;
    }

    public Matrix getFlip() {
        return this.matrices.flip;
    }

    public void appendFlip(Matrix matrix) {
        this.matrices.flip.postConcat(matrix);
    }

    public Matrix getTransformMatrix() {
        Matrix matrix = new Matrix();
        // A point goes through these in reverse order: centre moved to 0,0, then skew, flip,
        // rotate, scale, move back, origin, translation. Example: width 100, height 50 and scale 2
        // send corner (0,0) to (-50,-25), then (-100,-50), then (-50,-25), so the item grows about
        // its centre.
        matrix.setTranslate(this.width / 2.0F, this.height / 2.0F);
        matrix.preConcat(getScale());
        matrix.preConcat(getRotation());
        matrix.preConcat(getFlip());
        matrix.preConcat(getSkew());
        matrix.preTranslate(-this.width / 2.0F, -this.height / 2.0F);
        matrix.postConcat(getOrigin());
        matrix.postConcat(getTranslation());
        return matrix;
    }

    public boolean containsPoint(float x, float y) {
        boolean inside = false;
        Matrix inverse = new Matrix();
        // A matrix that cannot be inverted, such as one with scale 0, counts as no hit. Otherwise
        // the point is mapped back into item space and tested against the width x height rectangle
        // from 0,0.
        if (getTransformMatrix().invert(inverse)) {
            float[] points = new float[2];
            points[0] = x;
            points[1] = y;
            inverse.mapPoints(points);
            RectF bounds = new RectF(0.0F, 0.0F, this.width, this.height);
            inside = bounds.contains(points[0], points[1]);
        }
        return inside;
    }

    public void draw(Canvas canvas) {
        if (this.visible) {
            // The layer's matrix is overwritten on every visible draw, so items that share a layer
            // with a clone each draw with their own transform.
            this.layer.transformMatrix = getTransformMatrix();
            this.layer.draw(canvas);
        }
    }
}
