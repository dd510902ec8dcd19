/*
 * The three-argument form gets a factor of 1.0 from ZoomRequest.
 */
package ui.frmwork.graphical;

/**
 * The zoom request a GraphicalText fires when the user zooms with the mouse.
 */
public class ZoomEvent extends ZoomRequest {

    public ZoomEvent(Object source, int zoomType, Object location) {
        super(source, zoomType, location);
    }

    public ZoomEvent(Object source, int zoomType, Object location, float zoomFactor) {
        super(source, zoomType, location, zoomFactor);
    }
}
