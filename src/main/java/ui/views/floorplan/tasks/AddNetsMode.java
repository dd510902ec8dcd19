package ui.views.floorplan.tasks;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DragSource;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.util.ArrayList;

import ui.MainWindow;
import ui.data.Floorplan;
import ui.data.Selectable;
import ui.data.fed.coords.ArcSet;
import ui.data.netlist.InstTerm;
import ui.utils.PblockMode;
import ui.views.ViewContext;
import ui.views.fededitor.FloorplanView;

/**
 * Floorplan mode for adding nets, drawing lines from a starting terminal.
 */
public final class AddNetsMode implements FloorplanTarget
{
    ///////////////////////////////////////////////////////////////////////////
    // Members of class AddNetsMode
    ///////////////////////////////////////////////////////////////////////////

    //
    // Private members
    //

    private FloorplanView view;
    private MainWindow m_mainWindow;

    /** design being displayed */
    private Floorplan floorplan;

    /** Point where drag starts */
    private Point dragStart;

    /** current point where the mouse is */
    private Point dragCurrent;

    //for painting overlay (with color and stroke)
    private Line2D currentLine;
    private Line2D pendingLine;

    //the term we started this mode with. this is the source point for drawn lines
    private InstTerm term;

    private String statusText;

    /** True if we are over a valid drop target. */
    private boolean overValid;

    private ViewContext appWindow;

    // Constructor.
    //
    // view - floorplan view
    // term - terminal the nets start from
    public AddNetsMode(FloorplanView view, InstTerm term)
    {
        this.view = view;
        this.appWindow = view.getProject();
        this.m_mainWindow = view.getProject().getMainWindow();
        this.floorplan = view.getFloorplan();
        this.term = term;

        // Lines start from the top-left corner of the source terminal's rectangle. The constructor
        // is the only place that sets term and dragStart, so an instance serves one run.
        Rectangle anchorRect = getEditState().getTermBounds(term, false);
        this.dragStart = new Point(anchorRect.x, anchorRect.y);
        this.dragCurrent = null;
        this.currentLine = null;
        this.pendingLine = null;

    }

    public InstTerm findTermAt(MouseEvent me)
    {
        return findTermAtPoint(new Point(me.getX(), me.getY()));
    }

    /**
     * The first terminal returned for the point wins. Returns null when there is none.
     */
    public InstTerm findTermAtPoint(Point screenPt)
    {
        ArrayList insts = getEditState().getSortedInstTerms(view.getViewableArea(), screenPt);
        if (insts.isEmpty())
        {
            return null;
        }
        else
        {
            return (InstTerm) insts.get(0);
        }
    }

    /**
     * Clears the drag state.
     */
    @Override
    public void setAnchor(Point startPt)
    {
        // The start point is ignored, because the source terminal was fixed at construction.
        clearDragState();
    }

    public boolean canStartAt(MouseEvent me)
    {
        return true;
    }

    @Override
    public void setBusy(boolean busy)
    {

    }

    /*
     * Returns the cached result if the mouse is still over the same logical
     * point, otherwise true.
     */
    @Override
    public boolean isInside(Point mousePt)
    {

        mousePt = new Point(mousePt.x, mousePt.y);

        if (dragCurrent != null)
        {
            Point dragPt = view.getLogPoint(mousePt.x, mousePt.y);
            if (dragPt.equals(dragCurrent))
            {
                return overValid;
            }
        }
        return true;
    }

    public void onHover(MouseEvent me)
    {
        updateCursor(me);
    }

    private void updateCursor(MouseEvent me)
    {
        // The previous preview is erased before the cursor is recomputed.
        view.eraseAnimation();

        Point mousePt = new Point(me.getX(), me.getY());
        boolean overTerm = isInside(mousePt);
        Cursor cc;
        if (overTerm)
        {
            cc = Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
        }
        else
        {
            cc = DragSource.DefaultMoveNoDrop;
        }
        view.setCursor(cc);
    }

    /**
     * Called to communicate the end of a drag. Let's this object do any
     * necessary cleanup.
     */
    public void endDrag()
    {
        // endDrag and moveTo both end the mode: resetState returns the view to mode 0 and clears
        // the status bar.
        view.eraseAnimation();
        resetState();
    }

    private void drawPreview(Point mousePt)
    {
        Line2D previewLine = getPreviewLine(mousePt);
        view.drawDragFeedback(null, previewLine, false, false, false,
                currentLine, null, null);
    }

    public Line2D getPreviewLine(Point mousePt)
    {
        InstTerm downTerm;
        downTerm = findTermAtPoint(mousePt);
        // With no terminal under the mouse there is no preview line.
        if (downTerm == null) return null;

        Point sinkPt = getEditState().getTermPoint(downTerm);

        return new Line2D.Float(dragStart, sinkPt);
    }

    /**
     * Returns true if we are allowed to drop at the give location.
     */
    @Override
    public boolean isOverHandle(Point startPt)
    {
        // Any point is accepted; this mode does no drop validation.
        return true;
    }

    /**
     * Ends the mode.
     */
    @Override
    public void moveTo(Point pt)
    {
        view.eraseAnimation();

        resetState();
    }

    private void clearDragState()
    {
        dragCurrent = null;
        currentLine = null;
        pendingLine = null;
    }

    private void resetState()
    {
        // Afterwards term and dragStart are null, so drawing another preview needs a new
        // AddNetsMode.
        currentLine = pendingLine = null;
        term = null;
        statusText = "";

        view.setMode(0);
        m_mainWindow.displayStatus("");
        dragCurrent = dragStart = null;
    }

    /**
     * Switches the view to add-nets mode when it is in select mode.
     */
    public void startAddNets(MouseEvent me)
    {
        // The mode switches only when the view is in mode 0; otherwise the call does nothing.
        if (view.getMode() == 0)
        {
            clearDragState();
            dragCurrent = null;
            view.setMode(17);
        }
    }


    /**
     * Erases the current animation.
     */
    public void clearAnimation(MouseEvent me)
    {
        view.eraseAnimation();
    }

    @Override
    public Point snapToGrid(Point pt)
    {
        // This mode does no grid snapping.
        return pt;
    }

    /**
     * Return the Selectable associated with the source point of the mode.
     */
    @Override
    public Selectable getSelectable()
    {
        return null;
    }

    /**
     * Return a string describing what the mode does.
     */
    @Override
    public String getTypeName()
    {
        return "Add Nets";
    }

    private void enterAddNetsMode()
    {
        m_mainWindow.getActiveProjectTab().setMode(PblockMode.ADD_NETS_MODE);
        view.setMode(17);
    }

    public ArcSet getEditState()
    {
        // Fetched from the view on every call, not cached.
        return view.getDisplayState();
    }
}
