/*
 * Routes mouse, keyboard and drag-and-drop events on a PackageView2 floorplan to operations on
 * that view and on the inherited ViewInteractionTool. The inherited numeric mode field picks each
 * handler's branch, while the active tab's mode picks what a left-button press starts. The ports
 * being placed are not held here: every accessor reads and writes the view's placingSites field,
 * which startDropSelection and drop also replace. Drag and drop-hover events are coalesced by
 * storing the newest event and deferring work with SwingUtilities.invokeLater, so a deferred task
 * whose event has been superseded does nothing. A drop places ports through tryPlacePorts, then
 * either continues with the remaining selected pins or calls endPlacement.
 */
package ui.views.packageview;

import java.awt.Graphics2D;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.SwingUtilities;

import ui.data.Floorplan;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.signal.Signal;
import ui.data.signal.SignalResolver;
import ui.frmwork.graphical.ViewInteractionTool;
import ui.utils.Captioned;
import ui.utils.HSystem;
import ui.utils.InteractionMode;
import ui.utils.PblockMode;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext;

public class FloorplanInputHandler extends ViewInteractionTool {
    /**
     * Typed reference to the view given to the constructor, which also passes it to the
     * superclass.
     */
    private PackageView2 floorplanView;
    /**
     * When true, a left release in mode 5 calls releaseMove instead of selecting the object under
     * the pointer.
     */
    private boolean dragMode;
    /**
     * Toggled by the 0 key only in GUI developer mode; this class only stores and reports it.
     */
    private boolean debugOverlay;

    public FloorplanInputHandler(PackageView2 floorplanView) {
        super(floorplanView);
        this.floorplanView = floorplanView;
        // Gives the view an empty placing list, so addSelectedItem and hasSelectedItems have a
        // list to work with from the start.
        setSelectedItems(new ArrayList());
        setDragMode(false);
        setDebugOverlay(false);
    }

    /**
     * Returns the view's live list, not a copy, so changes made through it alter the view's
     * placing state.
     */
    public List getSelectedItems() {
        return floorplanView.placingSites;
    }

    public boolean hasSelectedItems() {
        return floorplanView.placingSites != null && floorplanView.placingSites.size() > 0;
    }

    public void setSelectedItems(List selectedItems) {
        floorplanView.placingSites = selectedItems;
    }

    /**
     * Adds only when the list exists, the item is non-null and not already present, so no
     * duplicates enter through this method.
     */
    public void addSelectedItem(Signal item) {
        if (floorplanView.placingSites != null && item != null && 
            !floorplanView.placingSites.contains((Object) item)) {
            floorplanView.placingSites.add(item);
        }
    }

    public boolean isDragMode() {
        return dragMode;
    }

    public void setDragMode(boolean dragMode) {
        this.dragMode = dragMode;
    }

    public boolean isDebugOverlay() {
        return debugOverlay;
    }
    
    public void setDebugOverlay (boolean debugOverlay){
        this.debugOverlay = debugOverlay;
    }

    @Override
    public String buildCaption(Point lastPoint, Point point) {
        // Modes 5 to 9 show the view's placement status instead of the area-mode or inherited
        // caption.
        switch (mode) {
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                return ((PackageView2) view).getPlacePortsStatus();
        }
        // Example: three selected ports give "Define a rectangle to place 3 selected ports";
        // exactly one gives "port " plus its name; none gives "0 selected ports".
        if (view.getActiveBaseTab().getMode() == PblockMode.PLACE_PORTS_AREA_MODE) {
            ArrayList<Selectable> objects = ((PackageView2) view).getFloorplan().getSelection().findObjects(ObjectType.PORT);
            int itemCount = objects.size();
            String portCaption = "" + Integer.toString(itemCount) + " selected ports";
            if (itemCount == 1) {
                portCaption = "port " + objects.get(0).getName();
            }
            return "Define a rectangle to place " + portCaption;
        } else {
            return super.buildCaption(lastPoint, point);
        }
    }

    @Override
    public void mousePressed(final MouseEvent e) {
        super.mousePressed(e);

        // Only the left button starts an action; the inherited handler has already seen every
        // press.
        if (SwingUtilities.isLeftMouseButton(e)) {
            // This local mode is the active tab's mode and shadows the inherited numeric mode
            // field for the rest of the method.
            final Captioned mode = view.getActiveBaseTab().getMode();
            dragStartEvent = e;
            if (mode == InteractionMode.ZOOM_AREA_MODE) {
                startSelection(e);
            } else if (mode == InteractionMode.SELECT_AREA_MODE) {
                startPanning(e);
            } else if (mode == PblockMode.PLACE_PORTS_AREA_MODE) {
                ((PackageView2) view).beginPlacement(e);
            } else if (!HSystem.isLongTaskRunning()) {
                // While a long task runs, or during sequential or bank placement, a plain press
                // starts nothing.
                if (mode != PblockMode.SEQUENTIAL_PLACE_PORTS_MODE &&
                    mode != PblockMode.PLACE_PORTS_BANK_MODE)
                {
                    // When beginMoveIfOver reports no move started, the press point is kept as
                    // startPoint.
                    if (!((PackageView2) view).beginMoveIfOver(e)) {
                        startPoint = new Point(e.getX(), e.getY());
                    }
                }
            }
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // Mode 4 gets only the inherited release handling and skips the left-button dispatch and
        // the final mouseMoved.
        if (getMode() == 4) {
            super.mouseReleased(e);
            return;
        }

        super.mouseReleased(e);

        if (SwingUtilities.isLeftMouseButton(e)) {
            PackageView2 floorplanView = (PackageView2)view;
            // The switch reads the inherited mode after super.mouseReleased has run, so it sees
            // any change that call made.
            switch (mode) {
                case 1:
                    finishZoomBox(e);
                    floorplanView.refreshOnEnter(e);
                    break;
                case 2:
                    selectWithinRect(e);
                    floorplanView.refreshOnExit(e);
                    break;
                case 3:
                    finishGesture(e);
                    floorplanView.refreshOnClick(e);
                    break;
                case 7:
                    floorplanView.startAreaSelect(e);                    
                    break;
                case 8: {
                    floorplanView.startPlacementDrag(e);
                    // If startPlacementDrag leaves the view in mode 8, the placement preview at
                    // the pointer is redrawn later on the event thread, and the return skips the
                    // trailing mouseMoved call.
                    if (floorplanView.getMode() == 8) {
                        SwingUtilities.invokeLater(() -> {
                            eraseAnimation();
                            // The graphics are scaled, then translated, by the tool's current
                            // scaleFactor, xTrans and yTrans before the caption is drawn at the
                            // logical pointer point.
                            Graphics2D g2D = (Graphics2D) ((PackageView2) view).getGraphics();
                            g2D.scale(scaleFactor, scaleFactor);
                            g2D.translate(xTrans, yTrans);
                            Point point = getLogPoint(e.getX(), e.getY());
                            floorplanView.tryPlacePorts(point);
                            drawModeCaption(g2D, point, point, true);
                            edgeAutoScroll(e);
                        });
                        return;
                    }
                    break;
                }
                    
                case 9: { // place dragged ports
                    floorplanView.finishPlacement(e);
                    // As in mode 8, the preview continues only while the view is still in mode 9
                    // after finishPlacement.
                    if (floorplanView.getMode() == 9) {
                        SwingUtilities.invokeLater(() -> {
                            eraseAnimation();
                            Graphics2D g2D = (Graphics2D) ((PackageView2) view).getGraphics();
                            g2D.scale(scaleFactor, scaleFactor);
                            g2D.translate(xTrans, yTrans);
                            Point point = getLogPoint(e.getX(), e.getY());
                            floorplanView.tryPlacePorts(point);
                            drawModeCaption(g2D, point, point, true);
                            edgeAutoScroll(e);
                        });
                        return;
                    }
                    break;
                }
                default: {
                    // Mode 5 with dragMode releases a move; mode 5 without it, or mode 0, selects
                    // the object under the pointer and resets the tool to mode 0; other modes do
                    // nothing here.
                    if (mode == 5 && dragMode) {
                        floorplanView.releaseMove(e);
                    } else if (mode == 5 || mode == 0) {
                        view.selectObject(e);
                        setMode(0);
                    }
                }
            }
            // Refreshes hover feedback at the release point; mouseMoved ignores the event if the
            // pointer has since moved.
            mouseMoved(e);
        }
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // Entering the view starts sequential or bank placement in those tab modes; every mode
        // except SELECT_MODE also takes keyboard focus, so later key presses reach keyPressed.
        Captioned mode = view.getActiveBaseTab().getMode();
        PackageView2 floorplanView = (PackageView2) view;
        if (mode == PblockMode.SEQUENTIAL_PLACE_PORTS_MODE) {
            floorplanView.requestFocus();
            floorplanView.beginSequentialPlace(e);
        } else if (mode == PblockMode.PLACE_PORTS_BANK_MODE) {
            floorplanView.requestFocus();
            floorplanView.beginBankPlace(e);
        } else if (mode != InteractionMode.SELECT_MODE) {
            floorplanView.requestFocus();
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        PackageView2 floorplanView = (PackageView2) view;
        // Exits whose point still lies within the view's bounds rectangle are ignored: no
        // inherited handling, repaint or animation erase.
        if (floorplanView.getBounds().contains(e.getPoint())) {
            return;
        }

        super.mouseExited(e);
        floorplanView.repaint();

        // In modes 8 and 9 the placement animation is also erased.
        if (mode == 8 || mode == 9) {
            eraseAnimation();
        }
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        // Stored before deferring so the queued task can tell whether a later drag arrived;
        // super.mouseDragged therefore runs on the event thread, and only for the newest event.
        pressEvent = e;

        SwingUtilities.invokeLater(() -> {
            // only the latest drag event is processed
            if (e != pressEvent) {
                return;
            }
            super.mouseDragged(e);

            if (mode == 4) {
                return;
            }

            if (!SwingUtilities.isLeftMouseButton(e)) {
                return;
            }

            // Any mode other than 0 counts as a drag in progress and enables edge auto-scroll
            // below.
            boolean isDragEvent = mode != 0;
            switch (mode) {
                case 1:
                    updateSelection(e);
                    break;

                case 2:
                    dragSelection(e);
                    break;

                case 3:
                    updateRubberBand(e);
                    break;

                case 5:
                    ((PackageView2) view).updateCursor(e);
                    break;

                case 7:
                    ((PackageView2) view).previewPlacement(e);
                    break;

                // Only mode 0 starts a multi-select here; other non-zero modes reaching default do
                // nothing in the switch but still auto-scroll unless isResizable(e).
                default:
                    if (!isDragEvent) {
                        startMultiSelect(e);
                    }
                    break;
            }

            if (isDragEvent && !isResizable(e)) {
                edgeAutoScroll(e);
            }
        });
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        // Events whose screen location differs from the current pointer location, or arrive when
        // pointer info is null, are stale and return before even super.mouseMoved runs.
        PointerInfo pointerInfo = MouseInfo.getPointerInfo();
        Point screenPoint = pointerInfo != null ? pointerInfo.getLocation() : null;
        if (screenPoint == null || !screenPoint.equals(e.getLocationOnScreen())) {
            return;
        }

        switch (mode) {
            case 0:
                // In mode 0 with area placement active, the caption follows the pointer: the old
                // animation is erased and the caption is redrawn in scaled, translated
                // coordinates.
                if (view.getActiveBaseTab().getMode() == PblockMode.PLACE_PORTS_AREA_MODE) {
                    eraseAnimation();

                    Graphics2D g2D = (Graphics2D) ((PackageView2) view).getGraphics();
                    g2D.scale(scaleFactor, scaleFactor);
                    g2D.translate(xTrans, yTrans);
                    Point point = getLogPoint(e.getX(), e.getY());
                    drawModeCaption(g2D, point, point, true);
                    edgeAutoScroll(e);
                }
                break;

            case 8:
                ((PackageView2) view).onMouseMove(e);
                edgeAutoScroll(e);
                break;

            case 9:
                ((PackageView2) view).onHoverCursor(e);
                edgeAutoScroll(e);
                break;

            default:
                break;
        }

        super.mouseMoved(e);
    }

    @Override
    public void keyPressed(KeyEvent e) {
        // The toggle happens in any mode, independently of the Escape handling below.
        if (e.getKeyCode() == KeyEvent.VK_0 && HSystem.isGuiDeveloperMode()) {
            debugOverlay = !debugOverlay;
        }
        
        // Escape backs out of the current mode: mode 0 returns the tab to SELECT_MODE, modes 5, 6
        // and 9 call releaseMove with null, and modes 7 and 8 call their start methods with null.
        if (SwingUtils.isEscapeKeyEvent(e)) {
            switch (mode) {
                case 0:
                    view.getActiveBaseTab().setMode(InteractionMode.SELECT_MODE);
                    break;
                case 1:
                    cancelSelection();
                    break;
                case 2:
                    resetSelection();
                    floorplanView.getSelectAreaButton().setSelected(false);
                    break;
                case 3:
                    finishGesture(null);
                    break;
                case 5:
                case 6:
                case 9:
                    ((PackageView2) view).releaseMove(null);
                    break;
                case 7:
                    ((PackageView2) view).startAreaSelect(null);
                    break;
                case 8:
                    ((PackageView2) view).startPlacementDrag(null);
                    break;
                default:
                    break;
            }
        }
        // The superclass sees every key press, including Escape after the cancellation above.
        super.keyPressed(e);
    }

    @Override
    public void dragEnter(DropTargetDragEvent dtde) {
        // Clearing dropEvent makes any hover task queued by dragOver for an earlier drag discard
        // itself.
        dropEvent = null;
        // In mode 5 the drag is neither rejected nor set up for placement.
        if (mode == 5)
            return;

        markScrolled();
        if (!floorplanView.canDropPorts(dtde)) {
            dtde.rejectDrag();
        } else {
            startDropSelection(dtde);
        }
    }

    /**
     * Puts the view in mode 6 and turns the current floorplan selection into the list of ports to
     * place through the netlist's SignalResolver; of the drag event, only its location is used.
     */
    public void startDropSelection(DropTargetDragEvent dtde) {
        floorplanView.resetPlacement();
        floorplanView.setMode(6);

        Point dropLocation = dtde.getLocation();
        // dragEnd holds the logical entry point; with dragStart null, updateDropHover's early
        // return cannot trigger.
        floorplanView.dragEnd = floorplanView.getLogPoint(dropLocation.x, dropLocation.y);
        floorplanView.dragStart = null;
        SignalResolver resolver = floorplanView.getFloorplan().getNetlist().getSigTree();
        Collection selectedObjects = floorplanView.getFloorplan().getSelection().getSelectedObjects();
        List rootNets = resolver.getUserObjects((Floorplan) floorplanView.getFloorplan(), (Object) selectedObjects);

        // Copied into a new ArrayList so placingSites does not share storage with the list the
        // resolver returned.
        floorplanView.placingSites = new ArrayList(rootNets);

        floorplanView.showPlacingPorts();
    }

    public void updateDropHover(DropTargetDragEvent dtde) {
        Point dropLocation = dtde.getLocation();
        // The live pointer position is converted into view coordinates so it can be compared with
        // the event's location.
        Point screenPoint = MouseInfo.getPointerInfo().getLocation();
        SwingUtilities.convertPointFromScreen(screenPoint, floorplanView);

        // skip events whose location no longer matches the pointer
        if (!screenPoint.equals(dropLocation)) {
            return;
        }

        // Nothing is redrawn when the logical hover point equals dragStart; otherwise
        // updateHover's result decides whether a copy drop is accepted.
        Point lastHover = floorplanView.getLogPoint(dropLocation);
        if (floorplanView.dragStart != null && floorplanView.dragStart.equals(lastHover)) {
            return;
        } else {
            floorplanView.eraseAnimation();
            if (floorplanView.updateHover(dropLocation)) {
                dtde.acceptDrag(DnDConstants.ACTION_COPY);
            } else {
                dtde.rejectDrag();
            }
        }
    }

    @Override
    public void dragOver(final DropTargetDragEvent dtde) {
        // Each dragOver replaces dropEvent, so only the task queued by the newest event proceeds.
        dropEvent = dtde;
        DropTargetDragEvent current = dtde;

        // Outside mode 6 the drag is rejected at once; in mode 6 acceptance is decided later on
        // the event thread.
        if (mode != 6) {
            dtde.rejectDrag();
        } else {
            SwingUtilities.invokeLater(() -> {
                if (current != dropEvent) {
                    return;
                }
                // With no ports to place, the drag is rejected instead of updating the hover.
                if (floorplanView.placingSites == null || floorplanView.placingSites.isEmpty()) {
                    dtde.rejectDrag();
                } else {
                    updateDropHover(dtde);
                }
            });
        }

        // onDropDrag and the inherited dragOver run for every event, unlike the deferred hover
        // update.
        onDropDrag(dtde);
        super.dragOver(dtde);
    }

    @Override
    public void dragExit(DropTargetEvent dte) {
        dropEvent = null;

        super.dragExit(dte);
        if (mode == 6) {
            // A drag that leaves during mode 6 passes null to finishDrop, which then ends the
            // placement.
            finishDrop(null);
        }
        eraseAnimation();
    }

    /**
     * With a non-null event that places ports in an editable view, the selected pins become the
     * new placing list and placement stays open; every other outcome, including a null event,
     * calls endPlacement.
     */
    public void finishDrop(DropTargetDropEvent dtde) {
        boolean normalExit = true;

        if (dtde != null && floorplanView.tryPlacePorts(dtde.getLocation())) {
            if (((ViewContext) floorplanView.m_baseTab).isEditable()) {
                floorplanView.placingSites = floorplanView.getSelectedPins();
                normalExit = false;
            }
        }

        if (normalExit) {
            floorplanView.endPlacement();
        }
    }

    @Override
    public void drop(final DropTargetDropEvent dtde) {
        PackageView2 floorplanView = (PackageView2) view;
        // normalExit becomes false only when dtde is non-null, so the else branch at the end never
        // sees a null dtde.
        boolean normalExit = true;

        if (dtde != null) {
            Point dropLocation = dtde.getLocation();

            if (floorplanView.tryPlacePorts(dtde.getLocation())) {
                if (floorplanView.getProjectView().isEditable()) {
                    this.floorplanView.placingSites = floorplanView.getSelectedPins();

                    // The argument is true when no selected pins remain after placing.
                    floorplanView.refreshPlacement(this.floorplanView.placingSites.size()==0);

                    // Remaining pins keep placement going: start and end points are set to the
                    // logical drop point, the pins are selected and the view enters bank
                    // placement.
                    if (this.floorplanView.placingSites.size()>0){                        
                        startPoint = getLogPoint(dropLocation.x, dropLocation.y);
                        endPoint = new Point(startPoint);

                        floorplanView.requestFocus();     

                        floorplanView.getFloorplan().getSelection().select(this.floorplanView.placingSites.iterator(), this);
                        floorplanView.enterPlaceBankMode();
                        floorplanView.showPlacingPorts();

                        normalExit = false;
                    }
                }
            }
        }

        if (normalExit) {
            floorplanView.endPlacement();
        } else {
            // Refreshes the hover preview at the drop point for the pins still to place.
            floorplanView.updateHover(dtde.getLocation());
        }
    }

    @Override
    public void selectWithinRect(MouseEvent e) {
        // After the inherited area selection, the select-area toggle button is turned off, as
        // Escape does in mode 2.
        super.selectWithinRect(e);
        ((PackageView2) view).getSelectAreaButton().setSelected(false);
    }
}
