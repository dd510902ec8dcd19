/*
 * Turns mouse drags on a zoomable view component into zoom and selection requests, and draws the
 * rubber band and caption box that follow the drag. The view's mouse, key and mode events arrive
 * here. beginGesture starts a gesture, and updateDrag erases the old overlay and draws a new one.
 * One of the finish methods then fires events to the registered zoom or select listeners, and
 * reset returns to idle. The fields mode, startPoint and endPoint hold the gesture state that
 * createShape, buildCaption and the finish methods all read. In multi mode the corner
 * GeometryUtils.cornerBetween reports picks the action: SE zooms to an area, NE zooms out, SW
 * zooms in and NW fits.
 */
package ui.frmwork.graphical;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.Window;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.font.FontRenderContext;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.Popup;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.MouseInputListener;

import ui.data.Corner;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.str.STRComponent;
import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.InteractionMode;
import ui.utils.ModeListener;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.Captioned;
import ui.utils.swing.layout2.GeometryUtils;
import ui.utils.swing.layout2.StrokeFactory;

public class GraphicalText
        implements DropTargetListener, KeyListener, MouseInputListener, STRComponent, ModeListener {

    /**
     * Gesture modes stored in mode; NO_MODE is idle, and ZOOM_MULTI_MODE lets the drag direction
     * choose between area zoom, zoom in, zoom out and fit.
     */
    public static final int NO_MODE = 0;
    public static final int ZOOM_AREA_MODE = 1;
    public static final int SELECT_AREA_MODE = 2;
    public static final int ZOOM_MULTI_MODE = 3;
    public static final int PAN_MODE = 4;

    /**
     * Set by beginGesture, cleared by reset, and also cleared by enterMode and by a mouse release
     * while panning.
     */
    protected int mode = NO_MODE;
    private Rectangle selectionRect = null;
    /**
     * Drag anchor in view component pixels, null when idle; multi-mode gestures need it set
     * beforehand (for example via setStartPoint), since beginGesture returns early without it.
     */
    protected Point startPoint = null;
    protected Point endPoint = null;

    /**
     * Must also be a JComponent, because listeners are attached and painting is done through a
     * cast to JComponent.
     */
    public ZoomableComponent view = null;

    /**
     * Pointer location recorded by dragOver; cleared when the mouse leaves the view.
     */
    protected Point lastPoint;

    /**
     * Used only when captions are drawn in view coordinates: the caption gap and font are divided
     * by it so the box keeps its screen size, e.g. factor 2 turns the 8-pixel gap into 4.
     */
    protected double scaleFactor = 1.0;

    private transient Popup tipPopup;
    private Window owner;
    private JToolTip tipComponent;
    private MouseEvent lastMouseEvent;
    private boolean tipVisible = false;

    /**
     * Synchronized lists; the fire methods also hold the list lock while iterating, so add or
     * remove calls from other threads wait until a dispatch ends.
     */
    private List zoomListeners = Collections.synchronizedList(new ArrayList());

    private List selectListeners = Collections.synchronizedList(new ArrayList());

    /**
     * Shared rubber-band stroke; drawOverlay swaps it in only for the shape and restores the
     * caller's stroke afterwards.
     */
    protected static final Stroke areaStroke = StrokeFactory.getCachedStroke(2);

    private boolean dragging = false;
    private Rectangle previousRect = null;
    private JComponent viewComponent;

    /**
     * Static, so the setting is shared by every instance; drawCaptionBox changes it briefly to
     * size the handle area and then puts it back.
     */
    private static boolean largeHandles = false;

    /**
     * Tooltip font of the look and feel enlarged by 10%, read once when the class loads.
     */
    private static final Font toolTipFont
            = UIManager.getFont("ToolTip.font").deriveFont(UIManager.
            getFont("ToolTip.font").getSize2D() * 1.1F);


    public GraphicalText(ZoomableComponent v) {
        // Attaches this object's listeners to the view through the same path as a later view
        // change.
        setView(v);
    }

    /**
     * Listeners move from the old view to the new one only when the view actually changes, so
     * setting the same view twice never registers duplicates; the argument must be a JComponent.
     */
    public void setView(ZoomableComponent v) {
        assert (v instanceof JComponent);
        if (view != v) {
            if (view != null)
                detachListeners(view);
            attachListeners(v);
        }
        this.view = v;
        viewComponent = (JComponent) v;
    }

    protected void attachListeners(ZoomableComponent v) {
        if (v == null)
            return;
        JComponent jc = (JComponent) v;
        jc.addMouseListener(this);
        jc.addMouseMotionListener(this);
        jc.addKeyListener(this);

        // The mode listener goes on whichever tab is active at attach time; a later tab change
        // does not move the registration.
        if (v.getActiveBaseTab() != null)
            v.getActiveBaseTab().addModeListener(this);
    }

    protected void detachListeners(ZoomableComponent v) {
        if (v == null)
            return;
        JComponent jc = (JComponent) v;
        jc.removeMouseListener(this);
        jc.removeMouseMotionListener(this);
        jc.removeKeyListener(this);

        if (v.getActiveBaseTab() != null)
            v.getActiveBaseTab().removeModeListener(this);
    }

    public final ZoomableComponent getView() {
        return view;
    }

    public final int getMode() {
        return mode;
    }

    public final void setMode(int m) {
        mode = m;
    }

    public final Point getStartPoint() {
        return startPoint;
    }

    public final void setStartPoint(Point start) {
        this.startPoint = start;
    }

    public final Point getEndPoint() {
        return endPoint;
    }

    public final void setEndPoint(Point end) {
        this.endPoint = end;
    }

    public final Point getLastPoint() {
        return lastPoint;
    }

    public final void setLastPoint(Point p) {
        lastPoint = p;
    }

    public final double getScaleFactor() {
        return scaleFactor;
    }

    public void setScaleFactor(double sf) {
        scaleFactor = sf;
    }

    protected final boolean isFarEnough(Point p0, Point p1) {
        // Strict Euclidean test: (0,0) to (20,25) is about 32.0 and passes, while (0,0) to (18,24)
        // is exactly 30 and fails.
        return Point.distance(p0.getX(), p0.getY(), p1.getX(), p1.getY()) > 30.0;
    }

    protected final boolean isAreaBigEnough(Rectangle r) {
        // Passes when the side GeometryUtils.largerSide reports exceeds 30 pixels.
        return GeometryUtils.largerSide(r) > 30;
    }

    protected static int scaleCoord(int c, double factor) {
        // Divides and adds 0.5 before the int cast, rounding half up for non-negative values: c=8
        // with factor 3 gives 2.67+0.5, which becomes 3.
        return (int) (c / factor + 0.5);
    }

    public final void addZoomListener(ZoomListener l) {
        zoomListeners.add(l);
    }

    public final void removeZoomListener(ZoomListener l) {
        zoomListeners.remove(l);
    }

    public final void addSelectListener(SelectListener l) {
        selectListeners.add(l);
    }

    public final void removeSelectListener(SelectListener l) {
        selectListeners.remove(l);
    }

    /**
     * Each fire method builds one event and hands that same object to every listener in
     * registration order while holding the list lock.
     */
    protected final void fireZoomArea(Rectangle r) {
        synchronized (zoomListeners) {
            ZoomEvent event = new ZoomEvent(this, 3, r);
            for (ZoomListener l : (List<ZoomListener>) zoomListeners)
                l.zoomPerformed(event);
        }
    }

    protected final void fireZoomFit(Point p) {
        synchronized (zoomListeners) {
            ZoomEvent event = new ZoomEvent(this, 2, p);
            for (ZoomListener l : (List<ZoomListener>) zoomListeners)
                l.zoomPerformed(event);
        }
    }

    protected final void fireZoomIn(Point p, float zf) {
        synchronized (zoomListeners) {
            ZoomEvent event = new ZoomEvent(this, 0, p, zf);
            for (ZoomListener l : (List<ZoomListener>) zoomListeners)
                l.zoomPerformed(event);
        }
    }

    protected final void fireZoomOut(Point p, float zf) {
        synchronized (zoomListeners) {
            ZoomEvent event = new ZoomEvent(this, 1, p, zf);
            for (ZoomListener l : (List<ZoomListener>) zoomListeners)
                l.zoomPerformed(event);
        }
    }

    protected final void fireSelectPoint(Point p, boolean deselect) {
        // The deselect flag is passed into the event unchanged.
        synchronized (selectListeners) {
            PointSelectEvent event = new PointSelectEvent(this, deselect, p);
            for (SelectListener l : (List<SelectListener>) selectListeners)
                l.selectionPerformed(event);
        }
    }

    protected final void fireSelectArea(Rectangle r) {
        synchronized (selectListeners) {
            AreaSelectEvent event = new AreaSelectEvent(this, true, r);
            for (SelectListener l : (List<SelectListener>) selectListeners)
                l.selectionPerformed(event);
        }
    }

    public void drawOverlay(Graphics g) {
        // With no Graphics supplied it paints straight onto the component's screen graphics
        // outside a paint cycle; the next repaint, such as eraseAnimation, removes the drawing.
        if (g == null) {
            g = ((JComponent) view).getGraphics();
        }
        Graphics2D g2 = (Graphics2D) g;
        g2.setColor(Preferences.getInstance().getColor(RenderElement.GE_FOREGROUND));
        final Shape shape = createShape(mode, startPoint, endPoint);
        if (shape != null) {
            final Stroke orig = g2.getStroke();
            g2.setStroke(areaStroke);
            g2.draw(shape);
            g2.setStroke(orig);
        }
        // The caption is anchored at the drag end, on the side picked by the drag direction, and
        // is kept inside the viewport area (false selects viewport rather than view coordinates).
        final String caption = buildCaption(startPoint, endPoint);
        if (caption != null) {
            drawCaption(g2,
                    caption,
                    GeometryUtils.cornerBetween(startPoint, endPoint),
                    endPoint,
                    false);
        }
        // Puts the context back into normal paint mode, in which drawing overwrites pixels rather
        // than XOR-combining them, after a multi-mode overlay.
        if (mode == ZOOM_MULTI_MODE) {
            g2.setPaintMode();
        }
    }


    public void updateToolTip(Point start, Point end) {
        // Sends the caption for the given points, passed through Strings.insertNewLines, to the
        // cursor caption of the view.
        setToolTipText(Strings.insertNewLines(buildCaption(start, end), 30, 0, true));
    }

    /**
     * Requires the view to be a GraphicalView, because of the cast.
     */
    public void setToolTipText(String tipText) {
        ((GraphicalView) view).getCursorExt().setCaption(tipText);
    }


    /**
     * Empty hook called by most mouse and drag-and-drop handlers; subclasses override it to
     * observe pointer activity.
     */
    protected void onMouseNotify(MouseEvent event) {
    }

    public void hideTipWindow() {
    }

    public final void drawModeCaption(Graphics2D g, Point start, Point end,
                                      boolean viewCoords) {
        // The caption text comes from the stored start and end points, while its placement uses
        // the start and end arguments.
        String caption = buildCaption(startPoint, endPoint);
        if (Strings.isValid(caption)) {
            drawCaption(g,
                    caption,
                    GeometryUtils.cornerBetween(start, end),
                    end,
                    viewCoords);
        }
    }

    public final void drawCaptionInRect(Graphics2D g, Rectangle rect,
                                        boolean viewCoords) {
        final String caption = buildCaption(startPoint, endPoint);
        if (caption != null) {
            // Anchors the caption at the bottom-right corner of the rectangle and places it on the
            // SE side.
            Point p = new Point(rect.x + rect.width, rect.y + rect.height);
            drawCaption(g,
                    caption,
                    Corner.SE,
                    p,
                    viewCoords);
        }
    }

    public final void drawCaptionInRect2D(Graphics2D g, Rectangle2D rect,
                                          boolean viewCoords) {
        final String caption = buildCaption(startPoint, endPoint);
        if (caption != null) {
            final Point p = new Point((int) (rect.getX() + rect.getWidth()),
                    (int) (rect.getY() + rect.getHeight()));
            drawCaption(g,
                    caption,
                    Corner.SE,
                    p,
                    viewCoords);
        }
    }

    public final void drawCaption(Graphics2D g,
                                  String caption,
                                  Corner corner,
                                  Point pt,
                                  boolean viewCoords) {
        if (caption == null || pt == null)
            return;
        Rectangle exclRect;
        // In view coordinates the caption must stay inside the viewable area; otherwise it must
        // stay inside the viewport area.
        if (viewCoords)
            exclRect = view.getViewableArea();
        else
            exclRect = view.getViewportArea();

        drawCaptionBox(g,
                caption,
                corner,
                pt,
                viewCoords,
                scaleFactor,
                exclRect,
                isLargeHandles());
    }


    /**
     * Lines are stacked upward so the last line sits just above pt. The box starts beside pt, then
     * moves to a free spot around the handle area that placeCaption finds. If there is none, it is
     * shifted back inside exclRect. Font, stroke and color of g are restored at the end.
     */
    public static void drawCaptionBox(Graphics2D g, String caption, Corner corner,
                                      Point pt, boolean viewCoords,
                                      double scaleFactor,
                                      Rectangle exclRect,
                                      boolean handPoint) {
        if (caption == null || pt == null)
            return;
        // Breaks long captions with Strings.insertNewLines and then splits them at newlines into
        // the lines to draw.
        AbstractList<String> tokens = Strings.tokenizeString(
                Strings.insertNewLines(caption, 30), "\n");
        int borderGap = 8;
        int x = pt.x,
                y = pt.y;
        Font oldFont = g.getFont();
        if (viewCoords) {
            // In view coordinates the gap and font are shrunk by the scale so the box looks the
            // same on screen at any zoom.
            borderGap = scaleCoord(borderGap, scaleFactor);
            g.setFont(toolTipFont.deriveFont(toolTipFont.getSize2D()
                    / (float) scaleFactor));
        } else
            g.setFont(toolTipFont);
        int fontHeight = g.getFontMetrics().getHeight();
        int gap = borderGap / 4;
        // Example: two lines with a font height of 15 and a gap of 2 give a box 34 pixels tall.
        int totalHeight = fontHeight * tokens.size() + gap * tokens.size();
        int maxWidth = 0;
        for (String s : tokens)
            maxWidth = Math.max(maxWidth,
                    GeometryUtils.stringWidth(g.getFontMetrics(), s) + borderGap / 2);
        int leading = g.getFontMetrics().getDescent();
        // SW and NW put the box to the left of pt, at pt.x minus its width minus the gap; the
        // other corners put it to the right, at pt.x plus the gap.
        if (corner == Corner.SW || corner == Corner.NW)
            x -= maxWidth + borderGap;
        else
            x += borderGap;
        Color oldColor = g.getColor();
        Color backColor = UIManager.getColor("ToolTip.background");
        Color foreColor = UIManager.getColor("ToolTip.foreground");
        Rectangle tipRect = new Rectangle(x,
                y - totalHeight,
                maxWidth,
                totalHeight);
        // handleBounds reads the static flag, so it is set to the caller's choice for that one
        // call and then restored, leaving the shared setting as it was.
        boolean oldSetting = isLargeHandles();
        if (handPoint != oldSetting) {
            setLargeHandles(handPoint);
        }
        Rectangle handleArea = handleBounds(pt, borderGap);
        if (oldSetting != isLargeHandles()) {
            setLargeHandles(oldSetting);
        }
        // Looks for a spot inside exclRect that avoids the handle area; null means no sector could
        // hold the box.
        Rectangle tipLoc = placeCaption(exclRect,
                handleArea,
                new Dimension(tipRect.width, tipRect.height));
        int dx = 0,
                dy = 0;
        // With a placement found, the shift is the offset from the default box to that placement.
        if (tipLoc != null) {
            dx = tipLoc.x - tipRect.x;
            dy = tipLoc.y - tipRect.y;
        } else {
            // Fallback clamp per axis: with exclRect spanning x 0..500 and a 60-wide box at x=480,
            // dx = 500 - 540 = -40, which pulls it fully inside.
            if (tipRect.x < exclRect.x)
                dx = exclRect.x - tipRect.x;
            else if (tipRect.x + tipRect.width > exclRect.x + exclRect.width)
                dx = exclRect.x + exclRect.width
                        - (tipRect.x + tipRect.width);

            if (tipRect.y < exclRect.y)
                dy = exclRect.y - tipRect.y;
            else if (tipRect.y + tipRect.height > exclRect.y + exclRect.height)
                dy = exclRect.y + exclRect.height
                        - (tipRect.y + tipRect.height);
        }
        tipRect.translate(dx, dy);
        Stroke oldStroke = g.getStroke();
        g.setStroke(StrokeFactory.getCachedStroke(0));
        g.setColor(backColor);
        FontRenderContext frc = g.getFontRenderContext();
        Font f = g.getFont();
        // Rectangle(width, height) with -1 sizes makes a non-existent rectangle, so the first add
        // copies the first line's bounds instead of also taking in the origin.
        Rectangle bounds = new Rectangle(-1, -1);
        int extraSpace = 6;
        int i = tokens.size() - 1;
        // String bounds are relative to the baseline origin, so their union gives the widest
        // line's horizontal extent around that origin.
        for (String s : tokens) {
            int ax = x + dx + borderGap / 2,
                    ay = y + dy - leading - i * (fontHeight + gap);
            bounds.add(f.getStringBounds(s, frc).getBounds());
            i--;
        }
        // Pads the union by 6 pixels on every side, and replaces its height with one slot of font
        // height plus gap for each line.
        bounds.setBounds(bounds.x - extraSpace, bounds.y - extraSpace,
                bounds.width + 2 * extraSpace,
                tokens.size() * (fontHeight + gap) + 2 * extraSpace);
        // Moves the origin to the top line's baseline, where the padded bounds start, fills the
        // background and outlines it in the foreground color, then moves the origin back.
        int ax = x + dx + borderGap / 2,
                ay = y + dy - leading - (tokens.size() - 1) * (fontHeight + gap);
        g.translate(ax, ay);
        g.fill(bounds);
        g.setColor(foreColor);
        g.draw(bounds);
        g.translate(-ax, -ay);
        // The index counts down, so the first token is drawn highest and the last sits at the
        // bottom, just above the anchor.
        i = tokens.size() - 1;
        for (String s : tokens) {
            ax = x + dx + borderGap / 2;
            ay = y + dy - leading - i * (fontHeight + gap);
            g.drawString(s, ax, ay);
            i--;
        }
        g.setFont(oldFont);
        g.setStroke(oldStroke);
        g.setColor(oldColor);
    }


    protected static void setLargeHandles(boolean b) {
        largeHandles = b;
    }

    protected static boolean isLargeHandles() {
        return largeHandles;
    }


    /**
     * Example with gap 8: small handles give a 48x48 square whose bottom-right corner is at
     * (p.x+8, p.y), while large handles give a 128x128 square centred on p.
     */
    private static Rectangle handleBounds(Point p, int borderGap) {
        return new Rectangle(p.x - borderGap
                * (largeHandles ? 8 : 5),
                p.y - borderGap
                        * (largeHandles ? 8 : 6),
                borderGap * (largeHandles ? 16 : 6),
                borderGap * (largeHandles ? 16 : 6));
    }

    /**
     * Returns the top-left spot of excl when nothing is occupied; a null result also comes back
     * when d does not fit in excl at all. Otherwise it tries, in order, a sector right of
     * occupied, then below it, then left of it, then above it. The box takes the first sector that
     * holds it, moved so it lines up with an edge of occupied, or the result is null when none do.
     */
    private static Rectangle placeCaption(Rectangle excl, Rectangle occupied,
                                          Dimension d) {
        assert (excl != null && d != null);
        // The box must fit at a one-pixel inset from excl's top-left corner before any other
        // sector is tried.
        Rectangle r = new Rectangle(new Point(excl.x + 1, excl.y + 1), d);
        if (!excl.contains(r))
            r = null;
        else if (occupied != null) {
            // Only the part of the occupied area inside excl matters for the sectors.
            occupied = occupied.intersection(excl);
            double sx, sy;
            Rectangle2D sector = new Rectangle2D.Double(
                    sx = occupied.getMaxX(),
                    sy = excl.getMinY(),
                    excl.getMaxX() - sx + 1,
                    excl.getHeight());
            r = new Rectangle(new Point((int) sx + 1, (int) sy + 1), d);
            if (sector.contains(r)) {
                double dx = 0, dy = 0;
                // In the right-hand sector the box drops until its bottom reaches the bottom of
                // the occupied area.
                if (r.getMaxY() < occupied.getMaxY())
                    dy = occupied.getMaxY() - r.getMaxY();
                r.translate((int) dx, (int) dy);
            } else {
                sector.setRect(sx = excl.getMinX(),
                        sy = occupied.getMaxY(),
                        excl.getWidth(),
                        excl.getMaxY() - sy + 1);
                r = new Rectangle(new Point((int) sx + 1, (int) sy + 1), d);
                if (sector.contains(r)) {
                    double dx = 0, dy = 0;
                    // In the lower sector the box moves right until its right edge reaches the
                    // right edge of the occupied area.
                    if (r.getMaxX() < occupied.getMaxX())
                        dx = occupied.getMaxX() - r.getMaxX();
                    r.translate((int) dx, (int) dy);
                } else {
                    sector.setRect(sx = excl.getMinX(),
                            sy = excl.getMinY(),
                            occupied.getMinX() - sx + 1,
                            excl.getHeight());
                    r = new Rectangle(new Point((int) sx + 1, (int) sy + 1), d);
                    if (sector.contains(r)) {
                        double dx = 0, dy = 0;
                        // In the left sector the box's right edge is snapped to the occupied
                        // area's left edge.
                        dx = occupied.getMinX() - r.getMaxX();
                        if (r.getMaxY() < occupied.getMaxY())
                            dy = occupied.getMaxY() - r.getMaxY();
                        r.translate((int) dx, (int) dy);
                    } else {
                        sector.setRect(sx = excl.getMinX(),
                                sy = excl.getMinY(),
                                excl.getWidth(),
                                occupied.getMinY() - sy + 1);
                        r = new Rectangle(new Point((int) sx + 1, (int) sy + 1),
                                d);
                        if (sector.contains(r)) {
                            double dx = 0, dy = 0;
                            if (r.getMaxX() < occupied.getMaxX())
                                dx = occupied.getMaxX() - r.getMaxX();
                            // In the upper sector the box's bottom is snapped to the occupied
                            // area's top.
                            dy = occupied.getMinY() - r.getMaxY();
                            r.translate((int) dx, (int) dy);
                        } else
                            r = null;
                    }
                }
            }
        }
        return r;
    }

    public final void beginGesture(MouseEvent e, int gestureMode) {
        // Area modes start at once. Any other mode is a multi gesture that needs an anchor and
        // starts at once only for an SE drag; other directions must first move more than 30
        // pixels.
        boolean atOnce = (gestureMode == ZOOM_AREA_MODE
                || gestureMode == SELECT_AREA_MODE);
        boolean multi = !atOnce;
        if (multi) {
            if (startPoint == null)
                return;
            atOnce = (GeometryUtils.cornerBetween(startPoint, e.getPoint())
                    == Corner.SE);
            if (!atOnce && !isFarEnough(startPoint, e.getPoint()))
                return;
        }
        // An area gesture needs a rectangle whose larger side exceeds 30 pixels; smaller drags
        // return and wait for more movement.
        if (atOnce) {
            Rectangle r = GeometryUtils.rectangleBetween(startPoint,
                    e.getPoint());
            if (!isAreaBigEnough(r))
                return;
        }
        // State changes only when idle: multi gestures switch the tab to MULTI_MODE, while area
        // gestures re-anchor at the event location.
        if (mode == NO_MODE) {
            if (multi) {
                view.getActiveBaseTab().toggleMode(InteractionMode.MULTI_MODE);
                mode = ZOOM_MULTI_MODE;
            } else {
                startPoint = new Point(e.getX(), e.getY());
                mode = gestureMode;
            }
            // With no end point nothing is drawn until the first updateDrag.
            endPoint = null;
        }
        // The cursor is refreshed even when a gesture is already under way.
        view.updateCursorShape(e);
    }

    // The drag starts in beginGesture().
    public final void updateDrag(MouseEvent e) {
        // Erasing comes first, so the previous rubber band is repainted away before the new one is
        // drawn at the current pointer position.
        eraseAnimation();
        endPoint = new Point(e.getX(), e.getY());
        drawOverlay(null);
    }

    public final void finishZoomArea(MouseEvent e) {
        // A null event cancels the gesture, erasing only if something was drawn; either way reset
        // ends it.
        if (e == null) {
            if (endPoint != null)
                eraseAnimation();
        } else {
            eraseAnimation();
            endPoint = new Point(e.getX(), e.getY());
            int w = Math.abs(endPoint.x - startPoint.x);
            int h = Math.abs(endPoint.y - startPoint.y);
            // Both sides must exceed 10 pixels: start (100,100) and end (50,130) give w=50 and
            // h=30, which fires the rectangle (50,100,50,30).
            if (w > 10 && h > 10) {
                Rectangle sr = new Rectangle(Math.min(startPoint.x, endPoint.x), Math.min(startPoint.y, endPoint.y), w, h);
                fireZoomArea(sr);
            }
        }
        reset();
    }

    public final void finishSelectArea(MouseEvent e) {
        // With a non-null event the selection rectangle runs from the anchor to the release point;
        // in every case reset follows.
        if (startPoint != null)
            eraseAnimation();
        if (e != null) {
            endPoint = new Point(e.getX(), e.getY());
            Rectangle sr = GeometryUtils.rectangleBetween(startPoint, endPoint);
            if (sr != null)
                fireSelectArea(sr);
        }
        reset();
    }


    public final void finishZoomDrag(MouseEvent e) {
        // Without an event the last recorded end point still decides the direction, but only an SE
        // drag can act on it, and only as a cancel.
        if (e != null)
            endPoint = new Point(e.getX(), e.getY());
        final Corner c = GeometryUtils.cornerBetween(startPoint, endPoint);
        if (c == Corner.SE)
            finishZoomArea(e);
        else {
            eraseAnimation();
            if (e != null) {
                // Example: a distance of 150 on a 1000-pixel diagonal gives a factor of 2.0, so SW
                // fires zoom in with 0.5 and NE fires zoom out with 2.0.
                float zf = zoomFactor(GeometryUtils.distanceBetween(startPoint,
                        endPoint),
                        view.getViewDiagonalLength());
                if (c == Corner.NE)
                    fireZoomOut(startPoint, zf);
                else if (c == Corner.SW)
                    fireZoomIn(startPoint, 1.0F / zf);
                else if (c == Corner.NW)
                    fireZoomFit(startPoint);
            }
        }
        reset();
    }

    // ---------------< Service Methods >----------------

    public final void reset() {
        // Needs a view with an active tab; switching the tab back to SELECT_MODE also calls
        // enterMode here, which has nothing left to clear.
        mode = NO_MODE;            // Idle
        startPoint = null;
        endPoint = null;
        view.getActiveBaseTab().setMode(InteractionMode.SELECT_MODE);
    }

    public final void eraseAnimation() {
        JComponent c = (JComponent) view;
        // Synchronously repaints the whole component, so any overlay drawn outside the paint cycle
        // disappears before the next one is drawn.
        c.paintImmediately(0, 0, c.getWidth(), c.getHeight());
    }

    public final int getDragButton(MouseEvent e) {
        return 1;
    }

    @Override
    public void enterMode(Captioned captioned) {
        // Returning to select mode abandons any gesture except panning, which ends on mouse
        // release instead.
        if (captioned == InteractionMode.SELECT_MODE
                && getMode() != PAN_MODE)
            setMode(NO_MODE);
    }

    @Override
    public void exitMode(Captioned captioned) {
    }


    public void mouseEntered(MouseEvent e) {
        // The view handles each event after or before the hook, in the order the code gives.
        onMouseNotify(e);
        view.processMouseEntered(e);
    }

    public void mouseExited(MouseEvent e) {
        hideTipWindow();
        lastPoint = null;
        view.updateStatusInfo(e);
        view.processMouseExited(e);
    }

    public void mousePressed(MouseEvent e) {
        // The view handles the press before the hook. A popup opens only for the right button on
        // the platform's popup trigger, and focus is taken so key events reach this listener.
        view.processMousePressed(e);
        onMouseNotify(e);
        if (SwingUtilities.isRightMouseButton(e) && e.isPopupTrigger())
            view.showPopupMenu(e);
        ((JComponent) view).requestFocus();
    }

    public void mouseReleased(MouseEvent e) {
        view.processMouseReleased(e);
        // A release ends panning and refreshes the cursor; the hook and popup handling are skipped
        // for that release.
        if (getMode() == PAN_MODE) {
            setMode(NO_MODE);
            view.updateCursorShape(null);
            return;
        }
        onMouseNotify(e);
        if (SwingUtilities.isRightMouseButton(e) && e.isPopupTrigger())
            view.showPopupMenu(e);
    }

    public final void mouseClicked(MouseEvent e) {
        onMouseNotify(e);
        view.processMouseClicked(e);
    }

    public void mouseDragged(MouseEvent e) {
        view.processMouseDragged(e);
        onMouseNotify(e);
        // Status updates are skipped while a command is running, although the view and the hook
        // still see the drag.
        if ((HSystem.isCommandRunning()))
            return;
        view.updateStatusInfo(e);
    }

    public void mouseMoved(MouseEvent e) {
        // Moves are ignored completely while panning.
        if (getMode() == PAN_MODE)
            return;
        onMouseNotify(e);
        view.updateStatusInfo(e);
        view.updateCursorShape(e);
        view.processMouseMoved(e);
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
    }


    public void dragEnter(DropTargetDragEvent e) {
        // Drag-and-drop movement is passed to the hook as a synthetic mouse event at the drop
        // location, with no modifiers, a click count of 0 and no popup trigger.
        onMouseNotify(new MouseEvent(e.getDropTargetContext().getComponent(),
                MouseEvent.MOUSE_ENTERED,
                TimeUtils.now(),
                0,
                e.getLocation().x,
                e.getLocation().y,
                0,
                false));
    }

    public void dragOver(DropTargetDragEvent e) {
        onMouseNotify(new MouseEvent(e.getDropTargetContext().getComponent(),
                MouseEvent.MOUSE_DRAGGED,
                TimeUtils.now(),
                0,
                e.getLocation().x,
                e.getLocation().y,
                0,
                false));
        // The status is refreshed from lastPoint, since a null event is passed.
        lastPoint = e.getLocation();
        view.updateStatusInfo(null);
    }

    public void dropActionChanged(DropTargetDragEvent e) {
    }

    public void dragExit(DropTargetEvent e) {
    }

    public void drop(DropTargetDropEvent e) {
    }


    public static float zoomFactor(int dist, int diagonal) {
        // The distance-to-diagonal ratio is mapped in tenths to 1.5 through 6.0 in steps of 0.5,
        // e.g. 350/1000 = 0.35 gives 3.0. A zero diagonal yields infinity or NaN, and both fail
        // every test and give 6.0.
        float f = (float) dist / diagonal;
        float result;
        if (f < 0.1)
            result = 1.5f;
        else if (f < 0.2)
            result = 2.0f;
        else if (f < 0.3)
            result = 2.5f;
        else if (f < 0.4)
            result = 3.0f;
        else if (f < 0.5)
            result = 3.5f;
        else if (f < 0.6)
            result = 4.0f;
        else if (f < 0.7)
            result = 4.5f;
        else if (f < 0.8)
            result = 5.0f;
        else if (f < 0.9)
            result = 5.5f;
        else
            result = 6.0f;
        return result;
    }

    public final Corner getDragDirection() {
        // Direction of the current drag, from the anchor to the last end point.
        return GeometryUtils.cornerBetween(startPoint, endPoint);
    }

    public Rectangle getSelectionRect() {
        return GeometryUtils.rectangleBetween(startPoint, endPoint);
    }

    public final Rectangle selectionRectOf(Point start, Point end) {
        return GeometryUtils.rectangleBetween(start, end);
    }

    // Builds the rubber-band line or rectangle for the current drag
    public Shape createShape(int mode, Point start, Point end) {
        // Area modes always draw a rectangle; in other modes only an SE drag draws one, and every
        // other direction draws a line from the anchor showing the zoom direction.
        Shape anim;
        if (mode == SELECT_AREA_MODE || mode == ZOOM_AREA_MODE)
            anim = selectionRectOf(start, end);
        else {
            if (GeometryUtils.cornerBetween(start, end) == Corner.SE)
                anim = selectionRectOf(start, end);
            else
                anim = new Line2D.Float(start, end);
        }
        return anim;
    }

    public final String getCaptionText() {
        return buildCaption(startPoint, endPoint);
    }


    public String buildCaption(Point start, Point end) {
        // Produces null for NO_MODE and PAN_MODE, and for a multi drag that matches none of the
        // four corners. A second line with the resource name is added when the localized
        // description differs from the built-in text.
        String caption = null;
        String descr = null;
        switch (mode) {
            case ZOOM_AREA_MODE: {
                descr = "Zoom area";
                caption = descr;
                if (!HResourceUtils.getDescription(RdiResource.GraphicalMultiModeSupport_ZOOM_AREA).equals(caption))
                    caption += "\n  " + RdiResource.GraphicalMultiModeSupport_ZOOM_AREA;
                break;
            }
            case SELECT_AREA_MODE: {
                descr = "Select area";
                caption = descr;
                if (!HResourceUtils.getDescription(RdiResource.GraphicalMultiModeSupport_SELECT_AREA).equals(caption))
                    caption += "\n  " + RdiResource.GraphicalMultiModeSupport_SELECT_AREA;
                break;
            }
            case ZOOM_MULTI_MODE: {
                final Corner corner = GeometryUtils.cornerBetween(start, end);
                if (corner == Corner.NW) {
                    // Zoom fit
                    descr = "Zoom fit";
                    caption = descr;
                    if (!HResourceUtils.getDescription(RdiResource.
                            GraphicalMultiModeSupport_ZOOM_FIT).equals(caption))
                        caption += "\n  " + RdiResource.GraphicalMultiModeSupport_ZOOM_FIT;
                } else if (corner == Corner.SE) {
                    // Zoom area (multi mode)
                    descr = "Zoom area";
                    caption = descr;
                    if (!HResourceUtils.getDescription(RdiResource.GraphicalMultiModeSupport_ZOOM_AREA).equals(caption))
                        caption += "\n  " + RdiResource.GraphicalMultiModeSupport_ZOOM_AREA;
                } else {
                    // One is subtracted so the caption shows the change: a factor of 2.5 reads
                    // "Zoom +1.5" for SW and "Zoom -1.5" for NE.
                    float zf = zoomFactor(GeometryUtils.distanceBetween(start,
                            end),
                            view.getViewDiagonalLength()) - 1.0f;
                    descr = "Zoom";
                    if (corner == Corner.NE) {
                        caption = descr + " -" + zf;
                        if (!caption.startsWith(HResourceUtils.getDescription(RdiResource.
                                GraphicalMultiModeSupport_ZOOM)))
                            caption += "\n  " + RdiResource.GraphicalMultiModeSupport_ZOOM + " -" + zf;
                    } else if (corner == Corner.SW) {
                        caption = descr + " +" + zf;
                        if (!caption.startsWith(HResourceUtils.getDescription(RdiResource.
                                GraphicalMultiModeSupport_ZOOM)))
                            caption += "\n  " + RdiResource.GraphicalMultiModeSupport_ZOOM + " +" + zf;
                    }
                }
                break;
            }
            default:
                break;
        }
        return caption;
    }


    public void cleanup() {
        // After cleanup the view and listener lists are null, so any later event, fire call or
        // reset on this instance throws NullPointerException.
        detachListeners(view);
        view = null;
        zoomListeners.clear();
        zoomListeners = null;
        selectListeners.clear();
        selectListeners = null;
    }

    //---------- STRComponent Implementation ---------------

    @Override
    public String getRobotCommand() {
        return null;
    }

    @Override
    public final void initSTRComponentListener(Runnable notifier) {
    }

    /**
     * Ratio of a to b as a floating-point number.
     */
    public static double ratio(int a, int b) {
        // A zero divisor gives infinity or NaN instead of throwing.
        return (double) a / b;
    }
}
