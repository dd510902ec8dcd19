/*
 * Quadrant a zoom drag points to, relative to its start point.
 */
package ui.data.coregen.editor;

public enum ZoomDirection2 {
    NORTHEAST, NORTHWEST, SOUTHEAST, SOUTHWEST
}
