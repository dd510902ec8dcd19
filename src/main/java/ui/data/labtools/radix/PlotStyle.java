/*
 * Whether a series is drawn as a connected line or as separate points.
 */
package ui.data.labtools.radix;

public enum PlotStyle {
	LINE, POINT
};
