/*
 * Stand-in for de.concept.nlview.NlviewPrintMap: the mapping from page coordinates to printed
 * (device) coordinates that a print call fills in: device = offset + page * zoom.
 * Written from the project's callers; not the original library.
 */
package de.concept.nlview;

public class NlviewPrintMap {

    public double zoom = 1.0;
    public int xoff;
    public int yoff;
    public int page;
    public int pageX;
    public int pageY;
    public int orientation;

    public void set(int xoff, int yoff, double zoom, int page, int pageX, int pageY, int orientation) {
        this.xoff = xoff;
        this.yoff = yoff;
        this.zoom = zoom;
        this.page = page;
        this.pageX = pageX;
        this.pageY = pageY;
        this.orientation = orientation;
    }
}
