/*
 * Chooses how BitmapScaler fits a source image to a target size.
 */
package unnamed;

/**
 * 图片缩放方式：裁剪或适应
 */

public enum ScaleType {
	CROP, FIT;
}
