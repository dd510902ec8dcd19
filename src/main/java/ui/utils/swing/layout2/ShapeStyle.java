/*
 * Lists two shape styles, SQUARE and ROUNDED, with no data attached.
 */
package ui.utils.swing.layout2;

public enum ShapeStyle {
	
	SQUARE,
	ROUNDED;
}
