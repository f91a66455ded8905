/*
 * Groups six public Android Matrix objects, one for each part of a transform. clone and deepCopy
 * return a copy whose six matrices are new objects, so changing the copy leaves the source
 * unchanged.
 */
package unnamed;

import android.graphics.Matrix;

public class TransformMatrices implements Cloneable {
	
	public Matrix scale = new Matrix();
	public Matrix origin = new Matrix();
	public Matrix rotation = new Matrix();
	public Matrix flip = new Matrix();
	public Matrix skew = new Matrix();
	public Matrix translation = new Matrix();

	@Override
	public Object clone() throws CloneNotSupportedException {
		return deepCopy();
	}
	
	public TransformMatrices deepCopy() throws CloneNotSupportedException {
		TransformMatrices cloned = (TransformMatrices) super.clone();
		cloned.translation = new Matrix(translation);
		cloned.rotation = new Matrix(rotation);
		cloned.flip = new Matrix(flip);
		cloned.scale = new Matrix(scale);
		cloned.skew = new Matrix(skew);
		cloned.origin = new Matrix(origin);
		
		return cloned;
	}
}
