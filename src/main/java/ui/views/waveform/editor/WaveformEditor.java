/*
 * Paints the waveform graphics data (an Xgd) supplied by the view's executive, and passes mouse,
 * wheel and key input on to that executive and the view's event manager. updateGraphicsData pulls
 * a byte stream from the executive, creates or updates the Xgd, zoom-fits and repaints;
 * drawAllObjects then draws it through the Xgd painter. Input handlers are skipped while the view
 * reports it is updating. Handled mouse events go to the event manager and then refresh the
 * tooltips: immediate text is shown at once and delayed text is scheduled through an HTimer
 * running a DelayedTooltipListener. cleanup releases the Xgd and sets waveformView to null.
 */
package ui.views.waveform.editor;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.SwingUtilities;

import ui.MainDockableBarHolder;
import ui.actions.ContextMenu;
import ui.data.Selectable;
import ui.data.xgd.Xgd;
import ui.frmwork.RenderElement;
import ui.frmwork.graphical.GraphicalView;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.views.BaseTab;
import ui.views.waveform.WaveformView;
import ui.views.waveform.helpers.WaveformConstants;
import ui.views.waveform.helpers.WaveformHelper;

@SuppressWarnings({ "rawtypes", "unused" })
public class WaveformEditor extends GraphicalView implements KeyListener, MouseListener, MouseMotionListener, MouseWheelListener {
    // Package-private so that DelayedTooltipListener and WaveformFocusListener can reach the view
    // and its executive.
    WaveformView waveformView;
    // Stays null until the executive first returns data in loadGraphicsData, and is set back to
    // null by cleanup; drawing and the logical size checks treat null as "nothing loaded".
    private Xgd graphicsData;

    // Tooltip Timer
    private HTimer tooltipTimer;
    
    // Sets up the graphical view first, then registers this object as its own mouse, motion, wheel
    // and key listener, and adds a WaveformFocusListener.
    public WaveformEditor(BaseTab baseTab, WaveformView waveformView) {
        super(baseTab, waveformView, waveformView.getViewType().getResource());
        this.waveformView = waveformView;
        
        this.initGraphicalView();
        
        addListeners();
    }

	// Returns without drawing when there is no executive or no painter yet.
	public void drawAllObjects(Graphics2D g) {
        if (waveformView.m_executive == null) {
            return;
        }
        if (graphicsData == null || graphicsData.m_painter == null) {
            return;
        }
        long startTime = TimeUtils.now();
        // Rebinds the data to this view before each paint so the painter draws onto this editor.
        graphicsData.setGraphicalView(this);

        // The painter runs between saving and restoring the graphics context, so its hints and
        // state do not carry over to the "Updated at" label drawn afterwards.
        saveGraphicsContext(g);
        {
            setRenderingHints(g);
            graphicsData.m_painter.draw();
        }
        restoreGraphicsContext(g);
        
        if (waveformView.m_waveformUploadTime != null) {
            String str = waveformView.m_waveformUploadTime.getLabel();
            if (str.length() > 0) {
                Rectangle bounds = getBounds();
                g.setColor(waveformView.m_executive.m_waveformTextColor);
                // The label is drawn 5 px from the left, with its baseline 5 px above the bottom
                // of the bounds; for a height of 400 that is y = 395.
                g.drawString("Updated at: " + waveformView.m_waveformUploadTime.getLabel(), 5, bounds.height - 5);
            }
        }
        // END DRAWING
        WaveformHelper.debug("Draw Waveform: " + (TimeUtils.now() - startTime) + " ms");
        WaveformHelper.debug("------------------------------------------------");
        // Measures the whole update, from the view's m_startUpdateTime through this paint.
        WaveformHelper.debug("getGraphicsData + Update GUI: " + (TimeUtils.now() - waveformView.m_startUpdateTime) + " ms");
        WaveformHelper.debug("------------------------------------------------");
        WaveformHelper.debug("");
    }

    // Rebinds the graphics data but returns null in every case, so point hit-testing finds no
    // Selectable here.
    @Override
    public Selectable findObject(Point pt, ArrayList hitList) {
        if (graphicsData != null) {
            graphicsData.setGraphicalView(this);
        }
        return null;
    }

    // A null Graphics2D is ignored.
    protected void setRenderingHints(Graphics2D g) {
        if (g == null) return;
        
        // Unless the HSystem flag tested here is set, the parent's hints are used, with
        // antialiasing turned on when the executive shows arrows.
        if (!HSystem.dliddell()) {
            super.setRenderingHints(g);
            if (waveformView.m_executive.hasArrowDisplay()) {
                // for arrows
                g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_ON);
            }
            return;
        }

        // When the flag is set, a fixed set of hints is written directly instead of the parent's.
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION,
                RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_OFF);

        g.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL,
                RenderingHints.VALUE_STROKE_NORMALIZE);
        g
                .setRenderingHint(RenderingHints.KEY_RENDERING,
                        RenderingHints.VALUE_RENDER_QUALITY);
        g
                .setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                        RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        g
                .setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
                        RenderingHints.VALUE_FRACTIONALMETRICS_ON);
    }

    public void updateStatusInfo(MouseEvent me) {
    }

    // Always takes the cursor from the executive, so it follows the executive's current
    // interaction state.
    public void updateCursorShape(MouseEvent me) {
        super.setCursor(waveformView.m_executive.getMouseCursor());
    }

    // ==========================================================================
    // Zooming Routines
    // ==========================================================================

    public final void zoomIn(Point focalPoint) {
        // Zooms one step through the executive; the request is ignored while the waveform is
        // updating.
        if (!isUpdating()) {
            waveformView.m_executive.zoomIn(1);
        }
    }

    public final void zoomOut(Point focalPoint) {
        if (!isUpdating()) {
            waveformView.m_executive.zoomOut(1);
        }
    }

    public boolean canZoomOut() {
        return waveformView.m_executive.canZoomOut();
    }

    // Factors below 1.0 zoom out: exactly 0.5 zooms out one step, and any other factor below 1.0
    // zooms out two steps. Factors of 1.0 or more always zoom in two steps (for example, 2.0 gives
    // zoomIn(2)).
    public final void zoomBy(double zf, Point focalPoint) {
        if (isUpdating()) {
            return;
        }

        if (zf < 1.0) {
            // zoom out
            waveformView.m_executive.zoomOut(zf == 0.5 ? 1 : 2);
        } else {
            // zoom in
            waveformView.m_executive.zoomIn(zf == 0.5 ? 1 : 2);
        }
    }

    public final boolean canZoomFit() {
        return waveformView.m_executive.canZoomFit();
    }

    // Logical width comes from the Xgd manager's bounds; if the data, manager or bounds is null
    // (as before the first load), it falls back to 1000.
    public final int getLogWidth() {
    	if (graphicsData != null && graphicsData.m_mgr != null && graphicsData.m_mgr.boundsRect != null) {
            return graphicsData.m_mgr.boundsRect.width;
        }
        return 1000;
    }

    // Same lookup and 1000 fallback as getLogWidth, using the bounds height.
    public final int getLogHeight() {
    	if (graphicsData != null && graphicsData.m_mgr != null && graphicsData.m_mgr.boundsRect != null) {
            return graphicsData.m_mgr.boundsRect.height;
        }

        return 1000;
    }

    @Override
    public final int getMinLogUnits() {
        return 1;
    }

    // Detaches this view from the data before cleaning the data up, then clears both fields before
    // the parent cleanup.
    public void cleanup() {
        if (graphicsData != null) {
            graphicsData.setGraphicalView(null);
            graphicsData.cleanup();
        }
        graphicsData = null;

        waveformView = null;

        super.cleanup();
        WaveformHelper.debug("WaveformEditor Disposed");
    }

    // Always returns a new empty list, so a rectangle query selects no objects in this view.
    protected Collection findObjects(Rectangle rectangle) {
        return new ArrayList();
    }

    public void showPopupMenu(MouseEvent event) {
    }

    protected int getGCFrequency() {
        return 3;
    }

    // Supplies WaveformMultiModeSupport as the interaction tool for this view.
    protected WaveformMultiModeSupport createMultiModeSupport() {
        return new WaveformMultiModeSupport(this);
    }

    protected String getDetailedInfo(Selectable pointedAt) {
        return super.getDetailedInfo(pointedAt);
    }

    // The logical area is the preferred size placed at the origin; getCenterLogPoint takes its
    // centre, for example (500, 300) for a 1000x600 preferred size.
    public Rectangle getViewableArea() {
        Dimension dim = getPreferredSize();
        return new Rectangle(0, 0, dim.width, dim.height);
    }

    public Point getCenterLogPoint() {
        Rectangle logArea = getViewableArea();
        return new Point((int) logArea.getCenterX(), (int) logArea.getCenterY());
    }

    // Unlike getCenterLogPoint, this uses the viewport area, so the result is in window
    // coordinates.
    public Point getCenterWinPoint() {
        Rectangle winArea = getViewportArea();
        return new Point((int) winArea.getCenterX(), (int) winArea.getCenterY());
    }

    // ====================================================================
    // Listeners
    // ====================================================================

    public void mouseClicked(MouseEvent e) {

        if (isUpdating()) {
            return;
        }
        // A right click asks the executive for a menu at the click position; the menu is shown
        // only if it exists and has at least one item.
        if (SwingUtilities.isRightMouseButton(e)) {
            ContextMenu menu = waveformView.m_executive.generateWaveformMenu(e.getX(), e.getY());
            if ((menu != null) && (menu.getComponentCount() > 0)) {
                SwingUtils.showPopup(menu, this , e);
            }
        }
    }

    public void mousePressed(MouseEvent e) {
        if (isUpdating()) {
            return;
        }
        // Only left presses reach the executive, but every press goes on to the event manager and
        // tooltip refresh.
        if (SwingUtilities.isLeftMouseButton(e)) {
            waveformView.m_executive.mouseLeftPressEvent(e.getX(), e.getY(), e);
        }
        handleMouseEvent(e);
    }

    public void mouseReleased(MouseEvent e) {
        if (isUpdating()) {
            return;
        }

        // Every button's release is reported to the executive, not just the left button.
        waveformView.m_executive.mouseReleaseEvent(e.getX(), e.getY());
        handleMouseEvent(e);
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
        // A pending delayed tooltip is not cancelled here; DelayedTooltipListener shows it only if
        // the pointer is back inside the editor.
        hideToolTip();
    }

    public void mouseDragged(MouseEvent e) {
        if (isUpdating()) {
            return;
        }

        waveformView.m_executive.mouseMoveEvent(e.getX(), e.getY());
        // In an application timeline view, drags still move the executive's pointer state but skip
        // the event manager and the tooltip refresh.
        if (!waveformView.isApplicationTimelineView()) {
            handleMouseEvent(e);
        }
    }

    public void mouseMoved(MouseEvent e) {
        if (isUpdating()) {
            return;
        }
        waveformView.m_executive.mouseMoveEvent(e.getX(), e.getY());
        handleMouseEvent(e);
    }

    public void mouseWheelMoved(MouseWheelEvent e) {
        if (isUpdating()) {
            return;
        }
        waveformView.m_eventMgr.handleMouseWheel(e);
        handleMouseEvent(e);
    }

    // Overrides the component cursor so that it always reflects the executive's current cursor.
    public Cursor getCursor() {
        return waveformView.m_executive.getMouseCursor();
    }

    private void addListeners() {
        // Mouse Listeners
        addMouseListener(this);
        addMouseMotionListener(this);
        addMouseWheelListener(this);

        // Key Listeners
        addKeyListener(this);
        // Focus Listeners
        addFocusListener(new WaveformFocusListener(this));
    }

    public void keyTyped(KeyEvent e) {
        if (isUpdating()) {
            return;
        }
    }

    // Unlike the mouse handlers, key presses are not skipped while the waveform is updating.
    public void keyPressed(KeyEvent e) {
        waveformView.m_eventMgr.handleKeyEvent(e);
    }

    public void keyReleased(KeyEvent e) {
    }

    public Color getBackgroundColor() {
    	// SDX mode forces a white background; otherwise the colour comes from the waveform
    	// background preference.
    	return HSystem.isSDXMode() ?  java.awt.Color.white : m_prefs.getColor(RenderElement.WAVEFORM_BACKGROUND);
    }

    public final void updateGraphicsData() {
        loadGraphicsData();
    }

    public Insets getInsets() {
        return WaveformConstants.EMPTY_INSETS;
    }

    private void loadGraphicsData() {
        // A null stream means the executive has no new data, so the current graphics are kept
        // unchanged.
        ByteArrayInputStream newGraphicsData = waveformView.m_executive.getGraphicsData();
        if (newGraphicsData == null) {
            return;
        }

        long t0 = TimeUtils.now();
        ArrayList customLayerDefs = new ArrayList();

        // The first load builds the Xgd for the view's editor and revalidates it; later loads
        // update the same Xgd in place. Both paths install a fresh, empty custom layer list.
        if (this.graphicsData == null) {
            this.graphicsData = new Xgd(waveformView.getEditor());
            this.graphicsData.m_customLayerDefsList = customLayerDefs;
            this.graphicsData.m_macroCallOverlapTagListHM = null;
            this.graphicsData.m_displayMacroCallHS = null;
            this.graphicsData.load(newGraphicsData);

            waveformView.getEditor().revalidate();
        } else {
        	this.graphicsData.m_customLayerDefsList = customLayerDefs;
        	this.graphicsData.update(newGraphicsData);
        }
        // Each load ends with a zoom-fit and a full repaint, so new data is shown fitted to the
        // view.
        super.zoomFit(false);
        repaintAll();
        WaveformHelper.debug("Update Graphics Data: " + (TimeUtils.now() - t0) + " ms");

    }

    private boolean isUpdating() {
        return waveformView.isWaveformUpdating();
    }

    // A dead view receives neither event processing nor tooltip updates.
    private void handleMouseEvent(MouseEvent e) {
        if (waveformView.isDead()) {
            return;
        }
        waveformView.m_eventMgr.processMouseEvent(e);

        updateTooltip(e);
    }

    private void updateTooltip(MouseEvent e) {
        // do not update if the waveform view is dead
        if (waveformView.isDead()) {
            return;
        }

        // get information from the Mouse Event
        int xval = e.getXOnScreen();
        int yval = e.getYOnScreen();

        // Stops and drops any pending delayed tooltip, so only the timer for the latest mouse
        // position can fire.
        if (tooltipTimer != null) {
            tooltipTimer.stop();
        }

        tooltipTimer = null;

        // get the tooltips from the executive
        HToolTipUtils.showToolTipImmediately(WaveformEditor.this, waveformView.m_executive.getTooltipTextImmediate(), xval + 10, yval + 20);

        int tooltipInitialDelay = waveformView.m_executive.getTooltipInitialDelay();
        String tooltipText = waveformView.m_executive.getTooltipTextDelayed();

        // A delay of -1, or delayed text that Strings.isValid rejects, schedules nothing;
        // otherwise a timer shows that text at this event's screen point after the delay.
        if (tooltipInitialDelay != -1 && Strings.isValid(tooltipText)) {
            tooltipTimer = new HTimer(tooltipInitialDelay,  new DelayedTooltipListener(this, tooltipText, xval, yval), true, false, "Waveform Editor Delay Timer");
        }
    }

    public void addNotify() {
        super.addNotify();

        // Records a robot command for this editor once it has been added to a native parent.
        HSTRUtils.log(HRobotUtils.constructRobotCommand(this, "Waveform: addNotify"));
    }

    // Returns null when the editor has no base tab.
    @Override
    public MainDockableBarHolder getMainWindow() {
        return m_baseTab != null ? m_baseTab.getMainWindow() : null;
    }

    @Override
    public Window getTopLevelFrame() {
        return m_baseTab != null ? m_baseTab.getTopLevelFrame() : null;
    }
    
    public void hideToolTip() {
    	HToolTipUtils.hideToolTip(this);
    }

}
