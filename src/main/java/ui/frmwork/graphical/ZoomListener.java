/*
 * zoomPerformed forwards to handleZoomRequest, so implementers write only that one method.
 */
package ui.frmwork.graphical;

/**
 * Receives the zoom requests of a GraphicalText.
 */
public interface ZoomListener {

    void handleZoomRequest(ZoomRequest request);

    default void zoomPerformed(ZoomEvent event) {
        handleZoomRequest(event);
    }
}
