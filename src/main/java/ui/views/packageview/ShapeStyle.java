package ui.views.packageview;

/**
 * Bank outline and fill styles.
 */
public enum ShapeStyle {

	/** bank outline style */
	Outline,
	/** bank fill style */
	Fill;

}
