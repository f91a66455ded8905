package unnamed;

/**
 * Rotation in quarter turns, clockwise steps of 90 degrees.
 */
public enum Rotation {
	// 不旋转
	NORMAL, 
	// 旋转90度
	ROTATION_90, 
	// 旋转180度
	ROTATION_180, 
	// 旋转270度
	ROTATION_270
}
