/*
 * Holds a numeric zoom type, an untyped location and a factor, all fixed at construction.
 */
package ui.frmwork.graphical;

import java.util.EventObject;

/**
 * A request to zoom a view. The type says how: 0 zoom in and 1 zoom out by the factor, around the
 * location (a Point); 2 fit the whole drawing; 3 zoom to the area given as location (a Rectangle).
 */
public class ZoomRequest extends EventObject {

    private final int zoomType;
    /**
     * Stored as given, not copied; its class follows the zoom type.
     */
    private final Object location;
    private final float zoomFactor;

    public ZoomRequest(Object source, int zoomType, Object location) {
        // The factor defaults to 1.0 when none is given.
        this(source, zoomType, location, 1.0F);
    }

    public ZoomRequest(Object source, int zoomType, Object location, float zoomFactor) {
        super(source);
        this.zoomType = zoomType;
        this.location = location;
        this.zoomFactor = zoomFactor;
    }

    public int getZoomType() {
        return zoomType;
    }

    /** A Point for types 0 to 2, a Rectangle for type 3. */
    public Object getLocation() {
        return location;
    }

    public float getZoomFactor() {
        return zoomFactor;
    }
}
