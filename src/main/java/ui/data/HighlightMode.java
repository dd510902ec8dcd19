/*
 * Modes for marking objects: selection, highlight or metric.
 */
package ui.data;

public enum HighlightMode {
	SELECTION, HIGHLIGHT, METRIC;	
}
