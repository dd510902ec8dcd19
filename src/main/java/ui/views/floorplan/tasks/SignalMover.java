/*
 * Lets the user move port signals onto package pins of a floorplan view, using mouse gestures and
 * drag-and-drop events. Each gesture fills the shared per-gesture state (ports, anchorPoint,
 * slotRects, originalSignals) through initState and startDrag. Each pointer move then runs a trial
 * placement with TermPlace, which fills placementSelection and siteMap. computePreviewRects and
 * drawPreview turn that trial into translucent rectangles painted on the view. Release, drop or
 * click commits the trial through runPlaceCommand and then either ends the gesture with clearState
 * or re-selects the ports still unplaced and switches to a bank, area or sequential mode to go on.
 * Ports for which isPartPinForPort is true take a separate path: only canPlaceAt checks them, and
 * they are committed through a dialog instead of a trial placement.
 */
package ui.views.floorplan.tasks;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import ui.CommandsProcessor;
import ui.MainWindow;
import ui.cmd.PortCommands;
import ui.data.Floorplan;
import ui.data.ObjectType;
import ui.data.PAFloorplan;
import ui.data.Selectable;
import ui.data.SignalObject;
import ui.data.device.DeviceInfo2;
import ui.data.device.PackagePin;
import ui.data.device.DiffPairType;
import ui.data.device.Tile;
import ui.data.device.bel.Bel2;
import ui.data.device.bel.BelElement;
import ui.data.device.collections.BelElementIter;
import ui.data.device.collections.PackagePinVector;
import ui.data.device.collections.PlaceLocIterator;
import ui.data.device.collections.PlaceLocVector;
import ui.data.device.site.Site;
import ui.data.fed.coords.ArcSet;
import ui.data.hdpart.DeviceBuilder;
import ui.data.netlist.TerminalObject;
import ui.data.netlist.collections.InstanceVector;
import ui.data.netlist.collections.TerminalIter;
import ui.data.netlist.collections.TerminalVector;
import ui.data.place.TermPlace;
import ui.data.place.TermPlaceParams;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.data.signal.SignalResolver;
import ui.data.xgd.utils.XgdRenderUtils;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.project.Design;
import ui.utils.HSystem;
import ui.utils.InteractionMode;
import ui.utils.PblockMode;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.layout2.GeometryUtils;
import ui.utils.swing.layout2.StrokeFactory;
import ui.views.ViewContext;
import ui.views.fededitor.FloorplanView;
import ui.views.fed.util.FedUtils;

/**
 * Moves ports on a floorplan. This class contains code to calculate mouse
 * movement and look for valid drop sites for the selected port(s).
 */
final public class SignalMover implements FloorplanTarget {
    /**
     * Signals moved by the current gesture, read as a list of Signal. It is null between gestures,
     * after clearState, or when findPortsAt found nothing, and computeFilteredPorts replaces it
     * with a narrower list after each commit.
     */
    public ArrayList             ports;
    FloorplanView                floorplanView;
    Floorplan                    floorplan;
    /**
     * Logical-coordinate start of the gesture. startDrag moves it to the origin when ports is
     * non-empty, so that the slot offset lastPoint - anchorPoint equals the pointer position.
     */
    Point                        anchorPoint;
    /**
     * Logical point of the most recent preview. Null means no preview yet, which makes
     * previewPlacementAt erase the original signals, and it lets isInside, onDragOver and
     * updatePreviewCursor skip events at an unchanged point.
     */
    private Point                lastPoint;
    /**
     * Logical-coordinate rectangles painted by drawPreview, recomputed after each trial placement.
     */
    private ArrayList            previewRects;
    /**
     * SignalObjects captured by getOriginalSignals in the order of ports, so drawPreview can pair
     * the i-th preview rectangle with the i-th signal.
     */
    private ArrayList            originalSignals;
    private String               statusText;
    /**
     * Terminals chosen by the last trial placement. They are passed unchanged to runPlaceCommand,
     * so a commit applies the most recent trial rather than recomputing it.
     */
    private TerminalVector       placementSelection;
    /**
     * Locations of the last trial, paired by position with placementSelection: filterUnplacedPorts
     * and getPlacementStatus read the i-th location as belonging to the i-th terminal.
     */
    private PlaceLocVector       siteMap;
    /**
     * Result returned by isInside for lastPoint, reused while the pointer stays on the same
     * logical point.
     */
    private boolean              lastResult;
    private ViewContext          planWindow;
    /**
     * Placeholder grid built by layoutSlots around the origin, one rectangle per port. It is shown
     * as the preview when the trial placement yields no located site.
     */
    private ArrayList            slotRects;

    static String                placePortsLabel  = "Place Ports";
    static String                placingPortsLabel = "Placing Ports";
    /**
     * Main window used for status-bar text, cursors and switching the active project tab's mode.
     */
    private MainWindow           m_mainWindow;

    /**
     * Creates a port mover for a mouse gesture on the specified floorplan.
     */
    public SignalMover(FloorplanView floorplanView) {
        this.floorplanView = floorplanView;
        // The view context and main window are taken once here; every later commit and mode switch
        // goes through these references.
        this.planWindow = floorplanView.getViewContext();
        m_mainWindow = floorplanView.getViewContext().getMainWindow();
        this.floorplan = floorplanView.getFloorplan();
        // Gesture state starts empty. The start handlers (setAnchor, onMouseStart, onPressSelect,
        // onRightPress, onDragStart) fill it before any preview or commit can work.
        anchorPoint = null;
        lastPoint = null;
        previewRects = null;
        ports = null;
        originalSignals = null;
    }

    /**
     * Creates a port mover for a mouse gesture on the specified floorplan
     * for the specified ports.
     */
    public SignalMover(FloorplanView c, ArrayList ports) {
        this(c);
        // Stores the given list as is. No slot layout or original-signal snapshot is made here,
        // and start handlers that call initState replace it.
        this.ports = ports;
    }

    /**
     * Uses the event's view-pixel position; findPortsAt converts it when hit-testing.
     */
    public ArrayList findPortsAt(MouseEvent event, boolean multiSelect) {
        return findPortsAt(new Point(event.getX(), event.getY()), multiSelect);
    }

    /**
     * Returns the device info of the floorplan.
     */
    public DeviceInfo2 getDeviceInfo() {
        return floorplan.getDeviceInfo();
    }
    
    /**
     * Returns every selected port that the route index can bound, not only the one hit. It needs
     * the hit object to be a port and, for multiSelect, to be in the current selection already.
     * When nothing qualifies it returns null rather than an empty list, which is what pickPorts
     * and setAnchor test for.
     */
    public ArrayList findPortsAt(Point p, boolean multiSelect) {
        Selectable hit = floorplanView.findObject(p, null);
        if (hit == null) return null;

        // If it's a multi-select, make sure it's part of the current selection.
        if (multiSelect && !floorplan.getSelection().contains(hit))
            return null;

        // Also make sure it's a port.
        if (hit.getObjectType() != ObjectType.PORT)
            return null;

        // Create list of selected ports that are eligible to be moved.
        ArrayList selectedPorts = floorplan.getSelection().findObjects(
            ObjectType.PORT);
        ArrayList movablePorts = new ArrayList(selectedPorts.size());
        for (Iterator i = selectedPorts.iterator(); i.hasNext(); /**/) {
            Signal port = (Signal) i.next();

            // Make sure there is a potential site for the port.
            Rectangle possibleSite = getRouteIndex().getSignalBounds(port, false);
            // A port with no signal bounds has no drawn site and is left out of the gesture.
            if (possibleSite != null)
                movablePorts.add(port);
        }
        // An empty result becomes null, so callers need only a null check.
        if (movablePorts.size() == 0)
            return null;

        return movablePorts;
    }

    public boolean pickPorts(MouseEvent event, boolean multiSelect) {
        return pickPorts(new Point(event.getX(), event.getY()), multiSelect);
    }

    public boolean pickPorts(Point p, boolean multiSelect) {
        // Replaces ports even when the result is null; the return value tells whether any movable
        // port was found.
        ports = findPortsAt(p, multiSelect);
        return (ports != null);
    }

    /**
     * Call this after updating 'ports' list!
     */
    private void startDrag() {
        // Moving the anchor to the origin matches layoutSlots, which centres the grid on (0,0).
        // computePreviewRects then shifts the slots by lastPoint - anchorPoint, which centres them
        // on the pointer. The slot list is cleared and rebuilt, so slotRects must already exist
        // (initState creates it).
        if (ports.size() > 0) {
            anchorPoint = new Point(0, 0);
            slotRects.clear();
            layoutSlots();
        }
        // cache original state of all selected ports
        originalSignals = getOriginalSignals();
        // A null lastPoint marks the next preview as the first of this layout.
        lastPoint = null;
    }

    /**
     * Sets the left mouse button down anchor point for this mouse gesture.
     */
    @Override
    public void setAnchor(Point p) {
        // initState runs first so that slotRects exists for startDrag and old trial results are
        // dropped.
        initState();
        ports = findPortsAt(p, true);
        // No movable port under p: the gesture ends at once and clearState resets the view mode.
        if (ports == null) {
            clearState();
            return;
        }
        anchorPoint = floorplanView.getLogPoint(p.x, p.y);
        startDrag();
    }

    /**
     * Looks up each port's netlist SignalObject, keeping the order of ports so drawPreview can
     * pair them with rectangles by index. Requires ports to be non-null.
     */
    private ArrayList getOriginalSignals() {
        ArrayList originals = new ArrayList( ports.size());
        for (Iterator i = ports.iterator(); i.hasNext(); /**/) {
            Signal s = (Signal) i.next();
            originals.add( floorplan.getNetlist().getSignalObject(s));
        }
        return originals;
    }

    /**
     * Returns whether multiframe mouse drags are allowed for this mouse mover.
     * 
     * @return true
     */
    public boolean allowsMouseDrag(MouseEvent event) {
        return true;
    }

    /**
     * Returns whether the ports can be placed at the specified point.
     */
    @Override
    public boolean isInside(Point currentPoint) {
        // When the pointer maps to the logical point of the last preview, the stored answer is
        // returned without running placement again. For ports with part pins, canPlaceAt decides
        // whether the point is accepted; all other ports are accepted only when the trial
        // placement succeeds.
        Point p = new Point(currentPoint.x, currentPoint.y);

        // Reuse the cached result if the point hasn't changed.
        if (lastPoint != null
            && floorplanView.getLogPoint(p).equals(lastPoint))
        {
            return lastResult;
        }

        // If ports are blocked from moving we must stay on the same site.
        if (anyPortBlocked()) {
            if (canPlaceAt(p)) {
                lastResult = previewPlacementAt(p);
                return true;
            }

            lastResult = false;
            return false;
        }

        lastResult = previewPlacementAt(p);
        return lastResult;
    }

    /**
     * Accepts only when every port has a part pin, a tile lies under the pointer, and
     * checkTerminalPlacement reports no conflict. The point is in view pixels and is converted
     * through the multi-mode support. For example, with two ports where only one has a part pin,
     * anyPortBlocked is true but this returns false, so the drop is refused.
     */
    private boolean canPlaceAt(Point mousePoint) {
        DeviceBuilder device = floorplan.getDeviceBuilder();
        for( Iterator i=ports.iterator(); i.hasNext();) {
            Signal signal = (Signal)i.next();
            if (!device.isPartPinForPort( signal))
                return false;
        }
        
        Tile site = getRouteIndex().getTileAt(floorplanView.m_multiModeSupport
            .getLogPoint(mousePoint));
        if (site == null)
            return false;

        // A non-null result is a conflict with the tile; its content is not inspected, only its
        // presence.
        Object conflict = device.checkTerminalPlacement(ports, site);
        if (conflict != null)
            return false;

        return true;
    }

    /**
     * Opens a TaskDialog that runs a FitViewTask for this mover and the tile under the point; the
     * tile is null if none lies there. It returns true on every call, so moveTo and onDrop take
     * the dialog branch whenever ports have part pins.
     */
    private boolean showPortDialog(Point currentPoint) {
        Tile site = getRouteIndex().getTileAt(
            floorplanView.m_multiModeSupport.getLogPoint(currentPoint));

        FitViewTask task = new FitViewTask(this, site);
        TaskDialog dlg = new TaskDialog(floorplanView.getTopLevelFrame(), task);
        dlg.showDialog();

        return true;
    }

    /**
     * Sets the cursor when the mouse pointer is clicked.
     */
    public void onMouseClick(MouseEvent e) {
        updateCursor(e);
    }

    /**
     * Sets the cursor when the mouse pointer is moved.
     */
    public void onMouseMove(MouseEvent e) {
        updateCursor(e);
    }

    /**
     * Does nothing; the busy state is not shown by this mover.
     */
    @Override
    public void setBusy(boolean isBusy) {
    }

    /**
     * Updates the mouse pointer cursor appearance.
     */
    private void updateCursor(MouseEvent e) {
        // The previous animation frame is erased before isInside may paint a new preview. While a
        // long task runs, no placement is tried and the no-drop cursor is shown.
        floorplanView.eraseAnimation();

        boolean canPlace = !HSystem.isLongTaskRunning();
        if (canPlace)
            canPlace = isInside(new Point(e.getX(), e.getY()));

        Cursor cursor = canPlace
            ? Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR)
            : DragSource.DefaultMoveNoDrop;

        floorplanView.setCursor(cursor);
    }

    public void cancelPlacement() {
        // The preview is erased before clearState drops the state it was drawn from.
        floorplanView.eraseAnimation();
        clearState();
    }

    private boolean previewPlacementAt(Point currentPoint) {
        // on the first preview, erase the original ports
        if (lastPoint == null && originalSignals != null) {
            // The original signals are erased only on the first preview of a layout (lastPoint
            // null), so they stay hidden while the preview follows the pointer.
            floorplanView.eraseSignals( originalSignals);
        }
        
        // placeAt must run first: it refills siteMap, which computePreviewRects reads.
        boolean result = placeAt(currentPoint);

        // Cache the new location.
        lastPoint = floorplanView.getLogPoint(currentPoint.x, currentPoint.y);
        previewRects = computePreviewRects();

        drawPreview();

        return result;
    }

    /**
     * Paints straight onto the component's Graphics with the view's scale and translation, so
     * logical rectangles land where the view draws them. Nothing is drawn until a first preview
     * has set lastPoint.
     */
    private void drawPreview() {
        if (lastPoint == null)
            return;

        FloorplanView c = floorplanView;
        Graphics2D g = (Graphics2D) c.getGraphics();
        g.scale(c.getScaleFactor(), c.getScaleFactor());
        g.translate(c.getXTrans(), c.getYTrans());
        g.setRenderingHint(RenderingHints.KEY_RENDERING,
            RenderingHints.VALUE_RENDER_SPEED);

        // Save graphics state.
        Stroke oldStroke = g.getStroke();

        // Set default drawing styles.
        g.setStroke(floorplanView.getFineStroke());
        g.setColor(c.getForegroundColor());

        // Draw the moved ports
        Iterator osigs = (originalSignals == null)
            ? null
            : originalSignals.iterator();
        // Composite used only for the translucent fill; each outline is drawn with the graphics'
        // current composite.
        AlphaComposite hollow = HColorUtils.createComposite(4);
        Color sel = Preferences.getInstance().getColor(RenderElement.FIXED_PORT);
        // Rectangles and originalSignals are walked in step. The i-th rectangle also draws the
        // i-th original signal, and rectangles beyond the signal list get only the outline and
        // fill.
        for (Iterator i = previewRects.iterator(); i.hasNext(); /**/) {
            Rectangle r = (Rectangle) i.next();
            SignalObject s = null;

            // outline
            g.setColor(sel);
            StrokeFactory.drawRect(g, r);
            // translucent fill
            Composite xc = g.getComposite();
            g.setComposite(hollow);
            StrokeFactory.fillRect(g, r);
            // Restoring the composite keeps the next outline from being drawn with the fill's
            // composite.
            g.setComposite(xc);

            // figure out signal being drawn in this rect.
            if (osigs != null && osigs.hasNext()) {
                s = (SignalObject)osigs.next();
            }

            if( s != null)
                c.drawSignal( s, r, false, true, false, null, null, null);
        }

        // Show the mode caption next to the preview.
        if( previewRects.size() > 0) {
            // The caption is passed the centre of all preview rectangles and a point 8 view
            // pixels, converted by getPixels, to the right of the pointer.
            Rectangle b = GeometryUtils.getBounds(previewRects);
            int delta = c.getPixels(8);
            Point offset = new Point( delta, 0);
            Point loc = GeometryUtils.getCenter(b);
            Point displayPoint = new Point( lastPoint);
            displayPoint.translate( offset.x, offset.y);
            c.drawModeCaption( g, loc, displayPoint, true);
        } else {
            // With no rectangles the caption runs from the anchor to the pointer.
            c.drawModeCaption( g, anchorPoint, lastPoint, true);
        }

        // Restore the graphics system state.
        g.setStroke(oldStroke);
    }

    /*
     * This performs the placement simulation, taking the mouse location and
     * returning whether or not it's all legal.
     */
    private boolean placeAt(Point p) {
        // Runs a trial placement at the pointer and reports whether it is legal. While a long task
        // runs, nothing is tried and the previous trial vectors are left as they are.
        if( HSystem.isLongTaskRunning()) {
            return false;
        }
        
        boolean result = false;
        
        // clear the status and the previous trial placement
        m_mainWindow.displayStatus( "");
        // Fresh vectors, so no result of an earlier trial reaches a later commit or preview.
        this.placementSelection = new TerminalVector();
        this.siteMap = new PlaceLocVector();

        // If ports are blocked from moving we must stay on the same site.
        if (anyPortBlocked()) {
            // For ports with part pins only canPlaceAt decides. placementSelection and siteMap
            // stay empty, so these ports are committed through showPortDialog rather than
            // runPlaceCommand.
            result = (canPlaceAt( p)) && (ports != null);

            if (result)
                statusText 
                    = describePlacement( floorplan.getNetlist().getSigTree(), ports);
            return result;
        }

        // place all ports
        if ((ports == null) || ports.isEmpty())
            return false;

        statusText = describePlacement( floorplan.getNetlist().getSigTree(), ports);
        // Mode 14 is the value onMouseStart and enterSequentialMode set. In it the view context's
        // search status is appended to the text, and each pin is tried through canPlaceArea
        // instead of canPlace.
        if (floorplanView.getMode() == 14)
            statusText += planWindow.getSignalSearchStatus();
        
        Point sp = floorplanView.getLogPoint( p.x, p.y);
        // Candidate pins come from around the logical pointer position, in the order
        // findNearbyPins returns them.
        List pins = findNearbyPins(sp);
        Cursor orig = floorplanView.getCursor();
        if( pins.size() > 0) {
            Cursor wait = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
            floorplanView.setCursor(wait);
            m_mainWindow.setCursor(wait);
        }

        boolean wasError = false;
        // Tries each candidate pin in turn and stops at the first one that accepts all ports. The
        // first failure's message is kept even when later pins fail too, and a success replaces it
        // with getPlacementStatus. Every try shares placementSelection and siteMap, which end up
        // holding the trial that is committed.
        for( Iterator i=pins.iterator(); i.hasNext();) {
            PackagePin pin = (PackagePin) i.next();

            TermPlace tp = new TermPlace( floorplan);

            StringBuilder errorMessage = new StringBuilder();
            TerminalVector terminals = new TerminalVector( ports);
            TermPlaceParams options = createPlaceOptions();
            InstanceVector bels = new InstanceVector();
            PlaceLocVector locs = new PlaceLocVector();
            // canPlaceArea gets a one-pin vector here, so both branches test a single pin per loop
            // turn.
            if( floorplanView.getMode() == 14) {
                result = tp.canPlaceArea(terminals, new PackagePinVector( pin), 
                    bels, locs, placementSelection, siteMap, options, true, errorMessage);
            } else {
                result = tp.canPlace( terminals, pin, options, bels, locs, 
                    placementSelection, siteMap, errorMessage);
            }

            if( result)
                statusText = getPlacementStatus();
            else {
                if( wasError == false)
                    statusText = errorMessage.toString();
                wasError = true;
            }

            if( result)
                break;
        }

        // The view gets back the cursor saved before the loop, while the main window is set to the
        // default cursor.
        if( pins.size() > 0) {
            Cursor wait = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
            floorplanView.setCursor( orig);
            m_mainWindow.setCursor(wait);
        }
        // Runs even when no pin was found, so the bar then shows the describePlacement text.
        m_mainWindow.displayStatus( statusText);
        return result;
    }

    /**
     * Builds the status-bar text from the last successful trial. A single port or a two-terminal
     * differential pair is named with the site of its first location; any other set is counted.
     * For example, five ports with three located sites give "Place 3 of 5 ports". An empty string
     * means nothing is placeable.
     */
    private String getPlacementStatus() {
        final int origCount = ports.size();
        if (origCount == 0)
            return "Error - no locs to place!";
        if (placementSelection.isEmpty())
            return "";

        // A single port skips the pair test; for more ports, isPairedPlacement needs exactly two
        // terminals whose signals form a differential pair.
        boolean isPairedPlacement = (origCount == 1)
            || isPairedPlacement( floorplan.getNetlist().getSigTree(), placementSelection);
        if( !isPairedPlacement) {
            String status = "";
            int placeableCount = 0;
            // Locations without a site are not counted, so the count can be lower than the number
            // of ports.
            for( PlaceLocIterator i=siteMap.createIterator5(); i.hasNext();) {
                Bel2 loc = i.nextLocFor( getDeviceInfo());
                if( loc.getSite() != null)
                    ++placeableCount;
            }
            if (placeableCount == 0)
                return "";

            status = "Place " + placeableCount + " of " + origCount + " ports";
            if (floorplanView.getMode() == 14)
                status += planWindow.getSignalSearchStatus();
            return status;
        }

        // Handle a single port or a pair.
        TerminalObject t = placementSelection.createIter().nextTerminal();
        Bel2 loc = siteMap.createIterator5().nextLocFor(
            getDeviceInfo());
        if( loc.getSite() == null)
            return "";

        String status = "Place " + t.getName() + " at " 
            + loc.getSite().getSiteName( getDeviceInfo());
        if (floorplanView.getMode() == 14)
            status += planWindow.getSignalSearchStatus();
        return status;
    }
    
    private TermPlaceParams createPlaceOptions() {
        // Package-view alignment is turned off; all other settings keep the TermPlaceParams
        // defaults.
        TermPlaceParams options = new TermPlaceParams();
        options.setPackageViewAlign( false);
        
        return options;
    }

    /**
     * Compute the new locations for the ports from the mouse cursor
     * coordinates.
     */
    public ArrayList computePreviewRects() {
        // Bail if no pending placement.
        if ((ports == null) || ports.isEmpty())
            return new ArrayList();
        // Builds one tile-sized square per located site. It is centred on the location's own
        // bounds when the route index knows the location, otherwise on the whole site's bounds.
        // Locations without a site are skipped.
        ArrayList rects = new ArrayList();
        for (PlaceLocIterator i = siteMap.createIterator5(); i.hasNext();) {
            Bel2 loc = i.nextLocFor( getDeviceInfo());
            Site site = loc.getSite();
            if (site == null)
                continue;

            // Gives the location an element, when it has none, before its bounds are looked up.
            bindFirstUsablePin( loc);

             int _xCenter = 0;
             int _yCenter = 0;
            if( getRouteIndex().contains( loc)) {
                Rectangle b = getRouteIndex().getLocBounds( loc);
                 _xCenter = (int) b.getCenterX();
                 _yCenter = (int) b.getCenterY();
            } else {
                 _xCenter = (int) getRouteIndex().getSiteBounds( site).getCenterX();
                 _yCenter = (int) getRouteIndex().getSiteBounds( site).getCenterY();
            }
            // Example: tile size 20 centred at (100,60) gives Rectangle(90,50,20,20); width / 2
            // truncates, so an odd size puts the extra pixel right and below.
            int width = getRouteIndex().getTileSize();
            int height = getRouteIndex().getTileSize();
            Rectangle r = new Rectangle(_xCenter - width / 2, _yCenter - height
                / 2, width, height);
            rects.add(r);
        }

        // Fallback when no location had a site: as many slots as siteMap entries, or as ports when
        // siteMap is empty, are shifted by the pointer's offset from the anchor. Because rects is
        // empty here, nAssigned equals requiredSlots, and the loop also stops at the size of
        // slotRects. This path needs lastPoint, anchorPoint and slotRects to be set.
        int requiredSlots = siteMap.size();
        if( requiredSlots == 0)
            requiredSlots = ports.size();
        if( rects.size() == 0) {
            // no site found: move the precomputed slot layout with the mouse
            int nAssigned = requiredSlots - rects.size();
            int tx = lastPoint.x - anchorPoint.x;
            int ty = lastPoint.y - anchorPoint.y;
            for( int i=0; i<nAssigned && i<slotRects.size(); ++i) {
                Rectangle bounds = new Rectangle( (Rectangle)slotRects.get(i));
                bounds.translate( tx, ty);
                rects.add( bounds);
            }
        }
        
        return rects;
    }
    
    // Binds the first usable element of the site if none is set yet.
    private void bindFirstUsablePin(Bel2 loc) {
        // A location that already has an element keeps it; if the site has no usable element, the
        // element stays null.
        if( loc.getElement() != null)
            return;
        
        for( BelElementIter i = loc.getSite().getBelElements(floorplan.getDeviceModel()); i.hasNext(); /**/) {
            BelElement e = i.next();
            if (e.isUsable()) {
                loc.setElement(e);
                break;
            }
        }
    }

    /**
     * Returns whether the specified point is over the dragging handle.
     */
    @Override
    public boolean isOverHandle(Point currentPoint) {
        // Ports without part pins can be grabbed anywhere; otherwise only where canPlaceAt accepts
        // the pointer.
        return !anyPortBlocked() || canPlaceAt(currentPoint);
    }

    /**
     * Reposition the selected floorplan-objects based on the up mouse
     * coordinates.
     */
    @Override
    public void moveTo(Point endPoint) {
        // Commits on button release. Ports with part pins open the dialog and return before
        // clearState, leaving the gesture state to the FitViewTask that received this mover. Other
        // ports run placeAt once more at the final point and commit only when it is legal. Every
        // other path ends in clearState.
        floorplanView.eraseAnimation();
        // In a read-only view context nothing is placed and the gesture simply ends.
        if( endPoint != null && floorplanView.getViewContext().isEditable()) {
            if (anyPortBlocked()) {
                if (showPortDialog(endPoint))
                    return;
            } else {
                Point p = new Point(endPoint.x, endPoint.y);
                
                if( placeAt( p))
                    commitPlacement();
            }
        }

        clearState();
    }

    /**
     * Apply the new placements.
     */
    private void commitPlacement() {
        // The fields are read into locals before the command; clearState, which runs after
        // runPlaceCommand, nulls ports and siteMap.
        FloorplanView c = floorplanView;
        Floorplan floorplan = this.floorplan;
        TerminalVector terminalSelection = placementSelection;
        PlaceLocVector locs = siteMap;

        // The command is bracketed by setRoutingFilter(true,false,false) and (false,true,false),
        // the same pair used on every commit path in this class.
        FedUtils.setRoutingFilter(planWindow, true, false, false);

        runPlaceCommand(planWindow, c, floorplan, terminalSelection, locs, true);

        FedUtils.setRoutingFilter(planWindow, false, true, false);

        // Clear editor state.
        clearState();

        floorplanView.refreshView( false);
    }

    /**
     * Resets the state variables to empty lists.
     */
    private void initState() {
        // Fresh empty containers, so handlers can add to ports and startDrag can clear slotRects,
        // and drawPreview finds a list rather than null. originalSignals, anchorPoint and
        // statusText are not touched here.
        ports = new ArrayList();
        slotRects = new ArrayList();
        previewRects = new ArrayList();
        this.siteMap = new PlaceLocVector();
        this.lastPoint = null;
    }
 
    /**
     * Clears the state variables and nulls the arrays for cleanup.
     */
    final void clearState() {
        // Ends a gesture. It nulls all per-gesture state, resets the view mode to 0 (the value
        // onMouseStart, onPressSelect and onRightPress wait for before starting a new gesture) and
        // clears the status bar. Methods that iterate ports, siteMap or slotRects need a new start
        // after this.
        previewRects = null;
        slotRects = null;
        siteMap = null;
        ports = null;
        originalSignals = null;
        statusText = "";
        floorplanView.setMode(0);
        m_mainWindow.displayStatus( "");
        lastPoint = null;
        anchorPoint = null;
    }

    /**
     * Process start of mouse events.
     */
    public void onMouseStart( MouseEvent e) {
        // Starts a sequential gesture only when no other is active. The single port is the view
        // context's current search signal, and mode 14 makes placeAt use canPlaceArea.
        if( floorplanView.getMode() == 0) {
            initState();
            
            anchorPoint = floorplanView.getLogPoint(e.getX(), e.getY());
            lastPoint = null;
            floorplanView.setMode( 14);
            ports.add( planWindow.getCurrentSearchSignal());
            startDrag();
        }
    }

    /**
     * Process mouse release events to place ports.
     */
    public void onMouseRelease( MouseEvent e) {
        // Ends a selection-rectangle step. It runs area placement for the rectangle from anchor to
        // pointer, drops the ports that trial places, and commits when the trial succeeded. The
        // gesture ends when there is no event or no port remains.
        FloorplanView c = floorplanView;
        
        c.eraseAnimation();
        
        // placeSelectedPorts reads anchorPoint and lastPoint as left by the last preview.
        boolean doDisplay = placeSelectedPorts();

        // eliminate signals that were placed
        ports = computeFilteredPorts();

        if( e != null && doDisplay) {
            // update with new coord
            Point logPoint = c.getLogPoint( e.getX(), e.getY());
            // lastPoint moves to the release point before the commit.
            lastPoint = logPoint;
            
            finishPlacement( e.getPoint());
        }
        
        if( e == null || ports == null || ports.isEmpty()) {
            clearState();
            m_mainWindow.getActiveProjectTab().setMode( InteractionMode.SELECT_MODE);
        }
    }

    /**
     * Commits the pending placement and re-selects the remaining ports.
     */
    public void finishPlacement(Point e) {
       // Commits the last trial; the last argument to runPlaceCommand is true only when no ports
       // remain. On failure the gesture ends in select mode. Otherwise the remaining ports are
       // re-selected and area mode starts with the anchor at the release point, so the next
       // rectangle begins there.
       FloorplanView c = floorplanView;
       Floorplan floorplan = this.floorplan;
       TerminalVector terminalSelection = placementSelection;
       PlaceLocVector locs = siteMap;
       
       // Snapshot of the ports still unplaced; its size sets the last argument and its items are
       // re-selected.
       ArrayList selections = new ArrayList(ports);
       
       FedUtils.setRoutingFilter(planWindow, true, false, false);

       if (!runPlaceCommand(planWindow, c, floorplan, terminalSelection, locs, 
           (selections.size() == 0))) 
       {
           clearState();
           m_mainWindow.getActiveProjectTab().setMode(
               InteractionMode.SELECT_MODE);
           FedUtils.setRoutingFilter(planWindow, false, true, false);
           return;
       }

       // stay in this mode until the user is done selecting objects...
       if( selections.size() > 0) {
           // reset the event src
           anchorPoint = floorplanView.getLogPoint( e.x, e.y);
           // lastPoint equals the anchor, so the selection rectangle has zero size until the
           // pointer moves, and findPinsIn returns no pins for it.
           lastPoint = new Point( anchorPoint);
           
           // select all the ports again
           floorplanView.requestFocus();
           floorplan.getSelection().select(selections.iterator(), this);
           
           // enter "area mode"
           enterAreaMode();
       }

       FedUtils.setRoutingFilter(planWindow, false, true, false);
       floorplanView.refreshView( false);
    }
    
    /**
     * Places the remaining ports at the event location.
     */
    public void onMouseDrag(MouseEvent e) {
        // Each drag event first drops the ports placed by the previous trial. It then tries
        // placeAt at the pointer and commits at once on success, so a drag places ports one trial
        // at a time.
        FloorplanView c = floorplanView;
        
        c.eraseAnimation();
        
        // eliminate signals that were placed
        ports = computeFilteredPorts();
        
       // Ends the gesture when there is no event or every port has been placed.
       if( e != null && ports.isEmpty() == false) {
           // update with new coord
           Point logPoint = c.getLogPoint( e.getX(), e.getY());
           lastPoint = logPoint;
           
           if( placeAt( new Point( e.getX(), e.getY())))
               finishSequentialPlace( e.getPoint());
       } else {
           clearState();
           m_mainWindow.getActiveProjectTab().setMode(
               InteractionMode.SELECT_MODE);
       }
    }
   
    /**
     * Commits like finishPlacement, but refreshes the view before re-selecting, rebuilds the slot
     * layout and enters bank mode (view mode 15) instead of area mode.
     */
    public void finishSequentialPlace(Point e) {
        FloorplanView c = floorplanView;
        Floorplan floorplan = this.floorplan;
        TerminalVector terminalSelection = placementSelection;
        PlaceLocVector locs = siteMap;
        
        // Snapshot of the unplaced ports taken before the command; only its size is used below.
        ArrayList selections = new ArrayList(ports);
        
        FedUtils.setRoutingFilter(planWindow, true, false, false);

        if (!runPlaceCommand(planWindow, c, floorplan, terminalSelection, locs, 
            (selections.size() == 0))) 
        {
            clearState();
            m_mainWindow.getActiveProjectTab().setMode(
                InteractionMode.SELECT_MODE);
            FedUtils.setRoutingFilter(planWindow, false, true, false);
            return;
        }

        FedUtils.setRoutingFilter(planWindow, false, true, false);
        floorplanView.refreshView( false);
    
        // stay in this mode until the user is done selecting objects...
        if( selections.size() > 0 && ports != null) {
            // reset the event src
            anchorPoint = floorplanView.getLogPoint( e.x, e.y);
            lastPoint = new Point( anchorPoint);
            
            // select all the ports again
            floorplanView.requestFocus();
            floorplan.getSelection().select(ports.iterator(), this);
            
            // reset the mover to pick up the new selection
            startDrag();
            
            // enter "bank mode"
            enterBankMode();
        }
    }

    /**
     * Places the current port and moves on to the next one.
     */
    public void onMouseUp(MouseEvent e) {
        // Sequential placement: one trial at the release point and, on success, a commit followed
        // by a move to the next search result.
        floorplanView.eraseAnimation();
        
        if (e != null) {
            if( placeAt( new Point( e.getX(), e.getY())))
                placeNextPort( e.getPoint());
        }
        else {
            clearState();
            m_mainWindow.getActiveProjectTab().setMode(
                InteractionMode.SELECT_MODE);
        }
    }
    
    // place next pending port in the list
    private void placeNextPort( Point e) {
        // Commits the trial, then asks the view context for the next search result. A non-null
        // result becomes the only port and sequential mode (view mode 14) continues; otherwise the
        // gesture ends in select mode.
        ViewContext window = planWindow;
        FloorplanView fv = floorplanView;
        Floorplan floorplan = this.floorplan;
        TerminalVector terminalSelection = placementSelection;
        PlaceLocVector locs = siteMap;
        
        FedUtils.setRoutingFilter(planWindow, true, false, false);

        if (!runPlaceCommand(planWindow, fv, floorplan, terminalSelection, locs, 
            (ports.size() == 0))) 
        {
            clearState();
            m_mainWindow.getActiveProjectTab().setMode(
                InteractionMode.SELECT_MODE);
            FedUtils.setRoutingFilter(planWindow, false, true, false);
            return;
        }

        // nextSearchResult must run before getCurrentSearchSignal, or the port just placed would
        // be picked again.
        window.nextSearchResult();
        final Signal nextPort = window.getCurrentSearchSignal();
        if( nextPort != null) {
            // reset the event src
            anchorPoint = floorplanView.getLogPoint( e.x, e.y);
            lastPoint = new Point( anchorPoint);
            
            // load and select the ports
            ports.clear();
            ports.add( nextPort);
            startDrag();
            
            // select the port again
            floorplan.getSelection().select( nextPort, this);
            
            // enter "sequential mode"
            enterSequentialMode();
        } else {
            clearState();
            m_mainWindow.getActiveProjectTab().setMode(
                InteractionMode.SELECT_MODE);
        }

        FedUtils.setRoutingFilter(planWindow, false, true, false);
        floorplanView.refreshView( false);
    }
    
    /**
     * @see FloorplanTarget#snapToGrid(Point)
     */
    @Override
    public Point snapToGrid(Point point) {
        return point;
    }

    /**
     * @see FloorplanTarget#getSelectable()
     */
    @Override
    public Selectable getSelectable() {
        return null;
    }

    /**
     * @see FloorplanTarget#getTypeName()
     */
    @Override
    public String getTypeName() {
        // Example: one port gives "Port", three give "Ports"; null or empty ports also give
        // "Port".
        String name = "Port";
        if ((ports != null) && (ports.size() > 1))
            name += "s";

        return name;
    }
    
    /**
     * Places the terminals at the locations, matched by position, as one source command and
     * returns the result of PortCommands.placeNetlistPorts. For the duration the cursor is a wait
     * cursor, the properties view is locked and the floorplan is suspended; all three are restored
     * afterwards.
     */
    public static boolean runPlaceCommand(ViewContext window, Component c,
        Floorplan floorplan, TerminalVector terminalsToPlace, PlaceLocVector locs,
        boolean doUndo) 
    {
        boolean result = true;

        // set cursor
        Cursor prevCursor = c.getCursor();
        c.setCursor(SwingUtils.WAIT_CURSOR);
        window.getPlanAheadTab().getActiveProjectTab().getPropertiesView()
            .setLocked(true);

        // Record the operation as a single source command.
        floorplan.setSuspended(true);
        // startSourceCommand and finishSourceCommand enclose only the placement call, so it is
        // recorded as a single command.
        CommandsProcessor.sharedInstance().startSourceCommand();
        {
            result = PortCommands.placeNetlistPorts(floorplan,
                terminalsToPlace, locs);
        }

        // restore cursor
        window.getPlanAheadTab().getActiveProjectTab().getPropertiesView()
                .setLocked(false);
        // The floorplan is resumed before the source command is finished.
        floorplan.setSuspended(false);
        CommandsProcessor.sharedInstance().finishSourceCommand();
        c.setCursor(prevCursor);

        return result;
    }
    
    /**
     * Returns the signals that are neither placed by the given terminals and
     * locations nor already placed in the design.
     */
    public static ArrayList filterUnplacedPorts(Design designDB, Collection signals,
        TerminalVector terminals, PlaceLocVector locs) 
    {
        // Walks terminals and locations in step and counts a terminal's signal as placed when its
        // location resolved to a site. It then keeps, in input order, each signal that is neither
        // counted nor already bound to a package pin. For example, with ports A, B and C, where
        // the trial put A on a site and C already has a pin, the result is [B]. If either vector
        // is null, only the package-pin test applies.
        HashSet placedSignals = new HashSet();
        SignalResolver r = designDB.getSigTree();
        PAFloorplan pa = designDB.getFloorplan();
        TerminalIter terminalIter = (terminals != null ? terminals.createIter()
            : null);
        PlaceLocIterator locIter = (locs != null ? locs.createIterator5()
            : null);
        // Each terminal consumes one location, so locs needs at least as many entries as
        // terminals.
        if( terminalIter != null && locIter != null) {
            while( terminalIter.hasNext()) {
                TerminalObject to = terminalIter.nextTerminal();
                Bel2 loc = locIter.nextLocFor(
                    designDB.getFloorplan().getDeviceInfo());

                Signal signal = r.getSignalOf( to);
                if (loc.getSite() != null)
                    placedSignals.add( signal);
            }
        }
        
        // skip signals placed here or already placed in the design
        ArrayList filtered = new ArrayList();
        for( Iterator i=signals.iterator(); i.hasNext(); /**/) {
            final Signal signal = (Signal) i.next();
            if( placedSignals.contains( signal))
                continue;
            
            // The existing-pin test uses the design's own floorplan, not the view's.
            if( r.getPackagePinOf( pa, signal) != null)
                continue;
            
            filtered.add( signal);
        }
        
        return filtered;
    }

    /**
     * Returns a status message describing the placement of the specified
     * ports. A differential pair is named after its positive port.
     */
    public static String describePlacement(SignalResolver signalMap, 
        Collection signals)
    {
        // Example: one port named clk gives "Placing port 'clk'"; any other count gives "Placing",
        // the count spelled by Strings.wordifyNumber, and "ports". Only a two-signal collection
        // that forms a differential pair is renamed after its POS member; two unrelated signals
        // keep the count text.
        String status;
        if( signals.size() == 1)
            status = "Placing port '" + ((Signal)signals.iterator().next()).getName() + "'";
        else
            status = "Placing " + Strings.wordifyNumber( signals.size(), false) + " ports";

        if( signals.size() != 2)
            return status;

        Iterator i = signals.iterator();
        final Signal sig0 = (Signal)i.next();
        final Signal sig1 = (Signal)i.next();
        // The pair is tested from the first signal's side only, in the collection's iteration
        // order.
        Signal pairedMatch = signalMap.getDiffPairSignal(sig0);
        if ((pairedMatch != null) && pairedMatch.equals(sig1)) {
            // When the first signal is not the POS member, the second signal's name is used.
            String name = (signalMap.getDiffPairType(sig0) == DiffPairType.POS)
                 ? sig0.getName()
                 : sig1.getName();
            status = "Placing 2  " + name + " ports";
        }
        
        return status;
    }
    
    /**
     * Returns true if the two terminals of the trial placement belong to a
     * paired signal.
     */
    public static boolean isPairedPlacement( SignalResolver signalMap, 
        TerminalVector trialPlacement)
    {
        // Only exactly two terminals can form a pair, and the match is looked up from the first
        // terminal's signal.
        if( trialPlacement.size() != 2)
            return false;

        TerminalIter i = trialPlacement.createIter();
        final TerminalObject t0 = i.nextTerminal();
        final TerminalObject t1 = i.nextTerminal();
        
        Signal sig0 = signalMap.getSignalOf(t0);
        Signal sig1 = signalMap.getSignalOf(t1);
        Signal pairedMatch = signalMap.getDiffPairSignal(sig0);
    
        return (pairedMatch != null && pairedMatch.equals(sig1));
    }

    /**
     * Returns true if every terminal of the trial placement is a bit of one and the same bus.
     */
    public static boolean isSingleBus( SignalResolver signalMap,
        TerminalVector trialPlacement)
    {
        // Fails at the first terminal that has no signal or no bus, or whose bus differs from the
        // one before it. An empty vector returns false because bus stays null. Example: bits of
        // buses D and E give false.
        SignalBus bus = null;
        TerminalIter i = trialPlacement.createIter();
        while( i.hasNext()) {
            Signal sig = signalMap.getSignalOf(i.nextTerminal());
            SignalBus sigBus = (sig != null) ? signalMap.getBusOf(sig) : null;
            if( sigBus == null || (bus != null && !bus.equals(sigBus)))
                return false;
            bus = sigBus;
        }
        return bus != null;
    }

    /**
     * Drag and drop DropTargetListener interface method.
     */
    public void onDrop(DropTargetDropEvent event) {
        // A drop needs an event, a legal trial at the drop point and an editable view; placeAt
        // runs first, so the trial being committed is current. Ports with part pins open the
        // dialog. Otherwise ports is narrowed to the unplaced ones and tryDropAt commits the
        // trial. State is kept only when the drop leads on, either to the dialog or to ports still
        // left to place. Otherwise, including a drop that placed every port, it is cleared.
        boolean hasError = true;
        boolean success = false;
        boolean canDrop = (event != null) && placeAt( event.getLocation())
            && floorplanView.getViewContext().isEditable();
        if( canDrop) 
        {
            boolean lastOp = true;
            // showPortDialog returns true, so every drop with part-pin ports takes this branch.
            if (anyPortBlocked() && showPortDialog(event.getLocation()))
                lastOp = false;
            else {
                // Filtering before tryDropAt makes its snapshot and re-selection cover only the
                // ports not placed by this trial.
                ports = computeFilteredPorts();
                if (tryDropAt( event.getLocation()) && !ports.isEmpty()) {
                    lastOp = false;
                }
            }

            success = !lastOp;
            hasError = !success;
        }

        
        if (hasError) {
            clearState();
        }
    }

    /**
     * Commits like finishSequentialPlace. On failure it clears the state and repaints the view; on
     * success it re-selects the remaining ports, rebuilds the slots and enters bank mode. The
     * return value is whether the command succeeded.
     */
    private boolean tryDropAt(Point event) {
        FloorplanView c = floorplanView;
        Floorplan floorplan = this.floorplan;
        TerminalVector terminalSelection = placementSelection;
        PlaceLocVector locs = siteMap;

        // Snapshot of the remaining ports; its size sets the last argument and its items are
        // re-selected.
        ArrayList selections = new ArrayList(ports);
        
        FedUtils.setRoutingFilter(planWindow, true, false, false);

        if (!runPlaceCommand(planWindow, c, floorplan, terminalSelection, locs, 
            (selections.size() == 0))) 
        {
            clearState();
            FedUtils.setRoutingFilter(planWindow, false, true, false);
            floorplanView.repaintView( false);
            return false;
        }

        // stay in this mode until the user is done selecting objects...
        if( selections.size() > 0) {
            // reset the event src
             anchorPoint = floorplanView.getLogPoint( event.x, event.y);
             lastPoint = new Point( anchorPoint);
             
             // select all the ports again
             floorplanView.requestFocus();
             floorplan.getSelection().select(selections.iterator(), this);
             
             // reset the mover to pick up the new selection
             startDrag();
             
             // enter "bank mode"
             enterBankMode();
         }
        
        FedUtils.setRoutingFilter(planWindow, false, true, false);
        floorplanView.refreshView( false);
        
        return true;
    }

    /**
     * Widens the slop rectangle through radii 1, 4, 7, 10 and 13 (five steps below 16) and stops
     * at the first radius that yields any pin. Pins come from visible wires first, then from tiles
     * in the order getSortedTiles returns for the point. The LinkedHashSet drops duplicates while
     * keeping that order, which is the order placeAt tries them. No pin within the last radius
     * gives an empty list.
     */
    private List findNearbyPins( Point me) {
        LinkedHashSet pins = new LinkedHashSet();
        for( int slopNoise=1; slopNoise < 16; slopNoise+=3) {
            // widen the search area until pins are found
            Rectangle slop = floorplanView.getSlopRect( me, slopNoise);
            if( getRouteIndex().isWireVisible()) {
                ArrayList wires = getRouteIndex().findWires( slop, false);
                // The cast picks the getPackagePins overload that takes an Object rather than the
                // one used with a single site.
                pins.addAll( floorplan.getPackagePins( (Object) wires));
            }
    
            ArrayList tiles = new ArrayList( getRouteIndex().getSortedTiles( slop, me, false));
            pins.addAll( floorplan.getPackagePins( (Object) tiles));
            
            if( pins.isEmpty() == false)
                break;
        }
        
        // copy to a list
        ArrayList options = new ArrayList( pins);
        
        return options;
    }

    public String getStatusText() {
        return statusText;
    }

    /**
     * Starts a selection-rectangle gesture when no other is active. Every selected port becomes a
     * port, without the bounds test of findPortsAt, and view mode 15 is set only when there is at
     * least one. The cursor shape is updated in every case.
     */
    public void onPressSelect( MouseEvent e) {
        if( floorplanView.getMode() == 0) {
            initState();
            
            anchorPoint = floorplanView.getLogPoint( e.getX(), e.getY());
            ArrayList selectedPorts = floorplan.getSelection().findObjects(
                ObjectType.PORT);
            ports = new ArrayList( selectedPorts.size());
            for( Iterator i=selectedPorts.iterator(); i.hasNext(); /**/) {
                ports.add( (Signal) i.next());
            }
            
            if( ports.size() > 0) {
                floorplanView.setMode( 15);
                startDrag();
            }
        }
        
        floorplanView.updateCursorShape( e);
    }
    
    /**
     * Records the press point as the anchor and clears lastPoint in every case, even during a
     * gesture. When no other gesture is active it starts view mode 16 with all selected ports and
     * snapshots their signals, without building slots.
     */
    public void onRightPress( MouseEvent e) {
        anchorPoint = floorplanView.getLogPoint( e.getX(), e.getY());
        lastPoint = null;
        
        if( floorplanView.getMode() == 0) {
            initState();
            floorplanView.setMode( 16);
            
            ArrayList selectedPorts = floorplan.getSelection().findObjects(
                ObjectType.PORT);
            ports = new ArrayList( selectedPorts.size());
            for( Iterator i=selectedPorts.iterator(); i.hasNext(); /**/) {
                ports.add( (Signal) i.next());
            }
            
            // cache original state of all selected ports
            originalSignals = getOriginalSignals();
        }

        floorplanView.updateCursorShape( e);
    }
    
    /**
     * Skips pointer events at an unchanged logical point; otherwise previews an area placement and
     * sets the cursor from its result.
     */
    public void updatePreviewCursor( MouseEvent e) {
        Point p = new Point( e.getX(), e.getY());
        // Nothing to do if the point hasn't changed.
        if (lastPoint != null
            && floorplanView.getLogPoint( p.x, p.y).equals( lastPoint))
        {
            return;
        }

        // preview true if the ports can be placed
        boolean canPlace = previewAt(p);
        Cursor cursor = canPlace
            ? Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR)
            : DragSource.DefaultMoveNoDrop;
            
        floorplanView.setCursor( cursor);
    }

    private boolean previewAt( Point p) {
        // The preview is drawn and the animation erased while lastPoint still holds the previous
        // point.
        drawPreview();
        floorplanView.eraseAnimation();

        // lastPoint must move before placeSelectedPorts, which builds its rectangle from the
        // anchor to this point.
        lastPoint = floorplanView.getLogPoint(p.x, p.y);
        boolean canPlace = placeSelectedPorts();
        previewRects = computePreviewRects();
        drawSelectionRect();
        drawPreview();
        
        return canPlace;
    }
    
    /**
     * Calculates locations for all selected ports inside the selection
     * rectangle and shows the result in the status bar.
     */
    private boolean placeSelectedPorts() {
        // Area placement: collects the pins of sites lying wholly inside the anchor-to-pointer
        // rectangle and asks canPlaceArea to assign every port to them. The trial vectors are
        // reset first, so a refusal leaves no earlier trial behind. Missing state or a lack of
        // pins returns false with the status bar left empty.
        m_mainWindow.displayStatus( "");
        this.placementSelection = new TerminalVector();
        this.siteMap = new PlaceLocVector();

        if( anchorPoint == null || lastPoint == null || ports == null)
            return false;
        if( ports.size() == 0)
            return false;

        statusText = "Place ports";
        
        Rectangle rect = getSelectionRect();
        List pins = findPinsIn( rect);
        if( pins.size() == 0)
            return false;
        PackagePinVector packagePins = new PackagePinVector( pins);
        TermPlace tp = new TermPlace( floorplan);

        StringBuilder errorMessage = new StringBuilder();
        TerminalVector terminals = new TerminalVector( ports);
        // Default parameters here, unlike createPlaceOptions in placeAt, and the flag passed to
        // canPlaceArea is false where placeAt passes true.
        TermPlaceParams options = new TermPlaceParams();
        InstanceVector bels = new InstanceVector();
        PlaceLocVector locs = new PlaceLocVector();
        boolean result = tp.canPlaceArea(terminals, packagePins, 
            bels, locs, placementSelection, siteMap, options, false, errorMessage);

        if( result)
            statusText = getPlacementStatus();
        else
            statusText = errorMessage.toString();

        m_mainWindow.displayStatus( statusText);
        return result;
    }

    // Finds the package pins of all sites lying completely inside rect.
    private List findPinsIn(Rectangle rect) {
        List retval = new ArrayList();

        // A zero-width or zero-height rectangle gives no pins, which is the case right after a
        // commit sets lastPoint equal to the anchor.
        if( rect.width == 0 || rect.height == 0)
            return retval;
        
        long start = XgdRenderUtils.now();
        
        // Fetch all the Site objects intersecting this Rectangle.
        HashMap siteMap = getRouteIndex().getRectMap( rect);
        if( siteMap == null || siteMap.isEmpty())
            return retval;
        ArrayList sites = new ArrayList(siteMap.keySet());
        XgdRenderUtils.debugIfSlow( "SignalMover.findSites", start, .3f);
        
        // Sort the sites.
        long sortStart = TimeUtils.now();
        // SiteAreaComparator fixes the order of the sites, and so the order in which their pins
        // reach canPlaceArea.
        Collections.sort( sites, new SiteAreaComparator( this, siteMap));
        XgdRenderUtils.debugIfSlow( "SignalMover.sort", sortStart, .3f);

        // Iterate over each Site to find the ones that are completely contained
        // in the input rect, and collect their PackagePins.
        for( Iterator it = sites.iterator(); it.hasNext();  ) {
            Site site     = (Site) it.next();
            Rectangle siteRect = (Rectangle) siteMap.get( site);
            // Rectangle.contains(Rectangle) needs full containment, so a site only partly covered
            // is skipped.
            if (!rect.contains( siteRect))
                continue;

            for( Iterator pinIt = floorplan.getPackagePins( site).iterator(); pinIt.hasNext();  ) {
                retval.add( pinIt.next());
            }
        }
        
        XgdRenderUtils.debugIfSlow( "SignalMove.findNearestPackagePins", start, .3f);

        return retval;
    }

    /**
     * Draws the anchor-to-pointer rectangle on the component's Graphics with the view's scale and
     * translation. The fine stroke is rescaled by the scale factor here, while drawPreview uses it
     * as is.
     */
    private void drawSelectionRect() {
        FloorplanView c = floorplanView;
        Rectangle selectRect = getSelectionRect();
        
        Graphics2D g = (Graphics2D) c.getGraphics();
        g.scale( c.getScaleFactor(), c.getScaleFactor());
        g.translate( c.getXTrans(), c.getYTrans());

        g.setColor( c.getForegroundColor());
        
        // Save graphics state.
        Stroke oldStroke = g.getStroke();
        
        // Set default drawing styles.
        g.setStroke(StrokeFactory.scaleStroke(
                (BasicStroke) c.getFineStroke(),
                c.getScaleFactor()));
        
        StrokeFactory.drawRect( g, selectRect);

        // Restore the graphics system state.
        g.setStroke( oldStroke);
    }

    public  Rectangle getSelectionRect() {
        // Normalises the rectangle for any drag direction. Example: anchor (50,40) and pointer
        // (20,70) give (20,40,30,30). Both points must be set.
        int x = Math.min( anchorPoint.x, lastPoint.x);
        int y = Math.min( anchorPoint.y, lastPoint.y);
        int w = Math.abs( lastPoint.x - anchorPoint.x);
        int h = Math.abs( lastPoint.y - anchorPoint.y);

        Rectangle rect = new Rectangle( x, y, w, h);
        return rect;
    }

    /**
     * Sets the tab's bank mode and view mode 15, the same view mode onPressSelect uses.
     */
    private void enterBankMode() {
        m_mainWindow.getActiveProjectTab().setMode(
            PblockMode.PLACE_PORTS_BANK_MODE);
        floorplanView.setMode( 15);
    }
    
    /**
     * View mode 0 lets onMouseStart, onPressSelect and onRightPress start a new gesture for the
     * next rectangle.
     */
    private void enterAreaMode() {
        m_mainWindow.getActiveProjectTab().setMode(
                PblockMode.PLACE_PORTS_AREA_MODE);
        floorplanView.setMode( 0);
    }
    
    /**
     * View mode 14 makes placeAt use canPlaceArea and append the search status.
     */
    private void enterSequentialMode() {
        m_mainWindow.getActiveProjectTab().setMode(
                PblockMode.SEQUENTIAL_PLACE_PORTS_MODE);
        floorplanView.setMode( 14);
    }
    
    public ArcSet getRouteIndex() {
        // Fetched on every call rather than cached, so it follows the view's current display
        // state.
        return floorplanView.getDisplayState();
    }
    
    /**
     * True when at least one port has a part pin; null ports gives false. canPlaceAt, by contrast,
     * needs every port to have one.
     */
    private boolean anyPortBlocked() {
        if( ports == null)
            return false;
        
        DeviceBuilder device = floorplan.getDeviceBuilder();
        for( Iterator i=ports.iterator(); i.hasNext(); /**/) {
            Signal s = (Signal) i.next();
            
            if( device.isPartPinForPort( s))
                return true;
        }
        
        return false;
    }

    /**
     * Builds a grid with as many columns as the ceiling of the square root of the port count, a
     * gap of 20% of the slot size, centred on the origin. Example: five ports and tile size 10
     * give three columns, layoutWidth 3*10 + 2*2 = 34 and layoutX -17, so columns sit at x -17, -5
     * and 7. The height counts as many rows as columns, even when fewer rows are filled.
     */
    private void layoutSlots() {
        // Make slots as big as tiles. For a blocked port with known bounds,
        // the slot is twice as wide and as high as those bounds.
        int w = getRouteIndex().getTileSize();
        int h = getRouteIndex().getTileSize();
        if( anyPortBlocked()) {
            Rectangle b = 
                getRouteIndex().getSignalBounds( (Signal)ports.get( 0), false);
            if( b != null) {
                // With part-pin ports and known bounds, the slot is twice the tile width and takes
                // its height from the first port's signal bounds.
                w *= 2;
                h = b.height;
            }
        }
    
        final int slotCount = ports.size();
        
        int columnCount = (int) Math.ceil( Math.sqrt( slotCount));
        int layoutWidth = columnCount * w + (columnCount-1) * (int)(w*.2);
        int layoutHeight = columnCount * h + (columnCount-1) * (int)(h*.2);
        
        // center the layout on the origin
        int layoutX = -layoutWidth / 2;
        int layoutY = -layoutHeight / 2;

        int slotX = layoutX; 
        int slotY = layoutY;
        int column = 0;
        for( int i=0; i<slotCount; ++i) {
            Rectangle lutWire = new Rectangle( slotX, slotY, w, h);
            slotRects.add( lutWire);
            
            // navigate relative to origin
            ++column;
            if( column == columnCount) {
                // next row
                slotX = layoutX;
                // The compound assignment truncates h * 1.2 to int when adding; for example, h =
                // 10 moves down by 12.
                slotY += h * 1.2;
                column = 0;
            } else {
                // next column
                slotX += w * 1.2;
            }
        }
    }

    public boolean hasSelectedPorts() {
        ArrayList currentSelection = 
            floorplan.getSelection().findObjects( ObjectType.PORT);
        
        // True when the floorplan selection holds any port, whether or not it is movable.
        return (currentSelection.size() > 0);
    }
 
    /** prime the selection state */
    public void onDragStart(DropTargetDragEvent event) {
        // Starts a drag-and-drop gesture in view mode 10 with all selected ports. startDrag then
        // moves the anchor to the origin and builds the slots.
        initState();

        floorplanView.setMode( 10);
        Point location = event.getLocation();
        anchorPoint = floorplanView.getLogPoint( location.x, location.y);
        lastPoint = null;
        
        // load list of selected ports
        ArrayList selections = floorplan.getSelection().findObjects( ObjectType.PORT);
        ports = new ArrayList( selections.size());
        for( Iterator i=selections.iterator(); i.hasNext(); /**/) {
            Signal s = (Signal) i.next();
            ports.add( s);
        }
        
        startDrag();
    }
    
    /**
     * Skips events at an unchanged logical point. For part-pin ports, the preview is drawn only
     * where canPlaceAt accepts, and acceptance ignores the preview's own result. Other ports are
     * accepted only when the trial placement succeeds. Accepted drags are marked as ACTION_COPY.
     */
    public void onDragOver(DropTargetDragEvent event) {
        // Nothing to do if the point hasn't changed.
        Point p = event.getLocation();
        Point logPoint = floorplanView.getLogPoint( p);
        if (lastPoint != null && lastPoint.equals( logPoint))
            return;

        floorplanView.eraseAnimation();

        boolean canPlace = true;
        if( anyPortBlocked()) {
            if( canPlaceAt( p))
                previewPlacementAt( p);
            else
                canPlace = false;
        }
        else
            canPlace = previewPlacementAt( p);
  
        if( canPlace)
            event.acceptDrag( DnDConstants.ACTION_COPY);
        else
            event.rejectDrag();
    }

    
    private ArrayList computeFilteredPorts() {
        // The terminals and locations passed in must come from the same trial, since
        // filterUnplacedPorts pairs them by position.
        ViewContext window = planWindow;
        return filterUnplacedPorts( window.getDesign(),
            ports, placementSelection, siteMap);
    }
}
