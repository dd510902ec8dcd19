package ui.frmwork;

/**
 * Marks a view that can be zoomed to an area the user drags out (Workspace2.isAreaZoomable).
 */
public interface Marker2 {
}
