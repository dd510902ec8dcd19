/*
 * Drives a drag of placed cells across the floorplan view: it either creates a location constraint
 * on a site or BEL (constraint mode) or adds cells to a Pblock. A drag is armed by startFromMouse,
 * startDrag/startDragMode, canStartFromSelection or onDragEnter, which choose the target cell and
 * the mode flags. setAnchor then records the origin, and each pointer move goes through
 * moveTo(int,int), which builds a feedback shape, probes the placement through tryAssignSite or
 * Pblock hit tests, and writes the status bar. A drop through moveTo(Point) or onDrop either
 * starts a PlaceCellsTask or calls assignToPblock; cleanup then resets the drag state unless a
 * task is still running. The probe results stay in package-visible fields that the PlaceCellsTask
 * built with this object can reach. Static helpers assign cell collections to a Pblock in groups
 * and ask the user about conflicting assignments.
 */
package ui.views.floorplan.tasks;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.MainWindow;
import ui.PACommandsProcessor;
import ui.actions.PrimitiveSelectionMenu;
import ui.cmd.PblockCommands2;
import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.data.PAFloorplan;
import ui.data.PhyBlock;
import ui.data.ResourceItem;
import ui.data.SelectionModel;
import ui.data.Selectable;
import ui.data.device.DeviceInfo2;
import ui.data.device.DeviceModel;
import ui.data.device.Tile;
import ui.data.device.bel.Bel2;
import ui.data.device.bel.BelElement;
import ui.data.device.collections.PlaceLocIterator;
import ui.data.device.site.Site;
import ui.data.fed.coords.ArcSet;
import ui.data.floorplan.ConstraintsHandler;
import ui.data.floorplan.pblock.FloorplanEvent;
import ui.data.netlist.collections.InstanceIter;
import ui.data.netlist.collections.InstanceVector;
import ui.data.place.PlaceApi;
import ui.data.place.PlaceLocSet;
import ui.data.signal.Signal;
import ui.dlg.common.ChoiceDialog;
import ui.dlg.common.TaskDialog;
import ui.frmwork.CommandFailedException;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.Task;
import ui.resource.PaResourceKeys;
import ui.utils.ConstraintMode;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.layout2.GeometryUtils;
import ui.views.fed.util.FedUtils;
import ui.views.fededitor.FloorplanView;

/**
 * Keeps all drag state in mutable fields, so an instance serves one drag at a time; startFromMouse
 * and startDrag refuse to begin while task is non-null.
 */
public final class CaptionedObject
    implements FloorplanTarget
{
    /**
     * Capacity of each cell list in assignCellsToPblock and the divisor for the initial capacity
     * of the group list; for 10 cells that capacity is 10 / 30 = 0.
     */
    private static final int    BATCH_SIZE  = 30;

    FloorplanView               view;
    MainWindow                  m_mainWindow;
    PAFloorplan                 floorplan;
    ConstraintsHandler          placement;
    private DeviceModel         m_deviceModel;
    private Preferences         m_prefs;
    /**
     * Result of the latest probe; onDragOver accepts or rejects the drag on it, and
     * moveTo(int,int) and isInside return it.
     */
    private boolean             hasTarget;
    /**
     * True when the drag creates a LOC constraint, false when it assigns cells to a Pblock; it
     * selects the branch in nearly every probe and drop method.
     */
    private boolean             constraintMode;
    /**
     * In constraint mode, true to target a specific BEL of a slice or Laguna site instead of a
     * whole site; setTargetCell forces it false for an unplaced cell.
     */
    boolean                     bellConstMode;
    /**
     * Logical position where the drag began; computeShape subtracts it from logPoint to translate
     * cellShape.
     */
    private Point               dragOrigin;
    private Point               lastPoint;
    /**
     * Logical position of the latest pointer move. It stays null until the first move, and
     * moveTo(Point), isOverHandle and the initial-move test in moveTo(int,int) use it as a "has
     * moved" flag.
     */
    private Point               logPoint;
    private Shape               highlightShape;
    /**
     * Outline of the dragged objects at the drag origin; it is shown translated by the drag delta
     * whenever the probe finds no target.
     */
    private Shape               cellShape;
    /**
     * Pblock that holds the target cell or lies under the drag origin; isOverHandle and
     * moveTo(Point) compare it with the Pblock under the pointer.
     */
    private PhyBlock            pblock;
    HierInstance                targetCell;
    private Bel2              dragDevice;
    private HierInstance        dragCell;
    /**
     * Filled by the Pblock lookups with the Pblocks found at the probe point; a size above one
     * makes assignToPblock ask the user to choose.
     */
    private ArrayList           pblocks;
    private Tile                siteAnchor;
    Site                        targetSite;
    /**
     * Instances and primitives captured by onDragEnter for a Pblock drag; getMovingObjects reads
     * them when there is no single target cell.
     */
    private ArrayList           selectedItems;
    Bel2                      targetDevice;
    /**
     * Whether the cell as originally passed to setTargetCell, before the switch to its parent, has
     * a placement.
     */
    private boolean             hasPlacement;
    /**
     * Reasons gathered by the canPlace checks; tryAssignSite clears it on each full probe, and
     * updateStatus appends it to the failure text.
     */
    private StringBuilder       messages       = new StringBuilder();
    /**
     * Proposed placements from the last successful probe, with the target cell first; it is null
     * after a failed probe.
     */
    private PlaceLocSet         placementChange;
    /**
     * True when the target or its original child is a port cell; such cells are checked through
     * their top signal instead of through a BEL.
     */
    private boolean             isNetlistCell;
    /**
     * Parallel to pendingCells: entry i is the BEL chosen for pendingCells entry i by
     * placeSecondaryCells.
     */
    ArrayList                   pendingDevices = new ArrayList();
    ArrayList                   pendingCells   = new ArrayList();
    /**
     * Non-null from runAssignTask until cleanup; while set, new drags are refused and drop
     * handlers skip cleanup.
     */
    Task                        task           = null;

    /**
     * Takes the floorplan, device model and constraints handler from the view, so all later
     * queries go to the view's current floorplan; pblocks starts with room for two entries.
     */
    public CaptionedObject( FloorplanView fv )
    {
        this.view = fv;
        m_mainWindow = fv.getProject().getMainWindow();
        this.floorplan = fv.getFloorplan();
        this.m_deviceModel = floorplan.getDeviceModel();
        this.placement = floorplan.getFloorplanApi();
        this.m_prefs = Preferences.getInstance();
        this.hasTarget = false;
        this.constraintMode = false;
        this.bellConstMode = false;
        this.dragOrigin = null;
        this.logPoint = null;
        this.lastPoint = null;
        this.highlightShape = null;
        this.cellShape = null;
        this.pblock = null;
        this.targetCell = null;
        this.siteAnchor = null;
        this.targetSite = null;
        pblocks = new ArrayList( 2 );
    }

    /**
     * Goes through setTargetCell, so the switch to the parent cell and the placement and port
     * flags apply as for a mouse pick.
     */
    public CaptionedObject( FloorplanView fv, HierInstance cell )
    {
        this( fv );
        setTargetCell(cell);
    }
    
    /**
     * Stores the picked BEL and cell only; because dragDevice is non-null, setAnchor takes the
     * beginDragFromSelection path.
     */
    public CaptionedObject( FloorplanView fv, Bel2 devloc, HierInstance cell )
    {
        this( fv );
        this.dragDevice = devloc;
        this.dragCell = cell;
    }

    /**
     * Replaces a cell that has a parent with that parent, but checks placement on the cell as
     * passed. Example: a placed leaf under a parent gives targetCell = parent and hasPlacement =
     * true.
     */
    private void setTargetCell(HierInstance cell)
    {
        HierInstance originalCell = cell;

        if( cell != null && floorplan.getNetlist().hasParent( cell ) )
            cell = floorplan.getNetlist().getParentHierInstance( cell );
        this.targetCell = cell;

        ConstraintsHandler plc = floorplan.getFloorplanApi();
        // A null cell or a null parent leaves hasPlacement false, which also clears bellConstMode
        // below.
        if (originalCell == null || this.targetCell == null)
            this.hasPlacement = false;
        else
            this.hasPlacement = plc.isPlaced( originalCell );

        // Runs after any earlier setting of bellConstMode, so a BEL mode chosen before this call
        // (as in canStartFromSelection) survives only for placed cells.
        this.bellConstMode = this.bellConstMode && this.hasPlacement;
        // Either the parent or the original child being a port cell routes tryAssignSite through
        // the signal check.
        isNetlistCell = floorplan.getNetlist().isPortCell(this.targetCell) ||
            floorplan.getNetlist().isPortCell( originalCell );
    }

    /**
     * Refuses while a placement task runs. analyzeEvent picks findAssignedInstance; otherwise only
     * an INSTANCE object under the pointer is taken. The result is canAssignPblock, which also
     * sets Pblock mode.
     */
    public boolean startFromMouse( MouseEvent event, boolean analyzeEvent )
    {
        if( task != null )
            return false;

        targetCell = null;
        if( analyzeEvent == true )
            setTargetCell(view.findAssignedInstance(event, null, true) );
        else
        {
            Selectable obj = view.findObject( event, null );
            if( obj != null && obj.getKind() == ObjectType.INSTANCE )
                setTargetCell( (HierInstance)obj );
        }
        return canAssignPblock();
    }

    /**
     * Decides whether a Pblock drag may start: Pblock rendering must be on, the target cell must
     * belong to a Pblock, that Pblock must not fill most of the view, and the cell must have
     * bounds in it.
     */
    public boolean canAssignPblock()
    {
        boolean canAssign = false;
        // Resetting both flags here means any drag started through this check is a Pblock
        // assignment.
        constraintMode = Boolean.FALSE;
        bellConstMode = Boolean.FALSE;
        if( m_prefs.isEnabled( RenderElement.PHY_BLOCK_1 ) )
        {
            if( targetCell != null )
            {
                pblock = floorplan.getBlockForInstance( targetCell, false );
                if( pblock == null )
                    return Boolean.FALSE;
                FloorplanEvent region = pblock.getPrimaryRegion();
                // Example: a 1000 by 800 view (800000) and an intersection of 600 by 800 (480000)
                // give a ratio of 0.6, so the drag is refused.
                if( region != null && region.getArea() > 0 )  // is PBlock placed onto a region
                { // Skip if the Pblock covers more than half of the viewable area.
                    Rectangle viewable = view.getViewableArea();
                    double vrSize = viewable.width * viewable.height;
                    Rectangle pblkArea = getLayout().getBlockRect( region );
                    Rectangle isct = viewable.intersection( pblkArea );
                    if( !isct.isEmpty() )
                    {
                        double isctSize = isct.width * isct.height;
                        if( (isctSize / vrSize) > 0.5 )
                            return Boolean.FALSE; // ignore Pblocks filling the view area
                    }
                }
                // Requires bounds for the cell within the Pblock, which beginMove uses as the drag
                // outline.
                canAssign = (pblock != null && pblock.getBounds( getLayout(), targetCell ) != null);
            }
        }
        return canAssign;
    }

    /**
     * A stored dragDevice means a cell or selection drag for a LOC constraint; otherwise the drag
     * moves a Pblock member.
     */
    @Override
    public void setAnchor( Point anchor )
    {
        if( this.dragDevice != null )
            beginDragFromSelection( anchor );
        else
            beginMove( anchor );
    }

    /**
     * Precondition: targetCell belongs to a Pblock, as canAssignPblock checked, or the getBounds
     * call fails. If the cell has no own bounds, the whole Pblock region rectangle becomes the
     * outline.
     */
    private void beginMove( Point anchor )
    {
        dragOrigin = view.getLogPoint( anchor.x, anchor.y );
        pblock = floorplan.getBlockForInstance( targetCell, false );
        cellShape = pblock.getBounds( getLayout(), targetCell );
        if( cellShape == null )
            cellShape = pblock.getRegionRect( getLayout() );

        highlightShape = cellShape;
        logPoint = null;
        lastPoint = new Point( anchor.x, anchor.y );
    }

    @Override
    public void setBusy( boolean busy )
    {
    }

    /**
     * Hit tests by running a full move, so each call also redraws the feedback and updates the
     * status bar.
     */
    @Override
    public boolean isInside( Point pt )
    {
        return moveTo( pt.x, pt.y );
    }

    /**
     * Updates the pointer fields before computeShape, which reads logPoint. Nets are queued only
     * on the first move in view mode 6. When no shape results, the previous highlightShape stays.
     */
    private boolean moveTo( int x, int y )
    {
        int mode = view.getMode();
        boolean initialMove = ((logPoint == null) && (mode==0x6));
        lastPoint.x = x;
        lastPoint.y = y;
        logPoint = view.getLogPoint( x, y );

        Shape shape = computeShape();
        if( initialMove )
            view.queueNets( getMovingObjects() );
        // updateStatus probes again. In constraint mode the repeated tryAssignSite returns early
        // when the site is unchanged and secondary cells are pending.
        updateStatus();
        Color color = m_prefs.getTextColor( RenderElement.ASSIGNED_INSTANCE );
        if( shape != null )
        {
            view.drawDragFeedback( getMovingObjects(), shape, color );
            highlightShape = shape;
        }

        return this.hasTarget;
    }

    /**
     * With no single target, the leaf cells of the items captured by onDragEnter are used.
     */
    private Collection getMovingObjects()
    { // Return list of cells from a single instance or selection of cells.
        if( targetCell != null )
            return Collections.singletonList( targetCell );
        else
            return PrimitiveSelectionMenu.toLeafCellList( selectedItems, floorplan, true );
    }

    /**
     * Recomputes hasTarget, through tryAssignSite in constraint mode or through a Pblock lookup
     * otherwise, and writes matching text to the status bar.
     */
    private void updateStatus()
    {
        this.hasTarget = false;
        PhyBlock hit = null;
        if( constraintMode )
            this.hasTarget = tryAssignSite( logPoint );
        else
        {
            // With Pblock rendering off, hit stays null and every Pblock drag reports no target.
            if( m_prefs.isEnabled( RenderElement.PHY_BLOCK_1 ) )
                hit = floorplan.findBlockAt( getLayout(), logPoint.x, logPoint.y,
                                                             false, pblocks );
            this.hasTarget = (hit != null);
        }
        String text = null;
        if( constraintMode )
        {
            if( hasTarget )
                text = "Create a Loc constraint on site " +
                        targetSite.getSiteName( getDeviceInfo() );
            else
            {
                text = "Can't create a LOC constraint";
                String txt = messages.toString();
                if( Strings.isValid( txt ) )
                    text += ": " + txt;
            }
        }
        else
        {
            text = "Can't add cells to a Pblock";
            if( this.hasTarget )
            {
                text = "Add selected cells to Pblock " + hit.getName();
                // When several Pblocks are found, the text names the hit Pblock and then the first
                // entry of pblocks, e.g. "Add selected cells to Pblock A or B".
                if( pblocks.size() > 1 )
                    text += " or " + ((PhyBlock)pblocks.get(0)).getName();
            }
        }
        m_mainWindow.displayStatus( text );
    }

    /**
     * Finds a site near point where the target cell, and any co-selected cells, can be placed. It
     * leaves targetSite, targetDevice, placementChange and the pending lists describing the
     * result, and clears the first three on failure.
     */
    private boolean tryAssignSite( Point point )
    {
        boolean success = false;
        messages.setLength( 0 );
        // Search square with half-width equal to the layout row count; for 4 rows around (100,50)
        // it spans (96,46) to (104,54).
        int expand = getLayout().getRowCount();
        Rectangle extent = new Rectangle( point.x - expand, point.y - expand,
                                                        2 * expand, 2 * expand );
        ArrayList removed = getLayout().getSortedSites(extent, point, false);
        // No site in range: the target state is cleared before returning, so computeShape and the
        // drop handlers see no target.
        if( removed.isEmpty() )
        {
            placementChange = null;
            targetSite = null;
            targetDevice = null;
            return Boolean.FALSE;
        }
        // The first site of the sorted list becomes the candidate.
        Site site = (Site)(removed.iterator().next());
        // Same site as the last probe with secondary cells already pending: the earlier
        // placementChange is reused instead of recomputing it.
        if( pendingCells.size() > 0 && targetSite != null )
            if( site.equals( targetSite ) )
                return Boolean.TRUE;

        targetSite = site;
        targetDevice = null;
        siteAnchor = targetSite.getTile();
        // Pending secondary assignments belong to the previous site and are rebuilt by
        // placeSecondaryCells.
        pendingCells.clear();
        pendingDevices.clear();

        if( isNetlistCell )
        {
            // Port cells are checked through their first top-level signal; with no signals,
            // success stays false.
            ArrayList instPins = floorplan.getNetlist().getTopSignals( targetCell );
            if( !instPins.isEmpty() )
                success = placement.canPlaceSignal( (Signal)instPins.get( 0 ), targetSite, messages );
        }
        else
        {
            // Distinct selected instances; their count decides whether primary and secondary
            // placement applies.
            ArrayList objs = getSelection().findObjects( ObjectType.INSTANCE );
            ArrayList insts = new ArrayList( 1 );
            for( Object elem : objs )
            {
                HierInstance hi = (HierInstance)elem;
                if( !insts.contains( hi ) )
                    insts.add( hi );
            }

            // BEL-level placement applies only to slice and Laguna sites; other site types fall
            // through to the whole-site loop.
            if( bellConstMode && (targetSite.isSliceSite() || targetSite.isLaguna()) )
            {   // Try to place into BEL with the same z offset as the current placement.
                ArrayList locs = targetSite.getBelsSortedByDistanceTo(
                                            floorplan.getDeviceModel(),
                                            getLayout(), point );
                Pair oldLoc = placement.findResolvedLoc( targetCell );
                // In a multi-cell move from a fixed BEL, the candidate list shrinks to the one BEL
                // with the same index, so the cells keep their relative layout.
                if( insts.size() > 1 && oldLoc != null && locs.size() > 0 )
                {
                    Bel2 locToTest = null;
                    Bel2 old_loc = (Bel2)oldLoc.getObj2();
                    if( old_loc.isElementFixed() )
                    {
                        for( Object object : locs )
                        {
                            Bel2 loc = (Bel2)object;
                            if( loc.getBelIndex() == old_loc.getBelIndex() )
                            {
                                locToTest = loc;
                                break;
                            }
                        }
                    }
                    if( locToTest!=null )
                    {   // Move target BEL cell to front if a match found
                        locs.clear();
                        locs.add( 0, locToTest );
                    }
                }
                if( oldLoc == null || !targetSite.equals( site ) )
                {
                    boolean test_success = true;
                    // Tries each BEL in order and stops at the first one canPlace accepts.
                    for( Object object : locs )
                    {
                        Bel2 loc = (Bel2)object;
                        // A fresh change set per candidate, so a rejected BEL leaves no trace in
                        // the next test.
                        placementChange = new PlaceLocSet();
                        // Skips the BEL the cell already occupies.
                        if( oldLoc != null
                        && ((Bel2)oldLoc.getObj2()).equals( loc ) )
                            continue;
                        placementChange.insertInstance(targetCell, loc, getDeviceInfo());
                        // Only the first candidate writes its reasons into messages; later
                        // failures go to a discarded builder, so the status shows the first
                        // reason.
                        StringBuilder stb = test_success ? messages : new StringBuilder();
                        success = placement.canPlace( placementChange, stb );
                        if( success )
                        {
                            targetDevice = loc;
                            break;
                        }
                        else if( test_success )  // first candidate tested
                        {
                            targetDevice = loc; // use as a default if nothing else works
                            // When the first rejected BEL lies on the cell's current site, the
                            // search stops there.
                            if( oldLoc!=null && ((Bel2)oldLoc.getObj2()).getSite().equals(targetDevice.getSite()) )
                                break;
                        }
                        test_success = false;
                    }
                }
                else // oldLoc on targetSite
                {
                    // BELs already in use by this move are excluded from findBestDevice.
                    ArrayList current = new ArrayList();
                    if( oldLoc.getObj2() != null )
                        current.add( oldLoc.getObj2() );

                    Bel2 maxCov = findBestDevice( locs, targetCell,
                                                                current, insts);
                    // locs may have been cut to a single BEL above, so the fallback asks the site
                    // again for its full BEL list.
                    if( maxCov == null )
                        maxCov = findBestDevice( targetSite.getBelsSortedByDistanceTo(
                                                floorplan.getDeviceModel(),
                                                getLayout(), point ),
                                                targetCell, current, insts );
                    if( maxCov != null )
                    {
                        placementChange = new PlaceLocSet();
                        placementChange.insertInstance( targetCell, maxCov, getDeviceInfo() );
                        targetDevice = maxCov;
                        success = true;
                    }
                }
            }
            else // general devices or moving within slice site
            {
                // Walks the sorted sites until one accepts the whole-site or same-element
                // placement.
                Iterator itr = removed.iterator();
                while( !success && itr.hasNext() )
                {
                    targetSite = (Site)itr.next();
                    placementChange = new PlaceLocSet();
                    Pair oldLoc = placement.findResolvedLoc( targetCell );
                    // A multi-cell move from a fixed BEL keeps the same BEL element when the
                    // target site has the same grid type as the old site.
                    if( insts.size() > 1 && oldLoc != null
                            && ((Bel2)oldLoc.getObj2()).isElementFixed()
                            && m_deviceModel.getSiteGridType( ((Bel2)oldLoc.getObj2()).getSite().getSiteTypeObject() )
                                == m_deviceModel.getSiteGridType( targetSite.getSiteTypeObject() ) )
                        // keep the BEL element of the current placement
                        targetDevice = new Bel2( targetSite, ((Bel2)oldLoc.getObj2()).getElement() );
                    else
                        targetDevice = new Bel2( targetSite );
                    placementChange.insertInstance( targetCell, targetDevice, getDeviceInfo() );
                    success = placement.canPlace( placementChange, messages );
                    // For an already placed cell, the device is replaced by the location stored in
                    // placementChange and then by the matching BEL of the cached site, so later
                    // comparisons use a fully initialised BEL.
                    if( success && hasPlacement )
                    {
                        targetDevice = placementChange.getInstLocs().createIterator5().nextLocFor( getDeviceInfo() );
                        targetDevice.initSite( floorplan.getDeviceInfo() );
                        Bel2 loc = ((Site)floorplan.getCachedSelectable( targetDevice.getSite() ))
                                        .findMatchingBel( floorplan.getDeviceModel(), targetDevice );
                        if( loc != null )
                        {
                            targetDevice = loc;
                            targetDevice.initSite( floorplan.getDeviceInfo() );
                        }
                    }
                }
            }
            // The primary placement counts only if the co-selected cells can follow it.
            if( success )
                success = placeSecondaryCells( point );
        }

        if( !success )
        {
            placementChange = null;
            targetSite = null;
            targetDevice = null;
        }

        return success;
    }

    private DeviceInfo2 getDeviceInfo()
    {
        return m_deviceModel.getDeviceInfo();
    }

    /**
     * Moves the other selected cells by the grid offset between the target cell's old site and
     * targetDevice's site. On success it rebuilds placementChange and fills pendingCells and
     * pendingDevices; the result is true for a single selection or when no cell needs to follow.
     */
    private boolean placeSecondaryCells( Point point )
    {
        pendingCells.clear();
        pendingDevices.clear();

        ArrayList objs = getSelection().findObjects( ObjectType.INSTANCE );
        ArrayList insts = new ArrayList( 1 );
        for( Object elem : objs )
        {
            HierInstance inst = (HierInstance)elem;
            if( !insts.contains( inst ) )
                insts.add( inst );
        }

        if( insts.size() <= 1 )
            return Boolean.TRUE;
        // Look at the placement of the selected instances. If they will
        // stay on sites of the same type, then assume primary/secondary assignment.
        Pair oldLoc = placement.findResolvedLoc( targetCell );
        // A multi-cell move needs the target's current location as the reference for the offset.
        if( oldLoc == null || placementChange == null )
            return Boolean.FALSE;
        InstanceVector instVec = placementChange.getInsts();

        // Cells already in placementChange, and the target itself, are removed so only cells that
        // still need a location remain.
        ArrayList list = getSelection().findObjects( ObjectType.INSTANCE );
        InstanceIter instItr = instVec.createIter();
        while( instItr.hasNext() )
            list.remove( instItr.nextInstance() );
        list.remove( targetCell );
        if( list.size() == 0 )
            return Boolean.TRUE;

        Site anchor = m_deviceModel.initSite(((Bel2)oldLoc.getObj2()).getSite());
        // Example: old site at grid (10,20) and target at (12,19) give dx = 2 and dy = -1, so a
        // cell on (5,7) goes to (7,6).
        int dx = targetDevice.getSite().getGriddedX(m_deviceModel) - anchor.getGriddedX(m_deviceModel);
        int dy = targetDevice.getSite().getGriddedY(m_deviceModel) - anchor.getGriddedY(m_deviceModel);
        ArrayList movable = new ArrayList();
        for( int idx = 0, len = list.size(); idx < len; idx++ )
        {
            HierInstance cell = (HierInstance)list.get( idx );
            // A cell is replaced by its leaf ancestor, where one exists, before its placement is
            // looked up.
            HierInstance leaf = floorplan.getNetlist().getLeafAncestor( cell );
            if( leaf != null )
                cell = leaf;
            oldLoc = placement.findResolvedLoc( cell );
            if( oldLoc == null )
                continue;
            if( isAlreadyPlaced( cell ) )
                continue;
            Site site = ((Bel2)oldLoc.getObj2()).getSite();
            // Only cells on sites of the same grid type as the target move together.
            if( m_deviceModel.getSiteGridType( site.getSiteTypeObject() ) != m_deviceModel.getSiteGridType( targetSite.getSiteTypeObject() ) )
                continue;
            // A null site means the shifted position falls off the device grid, and that cell is
            // left in place.
            Site offsiteAnchor = m_deviceModel.getSite( site.getSiteTypeObject(),
                site.getGriddedX(m_deviceModel) + dx, site.getGriddedY(m_deviceModel) + dy);
            if( offsiteAnchor != null
            && m_deviceModel.getSiteGridType(site.getSiteTypeObject()) == m_deviceModel.getSiteGridType( targetSite.getSiteTypeObject()) )
                movable.add( cell );
        }
        // Nothing to move with the target: the primary placement alone is accepted.
        if( movable.size() == 0 )
            return Boolean.TRUE;
        // Try to place instances in appropriate sites or slices
        placementChange = new PlaceLocSet();
        // The target goes in first, so each secondary search can exclude its BEL.
        placementChange.insertInstance( targetCell, targetDevice, getDeviceInfo() );
        for( int idx = 0, size = movable.size(); idx < size; idx++ )
        {
            HierInstance cell = (HierInstance)movable.get( idx );
            oldLoc = placement.findResolvedLoc( cell );
            Bel2 bel = (Bel2)oldLoc.getObj2();
            Site site = bel.getSite();
            // Not null, since each movable cell passed the same shift check above.
            Site offsite = m_deviceModel.getSite(site.getSiteTypeObject(),
                        site.getGriddedX( m_deviceModel ) + dx, site.getGriddedY( m_deviceModel ) + dy);
            // A zero shift (target on the old grid position) looks for a BEL on the target site;
            // otherwise BELs come from the shifted site.
            if( offsite.equals( bel.getSite() ) ) // dest for nonmovables
            {
                ArrayList locs = targetSite.getBelsSortedByDistanceTo(
                                            floorplan.getDeviceModel(),
                                            getLayout(), point );
                HashSet current = new HashSet();
                if( targetDevice != null )
                    current.add( targetDevice );
                // Excludes every BEL already given out in this change, so two cells never get the
                // same BEL.
                current.addAll(placementChange.getInstLocsFor(floorplan.getDeviceInfo()));
                bel = findBestDevice( locs, (HierInstance)oldLoc.getObj1(),
                                                                current, insts );
                if( bel != null )
                    placementChange.insertInstance( (HierInstance)oldLoc.getObj1(), bel, getDeviceInfo() );
            }
            else // dest for movables
            {
                ArrayList locs = offsite.getBelsSortedByDistanceTo(
                                            floorplan.getDeviceModel(),
                                            getLayout(), point );
                HashSet current = new HashSet();
                if( targetDevice != null )
                    current.add( targetDevice );
                current.addAll(placementChange.getInstLocsFor(getDeviceInfo()));
                bel = findBestDevice( locs, (HierInstance)oldLoc.getObj1(),
                                                                current, insts );
                if( bel != null )
                    placementChange.insertInstance( (HierInstance)oldLoc.getObj1(), bel, getDeviceInfo() );
            }
        }
        // The whole group must pass one canPlace check, or the move fails.
        if( !placement.canPlace( placementChange, messages ) )
            return Boolean.FALSE;
        // Instances and their locations are read in parallel from placementChange; each parent
        // found in movable is recorded once, with the location of its first placed child.
        InstanceIter itr = placementChange.getInsts().createIter();
        PlaceLocIterator bi = placementChange.getInstLocs().createIterator5();
        for( ; itr.hasNext(); )
        {
            HierInstance cell = itr.nextInstance();
            HierInstance leaf = floorplan.getNetlist().getLeafAncestor( cell );
            if( leaf != null )
                cell = leaf;
            HierInstance parent = floorplan.getNetlist().getParentHierInstance( cell );
            Bel2 loc = bi.nextLocFor(getDeviceInfo());
            if( movable.contains( parent ) )
            {
                if( !pendingCells.contains( parent ) )
                {
                    pendingCells.add( parent );
                    pendingDevices.add( loc );
                }
            }
        }
        // True only when at least one co-selected cell was given a location.
        return (pendingCells.size() > 0);
    }

    /**
     * Linear search of placementChange, which placeSecondaryCells has already checked for null.
     */
    private boolean isAlreadyPlaced( HierInstance cell )
    {
        boolean ourWork = false;
        InstanceIter itr = placementChange.getInsts().createIter();
        while( !ourWork && itr.hasNext() )
        {
            HierInstance inst = itr.nextInstance();
            if( inst.equals( cell ) )
                ourWork = true;
        }
        return ourWork;
    }

    /**
     * Picks a BEL for cell from locs, skipping BELs in current and BELs already holding an
     * instance. The first pass also requires compatibility with the cell's current BEL. A single
     * selection takes the first BEL that passes; otherwise the passing BELs are collected and one
     * with the cell's current element wins. If none pass, a second pass without the compatibility
     * test returns the first BEL canPlaceAt accepts, or null.
     */
    private Bel2 findBestDevice( ArrayList locs,
                                                    HierInstance cell,
                                                    Collection current,
                                                    ArrayList selected )
    {
        ArrayList possible = new ArrayList();
        Bel2 inst_loc = getPlaceApi().getInstLoc( cell );

        for( int z = 0, locs_len = locs.size(); z < locs_len; z++ )
        {
            Bel2 bel = (Bel2)locs.get( z );
            if( current.contains( bel ) )
                continue;
            if( !bel.isCompatible( inst_loc ) )
                continue;
            if( getPlaceApi().hasLocInstance( bel ) )
                continue;
            boolean test = placement.canPlaceAt( cell, bel );
            if( test )
            {
                if( selected.size() == 1 )
                    return bel;
                possible.add( bel );
            }
        }
        if( possible.isEmpty() )
        {
            for( int z = 0, locs_len = locs.size(); z < locs_len; z++ )
            {
                Bel2 bel = (Bel2)locs.get( z );
                if( current.contains( bel ) )
                    continue;
                if( getPlaceApi().hasLocInstance( bel ) )
                    continue;
                boolean test = placement.canPlaceAt( cell, bel );
                if( test )
                    return bel;
            }
            return null;
        }
        // Now we need to filter the devices...
        else if( possible.size() == 1 )
            return (Bel2)possible.get( 0 );
        // Example: the cell sits on element E and possible holds BELs with elements F, E, G; the
        // second one is returned. Without a match, the first is returned.
        BelElement element = inst_loc.getElement();
        // try to find identical BELs
        for( int idx = 0, size = possible.size(); idx < size; idx++ )
        {
            Bel2 bel = (Bel2)possible.get( idx );
            if( bel.getElement().equals( element ) )
                return bel;
        }
        return (Bel2)possible.get( 0 );
    }

    /**
     * Port cells show the inset bounds of targetSite. Other cells show the union of inset bounds
     * of every site in placementChange, which must be non-null here; the result is null if no site
     * resolves.
     */
    private Shape getPblockPath()
    {
        GeneralPath shape = null;
        if( isNetlistCell )
        {
            return insetRect(getLayout().getSiteBounds( targetSite ) );
        }
        else
        {
            PlaceLocIterator bi = placementChange.getInstLocs().createIterator5();
            for( ; bi.hasNext(); )
            {
                Bel2 loc = bi.nextLocFor(getDeviceInfo());
                Site site = loc.getSite();
                if( site == null )
                    continue;
                Site site_l = (Site)floorplan.getCachedSelectable( site );
                if( site_l == null )
                    continue;
                Rectangle bounds = getLayout().getSiteBounds( site_l );
                if( bounds != null )
                    bounds = insetRect( bounds );
                if( bounds != null )
                {
                    if( shape == null )
                        shape = new GeneralPath();
                    shape.append( bounds, false );
                }
            }
            return shape;
        }
    }

    /**
     * Halves the layout inset until three insets fit in both width and height. Example: inset 8 on
     * a 20 by 10 box becomes 4 (12 <= 20), then 2 (6 <= 10), giving a 16 by 6 rectangle.
     */
    private Rectangle insetRect( Rectangle r )
    {
        if( r == null )
            return null;

        int amt = placement.getInset();
        while( amt * 3 > r.width )
            amt = amt / 2;
        while( amt * 3 > r.height )
            amt = amt / 2;
        return new Rectangle( r.x + amt, r.y + amt,
                                    r.width - (2 * amt), r.height - (2 * amt) );
    }

    /**
     * Builds the drag outline from every placed location of the selected instances. Non-slice
     * sites contribute their inset site box, and slice or Laguna sites the matching BEL shape or
     * outline depending on the view. Only reached from beginDragFromSelection, where dragDevice is
     * non-null, so the fallback may dereference it.
     */
    private Shape getSelectionShape()
    { // Set up for moving multiple sites.
        GeneralPath shape = null;

        Collection selectedCells = getSelection().findObjects( ObjectType.INSTANCE );

        // Accumulate BELs from selected instances.
        ArrayList sites = new ArrayList();
        for( Object object : selectedCells )
        {
            HierInstance cell = (HierInstance)object;
            Collection instances = floorplan.getFloorplanApi().getPlacedLocs( cell );
            if( instances.size() > 0 )
                sites.addAll( instances );
        }
        // Iterate through the BELs of the selected instances.
        for( int index = 0, sites_len = sites.size(); index < sites_len; index++ )
        {
            Bel2 loc = (Bel2)sites.get( index );
            if( loc.getSite() == null )
                continue;

            Site site = (Site)floorplan.getCachedSelectable( loc.getSite() );
            Shape bounds = null;
            if( !site.isSliceSite() && !site.isLaguna() )
            {
                Rectangle siteBox = getLayout().getSiteBounds( site );
                if( siteBox != null )
                    bounds = insetRect( siteBox );
            }
            else {
                Bel2 site_loc = site.findMatchingBel(
                                            floorplan.getDeviceModel(), loc );
                if( site_loc == null )
                    continue;
                // The geometry view draws the actual BEL shape; other views use its outline.
                if( view.isGeometryView() )
                    bounds = getLayout().getBelShape( site_loc, true );
                else
                    bounds = getLayout().getBelOutline( site_loc );
            }
            if( bounds == null )
                continue;
            if( shape == null )
                shape = new GeneralPath();
            shape.append( bounds, false );
        }
        if( shape != null )
        	return shape;
        // handle dragging a cell failed to find selections
        Shape dragLoc = getLayout().getBelShape(this.dragDevice, true);
        // With no BEL shape and no site information on the dragged BEL, the outline of its site is
        // used instead.
        if( dragLoc == null && !dragDevice.hasSite()
            && !dragDevice.isSiteComplete() )
            dragLoc = getLayout().getSiteShape(dragDevice.getSite(), false);

        return dragLoc;
    }

    /**
     * Union of the BEL shapes of every location in placementChange, used for BEL-mode feedback.
     * The path is created before the null checks, so it is empty rather than null once any
     * location exists.
     */
    public Shape getSitePath()
    {
        GeneralPath shape = null;
        PlaceLocIterator bi = placementChange.getInstLocs().createIterator5();
        for( ; bi.hasNext(); )
        {
            Bel2 loc = bi.nextLocFor(getDeviceInfo());

            if( shape == null )
                shape = new GeneralPath();
            Site site = loc.getSite();
            if( site == null )
                continue;

            Site site_l = (Site)floorplan.getCachedSelectable( site );
            if( site_l == null )
                continue;
            Bel2 site_loc = site_l.findMatchingBel(
                                            floorplan.getDeviceModel(), loc );
            if( site_loc == null )
                continue;

            Shape bloc = getLayout().getBelShape( site_loc, true );
            if( bloc == null && !site_loc.hasSite()
                            && !site_loc.isSiteComplete() )
                bloc = getLayout().getSiteShape( site_loc.getSite(), false );
            if( bloc == null )
                continue;
            shape.append( bloc, false );
        }
        return shape;
    }

    /**
     * Moves the source outline (the dragged BEL or site shape, or cellShape for a move) so its
     * bounding-box centre lands on the centre of each destination site. Example: a source centre
     * at (40,30) and a site centre at (100,90) give a translation of (60,60).
     */
    public Shape getCenteredPath()
    {
        GeneralPath shape = null;
        PlaceLocIterator bi = placementChange.getInstLocs().createIterator5();
        for( ; bi.hasNext(); )
        {
            Bel2 loc = bi.nextLocFor(getDeviceInfo());
            if( shape == null )
                shape = new GeneralPath();

            Site site = loc.getSite();
            if( site == null )
                continue;

            Site site_l = (Site)floorplan.getCachedSelectable( site );
            if( site_l == null )
                continue;
            
            // Get shape of source site
            Shape bloc;
            if (this.dragDevice != null) {
            	// Handle dragging a cell failed to find selections
            	bloc = getLayout().getBelShape(this.dragDevice, true);
                if( bloc == null && !dragDevice.hasSite() && !dragDevice.isSiteComplete() )
                    bloc = getLayout().getSiteShape(dragDevice.getSite(), false);
            } else {
            	// Handle a move
            	bloc = this.cellShape;
            }
            
            // Get center of destination shape and move source shape to it
            Shape blockShape = new GeneralPath(bloc);
            Rectangle blockBBox = blockShape.getBounds();
            double centerX = getLayout().getSiteBounds( site_l ).getCenterX();
            double centerY = getLayout().getSiteBounds( site_l ).getCenterY();
            double movex = centerX - blockBBox.getCenterX();
            double movey = centerY - blockBBox.getCenterY();
            AffineTransform transform = new AffineTransform();
            transform.translate(movex, movey);
            ((GeneralPath)blockShape).transform(transform);
            
            // Add to path to draw
            shape.append( blockShape, false );
        }
        return shape;
    }

    /**
     * Returns the feedback shape for the current logPoint. In constraint mode it probes a site and
     * draws BEL, site or centred outlines. In Pblock mode it draws a shrunken rectangle of the
     * Pblock under the pointer. With no target it draws cellShape shifted by the drag delta.
     */
    public Shape computeShape()
    {
        int deltaX = logPoint.x - dragOrigin.x;
        int deltaY = logPoint.y - dragOrigin.y;
        Shape shape = null;
        int DONT_CALC_SIZE = 0;
        boolean bl;
        if( constraintMode )
        {
            // This probe runs tryAssignSite and so sets targetDevice and placementChange, which
            // the path builders read.
            bl = canPlaceAt( logPoint );
            if (bl)
            {
                if (this.targetDevice != null && this.targetDevice.getElement() != null
    			        && (this.targetDevice.hasSite() || targetDevice.isSiteComplete())
    			        && getLayout().contains( this.targetDevice ))
                {
                    // A single-location cell in site mode shows its own outline centred on the
                    // target site; several locations show the site union.
                    if( this.bellConstMode != true )
                    {
                        Collection coll = placement.getPlacedLocs( this.targetCell );
                        if( coll.size() == 1 )
                        {
                            shape =  getCenteredPath();
                        }
                        else
                        {
                            shape = getPblockPath();
                        }
                    }
                    else
                    {
                        shape = getSitePath();
                    }
                }
                else
                {
                    shape = getPblockPath();
                }
            }
        }
        else
        {
            // Pblock mode marks the Pblock region under the pointer instead of a site.
            FloorplanEvent reg = findPblockAt( logPoint );
            bl = (reg != null);
            if( bl )
            {
                Rectangle rect = getLayout().getBlockRect( reg );
                Rectangle rect2 = new Rectangle( rect );
                int wdth = rect.width;
                int hght = rect.height;
                float percent = .80f;
                float rAdjust = percent;
                // Both sides lose 0.2 times the shorter side. Example: for a 100 by 40 region,
                // rAdjust becomes (100 - 8) / 100 = 0.92 and percent stays 0.8, giving 92 and 32,
                // a loss of 8 on each side.
                if( wdth > hght )
                    rAdjust = ((wdth) - (0.2f * hght)) / wdth;
                else
                    percent = ((hght) - (0.2f * wdth)) / hght;
                shape = GeometryUtils.scaleRectangle( rect2, rAdjust, percent );
            }
        }
        // if site not found, bl == false
        if( !bl && (cellShape != null) )
        {
            // Example: origin (50,50) and logPoint (70,45) give a delta of (20,-5) for the shifted
            // outline.
            GeneralPath path = new GeneralPath( cellShape );
            AffineTransform transform = new AffineTransform();
            transform.translate( deltaX, deltaY );
            path.transform( transform );
            shape = path;
        }

        return shape;
    }

    /**
     * Runs the site probe only when a tile and a site exist under the point, so empty layout areas
     * fail without a search.
     */
    private boolean canPlaceAt( Point point )
    {
        Tile anchor = getLayout().getTileAt( point );
        if( anchor == null )
            return false;

        if( anchor.findSiteAt( getLayout(), point.x, point.y ) == null )
            return false;

        if( tryAssignSite( point ) ) return true;
        else
            return false;
    }

    /**
     * Returns null whenever Pblock rendering is off, which makes every Pblock drag targetless.
     */
    private FloorplanEvent findPblockAt( Point point )
    {
        FloorplanEvent region = null;
        if( m_prefs.isEnabled( RenderElement.PHY_BLOCK_1 ) )
            region = floorplan.findRectAt( getLayout(), point.x, point.y, false);
        return region;
    }

    /**
     * False before the first move. In constraint mode it repeats the full site probe; otherwise it
     * is true when the Pblock under the pointer differs from the cell's own or several Pblocks
     * were found.
     */
    @Override
    public boolean isOverHandle( Point pt )
    {
        if( logPoint == null)
        	return false;
       
        if( constraintMode )
            return tryAssignSite( logPoint );

        PhyBlock hit = floorplan.findBlockAt(
                                            getLayout(), logPoint.x, logPoint.y,
                                            false, pblocks );
        
        if( hit != null )
            return (!(pblock.equals( hit )) || (pblocks.size() != 1));
        
        return false;
    }

    /**
     * Completes a mouse drag. Nothing is applied unless the pointer moved and the project is
     * editable. Constraint mode re-probes at the last logical point and starts a placement task
     * only if the cell is not already at the target. Pblock mode assigns the selection to a
     * different Pblock at the drop point.
     */
    @Override
    public void moveTo( Point point )
    {
    	boolean appliedPoint = (this.logPoint != null);
    	this.view.eraseAnimation();
        if( point!=null && appliedPoint && this.view.getProject().isEditable() )
        {
        	if( constraintMode )
            {
                if (tryAssignSite(this.logPoint))
                {
                    boolean alreadyAssigned = false;
                    ConstraintsHandler plc = this.floorplan.getFloorplanApi();
                    if (this.hasPlacement)
                    { // cell already assigned; target site should be right
                        // A placed cell compares its exact BEL with targetDevice.
                        alreadyAssigned = plc.isPlacedAt(this.targetCell, this.targetDevice);
                    }
                    else
                    {
                    	// An unplaced cell compares sites, using the layout location of the cell
                    	// or, failing that, of the instance in its resolved location.
                    	Bel2 bi = this.getLayout().getInstLocBel(this.targetCell);
                    	if (bi == null)
                    	{
                    		Pair pair = plc.findResolvedLoc(this.targetCell);
                    		if (pair != null)
                    			bi = this.getLayout().getInstLocBel((HierInstance)pair.getObj1());
                    	}
                    	Site site = null;
                        if (bi != null)
                        	site = bi.getSite();
                        alreadyAssigned = ((site != null)
                        		          && (this.targetDevice != null)
                        		          && site.equals(this.targetDevice.getSite()));
                    }
                    if (!alreadyAssigned)
                        this.runAssignTask();
                }
            }
        	else
            {
            	// Pblock mode hit-tests at the drop point itself rather than at the last move.
            	this.logPoint = this.view.getLogPoint( point.x, point.y );
                PhyBlock hit = this.floorplan.findBlockAt(
                				                    this.getLayout(), this.logPoint.x, this.logPoint.y,
                				                    false, this.pblocks );
                if( hit != null )
                    if( (!this.pblock.equals( hit ))
                        						|| (this.pblocks.size() != 1))
                        this.assignToPblock( hit );
            }
        }
        // A running task still needs the drag state, so cleanup is left until it finishes.
        if (this.task == null)
            this.cleanup();
    }

    /**
     * With several candidate Pblocks the user picks one; a null choice skips the assignment. The
     * whole current selection is assigned, not just the target cell, and a CommandFailedException
     * only goes to the debug log.
     */
    private void assignToPblock( PhyBlock pblock )
    {
        if( this.pblocks.size() > 1 )
        {
            ChoiceDialog d1 = new ChoiceDialog( m_mainWindow,
            				                        "Please select one of the following Pblocks",
            				                        "Pblocks", this.pblocks,
            				                        PaResourceKeys.InstanceMover_SELECT_ONE_OF_FOLLOWING_PBLOCKS );
            d1.showDialog();
            pblock = (PhyBlock)d1.getResult();
        }
        if( pblock != null )
            try
            {
                PrimitiveSelectionMenu.assignSelectionToPblock(
                		                    				this.floorplan, pblock, m_mainWindow );
            }
            catch (CommandFailedException e)
            {
            	HSystem.debug(e);
            }
    }

    /**
     * Returns the view to mode 0, drops the drag geometry and target state, flushes nets queued
     * for animation, and releases task so a new drag can start.
     */
    final void cleanup()
    {
        this.view.setMode( 0 );
        this.pblock = null;
        this.dragOrigin = null;
        this.logPoint = null;
        this.highlightShape = null;
        this.cellShape = null;
        this.siteAnchor = null;
        this.targetSite = null;
        this.view.flushPendingNets();
        this.pendingCells.clear();
        this.pendingDevices.clear();
        this.task = null;
    }

    @Override
    public Point snapToGrid( Point pt )
    {
        return pt;
    }

    /**
     * Constraint mode reports the picked cell itself, not the parent that setTargetCell may have
     * substituted.
     */
    @Override
    public Selectable getSelectable()
    {
        if( constraintMode )
            return dragCell;
        return targetCell;
    }

    @Override
    public String getTypeName()
    {
        return "Cell";
    }
    
    /**
     * Example: three instances give "Place " + the wordified count + the grid type name + "
     * cells"; one instance gives "Place '<name>'".
     */
    public String getCaption()
    {
        if( placementChange != null )
        {
            InstanceVector instVec = placementChange.getInsts();
            if( instVec.size() > 1 )
            	return "Place " +
                        Strings.wordifyNumber( instVec.size(), Boolean.FALSE ) + " "
                        + m_deviceModel.getSiteGridTypeName( this.targetSite.getSiteTypeObject() ) + " cells";
            else if( instVec.size() == 1 )
            	return "Place '" + instVec.toList().get( 0 ) + "'";
        }
        return "Move Cell";
    }

    // Shared
    public Pair pickObject( MouseEvent event, boolean selectedOnly )
    {
        Point logPoint = view.getLogPoint( event.getX(), event.getY() );
        HierInstance target = getLayout().findInstanceAt( logPoint );
        if( target != null )
        {
            HierInstance parent = floorplan.getNetlist().getParentHierInstance( target );
            if( !selectedOnly )
                return new Pair( target, // catches "dragging out of" sites
                                 getLayout().getInstLocBel( target ) );

            if( getSelection().isSelectedItem( parent ) )
                return new Pair( target, // catches "dragging out of" sites
                                 getLayout().getInstLocBel( target ) );
            // dragging synthesized leaf-level cells defined on I/O
            // ports as an attempted LOC constraint, which fails
            HierInstance leaf = floorplan.getNetlist().getLeafAncestor( target );
            if( leaf != null )
                if( getSelection().isSelectedItem( leaf ) )
                    return new Pair(target, // catches "dragging out of" sites
                                        getLayout().getInstLocBel( target ) );
        }

        return null;
    }
    // Shared
    public boolean startDrag( MouseEvent event, boolean isZoomEvent )
    {
        if( task != null )
            return false;
        Pair picked = pickObject( event, Boolean.TRUE );
        if( picked != null )
        {
            this.dragDevice = (Bel2)picked.getObj2();
            this.dragCell  = (HierInstance)picked.getObj1();
        }
        else
        {
            this.dragDevice = null;
            this.dragCell = null;
        }
        
        return startDragMode();
    }
    // from view mode-change and startDrag 
    public boolean startDragMode()
    {
        boolean selected = Boolean.FALSE;
        if (dragDevice != null)
        {
            setTargetCell(dragCell);
            constraintMode = true;
            if (!hasPlacement)
            {
            	bellConstMode = false;
            } else {
            	ConstraintMode mode = m_mainWindow.getActiveProjectTab().getDndModeValue();
            	if (mode == ConstraintMode.CREATE_BEL_CONST_MODE)
            		bellConstMode = true;
            	else if (mode == ConstraintMode.CREATE_SITE_CONST_MODE)
            		bellConstMode = false;
            	else
            		bellConstMode = !placement.hasSiteOnlyConstraint(dragCell);
            }
            selected = Boolean.TRUE;
        }
        return selected;
    }

    /**
     * The Pblock under the origin is looked up without a result list, so pblocks keeps its
     * previous content.
     */
    private void beginDragFromSelection( Point anchor )
    {
        dragOrigin = view.getLogPoint( anchor.x, anchor.y );
        pblock = floorplan.findBlockAt(
                                        getLayout(), dragOrigin.x, dragOrigin.y,
                                        false, null );
        
        cellShape = getSelectionShape();
        highlightShape = cellShape;
        logPoint = null;
        lastPoint = new Point( anchor.x, anchor.y );
    }

    /**
     * Sets the mode flags from the project's drag-and-drop mode and checks that the cursor object
     * suits them: constraint mode needs a primitive or primitive macro that is neither
     * hierarchical nor read-only; Pblock mode accepts instances, primitives and paths.
     */
    public boolean canStartFromSelection()
    {
        SelectionModel sm = getSelection();
        Selectable object = sm.getCursor();
        if( object == null )
            return Boolean.FALSE;
        // Determine mode and set targetCell
        ConstraintMode mode = m_mainWindow.getActiveProjectTab().getDndModeValue();
        bellConstMode = (mode == ConstraintMode.CREATE_BEL_CONST_MODE);
        constraintMode = (mode == ConstraintMode.CREATE_SITE_CONST_MODE)
                                                        || bellConstMode;
        boolean validObject = Boolean.FALSE;
        ResourceItem key = object.getKind();
        if( key == ObjectType.INSTANCE )
        {
            HierInstance inst = (HierInstance)object;
            setTargetCell( (HierInstance)object );
            if( constraintMode )
            { // LOC constraints only for primitive, non-hierarchical cells
                validObject = ((targetCell.isPrimitive()||targetCell.isPrimMacro())
                                                    && !targetCell.isHierarchical()  && !inst.isReadOnly());
            }
            else // assume assignToPblock
            { // Valid if the selection holds at least one non-hierarchical cell
                // A hierarchical cursor cell is accepted only if the selection holds at least one
                // non-hierarchical instance.
                if( targetCell.isHierarchical() )
                {
                    Collection coll = sm.findObjects( ObjectType.INSTANCE );
                    for( Object elem : coll )
                    {
                        inst = (HierInstance)elem;
                        if( !inst.isHierarchical() )
                            return Boolean.TRUE;
                    }
                    return validObject;
                }
                validObject = Boolean.TRUE;
            }
        }
        else if( key == ObjectType.PRIMITIVES || key == ObjectType.PATH )
        {
            if( !constraintMode ) // assume assignToPblock
                validObject = Boolean.TRUE;
        }
        return validObject;
    }

    // Shared
    public void onDragEnter( DropTargetDragEvent event )
    {
        view.setMode( 8 );
        lastPoint = event.getLocation();
        dragOrigin = view.getLogPoint( lastPoint.x, lastPoint.y );
        cellShape = null;
        SelectionModel sm = getSelection();
        selectedItems = new ArrayList();

        // Constraint mode expects the selection cursor to be an instance.
        if( constraintMode )
            setTargetCell( (HierInstance)sm.getCursor() );
        else // must be assigning to pblock
        {
            targetCell = null;
            ResourceItem[] items = new ResourceItem[]
                                                { ObjectType.INSTANCE, ObjectType.PRIMITIVES };
            selectedItems.addAll( sm.findObjectsOfTypes( items ) );
        }
        if( constraintMode )
        {
            // The BEL element of the cell gives an outline, which is translated so its local
            // coordinates sit at the drag origin.
            int idx = placement.getElementIndex( this.targetCell );
            if( idx != BelElement.NA )
                cellShape = getLayout().getBelShape( idx );
            if( cellShape != null )
            {
                // Only the geometry view in BEL mode keeps the exact BEL shape; otherwise its
                // bounding box is used.
                if( !view.isGeometryView() || !bellConstMode )
                    cellShape = cellShape.getBounds2D();
                GeneralPath path = new GeneralPath( cellShape );
                AffineTransform transform = new AffineTransform();
                transform.translate( dragOrigin.x, dragOrigin.y );
                path.transform( transform );
                cellShape = path;
            }
        }
        if( cellShape == null )
        {
            // Fallback square sized in screen terms: at scale factor 2, zdim is 10, giving a 20 by
            // 20 logical square centred on the origin.
            int zdim = (int)(20 / view.getScaleFactor());
            cellShape = new Rectangle( dragOrigin.x - zdim,
                                                    dragOrigin.y - zdim,
                                                    2 * zdim, 2 * zdim );
        }
        highlightShape = cellShape;
        logPoint = null;
        pblock = null;
        Collection instances = getMovingObjects();
        // animate
        view.queueNets( instances );
        view.drawDragFeedback( instances, highlightShape, null );

    }
    // Shared
    public void onDragOver( DropTargetDragEvent event )
    {
        Point pt = event.getLocation();

        Point lpoint = view.getLogPoint( pt );
        if( logPoint != null )
            if( logPoint.equals( lpoint ) )
                return;
        view.eraseAnimation();
        moveTo( pt.x, pt.y );
        if( hasTarget )
            event.acceptDrag( DnDConstants.ACTION_COPY );
        else
            event.rejectDrag();
    }
    // Shared
    public void onDrop( DropTargetDropEvent event )
    {
        view.eraseAnimation();
        if( event != null )
        {
            Point pt = event.getLocation();
            logPoint = view.getLogPoint( pt.x, pt.y );
            PhyBlock pb = null;
            if( constraintMode )
                hasTarget = tryAssignSite( logPoint );
            else
            {
                pb = view.findPhysBlockAtLog( pt, pblocks );
                hasTarget = pb!=null;
            }

            if( hasTarget )
            {
                if( !view.getProject().isEditable() )
                    {event.rejectDrop(); if( task == null ) cleanup(); return;}

                if (constraintMode)
                {
                	runAssignTask();
                }
                else
                {
                	assignToPblock( pb );
                }
                event.acceptDrop( DnDConstants.ACTION_COPY );
                event.dropComplete( true );

            }
            else
            {
                event.rejectDrop();
            }
        }
        if( task == null )
            cleanup();
    }

    /**
     * True as soon as the constraints handler refuses one cell for the Pblock; an empty collection
     * gives false.
     */
    public static boolean anyCellBlocked( Floorplan fp, PhyBlock pblock,
                                                            Collection cells)
    {
        boolean b = false;
        ConstraintsHandler pa = fp.getFloorplanApi();
        for( Object element : cells )
        {
            HierInstance inst = (HierInstance)element;
            b = !pa.canAssign( inst, pblock );
            if (b) break;
        }
        return b;
    }

    /**
     * Maps the answer to 0 for cancel, 1 for yes and 2 for any other result, such as no.
     */
    public static int askClearConstraints(MainWindow frame)
    {
        int clearConstraints = 0;
        String title = "Assign Cells to Pblock";
        String msg1 = "Also clear the location constraints that fall outside the pblock?";
        int result = MessageDialogs.showTypedOptionDialog( frame, msg1, title,
                                                    JOptionPane.YES_NO_CANCEL_OPTION );
        if( result == JOptionPane.CANCEL_OPTION )
            clearConstraints = 0;
        else
            clearConstraints = result == JOptionPane.YES_OPTION
                                    ? 1
                                    : 2;
        return clearConstraints;
    }

    /**
     * Asks for confirmation when child cells sit in other Pblocks, then adds the cells group by
     * group. When there is more than one group and no group is already pending, the calls are
     * wrapped in a single command group.
     */
    public static boolean assignCellsToPblock(  Floorplan fp, MainWindow frame,
                                                final PhyBlock pblock,
                                                Collection cells,
                                                boolean clearConstraints )
    {
        final PACommandsProcessor cmdProc = (PACommandsProcessor) CommandsProcessor.sharedInstance();
        boolean success = true;

        boolean doit = true;

        if (doit)
            doit = confirmReassign( cells, fp, frame );

        ArrayList groups = new ArrayList( cells.size() / BATCH_SIZE );
        ArrayList list = null;
        int idx = 0;
        for( Iterator itr = cells.iterator(); itr.hasNext(); )
        {
            HierInstance inst = (HierInstance)itr.next();
            if( idx == 0 )
            {
                list = new ArrayList( BATCH_SIZE );
                groups.add( list );
            }
            list.add( inst );
            idx++;
            if( idx == BATCH_SIZE )
            {
            }
        }
        if (doit)
        { // If more than one group of cells, suppress redraws or reverse sync
            boolean startedLocalGroup = groups.size()>1 && !cmdProc.isStartGroupPending();
            if (startedLocalGroup)
                cmdProc.startCommandGroup( fp );

            try {
                int itr, len;
                for (itr = 0, len = groups.size(); itr < len; itr++)
                {
                    // True for the first and last group, and so true for a single group.
                    boolean firstLast = itr==0 || itr==len-1;
                    ArrayList subgroup = (ArrayList)groups.get( itr );
                    PblockCommands2.addCellsToPblock( fp, pblock,
                                 subgroup, clearConstraints, firstLast );
                }
            }
            catch ( final Exception e )
            {
                // The engine throws CommandFailedException through the call, which declares none;
                // anything else goes on up.
                if (!(e instanceof CommandFailedException))
                    throw e;
                // Only a CommandFailedException gets here; the message dialog must run on the
                // event dispatch thread, so it is posted there when called from elsewhere.
                success = false;
                if( SwingUtilities.isEventDispatchThread() )
                    MessageDialogs.showExceptionMessage( frame,
                    										e, HSystem.getAppName(), JOptionPane.OK_OPTION );
                else
                    SwingUtilities.invokeLater( new Runnable()
                            { public void run()
                            { MessageDialogs.showExceptionMessage( frame, e,
                                            HSystem.getAppName(),
                                            JOptionPane.OK_OPTION);
                            }
                } );
            }
            // Closes only a command group that this call opened.
            if (startedLocalGroup) cmdProc.finishCommandGroup();
        }
        return success;
    }

    /**
     * Counts the children of the given cells that are already in a Pblock, and on any conflict
     * asks whether to go on; the message switches between singular and plural wording.
     */
    public static boolean confirmReassign( Collection cells, Floorplan fp,
                                                        MainWindow frame )
    {
        int unresolved = 0;
        for( Object element : cells )
        {
            HierInstance inst = (HierInstance)element;
            for( Iterator itr = inst.getAllChildren(); itr.hasNext(); )
                if( fp.isAssignedToPblock( (HierInstance)itr.next() ) )
                    unresolved++;
        }
        boolean doit = true;
        if( unresolved > 0 )
        {
            String title = HSystem.getAppName();
            int result = MessageDialogs.showTypedOptionDialog( frame,
                    "A total of " + unresolved + " child "
                    + (unresolved == 1 ? "cell" : "cells") + " " +
                    (unresolved == 1 ? "is" : "are")
                    +   " already assigned to other Pblocks; " + (unresolved == 1 ? "it" : "they") +
                    " must first be unassigned before proceeding with this " +
                    "cell assignment operation. " +
                    "OK to unassign and proceed?",
                            title, JOptionPane.OK_CANCEL_OPTION );

            doit = result == JOptionPane.OK_OPTION;
        }
        return doit;
    }

    /**
     * Does nothing while a background job shows progress, leaving task null so the caller cleans
     * up. The placement runs as a long task when secondary cells are pending, rerouting on
     * placement changes is enabled, or the design has routed nets. Otherwise it runs at once and
     * ends with code 0 even on failure.
     */
    private void runAssignTask()
    {
    	if( m_mainWindow.getActiveTab().checkBackgroundProgressBar() )
    		return;
    	task = new PlaceCellsTask(this);
    	TaskDialog dialog = new TaskDialog(m_mainWindow, task);
        if ((this.pendingCells.size() > 0) || FedUtils.isRerouteOnPlaceChange()
        	|| floorplan.getRouteApi().hasRoutedNets())
        {
        	dialog.startLongTask();
        }
        else
        {
        	try {
        		task.runTask();
        	 	task.endTask(0);
        	} catch (CommandFailedException ex) {
        		task.endTask(0);
        	}
        }
    }

    /**
     * All geometry lookups use the view's current display state, so a change of that state between
     * calls changes their results.
     */
    public ArcSet getLayout()
    {
    	return view.displayState;
    }

    public PlaceApi getPlaceApi()
    {
        return floorplan.getPlaceApi();
    }

    public SelectionModel getSelection()
    {
        return floorplan.getSelection();
    }
}
