package unnamed;

import android.graphics.Matrix;

public class TransformMatrices implements Cloneable {
	
	public Matrix imageMatrix = new Matrix();
	public Matrix baseMatrix = new Matrix();
	public Matrix rotationMatrix = new Matrix();
	public Matrix flipMatrix = new Matrix();
	public Matrix cropMatrix = new Matrix();
	public Matrix displayMatrix = new Matrix();

	@Override
	public Object clone() throws CloneNotSupportedException {
		return deepCopy();
	}
	
	/**
	 * super.clone() copies only the references. Each matrix is replaced with its own copy so the
	 * clone and the original never share state. A new Matrix field needs a copy line here too.
	 */
	public TransformMatrices deepCopy() throws CloneNotSupportedException {
		TransformMatrices cloned = (TransformMatrices) super.clone();
		cloned.displayMatrix = new Matrix(displayMatrix);
		cloned.rotationMatrix = new Matrix(rotationMatrix);
		cloned.flipMatrix = new Matrix(flipMatrix);
		cloned.imageMatrix = new Matrix(imageMatrix);
		cloned.cropMatrix = new Matrix(cropMatrix);
		cloned.baseMatrix = new Matrix(baseMatrix);
		
		return cloned;
	}
}
