package ui.frmwork;

/**
 * Zoom commands for a view.
 */
public interface ZoomableView
{
    /**
     * These availability queries are kept separate from the zoom commands below.
     */
    boolean canZoomIn();
    boolean canZoomOut();
    boolean canZoom();

    void zoomIn();
    void zoomOut();

    void zoomFit();
    void zoomArea();
}
