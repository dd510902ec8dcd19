/*
 * Floorplan mode that lets the user move the selected cell pins (instance terminals for which
 * isHdPartPin holds) onto a device tile. setAnchor or startDrag collects the pins and calls
 * beginPlacement, which lays out one rectangle per pin in a square grid around the origin and
 * records the pins' instances. As the pointer moves, isInside and onDragOver check the target tile
 * with canPlaceAt. They then let updatePlacement shift the grid to the pointer, draw it straight
 * onto the view and post a status message. moveTo, drop and completeDrop pass a valid tile to
 * PlaceCellPinsTask, which reads pins and floorplan from this object and calls endMode when done;
 * the other exit paths call endMode at once.
 */
package ui.views.floorplan.tasks;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.MainWindow;
import ui.data.ObjectType;
import ui.data.PAFloorplan;
import ui.data.ResourceItem;
import ui.data.SelectionModel;
import ui.data.Selectable;
import ui.data.ahier.AHInstance;
import ui.data.device.Tile;
import ui.data.fed.coords.ArcSet;
import ui.data.hdpart.DeviceBuilder;
import ui.data.netlist.InstTerm;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.Task;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.layout2.GeometryUtils;
import ui.utils.swing.layout2.StrokeFactory;
import ui.views.ViewContext;
import ui.views.fededitor.FloorplanView;

/**
 * Handler for placing cell pins.
 */
public final class PlaceCellPinsMode implements FloorplanTarget
{
    ///////////////////////////////////////////////////////////////////////////
    // Members of class PlaceCellPinsMode
    ///////////////////////////////////////////////////////////////////////////

    //
    // Private members
    //

    // title and message for the task dialog.
    static String taskTitle = "Place Cell Pins";
    /**
     * Both task strings are read by PlaceCellPinsTask for its dialog title and first progress
     * message.
     */
    static String taskMessage = "Placing Cell Pins...";
    // view the mode works on
    FloorplanView view;
    private MainWindow m_mainWindow;
    // design being displayed
    PAFloorplan floorplan;
    // instances owning the pins being placed
    private ArrayList instances;
    // pins being placed
    public ArrayList pins;
    //==========================================
    //	Members used to draw the pin animation.
    //==========================================
    // project view context
    private ViewContext appWindow;
    // logical point where the drag started
    private Point dragStart;
    // current point where the mouse is
    private Point dragCurrent;
    // pin rectangles moved to the current drag point
    private ArrayList placedRects;
    // pin rectangles laid out around the origin
    private ArrayList pinRects;
    /**
     * Cached drop verdict for dragCurrent. isInside returns it without rechecking while the
     * pointer stays on the same logical point.
     */
    private boolean placeable;
    /**
     * Last text built by showPlacementStatus. getPlacementStatus exposes it and endMode clears it.
     */
    private String statusText;

    // Constructor.
    public PlaceCellPinsMode(FloorplanView view)
    {
        this.view = view;
        this.appWindow = view.getProject();
        this.m_mainWindow = view.getProject().getMainWindow();
        this.floorplan = view.getFloorplan();
        // There are no pins until setAnchor, startDrag or setPinsAt supplies them.
        this.pins = null;
    }

    // Constructor.
    //
    // pins - cell pins
    public PlaceCellPinsMode(FloorplanView view, ArrayList pins)
    {
        this(view);
        this.pins = pins;
    }

    public boolean setPinsAt(MouseEvent me, boolean mustBeSelected)
    {
        return setPinsAt(new Point(me.getX(), me.getY()), mustBeSelected);
    }

    public boolean setPinsAt(Point screenPt, boolean mustBeSelected)
    {
        // Replaces pins with the lookup result, which may be null.
        pins = findPinsAt(screenPt, mustBeSelected);
        return (pins != null);
    }

    public ArrayList findPinsAt(MouseEvent me, boolean mustBeSelected)
    {
        return findPinsAt(new Point(me.getX(), me.getY()), mustBeSelected);
    }

    /**
     * The gate checks come first: an object must be under the point, pins must be visible, and the
     * object must be selected when mustBeSelected is set. It must also be an INST_TERM that the
     * device builder accepts as a GUI pin. Only then is the whole selection gathered.
     */
    public ArrayList findPinsAt(Point screenPt, boolean mustBeSelected)
    {
        // Get selection set and validate.
        Selectable selectable = view.findObject(screenPt, null);
        if (selectable == null)
        {
            return null;
        }

        if (!getEditState().isPinVisible())
        {
            return null;
        }

        if (mustBeSelected && !floorplan.getSelection().isSelectedItem(selectable))
        {
            return null;
        }

        if ((selectable.getKind() != ObjectType.INST_TERM) ||
                !floorplan.getDeviceBuilder().isHDPartPinForGUI((InstTerm) selectable))
        {
            return null;
        }

        // Collect InstTerms from the selection set for Cell Pin placement.
        ArrayList terms = floorplan.getSelection().findObjects(ObjectType.INST_TERM);
        ArrayList pins = new ArrayList(terms.size());
        for (Iterator iter = terms.iterator(); iter.hasNext(); )
        {
            Object term = iter.next();

            InstTerm instTerm = (InstTerm) term;

            // A single selected terminal that is not an HD part pin rejects the whole set, not
            // just that terminal.
            if (!instTerm.isHdPartPin(floorplan.getDeviceBuilder()))
            {
                return null;
            }

            // Terminals without drawable bounds are skipped instead of rejecting the set.
            if (getEditState().getTermBounds(instTerm, false) != null)
            {
                pins.add(instTerm);
            }
        }

        // An empty result is returned as null, so callers test one condition.
        return pins.isEmpty() ? null : pins;
    }

    /**
     * Sets the drag's anchor point.
     */
    @Override
    public void setAnchor(Point startPt)
    {
        // Fresh lists are needed because beginPlacement clears pinRects and then adds to it.
        initState();
        // An anchored placement always requires the pin under the pointer to be selected.
        pins = findPinsAt(startPt, true);
        if (pins == null)
        {
            endMode();
        }
        else
        {
            dragStart = view.getLogPoint(startPt.x, startPt.y);
            beginPlacement();
        }
    }

    /*
     * Determines whether the pins can be dropped at the mouse point and
     * updates the preview.
     */
    @Override
    public boolean isInside(Point pt)
    {
        Point mousePt = new Point(pt.x, pt.y);
        // Repeated calls at the same logical point reuse the previous verdict instead of redoing
        // the tile checks and redrawing.
        if (dragCurrent != null)
        {
            Point dragPt = view.getLogPoint(mousePt);
            if (dragPt.equals(dragCurrent))
            {
                return placeable;
            }
        }
        // SIDE_LEFT needs at least one HD part pin. canPlaceAt then needs all of them to be HD
        // part pins plus a legal target tile.
        if (SIDE_LEFT())
        {
            if (canPlaceAt(mousePt))
            {
                // The preview is redrawn only for a placeable point. placeable stores
                // updatePlacement's result, which later calls at this same point return.
                placeable = updatePlacement(mousePt);
                return true;
            }
            placeable = false;
            return placeable;
        }
        placeable = false;
        return placeable;
    }

    public boolean hasPlaceablePins()
    {
        SelectionModel sl = floorplan.getSelection();

        // The selection must hold only INST_TERM items; the device builder then decides whether
        // every one can be placed.
        if (!sl.containsOnlyType((ResourceItem) ObjectType.INST_TERM, true))
        {
            return false;
        }

        ArrayList pinList = sl.findObjects(ObjectType.INST_TERM);

        if (pinList.isEmpty())
        {
            return false;
        }
        else
        {
            return DeviceBuilder.allPinsPlaceable(floorplan.getDeviceBuilder(), pinList);
        }
    }

    public void startDrag(DropTargetDragEvent dtde)
    {
        initState();

        view.setMode(9);
        Point screenPt = dtde.getLocation();
        // When the selection holds pins, beginPlacement overwrites this value, because the pin
        // grid is laid out around the origin.
        this.dragStart = view.getLogPoint(screenPt.x, screenPt.y);
        this.dragCurrent = null;

        // Collect InstTerms from the selection set for Cell Pin placement.
        ArrayList terms = floorplan.getSelection().findObjects(ObjectType.INST_TERM);
        // Unlike findPinsAt, this takes every selected terminal without checking that it is an HD
        // part pin; canPlaceAt does that check during the drag.
        pins = new ArrayList(terms.size());
        for (Iterator iter = terms.iterator(); iter.hasNext(); )
        {
            Object term = iter.next();

            InstTerm instTerm = (InstTerm) term;
            pins.add(instTerm);
        }

        beginPlacement();
    }

    public void onDragOver(DropTargetDragEvent dtde)
    {
        Point screenPt = dtde.getLocation();
        Point dragPt = view.getLogPoint(screenPt);
        // Drag-over events at the same logical point are ignored, so the animation is not erased
        // and redrawn needlessly.
        if (dragCurrent != null && dragCurrent.equals(dragPt))
        {
            return;
        }

        view.eraseAnimation();

        boolean canAccept = isInside(screenPt);
        if (canAccept)
        {
            // ACTION_COPY is accepted for a placeable point; otherwise the drag is rejected.
            dtde.acceptDrag(DnDConstants.ACTION_COPY);
        }
        else
        {
            dtde.rejectDrag();
        }
    }

    private boolean updatePlacement(Point mousePt)
    {
        // dragCurrent is null only before the first preview after beginPlacement, so the nets of
        // the pin instances are queued once per placement.
        if (dragCurrent == null)
        {
            // First time through..
            view.queueNets(instances);
        }

        boolean canAccept = showPlacementStatus(mousePt);

        // dragCurrent must be set before computePlacedRects, which shifts the grid by dragCurrent
        // minus dragStart.
        dragCurrent = view.getLogPoint(mousePt.x, mousePt.y);
        placedRects = computePlacedRects();

        drawPreview();

        return canAccept;
    }

    private void drawPreview()
    {
        FloorplanView host = view;
        // Draws straight onto the component's graphics, outside the normal paint pass. The view's
        // scale and translation are applied first, so the rectangles can be given in logical
        // coordinates.
        Graphics2D g2D = (Graphics2D) host.getGraphics();
        g2D.scale(host.getScaleFactor(), host.getScaleFactor());
        g2D.translate(host.getXTrans(), host.getYTrans());
        g2D.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);

        Stroke oldStroke = g2D.getStroke();
        g2D.setStroke(view.getFineStroke());

        g2D.setColor(host.getForegroundColor());

        // Determine the composite.
        AlphaComposite composite =
                HColorUtils.createComposite(4);
        // Every preview rectangle uses the fixed-instance background colour. It is outlined with
        // the original composite and filled with the blended one.
        Color c = Preferences.getInstance().getBackgroundColor(RenderElement.FIXED_INSTANCE);

        for (Iterator it = placedRects.iterator(); it.hasNext(); )
        {
            Rectangle cellRect = (Rectangle) it.next();

            Color bgColor = c;
            g2D.setColor(bgColor);
            StrokeFactory.drawRect(g2D, cellRect);
            Composite oldComposite = g2D.getComposite();
            g2D.setComposite(composite);
            StrokeFactory.fillRect(g2D, cellRect);
            // The composite is restored after each fill, so the next outline is drawn with the
            // original composite.
            g2D.setComposite(oldComposite);
        }

        if (placedRects.size() > 0)
        {

            // The caption runs from the centre of the whole pin group to a point offset
            // view.getPixels(8) to the right of the drag point.
            Rectangle unionRect = GeometryUtils.unionOf(placedRects);
            int gap = view.getPixels(8);
            Point unionOffset = new Point(gap, 0);

            Point unionRectCenter = GeometryUtils.centerOf(unionRect);
            Point captionPt = new Point(dragCurrent);
            captionPt.translate(unionOffset.x, unionOffset.y);
            view.drawModeCaption(g2D, unionRectCenter, captionPt, true);
        }
        else
        {
            // With no rectangles, the caption runs from the drag start to the pointer.
            view.drawModeCaption(g2D, dragStart, dragCurrent, true);
        }

        g2D.setStroke(oldStroke);
    }

    public ArrayList computePlacedRects()
    {
        ArrayList placedRects = new ArrayList();

        int lastDragInstance = pinRects.size();

        // placedRects here is the new local list and is still empty. So firstDragInstance equals
        // pinRects.size(), and every pin rectangle is translated.
        int firstDragInstance = lastDragInstance - placedRects.size();
        // Because dragStart is the origin and pinRects are centred on it, the grid ends up centred
        // on the pointer. For example, dragCurrent (500, 300) moves a rectangle at (-34, -10) to
        // (466, 290).
        int dragDX = dragCurrent.x - dragStart.x;
        int dragDY = dragCurrent.y - dragStart.y;

        for (int rectIndex = 0; rectIndex < firstDragInstance; ++rectIndex)
        {
            if (rectIndex < pinRects.size())
            {
                Rectangle maxRect = (Rectangle) pinRects.get(rectIndex);
                Rectangle placedRect = new Rectangle(maxRect);
                placedRect.translate(dragDX, dragDY);
                placedRects.add(placedRect);
            }
        }

        return placedRects;
    }

    /**
     * Show placement messages in status bar.
     */
    private boolean showPlacementStatus(Point mousePt)
    {
        // don't display this info while a long task is running.
        if (HSystem.isLongTaskRunning())
        {
            // Returns without touching the status bar while a long task is running.
            return false;
        }

        // The status is cleared first, so a missing or empty pin list leaves a blank status bar.
        m_mainWindow.displayStatus("");

        if (pins == null)
        {
            return false;
        }

        // In the event there are no pins selected do not generate any messages.
        if (pins.size() == 0)
        {
            return false;
        }

        statusText = getPlacingText(pins);

        // In view mode 14, the project's signal search status is appended.
        if (view.getMode() == 14)
        {
            statusText += appWindow.getSignalSearchStatus();
        }
        view.getLogPoint(mousePt.x, mousePt.y);

        boolean canPlace = false;

        m_mainWindow.displayStatus(statusText);
        return canPlace;
    }

    /**
     * For example, one pin named clk gives "Placing cell pin 'clk'". Several pins give "Placing",
     * the wordified count, then "cell pins". An empty collection also takes the plural branch.
     */
    public static String getPlacingText(Collection pins)
    {
        String min;
        int count = pins.size();
        if (count == 1)
        {
            min = "Placing cell pin '" +
                    (((InstTerm) pins.iterator().next()).getName()) +
                    "'";
        }
        else
        {
            min = "Placing " +
                    Strings.wordifyNumber(pins.size(), false) +
                    " cell pins";
        }
        return min;
    }

    public String getPlacementStatus()
    {
        return statusText;
    }

    /**
     * Stricter than SIDE_LEFT: every pin must be an HD part pin, the point must map to a tile, and
     * checkInstTermPlacement must return null, which is taken as no objection.
     */
    private boolean canPlaceAt(Point mousePt)
    {
        // Validate sources and sinks.
        DeviceBuilder builder = floorplan.getDeviceBuilder();
        for (Iterator iter = pins.iterator(); iter.hasNext(); )
        {
            Object term = iter.next();
            InstTerm instTerm = (InstTerm) term;
            if (!instTerm.isHdPartPin(builder))
            {
                return false;
            }
        }
        // Map the mouse point to a tile.
        Point tilePt = view.m_multiModeSupport.getLogPoint(mousePt);
        Tile targetTile = getEditState().getTileAt(tilePt);
        if (targetTile == null)
        {
            return false;
        }
        // Check placement semantics.
        if (builder.checkInstTermPlacement(pins, targetTile) != null)
        {
            return false;
        }
        return true;
    }

    private ArrayList collectInstances()
    {

        // One instance per pin, in pin order; two pins on the same instance add it twice.
        ArrayList instances = new ArrayList(pins.size());
        for (Iterator pinsIter = pins.iterator(); pinsIter.hasNext(); )
        {
            InstTerm currentInstTerm = (InstTerm) pinsIter.next();

            AHInstance currentInstance = currentInstTerm.getInstance2();

            instances.add(currentInstance);
        }
        return instances;
    }

    @Override
    public void setBusy(boolean busy)
    {

    }

    /**
     * Returns true if we are allowed to drop at the give location.
     */
    @Override
    public boolean isOverHandle(Point startPt)
    {

        // With no HD part pin, the point is reported as valid; otherwise it must pass canPlaceAt.
        if (SIDE_LEFT())
        {
            if (canPlaceAt(startPt))
            {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * perform the drop operation
     */
    @Override
    public void moveTo(Point pt)
    {
        // Close off the drag operation.
        view.eraseAnimation();

        // A null point, or promptIfStale returning false, abandons the placement.
        if ((pt == null) || !view.getProject().promptIfStale())
        {
            endMode();
            return;
        }

        if (SIDE_LEFT())
        {
            if (canPlaceAt(pt))
            {
                // The mode stays active while the task runs; PlaceCellPinsTask.endTask ends it
                // after reading the pins.
                runPlacementTask(pt);
            }
            else
            {
                endMode();
            }
            return;
        }
        endMode();
    }

    /**
     * A null event ends the mode; otherwise the drop location goes through moveTo, as in
     * completeDrop.
     */
    public void drop(DropTargetDropEvent dtde)
    {
        if (dtde == null)
        {
            endMode();
            return;
        }

        Point p = dtde.getLocation();
        moveTo(p);
    }

    public void completeDrop(DropTargetDropEvent dtde)
    {
        if (dtde == null)
        {
            endMode();
            return;
        }

        Point p = dtde.getLocation();
        moveTo(p);
    }

    @Override
    public Point snapToGrid(Point pt)
    {
        return pt;
    }

    private boolean runPlacementTask(Point pt)
    {
        // Map the drop point to a tile.
        pt = view.m_multiModeSupport.getLogPoint(pt);
        // moveTo calls this only after canPlaceAt found a tile at the same point, using the same
        // coordinate mapping.
        Tile targetTile = getEditState().getTileAt(pt);
        // Run the task.
        Task task = new PlaceCellPinsTask(
                this,
                targetTile);
        TaskDialog taskDlg = new TaskDialog(view.getTopLevelFrame(), task);
        // The dialog runs the task. The method returns true whatever the task's outcome.
        taskDlg.startLongTask();
        return true;
    }

    @Override
    public Selectable getSelectable()
    {
        return null;
    }

    @Override
    public String getTypeName()
    {
        String minimalString = "Cell Pin";
        // The name is plural only for more than one pin; a null or single-pin list gives "Cell
        // Pin".
        if ((pins != null) && (pins.size() > 1))
        {
            minimalString += "s";
        }
        return minimalString;
    }

    /* Initialize member variables. */
    private void initState()
    {
        // Empty lists and a cleared preview point let beginPlacement and isInside run before any
        // pointer movement.
        pins = new ArrayList();
        pinRects = new ArrayList();
        placedRects = new ArrayList();
        dragCurrent = null;
    }

    //-------------------------------------------------------------------
    //              Utility Methods
    //-------------------------------------------------------------------

    final void endMode()
    {
        // Drops all per-placement state and returns the view to mode 0. PlaceCellPinsTask must
        // read pins before calling this.
        placedRects = null;
        pinRects = null;
        instances = null;
        pins = null;
        statusText = "";
        view.setMode(0);
        m_mainWindow.displayStatus("");
        dragCurrent = dragStart = null;
    }

    // Lays out the initial pin rectangles and collects the pin instances.
    private void beginPlacement()
    {
        // layoutPinRects reads pins.get(0), so it runs only for a non-empty list. dragStart
        // becomes the origin because the rectangles are centred there.
        if (pins.size() > 0)
        {
            // Set the initial drag point and initial rectangles.
            dragStart = new Point(0, 0);
            pinRects.clear();
            layoutPinRects();
        }
        // Collect the instances.
        instances = collectInstances();
        // Cleared so the next updatePlacement call counts as the first and queues the nets.
        dragCurrent = null;
    }

    // Lays out one rectangle per pin in a square grid centred on the origin.
    private void layoutPinRects()
    {
        int cellWidth, cellHeight;

        // Typical width and height of a cell:
        cellWidth = getEditState().getCellSize();

        cellHeight = getEditState().getCellSize();

        // use the height of the pin if available
        Rectangle pinRect = getEditState().getTermBounds((InstTerm) pins.get(0), false);
        // When the first pin has bounds, cells are twice the default width and as tall as that
        // pin.
        if (pinRect != null)
        {
            cellWidth *= 2;
            cellHeight = pinRect.height;
        }

        int remaining = pins.size();
        // Side of the square grid: for 5 pins, ceil(sqrt(5)) = 3, giving a row of 3 and a row of
        // 2.
        int gridDim = (int) Math.ceil(Math.sqrt(remaining));

        // Compute size of smallest rectangle to contain grid.
        int cellXSep = (int) (cellWidth * 0.2);
        int cellYSep = (int) (cellHeight * 0.2);
        // Example with cellWidth 20: the separation is 4 and totalWidth is 3*20 + 2*4 = 68, so the
        // first column starts at x = -34. The height always assumes gridDim rows, even when fewer
        // are filled.
        int totalWidth = (gridDim * cellWidth) + ((gridDim - 1) * cellXSep);
        int totalHeight = (gridDim * cellHeight) + ((gridDim - 1) * cellYSep);

        // Center the cell at origin.
        int xLoc = -totalWidth / 2;
        int yLoc = -totalHeight / 2;
        int fillX = xLoc;
        int fillY = yLoc;

        int xCount = 0;
        for (int cellIndex = 0; cellIndex < remaining; cellIndex++)
        {
            // Lay out the next pin rectangle.
            Rectangle placedRect = new Rectangle(fillX, fillY, cellWidth, cellHeight);
            pinRects.add(placedRect);

            ++xCount;
            if (xCount == gridDim)
            {
                xCount = 0;
                fillX = xLoc;
                // Stepping by 1.2 times the cell size covers the cell plus its 20% separation; the
                // compound assignment truncates the sum to int.
                fillY += cellHeight * 1.2;
            }
            else
            {
                fillX += cellWidth * 1.2;
            }

        } // for cellIndex
    }

    // Convenience methods.

    public ArcSet getEditState()
    {
        return view.getDisplayState();
    }

    // True if any of the pins can be placed.
    private boolean SIDE_LEFT()
    {


        // Returns true at the first pin the device builder reports as an HD part pin, and false
        // for an empty list.
        DeviceBuilder builder = floorplan.getDeviceBuilder();
        for (Iterator iter = pins.iterator(); iter.hasNext(); )
        {
            Object term = iter.next();
            InstTerm instTerm = (InstTerm) term;
            if (instTerm.isHdPartPin(builder))
            {
                return true;
            }
        }
        return false;

    }

}
