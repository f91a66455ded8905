/*
 * Holds an on/off flag and the start and end values of a transform effect.
 */
package unnamed;

public abstract class TransformBase {

	/**
	 * 是否启用变换效果
	 */
	public boolean enabled = true;
	
	/**
	 * 变换效果开始时的值
	 */
	public float startValue;

	/**
	 * 变换效果结束时的值
	 */
	public float endValue;
	
	
}
