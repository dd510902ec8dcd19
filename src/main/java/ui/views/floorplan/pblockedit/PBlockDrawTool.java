/*
 * Drives mouse dragging of physical blocks on the floorplan view. setAnchor records the drag start
 * in logical coordinates and starts a move on a PblockMoveAgent. Each isInside call rechecks the
 * move from anchor to pointer and redraws an outline for every moving block. moveTo rechecks the
 * end point, erases the animation and, when the tab is editable, commits the move. The agent, a
 * reused PblockTileOutline, startPoint and pressed tie the three calls to that order.
 */
package ui.views.floorplan.pblockedit;

import java.awt.Color;
import java.awt.Point;
import java.awt.Shape;

import ui.MainWindow;
import ui.data.PAFloorplan;
import ui.data.PhyBlock;
import ui.data.Selectable;
import ui.data.device.DeviceModel;
import ui.data.device.Tile;
import ui.data.fed.coords.ArcSet;
import ui.data.floorplan.ConstraintsHandler;
import ui.data.floorplan.pblock.FloorplanEvent;
import ui.data.pblockops.PblockMoveAgent;
import ui.data.pblockops.PblockTileOutline;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.views.fededitor.FloorplanView;
import ui.views.floorplan.tasks.FloorplanTarget;

public class PBlockDrawTool implements FloorplanTarget {
	
    private FloorplanView view;
    private MainWindow m_mainWindow;
    private PAFloorplan floorplan;
    private ConstraintsHandler floorplanIndex;
    private DeviceModel m_deviceModel;
    private Preferences m_prefs;
    private StringBuilder statusText = new StringBuilder();
            
    private Point startPoint;                   // Anchor point of a drag
    private Point lastPoint;
    private Point currentPoint;
    private Tile startBlock;
    private Tile endBlock;
    private boolean pressed;                    // Set once the anchor has been placed
    private boolean drawn;                      // True if not the first trip through isInside
    
    private PblockMoveAgent pblockOps;
    private PblockTileOutline pblockShapes;
    
    /**
     * Caches collaborators from the view; the move agent is bound to this floorplan, and no drag
     * is active until setAnchor.
     */
    public PBlockDrawTool(FloorplanView view) {
        this.view = view;
        
        m_mainWindow = view.getDesignTab().getMainWindow();
        floorplan = view.getFloorplan();
        
        m_deviceModel = floorplan.getDeviceModel();
        floorplanIndex = floorplan.getFloorplanApi();
        
        m_prefs = Preferences.getInstance();
        
        pblockOps = new PblockMoveAgent(floorplan);
        pblockShapes = new PblockTileOutline();
        
        startPoint = null;
        currentPoint = null;
        lastPoint = null;
        startBlock = null;
        endBlock = null;
    }
    
    /**
     * Hands the event's block and its rectangle to the move agent as a tile rectangle; nothing is
     * redrawn here.
     */
    public void onFloorplanEvent(FloorplanEvent fpEvent) {

        // Delegate to this object, which will do the work for us
        pblockOps.addTileRectangle(fpEvent.getBlock(), fpEvent.asRectangle2());
        
    }
    
    /**
     * Starts a drag: the agent begins a move, the screen point becomes the logical anchor, and
     * clearing drawn makes the next isInside start each block's animation.
     */
    @Override
    public void setAnchor(Point point) {
        pblockOps.startMove();
        
        startPoint = view.getLogPoint(point);
        currentPoint = startPoint;
        pressed = true;
        drawn = false;
    }

    /**
     * Returns false with no anchor; otherwise rechecks a move from anchor to pointer, redraws
     * feedback for each moving block and returns true.
     */
    @Override
    public boolean isInside(Point point) {        
        if (startPoint == null) return false; // Back out early on a pure move
        
        Point convertedCurrent = view.getLogPoint(point);
                
        short x0 = (short)startPoint.x;
        short y0 = (short)startPoint.y;
        short x1 = (short)convertedCurrent.x;
        short y1 = (short)convertedCurrent.y;
        if (!convertedCurrent.equals(currentPoint)) {
            currentPoint = convertedCurrent;
        }

        pblockOps.canMove(x0, y0, x1, y1);
        
        Color highlightColor = m_prefs.getColor(RenderElement.PHY_BLOCK_1);
        
        // Now, render the animation itself
        int count = pblockOps.getMovingPblockCount();
        for (int i = 0; i < count; ++i) {
            PhyBlock movingPblock = pblockOps.getMovingPblockAt(i);
            // The one outline object is shared across blocks, so it is cleared before each block's
            // outline is built into it.
            pblockShapes.clear();
            pblockOps.constructOutlineOfPblock(movingPblock, pblockShapes);
            
            // Two paths come from the same outline for the current display state: the first is
            // drawn as the block shape, the second as its rectangle.
            Shape atShape = pblockShapes.getOutlinePath(getDrawContext(), 3);
            Shape rectShape = pblockShapes.getOutlinePath(getDrawContext(), 4);
            
            if (!drawn) {
                // First time through, set up the animation for this pblock
                view.startPblockAnimation(movingPblock);
            }
            // A block crossing 499 nets passes true for the connectivity-cache flag; at 500 or
            // more it passes false.
            boolean shouldUseCacheForConnectivity =
                movingPblock.getCrossingNets(floorplan).size() < 500;
            view.drawDragFeedback(movingPblock, atShape,
                true,
                shouldUseCacheForConnectivity,
                true,
                rectShape, highlightColor, pblockShapes.findBiggestRectCenter(getDrawContext()));
        }
        
        // Set after the loop so startPblockAnimation runs for each block only on a drag's first
        // call.
        drawn = true;
        
        // An empty failure reason clears the status line, so a message from an earlier pointer
        // position does not linger.
        String statusMessage = pblockOps.getFailureReason();
        if (statusMessage.length() > 0) {
            m_mainWindow.displayStatus(statusMessage);
        } else {
            m_mainWindow.displayStatus("");
        }
        
        return true;        
    }
    
    @Override
    public void setBusy(boolean isBusy) {
        pblockOps.setLocCheckingMode(isBusy);
    }
    
    /**
     * Ends a drag: a null point or missing anchor skips the final check, and the move is committed
     * only if an anchor was pressed and the tab is editable; clearing startPoint and pressed makes
     * isInside return false until the next setAnchor.
     */
    @Override
    public void moveTo(Point point) {
        pblockOps.setLocCheckingMode(true);
        if (point != null && startPoint != null) {
            Point convertedCurrent = view.getLogPoint(point);
                    
            short x0 = (short)startPoint.x;
            short y0 = (short)startPoint.y;
            short x1 = (short)convertedCurrent.x;
            short y1 = (short)convertedCurrent.y;

            pblockOps.canMove(x0, y0, x1, y1);
            
            m_mainWindow.displayStatus(pblockOps.getFailureReason());
        }
        
        view.eraseAnimation();
        view.refreshView();
        if (point != null && pressed && view.getDesignTab().isEditable()) {
            pblockOps.move(view, true);
        }        
        startPoint = null;
        pressed = false;
    }

    @Override
    public Selectable getSelectable() {
        return null;
    }

    @Override
    public String getTypeName() {
        return null;
    }

    @Override
    public boolean isOverHandle(Point point) {
        return true;
    }

    @Override
    public Point snapToGrid(Point point) {
        return point;
    }
    /**
     * The view's display state is the context that every outline path and centre lookup above is
     * computed against.
     */
    public ArcSet getDrawContext() {
        return view.getDisplayState();
    }    
}
