/*
 * Adapts the MathEngineView2 drawing taken from a MathEngineView3 solution to the
 * GraphicalViewBase contract. Viewable area, logical size, scale factor and the graphical view are
 * delegated to that drawing, while getViewer returns the solution. drawContent paints the whole
 * world through the drawing. Tcl events, framework events and refresh calls all go through
 * refreshView, which updates the view and, while the overview is showing, zooms to fit.
 */
package ui.views.mathengine;

import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;

import ui.data.HighlightMode;
import ui.data.Selectable;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.graphical.GraphicalView;
import ui.utils.swing.worldview.ViewportHost;
import ui.views.BaseView;
import ui.views.hierarchy.GraphicalViewBase;

public class MathEngineView extends GraphicalViewBase {
    private MathEngineView3 solution;
    private MathEngineView2 drawing;

    public MathEngineView(ViewportHost host, MathEngineView3 solution) {
        super(host);
        this.solution = solution;
        this.drawing = this.solution.getEngineView();
    }

    @Override
    public void drawContent(Graphics2D graphics) {
        // World drawing is switched on just for this paint and off again afterwards, so the flag
        // does not carry over into other drawing done through the shared drawing object.
        this.drawing.setDrawWorld(true);
        // A rectangle from the origin to Integer.MAX_VALUE in both directions marks the whole
        // world as viewable and damaged before every object is drawn.
        this.drawing.setViewableAndDamaged(new Rectangle(0, 0, 2147483647, 2147483647));
        this.drawing.drawAllObjects(graphics);
        this.drawing.setDrawWorld(false);
    }

    public void onDrawSelectable(Graphics2D graphics, Selectable selectable, Composite composite, Composite highlightComposite, Stroke stroke, Stroke highlightStroke, HighlightMode style) {
    }

    @Override
    public void setViewableArea(Rectangle area) {
        this.drawing.setViewableArea(area);
    }

    @Override
    public Rectangle getViewableArea() {
        return this.drawing.getViewableArea();
    }

    @Override
    public int getLogWidth() {
        return this.drawing.getLogWidth();
    }

    @Override
    public int getLogHeight() {
        return this.drawing.getLogHeight();
    }

    @Override
    public String getLabel() {
        return "Math Engine";
    }

    @Override
    public BaseView getViewer() {
        return this.solution;
    }

    @Override
    public float getScaleFactor() {
        // Cast to float to match this method's return type.
        return (float) this.drawing.getScaleFactor();
    }

    @Override
    public GraphicalView getGraphicalView() {
        return this.drawing;
    }

    @Override
    public void handleTclEvent(HTclEvent event) {
        this.refreshView();
    }

    @Override
    public void handleEvent(FrameworkEvent event) {
        this.refreshView();
    }

    @Override
    public void refresh() {
        this.refreshView();
    }

    private void refreshView() {
        this.update();
        // Zoom-to-fit runs only while the overview is showing; otherwise the view is only updated.
        if (this.overview.isShowing()) {
            this.zoomFit();
        }

    }
}
