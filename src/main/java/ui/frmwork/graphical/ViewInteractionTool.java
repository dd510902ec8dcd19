package ui.frmwork.graphical;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

import javax.swing.SwingUtilities;

import ui.data.Corner;
import ui.utils.InteractionMode;
import ui.utils.TimeUtils;
import ui.utils.swing.layout2.GeometryUtils;
import ui.utils.swing.layout2.StrokeFactory;

/**
 * Supports zooming, panning, selection and edge scrolling interactions with a
 * graphical view.
 */
public abstract class ViewInteractionTool extends GraphicalText {

// ------------------------------ FIELDS ------------------------------

    protected int xTrans;     // x translation (log units)
    protected int yTrans;     // y translation (log units)

    // Used to track edge scrolling and panning.
    private Point lastWinPoint;
    private Point lastDragPoint;
    private long lastScrollTime = 0;

    // Used to track translate (pan) operations.
    private long lastPanTime = 0;

    // Hold delay for edge scrolling.
    private long pressTime = 0L;                // msec
    private final static short holdDelayMs = 500;
    private boolean edgeScrolling = true;

    protected DropTargetDragEvent dropEvent;
    protected MouseEvent pressEvent, dragStartEvent;

// --------------------------- CONSTRUCTORS ---------------------------

    public ViewInteractionTool(GraphicalView display) {
        super(display);
        xTrans = yTrans = 0;    // x, y translation (pan) values
    }

// --------------------- Translation Methods ---------------------

    public int getXTrans() {
        return xTrans;
    }

    public int getYTrans() {
        return yTrans;
    }

    /** Keeps the latest mouse position, in window coordinates. */
    public void trackMousePoint(Point p) {
        setLastPoint(p);
    }

// --------------------- Convenience Methods ---------------------

    public int pageStepX() {
        // One eighth of the viewable area per step. This is used as the scroll distance in log
        // units.
        return view.getViewableArea().width / 8;
    }

    public int pageStepY() {
        return view.getViewableArea().height / 8;
    }

    public int getLogMargin() {
        // Four window pixels in log units, so the margin grows as the view is zoomed out. At scale
        // 0.5 it is 8, and at scale 3.0 it truncates to 1.
        final int px = 4;
        return (int) (px / scaleFactor);
    }

// --------------------- Methods for Converting Points ---------------------

    public Point toLogPoint(MouseEvent e) {
        return getLogPoint(e.getX(), e.getY());
    }

    /**
     * The cursor for the mouse position in multi mode: the move cursor while a pan (mode 4) is
     * under way, the default one otherwise.
     */
    public int getCursorType(MouseEvent e) {
        return (getMode() == 4) ? java.awt.Cursor.MOVE_CURSOR : java.awt.Cursor.DEFAULT_CURSOR;
    }

    public Point getLogPoint(Point p) {
        return getLogPoint(p.x, p.y);
    }

    public Point getLogPoint(int x, int y) {
        return new Point(toLogX(x), toLogY(y));
    }

    public int toLogX(int ix) {
        // Window to log: divide by scale, round half up, then remove the pan. With scale 2.0 and
        // xTrans 10, window x 41 gives (int)(20.5 + 0.5) - 10 = 11.
        return (int) (ix / scaleFactor + 0.5) - xTrans;
    }

    public int toLogY(int iy) {
        return (int) (iy / scaleFactor + 0.5) - yTrans;
    }

    public Point getWinPoint(Point p) {
        return getWinPoint(p.x, p.y);
    }

    public Point getWinPoint(int x, int y) {
        return new Point(toWinX(x), toWinY(y));
    }

    public int toWinX(int lx) {
        // Log to window truncates and does not round, so a round trip can be one pixel off. With
        // scale 2.0 and xTrans 10, log x 11 gives window x 42, and 42 maps back to log 11.
        return (int)
                (scaleFactor * (lx + xTrans));
    }

    public int toWinY(int ly) {
        return (int)
                (scaleFactor * (ly + yTrans));
    }

// --------------------- Miscellaneous Interaction Methods ---------------------

    public boolean isDragging(Point a, Point b) {
        // Both points are log points and are compared in window pixels, so the same drag threshold
        // applies at every zoom level.
        return isBeyondTolerance(getWinPoint(a.x, a.y), getWinPoint(b.x, b.y));
    }

    public boolean isBeyondTolerance(Point a, Point b) {
        // The threshold is exclusive, so points exactly 8 pixels apart do not count as a drag.
        final int tolerance = 8;
        return (a.distance(b) > tolerance);
    }

// --------------------- Scaling Methods ---------------------

    protected Rectangle toLogRect(Rectangle winRect) {
        Point loc = getLogPoint(winRect.x, winRect.y);
        // Width and height are scaled without the pan offset, because a size has no origin. Only
        // the corner is translated.
        int width = (int) (winRect.width / scaleFactor);
        int height = (int) (winRect.height / scaleFactor);
        return new Rectangle(loc.x, loc.y, width, height);
    }

    protected Rectangle toWinRect(Rectangle logRect) {
        Point loc = getWinPoint(logRect.x, logRect.y);
        int width = (int) (logRect.width * scaleFactor);
        int height = (int) (logRect.height * scaleFactor);
        return new Rectangle(loc.x, loc.y, width, height);
    }

    protected Dimension getPaddedSize() {
        // Get display size.
        GraphicalView view = (GraphicalView) this.view;
        int width = view.getPaddedLogWidth();
        int height = view.getPaddedLogHeight();

        // Determine if we have excess space.
        Point bounds = getLogPoint(
                view.getViewport().getWidth(),
                view.getViewport().getHeight());
        // Viewport extent minus the padded size, in log units. A positive result means the window
        // shows empty space past the content.
        int diffX = (bounds.x - width);
        int diffY = (bounds.y - height);
        int extraX = Math.max(0, diffX);
        int extraY = Math.max(0, diffY);

        // The pan offset and any excess are added before scaling, so the padded size always covers
        // the translated content. Negative diffs are clamped to 0.
        int newWidth = (int) ((width + xTrans + extraX) * scaleFactor);
        int newHeight = (int) ((height + yTrans + extraY) * scaleFactor);

        return new Dimension(newWidth, newHeight);
    }

    /**
     * Computes the translation that centers the logical area in a window of
     * the given size. Where the window is larger than the logical area, the
     * translation is the log padding plus half of the excess.
     *
     * @param winWidth  width of window we're drawing on
     * @param winHeight height of window we're drawing on
     * @return whether a translation was applied in x and in y
     */
    public boolean[] computeOverflow(int winWidth, int winHeight) {
        final GraphicalView view = (GraphicalView) this.view;
        boolean xOverflow = false;
        boolean yOverflow = false;

        // The translation is reset on every call, so an axis that fits its window ends at 0 and
        // not at the previous offset.
        xTrans = yTrans = 0;   // reset

        int width = view.getLogWidth();
        int height = view.getLogHeight();
        int xLogMax = (int) (winWidth / scaleFactor);       // screen size ==> log
        int yLogMax = (int) (winHeight / scaleFactor);

        if (xLogMax > width) {
            // Example: window 800 at scale 1.0, log width 600 and padding 20 gives 20 + (800 -
            // 600) / 2 = 120.
            xTrans = view.getLogPadding() + ((xLogMax - width)) / 2;
            xOverflow = true;
        }
        if (yLogMax > height) {
            yTrans = view.getLogPadding() + ((yLogMax - height)) / 2;
            yOverflow = true;
        }

        return new boolean[]{xOverflow, yOverflow};
    }

// ------------------------ Mouse Event Handlers ------------------------

    @Override
    public void mousePressed(MouseEvent e) {
        super.mousePressed(e);
        // Clearing pressTime restarts the edge-scroll hold delay on every new press.
        pressTime = 0L;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // Mode 4 is pan mode, mode 0 is select mode.
        if (getMode() != 4)
            super.mouseReleased(e);
        else {
            setMode(0);
            view.updateCursorShape(null);   // reset
        }
    }

    @Override
    public void mouseDragged(MouseEvent e) {

        // Get into pan mode for the middle mouse button or mouse button 1 + ctrl.
        if (getMode() == 0 &&
                (SwingUtilities.isMiddleMouseButton(e) ||
                        (SwingUtilities.isLeftMouseButton(e) && e.isControlDown()))) {

            // The switch happens only from mode 0, so a drag that is already in another gesture
            // never turns into a pan.
            setMode(4);
            // The first pan drag must only record its start point, or it would jump by the
            // distance from a stale point.
            resetPanTracking();
            view.updateCursorShape(null);   // reset
        }

        // Pan away.
        if (getMode() == 4) {
            panDrag(e);
        } else
            super.mouseDragged(e);
    }

// ------------------------------ Private Methods ------------------------------

    // Determine if cursor is placed so we can resize the selection window.
    protected boolean isResizable(MouseEvent e) {
        // Only gesture state 3 (rubber band) can be resized, and only while the drag is not toward
        // the south-east, where it would be drawn as a box.
        if (mode != 3)
            return false;

        Corner corner = GeometryUtils.getCorner(startPoint, endPoint);
        return (corner != Corner.SE);
    }

    @Override
    public Rectangle getSelectionRect() {
        return GeometryUtils.getRect(startPoint, endPoint);
    }

    public void setEdgeScrolling(boolean onOff) {
        edgeScrolling = onOff;
    }

// -------------------------- Zoom Box Draw Methods --------------------------

    /**
     * Draws the rectangular selection window while dragging the mouse.
     */
    private void drawSelectionOverlay() {
        Rectangle currentSelection = getSelectionRect();
        GraphicalView view = (GraphicalView) this.view;

        // This draws straight onto the component's graphics, outside paint(). eraseAnimation()
        // must run before the next draw, or the old overlay stays on screen.
        Graphics2D g2d = (Graphics2D) view.getGraphics();
        g2d.setColor(view.getForegroundColor());

        // Draw the label.
        String label = buildCaption(startPoint, endPoint);
        if (label != null) {
            Corner corner = GeometryUtils.getCorner(startPoint, endPoint);
            drawCaption(g2d, label, corner, endPoint, false);
        }

        // Finally, draw the box.
        Stroke save = g2d.getStroke();
        g2d.setStroke(StrokeFactory.createStroke(2));
        g2d.draw(currentSelection);
        g2d.setStroke(save);
    }

    /**
     * Draws the selection shape (either a line or rectangle).
     */
    public void drawSelectionShape() {
        Corner corner = GeometryUtils.getCorner(startPoint, endPoint);
        Shape currentSelection;

        // Create a selection shape, either a line or rectangle.
        if (corner == Corner.SE)
            currentSelection = getSelectionRect();
        else
            currentSelection = new Line2D.Float(startPoint, endPoint);

        // Draw the selection shape.
        GraphicalView view = (GraphicalView) this.view;
        Graphics2D g2d = (Graphics2D) view.getGraphics();
        g2d.setColor(view.getForegroundColor());

        // Save the current stroke so it can be restored after drawing.
        Stroke save = g2d.getStroke();
        g2d.setStroke(StrokeFactory.createStroke(2));
        g2d.draw(currentSelection);
        g2d.setStroke(save);

        // Write a selection label identifying the drag operation.
        String label = buildCaption(startPoint, endPoint);
        if (label != null)
            drawCaption(g2d, label, corner, endPoint, false);
    }

    public void drawLabelInRect(Graphics2D g2d, Rectangle rect, String label,
                                boolean erase) {
        if (label == null)
            return;
        // The label is anchored at the bottom-right corner of the rectangle and is always placed
        // as for a south-east drag.
        drawCaption(g2d, label, Corner.SE,
                new Point(rect.x + rect.width, rect.y + rect.height), erase);
    }

    public void drawLabelBetween(Graphics2D g2d, Point start, Point end,
                                 String label, boolean erase) {
        if (label == null)
            return;
        drawCaption(g2d, label, GeometryUtils.getCorner(start, end), end, erase);
    }

// -------------------- Zoom Box Event Handling Methods --------------------

    /**
     * Initializes a selection for an area to magnify.
     */
    public void startSelection(MouseEvent e) {

        // A new selection is started only from idle, so a repeated start call keeps the original
        // anchor.
        if (mode == 0) {        // start of a selection
            startPoint = new Point(e.getX(), e.getY());
            mode = 1;
            endPoint = null;
        }

        view.updateCursorShape(e);  // reset
    }

    /**
     * Resizes a dragged zoom window.
     */
    public void updateSelection(MouseEvent e) {
        eraseAnimation();
        endPoint = new Point(e.getX(), e.getY());
        drawSelectionOverlay();
    }

    /**
     * Shows the area that has been magnified.
     */
    public void finishZoomBox(MouseEvent e) {

        // Turn off the selection overlay.
        eraseAnimation();

        Point submitPoint = new Point(e.getX(), e.getY());
        // The absolute size is used, and the rectangle is anchored at the upper-left corner of the
        // two points, so a drag in any direction zooms to the selected box.
        int width = Math.abs(submitPoint.x - startPoint.x);
        int height = Math.abs(submitPoint.y - startPoint.y);
        // Boxes of 10 pixels or less on either side count as a click and do not zoom. Gesture
        // state is still reset below.
        if (width > 10 && height > 10) {
            Rectangle rect =
                    new Rectangle(Math.min(startPoint.x, submitPoint.x),
                            Math.min(startPoint.y, submitPoint.y), width, height);

            Point minPoint = getLogPoint(rect.x, rect.y);
            // A smaller box gives a larger zoom. A 100-pixel box at scale 2.0 becomes 50 log
            // units.
            int logWidth = (int) (rect.width / scaleFactor);
            int logHeight = (int) (rect.height / scaleFactor);
            GraphicalView view = (GraphicalView) this.view;
            view.setViewableArea(new Rectangle(minPoint.x, minPoint.y,
                    logWidth, logHeight));
            view.updateToolbar();
        }

        mode = 0;
        startPoint = endPoint = null;

        // Back to select mode.
        if (view.getBaseTab() != null)
            view.getBaseTab().setMode(InteractionMode.SELECT_MODE);
    }

    /**
     * Cancels the zoom operation.
     */
    public void cancelSelection() {
        if (endPoint != null)
            eraseAnimation();
        mode = 0;
        startPoint = endPoint = null;
        view.getActiveBaseTab().setMode(InteractionMode.SELECT_MODE);
    }

    /**
     * Starts a rectangle selection.
     */
    public void startPanning(MouseEvent e) {

        if (mode == 0) {
            mode = 2;
            startPoint = new Point(e.getX(), e.getY());
            endPoint = null;
        }

        view.updateCursorShape(e);  // reset
    }

    /**
     * Updates the selection rectangle while dragging.
     */
    public void dragSelection(MouseEvent e) {
        updateSelection(e);
    }

    /**
     * Selects the objects within the dragged rectangle.
     */
    public void selectWithinRect(MouseEvent e) {
        if (endPoint != null)
            eraseAnimation();

        // Get the rectangle that we'll use to select components.
        Point drawEndPoint = new Point(e.getX(), e.getY());
        int width = Math.abs(drawEndPoint.x - startPoint.x);
        int height = Math.abs(drawEndPoint.y - startPoint.y);
        // The smaller coordinates are used so a drag in any direction gives a rectangle with a
        // positive size.
        int startX = Math.min(drawEndPoint.x, startPoint.x);    // upper lh corner
        int startY = Math.min(drawEndPoint.y, startPoint.y);
        Rectangle selectRect = toLogRect(new Rectangle(startX, startY, width, height));

        // Multi-select if ctrl key is hit, otherwise go into single-select mode.
        GraphicalView view = (GraphicalView) this.view;
        // Ctrl adds to the current selection. Without it the selection is replaced.
        view.selectObjects(selectRect, !e.isControlDown());

        mode = 0;
        startPoint = endPoint = null;
        view.getActiveBaseTab().setMode(InteractionMode.SELECT_MODE);
    }

    public void resetSelection() {
        if (endPoint != null)
            eraseAnimation();
        mode = 0;
        startPoint = endPoint = null;
    }

// ----------------------- Rubber Band Selection Methods -----------------------

    /**
     * Initializes a multi-select rubber band.
     */
    public void startMultiSelect(MouseEvent e) {

        // Did we come in without an initial point?
        // If so, disregard altogether ...
        if (startPoint == null)
            return;

        // Was there an inital mouse movement?
        // If not, this is just one of those ctrl + click operations ...
        if (Point.distance(dragStartEvent.getX(), dragStartEvent.getY(),
                e.getX(), e.getY()) < 30)
            return;

        if (mode == 0) {        // start of a selection
            view.getActiveBaseTab().toggleMode(InteractionMode.MULTI_MODE);
            mode = 3;
            endPoint = null;
        }

        view.updateCursorShape(e);  // reset
    }

    /**
     * Updates animation as the rubber band is dragged.
     */
    protected void updateRubberBand(MouseEvent e) {
        eraseAnimation();
        endPoint = new Point(e.getX(), e.getY());
        drawSelectionShape();
    }

    /**
     * Completes the gesture depending on the direction it was drawn in.
     * <p>
     * A drag toward the south-east zooms to the drawn box. A line toward the
     * north-east zooms out, toward the north-west fits the view and toward the
     * south-west zooms in.
     */
    public void finishGesture(MouseEvent e) {
        // A null event finishes the gesture at the last dragged point. For a box it cancels the
        // gesture, and for a line it only erases it.
        if (e != null)
            endPoint = new Point(e.getX(), e.getY());
        Corner corner = GeometryUtils.getCorner(startPoint, endPoint);

        if (corner == Corner.SE) {

            // Without an event, cancel the operation.
            if (e == null)
                cancelSelection();
            else
                finishZoomBox(e);
        } else {

            // Erase the drawn line.
            eraseAnimation();

            if (e != null) {
                // Zoom factor from the length of the drawn line.
                float zoomValue = zoomFactor(GeometryUtils.getLength(startPoint, endPoint),
                        ((GraphicalView) view).getViewDiagonalLength());

                // Fit display, zoom out or zoom in.
                if (corner == Corner.NE)
                    // Zoom out.
                    ((GraphicalView) view).zoomOutBy(zoomValue, null);
                else if (corner == Corner.NW)
                    // Fit display.
                    ((GraphicalView) view).zoomFit(true);
                else if (corner == Corner.SW)
                    // Zoom in.
                    ((GraphicalView) view).zoomInBy(zoomValue, null);
            }
        }

        // Every path ends back in select mode with the gesture cleared.
        mode = 0;
        startPoint = endPoint = null;
        view.getActiveBaseTab().setMode(InteractionMode.SELECT_MODE);
    }

//------------------------ Scroll Bar Assist Methods ------------------------

    public void markScrolled() {
        lastScrollTime = TimeUtils.now();
    }

    public void resetPanTracking() {
        lastDragPoint = null;
        lastPanTime = TimeUtils.now();
    }

//------------------------ DnD Assist Methods ------------------------

    protected void edgeAutoScroll(MouseEvent e) {
        scrollIfNearEdge(e.getPoint());
    }

    protected void panDrag(MouseEvent e) {
        panByDelta(e.getPoint());
    }

    protected void onDropDrag(DropTargetDragEvent dropEvent) {
        scrollIfNearEdge(dropEvent.getLocation());
    }

    protected boolean isNearEdge(Point winPoint) {

        // Determine auto scroll area along edges.
        Rectangle viewport = view.getViewportArea();
        // Each scroll band is one twentieth of the viewport. For an 800-pixel viewport, the band
        // is the 40 pixels next to each edge.
        int scrollAreaWidth = viewport.width / 20;
        int scrollAreaHeight = viewport.height / 20;

        // Get center of visible component [view].
        Rectangle visibleLog = view.getViewableArea();
        int viewLogX = (int) visibleLog.getCenterX();
        int viewLogY = (int) visibleLog.getCenterY();
        int pageStepX = pageStepX();
        int pageStepY = pageStepY();

        // Get info on where the mouse is relative to the boundaries.
        boolean west = winPoint.x < viewport.getMinX() + scrollAreaWidth;
        boolean east = winPoint.x > viewport.getMaxX() - scrollAreaWidth;
        boolean north = winPoint.y < viewport.getMinY() + scrollAreaHeight;
        boolean south = winPoint.y > viewport.getMaxY() - scrollAreaHeight;
        if (!west && !east && !north && !south)
            return false;

        // Look outward from the location of the mouse pointer.
        int proposedX = viewLogX;
        int proposedY = viewLogY;
        // East is checked after west, and south after north, so the later direction wins if both
        // bands are hit.
        if (west)
            proposedX = viewLogX - pageStepX;
        if (east)
            proposedX = viewLogX + pageStepX;
        if (north)
            proposedY = viewLogY - pageStepY;
        if (south)
            proposedY = viewLogY + pageStepY;

        Point scrollpoint = computeCenteredPoint(new Point(proposedX, proposedY));
        if (scrollpoint == null)
            return false;
        return true;
    }

    /**
     * Checks the supplied cursor location and where we are relative to the
     * boundaries of the active display.  If near the edges, the view is auto-
     * magically scrolled in that direction.
     *
     * @param winPoint cursor location (as, for example, from a DnD event)
     */
    private void scrollIfNearEdge(Point winPoint) {
        final long timeout = 150;  // ms
        final long now = TimeUtils.now();
        // At most one auto-scroll runs every 150 ms, however often drag or drop events arrive.
        if (now - lastScrollTime < timeout)
            return;

        // Determine auto scroll area along edges.
        Rectangle viewport = view.getViewportArea();
        int scrollAreaWidth = viewport.width / 20;
        int scrollAreaHeight = viewport.height / 20;

        // Get center of visible component [view].
        Point center = ((GraphicalView) view).getCenterLogPoint();
        int pageStepX = pageStepX();
        int pageStepY = pageStepY();

        // Get info on where the mouse is relative to the boundaries.
        boolean west = winPoint.x < viewport.getMinX() + scrollAreaWidth;
        boolean east = winPoint.x > viewport.getMaxX() - scrollAreaWidth;
        boolean north = winPoint.y < viewport.getMinY() + scrollAreaHeight;
        boolean south = winPoint.y > viewport.getMaxY() - scrollAreaHeight;
        if (!west && !east && !north && !south)
            return;

        // Look outward from the location of the mouse pointer.
        int proposedX = center.x;
        int proposedY = center.y;
        if (west)
            proposedX = center.x - pageStepX;
        if (east)
            proposedX = center.x + pageStepX;
        if (north)
            proposedY = center.y - pageStepY;
        if (south)
            proposedY = center.y + pageStepY;

        Point scrollpoint = computeCenteredPoint(new Point(proposedX, proposedY));
        if (scrollpoint == null)
            return;
        int px = scrollpoint.x;
        int py = scrollpoint.y;

        // With edge scrolling on, the first call only starts the hold delay;
        // scrolling happens once the delay has passed.
        if (edgeScrolling && pressTime == 0) {
            pressTime = now;
            return;
        }
        if (pressTime + holdDelayMs > now)
            return;

        // If we've already tried this point, then quit. Don't flicker ...
        Point windPos = getWinPoint(px, py);
        // The same target in window pixels is not scrolled to twice, which stops the view
        // redrawing at a clamped border.
        if (lastWinPoint != null && lastWinPoint.equals(windPos))
            return;

        // Okay, go ahead, scroll to a new point ...
        lastScrollTime = now;
        lastWinPoint = windPos;
        centerViewOn(new Point(px, py), false);
    }

    private void panByDelta(Point mousePoint) {

        // For the first mouse move, save the starting location and bail.
        if (lastDragPoint == null) {
            lastDragPoint = mousePoint;
            return;
        }

        final long timeout = 150;  // ms
        final long now = TimeUtils.now();
        if (now - lastPanTime < timeout)
            return;

        // Get deltas.
        int dx = lastDragPoint.x - mousePoint.x;
        int dy = lastDragPoint.y - mousePoint.y;
        GraphicalView view = ((GraphicalView) this.view);
        Rectangle visibileLog = view.getViewableArea();

        // Determine new view rectangle.
        visibileLog.x += (int) (dx / scaleFactor);
        visibileLog.y += (int) (dy / scaleFactor);
        view.setViewableArea(visibileLog, false);

        // Update mouse and time states.
        lastDragPoint = new Point(mousePoint.x + dx, mousePoint.y + dy);
        lastPanTime = now;
    }

    /**
     * Checks the supplied cursor location and where we are relative to the
     * boundaries of the active display.  If outside the edges, or if the mouse
     * has moved far enough since the last drag point, the view is centered on
     * an area in that direction by panning a multiple of the page step
     * (one 8th of the viewable area).
     *
     * @param mousePoint cursor location
     */
    private void panToward(Point mousePoint) {

        // For the first mouse move, save the starting location and bail.
        if (lastDragPoint == null) {
            lastDragPoint = mousePoint;
            return;
        }

        // Get visible rect.
        Rectangle viewport = view.getViewportArea();

        // Exterior to borders?
        boolean east = mousePoint.x > viewport.getMaxX();
        boolean west = mousePoint.x < viewport.getMinX();
        boolean inXBand = (east || west);

        // Outside of top and bottom borders?
        boolean north = mousePoint.y < viewport.getMinY();
        boolean south = mousePoint.y > viewport.getMaxY();
        boolean inYBand = (north || south);

        // If we're inside the viewport and only experiencing minor jitter,
        // turn around and ignore.
        if (!inXBand && !inYBand &&
                Math.abs(mousePoint.x - lastDragPoint.x) < 15 &&
                Math.abs(mousePoint.y - lastDragPoint.y) < 15)
            return;

        // Determine which way we're going.
        if (!inXBand) {
            east = mousePoint.x > lastDragPoint.getX();
            west = mousePoint.x < lastDragPoint.getX();
        }
        if (!inYBand) {
            south = mousePoint.y > lastDragPoint.getY();
            north = mousePoint.y < lastDragPoint.getY();
        }

        // Turn around if the mouse pointer hasn't moved far enough along an axis.
        if (!inXBand && Math.abs(mousePoint.x - lastDragPoint.x) < 15)
            east = west = false;
        if (!inYBand && Math.abs(mousePoint.y - lastDragPoint.y) < 15)
            north = south = false;
        if (!east && !west && !north && !south)
            return;

        // Update view center based on current center.
        Point center = view.getCenterLogPoint();

        // How much should we scroll?
        int step = (int) (80000.0F / pageStepX());
        int shift = Math.min(15, Math.max(3, step));

        // How far away should we move from a particular edge?
        int distX = shift * pageStepX();
        int distY = shift * pageStepY();

        // How far to move from the center in log terms.
        int proposedX = center.x;
        int proposedY = center.y;
        // The move is opposite to the mouse direction: heading east moves the center to lower x.
        if (east)
            proposedX = center.x - distX;
        else if (west)
            proposedX = center.x + distX;
        if (south)
            proposedY = center.y - distY;
        else if (north)
            proposedY = center.y + distY;

        Point scrollpoint = computeCenteredPoint(new Point(proposedX, proposedY));
        if (scrollpoint == null)
            return;
        int px = scrollpoint.x;
        int py = scrollpoint.y;

        // Scoot ...
        centerViewOn(new Point(px, py), false);

        // Compute translation to viewable rectangle.
        Rectangle newViewport = view.getViewportArea();
        int scootedX = Math.abs(newViewport.x - viewport.x);
        int scootedY = Math.abs(newViewport.y - viewport.y);

        // Update tracking data.
        if (newViewport.x > viewport.x)
            lastDragPoint.x = mousePoint.x + scootedX ;     // translate to the right
        else
            lastDragPoint.x = mousePoint.x - scootedX;      // pushed left

        if (newViewport.y > viewport.y)
            lastDragPoint.y = mousePoint.y + scootedY;      // translate to the bottom
        else
            lastDragPoint.y = mousePoint.y - scootedY;      // pushed top
    }

    /**
     * Returns the log point to center the view at, constrained so the view
     * stays within the display, or null if it is too close to the current
     * center to be worth moving.
     */
    protected Point computeCenteredPoint(Point logPoint) {
        GraphicalView view = (GraphicalView) this.view;
        // Determine how far to shift the view. Center on top of cursor but then
        // stop translation at the borders.
        Point currCenter = view.getCenterLogPoint();

        // Determine new window point.
        Point winPoint = getWinPoint(logPoint.x, logPoint.y);

        // Constrain the shift. Should equal zero if on the border.
        int viewWidth = view.getViewport().getWidth(); // effectively, viewport size
        int viewHeight = view.getViewport().getHeight();
        // The target is clamped so that half a viewport stays between it and each edge of the
        // view. This keeps the view from scrolling past the content.
        winPoint.x = Math.max(winPoint.x, viewWidth / 2);   // limit min shift
        winPoint.x = Math.min(winPoint.x, view.getWidth() - viewWidth / 2);
        winPoint.y = Math.max(winPoint.y, viewHeight / 2);
        winPoint.y = Math.min(winPoint.y, view.getHeight() - viewHeight / 2);

        // Convert back to a logical point.
        Point currWinCenter = getWinPoint(currCenter.x, currCenter.y);
        final int noFlickerThreshold = 7;
        // Moves under 7 window pixels on both axes return null, which the callers treat as "don't
        // scroll".
        if (Math.abs(currWinCenter.x - winPoint.x) < noFlickerThreshold &&
                Math.abs(currWinCenter.y - winPoint.y) < noFlickerThreshold)
            return null;
        Point logCenter = getLogPoint(winPoint.x, winPoint.y);
        return new Point(logCenter.x, logCenter.y);
    }
// ------------------------ Public Methods ------------------------

    /**
     * Shifts the view center to the point at which the user clicked. The display
     * may be be adjusted along a single axis if it runs off the viewable area.
     */
    public void centerAt(MouseEvent e) {
        Point newCenter = computeCenteredPoint(getLogPoint(e.getX(), e.getY()));
        if (newCenter != null) {
            centerViewOn(newCenter, true);
        }
    }

    public void panToPoint2D(Point2D center, boolean force) {
        centerViewOn(new Point((int) center.getX(), (int) center.getY()), force);
    }

    /**
     * Performs the work of centering the view on the given point.
     *
     * @param center new center (desired)
     * @param force passed on when setting the viewable area
     */
    public void centerViewOn(Point center, boolean force) {
        GraphicalView view = (GraphicalView) this.view;

        // Compute translation to viewable rectangle at log point positions.
        Rectangle viewableArea = view.getViewableArea();
        double xLogCenter = viewableArea.getCenterX();
        double yLogCenter = viewableArea.getCenterY();
        double xMove = center.getX() - xLogCenter;
        double yMove = center.getY() - yLogCenter;

        // Move the view to the new location.
        Rectangle newView = new Rectangle(viewableArea);
        // The shift is truncated to whole log units. An unchanged rectangle skips setViewableArea
        // to avoid a redraw.
        newView.translate((int) xMove, (int) yMove);

        if (!newView.equals(viewableArea)) {
            view.setViewableArea(newView, force);
        }
    }

    /**
     * Brings a logical region into view: when it is not inside the viewable area already, the
     * view is centered on it (force is passed on when setting the viewable area).
     */
    public void showRegion(Rectangle region, boolean force) {
        GraphicalView view = (GraphicalView) this.view;
        if (!view.getViewableArea().contains(region)) {
            centerViewOn(new Point((int) region.getCenterX(), (int) region.getCenterY()), force);
        }
    }

    /**
     * Zooms the view onto a logical region (saveUndoInfo is passed on when setting the viewable
     * area).
     */
    public void zoomTo(Rectangle region, boolean saveUndoInfo) {
        ((GraphicalView) this.view).setViewableArea(region, saveUndoInfo);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }

}
