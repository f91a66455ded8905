package unnamed;

/**
 * Enumeration for the procedure of saving the image or file
 * 
 * 保存所在位置的枚举类
 * 
 */
public enum SaveLocation {
	/**
	 * Target folder choices for a saved image.
	 */
	DCIM, SDROOT, APPDIR, PICTURES, PICTURESAPPDIR
}
