/*
 * Defines the two-way link between a host and its overview: the geometry getters let the host
 * place the viewport rectangle, setViewableArea carries the user's drag back to the view, and the
 * no-argument calls let the host fit, redraw and release the overview.
 */
package ui.utils.swing.worldview;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;

import ui.views.BaseView;

/**
 * A scaled-down drawing of a view that a ViewportHost shows as its overview: the host reads the
 * view's logical and pixel sizes, scale and offset to place the viewport rectangle, and moves the
 * viewable area when the user drags it.
 */
public interface ZoomableView
{
    /**
     * The component that draws the overview; the host adds it to its center.
     */
    Component getComponent();

    /**
     * The view this overview draws.
     */
    BaseView getViewer();

    /**
     * The name of the overview, for example "Package"; the host names the component after it.
     */
    String getLabel();

    Rectangle getViewableArea();
    void setViewableArea(Rectangle r);

    int getLogWidth();
    int getLogHeight();
    int getPixelWidth();
    int getPixelHeight();

    float getScaleFactor();
    Point getOffset();

    void zoomFit();
    void update();
    void refresh();
    void cleanup();
}
