package ui.views.floorplan.pblockedit;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.GeneralPath;

import javax.swing.JOptionPane;

import ui.CommandsProcessor;
import ui.MainWindow;
import ui.data.ObjectType;
import ui.data.PAFloorplan;
import ui.data.PhyBlock;
import ui.data.SelectionModel;
import ui.data.Selectable;
import ui.data.common.Rectangle2;
import ui.data.device.DeviceModel;
import ui.data.device.Tile;
import ui.data.fed.coords.ArcSet;
import ui.data.floorplan.ConstraintsHandler;
import ui.data.floorplan.pblock.FloorplanEvent;
import ui.data.floorplan.pblock.RangeCalculator;
import ui.data.pblockops.CrMultiRange;
import ui.data.pblockops.PblockChangeRequest;
import ui.data.pblockops.PblockMoveAgent;
import ui.data.pblockops.PblockResizeRunner;
import ui.data.pblockops.PblockResizer;
import ui.data.pblockops.ResizingPblockRect;
import ui.dialog.NewPblockDialog;
import ui.dlg.export2.LocModeDialog;
import ui.dlg.export2.ResourceTypeChoiceDialog;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.HSystem;
import ui.utils.InteractionMode;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.views.fededitor.FloorplanView;
import ui.views.fed.util.DesignState;

//////////////////////////////////////////////////////////////////////////////
// Class PhyBlockEdit
//
// This class contains the code for three modes of editing a PBlock:
//      -Creating a PBlock
//      -Adding a new rectangle to an existing PBlock
//      -Resizing an existing rectangle of an existing PBlock
//
//////////////////////////////////////////////////////////////////////////////
public class PhyBlockEdit {

    // Sides of PBlock rectangle. Used in PBlock resizing.
    public static final int SIDE_NONE        = 0;
    /**
     * Side codes are compared by value in computeResizedRegion and sideToCursor, so corners must
     * keep distinct codes and SIDE_NONE must stay the one that matches no edge.
     */
    public static final int SIDE_LEFT        = 1;
    public static final int SIDE_TOP         = 2;
    public static final int SIDE_RIGHT       = 3;
    public static final int SIDE_BOTTOM      = 4;
    public static final int SIDE_TOP_LEFT    = 5;
    public static final int SIDE_TOP_RIGHT   = 6;
    public static final int SIDE_BOTTOM_LEFT = 7;
    public static final int SIDE_BOTTOM_RIGHT= 8;

    public static final int MAX_SIZE = 400;

    // Data members
    // ============
    FloorplanView      view;
    MainWindow         m_mainWindow;
    private PAFloorplan    floorplan;
    private ConstraintsHandler floorplanContext;
    private DeviceModel       m_deviceModel;
    Preferences m_prefs;

    private StringBuilder  statusBuffer = new StringBuilder();

    private int           side;
    private Point         dragStart;
    private Point         dragScreenPoint;
    private Point         dragCurrent;        // most recent cursor position
    Rectangle         dirtyRect;          // bounding rectangle of the animation
    Rectangle2         selectedRect;        // rectangle selected by the user
    private Rectangle2          originalRect;       // original PBlock rectangle
    private Tile      pendingDevice;

    private Tile          hoverDevice;
    private FloorplanEvent     hoveredRegion;       // pblock rectangle under cursor
    private boolean           dragging;           // resize in progress

    private PhyBlock          pblock;              // pblock being edited
    ResizingPblockRect pblockOperation;    // tracks the edited rectangle during a drag
    private PhyBlockDrag  dragHelper;

    public PhyBlockEdit( FloorplanView view )
    {
        this.view = view;
        this.m_mainWindow = view.getMainWindow();
        floorplan = view.getFloorplan();
        m_deviceModel = floorplan.getDeviceModel();
        floorplanContext = floorplan.getFloorplanApi();
        m_prefs = Preferences.getInstance();

        // Every editing field starts null or cleared, so an end or cancel call before any drag
        // finds nothing left over from a previous edit.
        side = SIDE_NONE;
        dragStart = null;
        dragCurrent = null;
        dragScreenPoint = null;
        dirtyRect = null;
        selectedRect = null;
        pendingDevice = null;
        hoverDevice = null;
        clearHoveredRegion();
        pblock = null;
        pblockOperation = null;
        dragHelper = null;
    }

    private void clearHoveredRegion()
    {
        hoveredRegion = null;
    }

    /**
     * Edits one rectangle known up front: both the hovered region and the owning pblock are taken
     * from it, so pbr must not be null.
     */
    public PhyBlockEdit( FloorplanView view, FloorplanEvent pbr )
    {
        this( view );
        setHoveredRegion( pbr );
        pblock = pbr.getBlock();
    }

    private void setHoveredRegion( FloorplanEvent pblockRect )
    {
        hoveredRegion = pblockRect;
    }

    public int getSide() { return side; }

    // ------------------------------------------------------------------------
    // Begin the process of creating a new pblock.  Turn on the
    // create pblock mode in the view and start dragging.
    // ------------------------------------------------------------------------
    public void startCreatePblock( MouseEvent e )
    {
        pblock = null;
        pendingDevice = null;

        // Mode 13 marks pblock creation in the view; endCreatePblock resets it to 0, the select
        // mode.
        view.setMode(13);

        // Create a new PBlock rectangle visual and tell the drag helper to
        // begin dragging it.
        pblockOperation = new ResizingPblockRect( floorplan, null, SIDE_NONE );
        dragHelper = new PhyBlockDrag( this, "Create Pblock" );
        dragHelper.beginDrag( e );
    }

    // Picks up the selected pblock, unless it is the root pblock.
    public boolean selectPhyBlock()
    {
        SelectionModel sel            = floorplan.getSelection();
        PhyBlock    eventPhyBlock = floorplan.getTopBlock();
        Selectable     phyBlockSel   = sel.getFirst();
        boolean       phyBlockUnderCursor = false;

        // The root pblock is rejected here, so pblock is only ever set to a non-root pblock by
        // this method; only its first rectangle is taken as the hovered region.
        if (phyBlockSel != null && phyBlockSel.getKind() == ObjectType.PHY_BLOCK && !eventPhyBlock.equals( phyBlockSel ))  {
            PhyBlock pb = (PhyBlock) floorplan.getCachedSelectable(phyBlockSel);
            pblock = pb;
            setHoveredRegion(pb.getFirstRect());
            phyBlockUnderCursor = true;
        }
        return phyBlockUnderCursor;
    }

    // Allow user to click on a PBlock first and then edit it.

    public boolean selectEditTarget()
    {
        SelectionModel sel            = floorplan.getSelection();
        PhyBlock    eventPhyBlock = floorplan.getTopBlock();
        Selectable     phyBlockSel   = sel.getFirst();
        boolean       phyBlockUnderCursor = false;

        // A selected rectangle sets pblock to the rectangle's own block, so no earlier pblock is
        // carried over.
        if (phyBlockSel != null) {
            if (phyBlockSel.getKind() == ObjectType.PBLOCK_RECT)  {
                // Get the selected pblock rectangle and remember it for editing
                FloorplanEvent pbr = (FloorplanEvent) floorplan.getCachedSelectable(phyBlockSel);
                setHoveredRegion(pbr);
                pblock = pbr.getBlock();
                phyBlockUnderCursor = true;
            }
            else if (phyBlockSel.getKind() == ObjectType.PHY_BLOCK) {
                // Is a PHY_BLOCK selection, can't edit the root pblock though
                if (!eventPhyBlock.equals( phyBlockSel )) {
                    // Get the selected PBlock and remember it for editing
                    pblock = (PhyBlock) floorplan.getCachedSelectable(phyBlockSel);
                    setHoveredRegion( pblock.getFirstRect() );
                    phyBlockUnderCursor = true;
                }
            }
        }
        return phyBlockUnderCursor;
    }

    /**
     * Edits start only from select mode (0) with a valid target; otherwise the call does nothing
     * and no drag helper is created.
     */
    public void beginSetPblockSize( MouseEvent e )
    {
        int prevMode = view.getMode();
        // Check that a pblock is selected
        boolean pblockUnderCursor = selectEditTarget();

        // Switch over to edit mode if we are currently in select mode
        if (prevMode == 0 && pblockUnderCursor) {
            view.setMode(5);

            pblockOperation = new ResizingPblockRect( floorplan, pblock, SIDE_NONE );
            // The drag begins from the pblock's current rectangles rather than an empty shape.
            pblockOperation.useOriginalRects();

            dragHelper = new PhyBlockDrag( this, "Set Pblock Size" );
            dragHelper.beginDrag( e );
        }
    }

    // Rectangles can only be added to a pblock other than the root pblock.
    public void beginAddRectangle( MouseEvent e )
    {
        // Unlike resizing, adding a rectangle needs a whole pblock selection; a selected rectangle
        // alone does not count.
        int prevMode = view.getMode();
        // Check that a pblock is selected
        boolean eventPhyBlock = selectPhyBlock();

        // Switch to add PBlock rectangle mode if we are currently in select mode
        if (prevMode == 0 && eventPhyBlock) {
            view.setMode(12);

            dragHelper = new PhyBlockDrag( this, "Add Pblock Rectangle" );

            // Create the pblock resizer class that does not use an original rectangle.
            pblockOperation = new ResizingPblockRect( floorplan, pblock, SIDE_NONE );

            pendingDevice = null;

            dragHelper.beginDrag( e );
        }
    }

    public void continueDrag( MouseEvent e )
    {
        // Drag events can arrive when no edit is active; they are then ignored.
        if (dragHelper != null)
            dragHelper.continueDrag( e );
    }

    // ----------------------------------------------------------------------
    // endCreatePblock
    //
    // Called when the user finishes dragging out the rectangle of a new
    // pblock.
    // ----------------------------------------------------------------------
    public void endCreatePblock( MouseEvent e )
    {
        // The view is set as the command source before the dialog so that any command it issues is
        // tied to this view.
        CommandsProcessor.sharedInstance().setSource( view );

        // Remove the animation from the canvas before we draw
        // the new pblock rectangle
        view.eraseAnimation();

        // A null event or an empty selection means the drag was abandoned; only the cleanup at the
        // end runs.
        if (e != null && selectedRect != null )
        {
            Rectangle rect = toScreenRect( selectedRect );
            view.repaintRect( rect );

            PhyBlock parentPhyBlock = null;
            m_mainWindow.getActiveProjectTab().setMode(InteractionMode.SELECT_MODE);
            view.setMode(0);
            view.updateCursorShape( e );

            Rectangle2 site = selectedRect;

            // split
            boolean partialPrimitive = false;
            // The new pblock has no parent pblock.
            long mask = floorplan.getPossibleSiteGridTypeSet(parentPhyBlock);
            CrMultiRange crr = new CrMultiRange();
            crr.setFromRectangle( floorplan, site, mask);

            // Make sure that we have some usable resources under the new rectangle
            if (crr.getSiteGridTypeSetBM(floorplan) == 0L) {
                MessageDialogs.showMessage(view.getTopLevelFrame(),
                        "Rectangle does not contain any valid sites", "Bad Rectangle",
                        JOptionPane.WARNING_MESSAGE);
                view.refreshView();
                CommandsProcessor.sharedInstance().setSource( null );
            }
            else {
                NewPblockDialog dlg = new NewPblockDialog( view.getDesignTab() );


                dlg.configure(floorplan, parentPhyBlock, crr, null, null,
                        site.getMinX(), site.getMinY(),
                        site.getMaxX(), site.getMaxY() );
                dlg.showDialog();
            }
        }

        // Runs on every path, including the abandoned one, so the view always returns to select
        // mode.
        view.setMode(0);
        pendingDevice = null;
        hoverDevice = null;
        dragHelper = null;
        pblock = null;
    }

    // ------------------------------------------------------------------------
    // endSetPblockSize
    //
    // Called when the user finishes dragging the new size of a pblock.
    // ------------------------------------------------------------------------
    public void endSetPblockSize( MouseEvent e )
    {
        CommandsProcessor.sharedInstance().setSource( view );

        // With no event or no selection, the mode is reset and the drag state dropped without
        // changing the pblock.
        if (e == null || selectedRect == null) {
            HSystem.out( "NOTHIng happening in PhyBlockEdit::endSetPblockSize" );
            m_mainWindow.getActiveProjectTab().setMode(InteractionMode.SELECT_MODE);
            view.setMode(0);
            pblockOperation = null;
            view.refreshView();
            dragHelper = null;
            return;
        }

        // Figure out which pblock we're supposed to change.
        PhyBlock   phyBlock = (pblock != null) ? pblock : hoveredRegion.getBlock();
        FloorplanEvent pbr = hoveredRegion;
        boolean root = pblock != null && pblock.isRoot();
        boolean topLevel = !phyBlock.isNested();

        Rectangle rect = toScreenRect( selectedRect );
        view.repaintRect( rect );

        // Compute the new bounding rectangle
        Rectangle2 site = selectedRect;

        // Create a new PBlock change request
        PblockChangeRequest chgReq = new PblockChangeRequest( floorplan, phyBlock );
        chgReq.setLocMode( PblockChangeRequest.DEFAULT_LOC_POLICY );
        // Replace means the request describes the pblock's full new contents, not an addition to
        // its current ranges.
        chgReq.setReplaceMode( true );

        // split
        boolean partialPrimitive = false;

        // Figure out what is currently in the pblock and what can currently be
        // added to the pblock.
        long newConstraints = new PblockMoveAgent( floorplan ).getEnclosedGridTypeMask( phyBlock );
        long unmovableConstraints = phyBlock.getFixedResources(floorplan);
        String title = "Set Pblock";
        String msg =  "Which resources do you wish "+phyBlock.getName()+" to constrain?";

        boolean  worked = false;

        // compute ranges to allow as per the part under the new rectangle
        long mask  = floorplan.getPossibleSiteGridTypeSet(phyBlock);
        CrMultiRange crr = new CrMultiRange();
        crr.setFromRectangle( floorplan, site, mask);
        long ranges =  crr.getSiteGridTypeSetBM(floorplan);

        // Preselects only ranges not yet used elsewhere in the floorplan.
        long  defaults = (ranges & ~floorplan.getUsedResources());
        // IF no usable resources - return
        if (ranges == 0L)
        {
            MessageDialogs.showMessage( view.getTopLevelFrame(),
                    "Rectangle does not contain any valid sites", "Bad Rectangle",
                    JOptionPane.WARNING_MESSAGE);
        }
        else
        {

            long defaultResources = ranges & ~( newConstraints|unmovableConstraints);

            ResourceTypeChoiceDialog nrsrc= new ResourceTypeChoiceDialog(m_mainWindow, title,msg,floorplan
                    , ranges,defaults ,false,true,
                    false,crr);
            boolean xx = nrsrc.showAndConfirm();

            long  nonDefault=0;

            if (xx)
            {
                nonDefault = nrsrc.getDeclinedGridMask();
                // Types the user unchecked are removed from the range mask before it is written to
                // the pblock.
                ranges &= ~nonDefault;

                // Resources are cleared first so setResources leaves only the chosen ranges and
                // none of the old ones.
                phyBlock.clearResources(floorplan);

                if (!nrsrc.isClockRegionChecked())
                {
                    crr.clearClockRegion();
                }
                if (!nrsrc.isSlrRegionChecked())
                {
                    crr.clearSlrRegion();
                }

                // copy to pblock

                phyBlock.setResources( floorplan, ranges);

                // copy to crr
                crr.clearUnselectedByMask(nrsrc.getSelectedGridMask(), floorplan);

            }

            if (xx)
            {
                // copy to change request
                crr.addAdditionsTo(chgReq);
                // If the rectangle cannot simply take the new shape, worked stays false and the
                // user is asked what to do with location constraints.
                worked = ( pblockOperation.canResize( crr ) );
            }

            if (xx) {
                String deletePblockConstraintsMsg = "Delete location constraints outside new site ranges";
                String deleteUnfixedPblockConstraintsMsg = "Delete unfixed location constraints outside new site ranges";
                String deleteAllPblockConstraintsMsg = "Delete all location constraints of the pblock";

                // Short-circuit: the policy dialog only appears when apply failed; the resize then
                // runs only if the request really adds or removes ranges or rectangles.
                if ((worked ||
                        askLocationConstraintPolicy(phyBlock, chgReq,
                                deletePblockConstraintsMsg, PAResourceKey2.PhyBlockEdit_DELETE_LOCATION_CONSTRAINTS_OUTSIDE,
                                deleteUnfixedPblockConstraintsMsg, PAResourceKey2.PhyBlockEdit_DELETE_UNFIXED_LOCATION_CONSTRAINTS,
                                deleteAllPblockConstraintsMsg, PAResourceKey2.PhyBlockEdit_DELETE_ALL_LOCATION_CONSTRAINTS))
                        && (( chgReq.getAdditionCount() + chgReq.getCrAdditionCount() > 0) || (chgReq.getRemovalCount() + chgReq.getCrRemovalCount() > 0 ))) {
                    PblockResizeRunner.start( view.getTopLevelFrame(), floorplan, phyBlock, chgReq );
                }
            }
        }

        // Reached on every path after the early return, so the mode always goes back to select and
        // the edit state is dropped.
        m_mainWindow.getActiveProjectTab().setMode(InteractionMode.SELECT_MODE);
        view.setMode(0);
        pblockOperation = null;
        view.refreshView();
        dragHelper = null;
    }

    // ------------------------------------------------------------------------
    // endAddRectangle
    //
    // Called when the user finishes dragging a rectangle for the pblock.
    // ------------------------------------------------------------------------
    public void endAddRectangle( MouseEvent e )
    {
        // Adds a rectangle to the pblock chosen by selectPhyBlock, so pblock must be set when a
        // selection exists.
        if (e != null && selectedRect != null )
        {
            PhyBlock parentPhyBlock = pblock;

            Rectangle rect = toScreenRect( selectedRect );
            view.repaintRect( rect );

            // Create a range calculator to determine what ranges are currently being
            // used in the pblock
            RangeCalculator rc = new RangeCalculator();

            // Compute the new bounding rectangle
            Rectangle2 site = selectedRect;

            // Create a new PBlock change request
            PblockChangeRequest chgReq = new PblockChangeRequest( floorplan, parentPhyBlock );
            chgReq.setLocMode( PblockChangeRequest.DEFAULT_LOC_POLICY );

            // split
            boolean partialPrimitive = false;

            // Figure out what is currently in the pblock and what can currently be
            // added to the pblock

            String title = "Add Rectangle";
            long mask  = floorplan.getPossibleSiteGridTypeSet(parentPhyBlock);
            long currentConstraints = rc.getCurrentRanges( parentPhyBlock, floorplan);
            long unmovableConstraints = parentPhyBlock.getFixedResources(floorplan);

            CrMultiRange crr = new CrMultiRange();

            // compute ranges to allow as per the part under the new rectangle
            crr.setFromRectangle( floorplan, site, mask);
            long ranges =  crr.getSiteGridTypeSetBM(floorplan);

            // Preselect the current ranges and anything that is neither fixed nor in use
            long blockOut = currentConstraints | ~(unmovableConstraints | floorplan.getUsedResources());

            // IF no usable resources - return
            if (ranges == 0L)
            {
                MessageDialogs.showMessage( view.getTopLevelFrame(), "Rectangle does not contain any valid sites", "Bad Rectangle", JOptionPane.WARNING_MESSAGE);
            }
            else
            {

                String msg =  "Which ranges should be added to "+parentPhyBlock.getName()+"?";
                ResourceTypeChoiceDialog nrsrc= new ResourceTypeChoiceDialog(view.getTopLevelFrame(), title,msg,floorplan
                        , ranges,blockOut,false,true,
                        false,crr);
                boolean xx = nrsrc.showAndConfirm();

                if (xx)
                {
                    if (!nrsrc.isClockRegionChecked())
                    {
                        crr.clearClockRegion();
                    }
                    if (!nrsrc.isSlrRegionChecked())
                    {
                        crr.clearSlrRegion();
                    }
                    // copy user's choice to crr computed for the matrix, and copy to the change request
                    crr.clearUnselectedByMask(nrsrc.getSelectedGridMask(), floorplan);
                    crr.addAdditionsTo(chgReq);
                }
                // A cancelled dialog leaves the request empty, so no resize starts.
                if ( chgReq.getAdditionCount()+chgReq.getCrAdditionCount() > 0) {
                    PblockResizeRunner.start( view.getTopLevelFrame(), floorplan, parentPhyBlock, chgReq );
                }
            }

        }

        view.eraseAnimation();
        m_mainWindow.getActiveProjectTab().setMode(InteractionMode.SELECT_MODE);
        view.setMode(0);
        // e may be null here; updateCursorShape receives it as is.
        view.updateCursorShape( e );

        view.refreshView();
        dragHelper = null;
    }

    // ------------------------------------------------------------------------
    // cancelEdit
    //
    // Cancels the current pending operation.
    // ------------------------------------------------------------------------
    public void cancelEdit()
    {
        CommandsProcessor.sharedInstance().setSource( view );
        view.eraseAnimation();
        view.setMode(0);
        pendingDevice = null;
        hoverDevice = null;
        clearHoveredRegion();
        pblock = null;
        CommandsProcessor.sharedInstance().setSource( null );
    }

    // ------------------------------------------------------------------------
    // updateHoveredRegion
    // ------------------------------------------------------------------------
    public boolean updateHoveredRegion( MouseEvent e, boolean includeMB )
    {
        // Clears first, so a miss leaves no stale region from an earlier hover.
        clearHoveredRegion();
        if (includeMB) {
            setHoveredRegion(view.findPblockRectAt( e, true ));
        }
        else {
            Selectable s = view.findObject( e, null );
            if (s != null && s.getKind() == ObjectType.PHY_BLOCK)
                setHoveredRegion(view.findPblockRectAt( e, false ));
        }
        boolean pblockUnderCursor = (hoveredRegion != null);

        if (pblockUnderCursor)
            pblock = hoveredRegion.getBlock();

        // A pblock covering more than half of the visible area does not count as hovered.
        if (hoveredRegion != null && hoveredRegion.asRectangle2() != null) {
            Rectangle vpRect = view.getViewableArea();
            double   vpArea = (double) vpRect.width * vpRect.height;

            Rectangle rect = vpRect.intersection( getSiteTransform().getBlockRect( hoveredRegion ) );

            if (!rect.isEmpty()) {

                double  area = (double) rect.width * rect.height;

                if ( area/vpArea > .5)
                {
                    pblockUnderCursor = false;
                }
            }
        }


        return pblockUnderCursor;
    }

    // ------------------------------------------------------------------------
    // updateSide
    //
    // When the user clicks on a pblock, we need to find out which side
    // they are clicking on, in prep for a resize.
    // ------------------------------------------------------------------------
    public boolean updateSide( MouseEvent e )
    {
        if (e == null)
            return false;

        // Hit tolerance in logical units, never below 100, so thin edges stay easy to grab at any
        // zoom.
        int margin = view.getLogMargin();
        if (margin < 100)
            margin = 100;

        Point clickPt = view.getLogPoint( e.getX(), e.getY() );


        // Square of side 2·margin centred on the click; an edge counts as hit when it lies within
        // it.
        Rectangle bounds = new Rectangle( clickPt.x-margin,
                clickPt.y-margin, margin*2, margin*2 );

        if (m_prefs.isEnabled( RenderElement.PHY_BLOCK_1)) {
            setHoveredRegion(floorplan.findLargestRectOverlap( getSiteTransform()
                    , bounds, true ));
        }
        boolean pblockUnderCursor = false;

        if (hoveredRegion != null)
        {
            pblock = hoveredRegion.getBlock();
            side = SIDE_NONE;
            boolean west = false;
            boolean east = false;
            boolean north = false;
            boolean south = false;

            Rectangle eventRect = getSiteTransform().getBlockRect( hoveredRegion );
            if ((bounds.x <= eventRect.x) && (bounds.x + bounds.width >= eventRect.x))
                west = true;
            if ((bounds.x <= eventRect.x + eventRect.width)
                    && (bounds.x + bounds.width >= eventRect.x + eventRect.width))
                east = true;

            if ((bounds.y <= eventRect.y)
                    && (bounds.y + bounds.height >= eventRect.y))
                north = true;
            if ((bounds.y <= eventRect.y + eventRect.height)
                    && ((bounds.y + bounds.height) >= (eventRect.y + eventRect.height)))
                south = true;

            // If we are hovering over both opposite edges, no side is picked.
            // Otherwise one horizontal and one vertical edge mean a corner.
            if ((!(east && west)) && (!(north && south))) {
                pblockUnderCursor = true;
                if ((north && west)) {
                    side = SIDE_TOP_LEFT;
                } else if ((north && east)) {
                    side = SIDE_TOP_RIGHT;
                } else if ((south && west)) {
                    side = SIDE_BOTTOM_LEFT;
                } else if ((south && east)) {
                    side = SIDE_BOTTOM_RIGHT;
                } else if (north) {
                    side = SIDE_TOP;
                } else if (south) {
                    side = SIDE_BOTTOM;
                } else if (west) {
                    side = SIDE_LEFT;
                } else if (east) {
                    side = SIDE_RIGHT;
                } else {
                    pblockUnderCursor = false;
                }
            }
        }

        return pblockUnderCursor;
    }

    // ------------------------------------------------------------------------
    // beginResize
    //
    // Manages the drag of a pblock side or corner.  endResize ends
    // the process.  The operation is implemented as follows:
    //   1. The user must click on the edge of a hovered pblock.
    //   2. When clicked, start a new drag and set the current edit mode.
    //
    // ------------------------------------------------------------------------
    public void beginResize( MouseEvent e )
    {
        // Resizing only starts from select mode, so it cannot interrupt another edit.
        if (view.getMode() != 0)
            return;

        // Find the side we are hovering over and start dragging it
        if (!updateSide( e )) {
            return;
        }

        view.setMode(7);

        // Remember the drag start point
        dragStart = view.getLogPoint( e.getX(), e.getY() );
        dirtyRect = getSiteTransform().getBlockRect( hoveredRegion );
        dragCurrent = null;
        dragScreenPoint = new Point( e.getX(), e.getY() );

        hoverDevice = null;

        short hoveredRegionXMin = hoveredRegion.getMinX();
        short hoveredRegionXMax = hoveredRegion.getMaxX();
        short hoveredRegionYMin = hoveredRegion.getMinY();
        short hoveredRegionYMax = hoveredRegion.getMaxY();

        // Rectangle2 takes its maximum corner first, then its minimum, as here and in
        // computeResizedRegion.
        selectedRect = new Rectangle2( hoveredRegionXMax, hoveredRegionYMax,
                hoveredRegionXMin, hoveredRegionYMin );
        // A separate copy: selectedRect is replaced while dragging, and originalRect keeps the
        // starting shape for PblockResizer.
        originalRect = new Rectangle2( hoveredRegionXMax, hoveredRegionYMax,
                hoveredRegionXMin, hoveredRegionYMin );

        pblockOperation = new ResizingPblockRect( floorplan, pblock, SIDE_NONE );
        pblockOperation.setOldBounds( selectedRect );

        dragging = true;
        // The first update runs at once, so the outline shows before the mouse moves.
        continueResize( e );

    }

    // ------------------------------------------------------------------------
    // continueResize
    //
    // Handles drag events as the pblock is being resized.
    // ------------------------------------------------------------------------
    public void continueResize( MouseEvent e )
    {
        int x = e.getX();
        int y = e.getY();

        // Relies on beginResize having created dragScreenPoint; calling this before beginResize
        // fails.
        dragScreenPoint.x = x;
        dragScreenPoint.y = y;

        dragCurrent = view.getLogPoint( e.getX(), e.getY() );

        Rectangle2 newRect = computeResizedRegion( dragCurrent.x, dragCurrent.y );
        if (newRect == null)
            return;

        // Normalized before use so the drag never produces a rectangle with its minimum past its
        // maximum.
        newRect = ((DesignState)
                getSiteTransform()).normalize(newRect );

        pblockOperation.update( newRect );

        dirtyRect = toScreenRect( newRect );

        boolean locsOutside = checkLocsContained(newRect);
        GeneralPath path = new GeneralPath();
        buildOutline( newRect, path);

        String titleBarMsg = "Resize";
        if (!locsOutside) {
            String status = pblockOperation.getFailureReason();
            if (status.length() > 0) {
                titleBarMsg = "Resize" + ": "+status;
                m_mainWindow.displayStatus(titleBarMsg);
            }
        }

        // here if selected pblock rectangle has changed
        if (!selectedRect.isEqualTo( newRect )) {
            selectedRect = newRect;

            view.eraseAnimation();

            Color color = m_prefs.getColor( RenderElement.PHY_BLOCK_1);
            view.drawGhost( path, color );
            view.drawCaption( titleBarMsg, dragStart, dragCurrent, color );
        }
    }

    // ------------------------------------------------------------------------
    // checkLocsContained
    //
    // Returns true and shows a status message if the rectangle does not
    // contain all location constraints.
    // ------------------------------------------------------------------------
    public boolean checkLocsContained(Rectangle2 newRect) {
        boolean locsOutside = false;
        if (pblockOperation != null) {
            if (!pblockOperation.canResize(newRect)) {
                locsOutside = true;
                String status = "LOCs not contained: "+pblockOperation.getFailureReason();
                m_mainWindow.displayStatus(status);
            }

        }
        return locsOutside;
    }
    // ------------------------------------------------------------------------
    // buildOutline
    // ------------------------------------------------------------------------
    final void buildOutline( Rectangle2 site, GeneralPath path)
    {
        // Set default window coordinates
        int sx1, sx2, sy1, sy2;

        int xmin = site.getMinX();
        int xmax = site.getMaxX();
        int ymin = site.getMinY();
        int ymax = site.getMaxY();

        // Clamp the rectangle to the device
        xmin = Math.max(xmin, 0);
        xmin = Math.min(xmin,  m_deviceModel.getNumColumns()-1);
        xmax = Math.min(xmax,  m_deviceModel.getNumColumns()-1);
        xmax = Math.max(xmax, 0);
        ymin = Math.max(ymin, 0);
        ymin = Math.min(ymin,  m_deviceModel.getNumRows()-1);
        ymax = Math.min(ymax,  m_deviceModel.getNumRows()-1);
        ymax = Math.max(ymax, 0);

        sx1 = getSiteTransform().getColumnX( xmin );
        sy1 = getSiteTransform().getRowY( ymin );
        sx2 = getSiteTransform().getColumnEnd( xmax );
        sy2 = getSiteTransform().getRowEnd( ymax );

        // Draw the rectangle outline

        path.moveTo( sx1, sy1 );
        path.lineTo( sx1, sy2 );
        path.lineTo( sx2, sy2 );
        path.lineTo( sx2, sy1 );
        path.lineTo( sx1, sy1 );
    }


    // ------------------------------------------------------------------------
    // toScreenRect
    // ------------------------------------------------------------------------
    final Rectangle toScreenRect( Rectangle2 site )
    {
        // Set default window coordinates
        int sx1, sx2, sy1, sy2;

        int xmin = site.getMinX();
        int xmax = site.getMaxX();
        int ymin = site.getMinY();
        int ymax = site.getMaxY();

        // Clamp the rectangle to the device
        xmin = Math.max(xmin, 0);
        xmin = Math.min(xmin,  m_deviceModel.getNumColumns()-1);
        xmax = Math.min(xmax,  m_deviceModel.getNumColumns()-1);
        xmax = Math.max(xmax, 0);
        ymin = Math.max(ymin, 0);
        ymin = Math.min(ymin,  m_deviceModel.getNumRows()-1);
        ymax = Math.min(ymax,  m_deviceModel.getNumRows()-1);
        ymax = Math.max(ymax, 0);

        // A rectangle that clamps to the single cell 0,0 yields an empty Rectangle, so repaints
        // skip it.
        if (xmin == 0 && xmax == 0 && ymin == 0 && ymax == 0) {
            return new Rectangle();
        }

        sx1 = getSiteTransform().getColumnX( xmin );
        sy1 = getSiteTransform().getRowY( ymin );
        sx2 = getSiteTransform().getColumnEnd( xmax );
        sy2 = getSiteTransform().getRowEnd( ymax );

        // Width and height come from the left of xmin to the right of xmax, so one column gives
        // one column's width.
        return new Rectangle(sx1,sy1, sx2-sx1, sy2-sy1);
    }

    // ------------------------------------------------------------------------
    // computeResizedRegion
    //
    // This is called during a drag operation to determine what the
    // new bounding rectangle for the region is.
    // ------------------------------------------------------------------------
    private Rectangle2 computeResizedRegion( int x, int y )
    {
        if (hoveredRegion == null)
            return  null;

        int xmin = hoveredRegion.getMinX();
        int xmax = hoveredRegion.getMaxX();
        int ymin = hoveredRegion.getMinY();
        int ymax = hoveredRegion.getMaxY();

        // Only the coordinates of the dragged edges change; the others keep the hovered region's
        // values.
        if ((side == SIDE_LEFT) || (side == SIDE_TOP_LEFT) || (side == SIDE_BOTTOM_LEFT)) {
            xmin = getSiteTransform().locateColumnReverse( x );
        }
        if ((side == SIDE_RIGHT) || (side == SIDE_TOP_RIGHT) || (side == SIDE_BOTTOM_RIGHT)) {
            xmax = getSiteTransform().locateColumn( x );
        }
        if ((side == SIDE_TOP) || (side == SIDE_TOP_LEFT) || (side == SIDE_TOP_RIGHT)) {
            ymin = getSiteTransform().locateRowReverse( y );
        }
        if ((side == SIDE_BOTTOM) || (side == SIDE_BOTTOM_RIGHT) || (side == SIDE_BOTTOM_LEFT)) {
            ymax = getSiteTransform().locateRow( y );
        }

        // Don't allow negative coords.
        xmin = Math.max(xmin, 0);
        ymin = Math.max(ymin, 0);

        // Coordinates are cast to short to fit Rectangle2; values beyond the short range wrap.
        Rectangle2 rc = new Rectangle2( (short)
                xmax, (short) ymax, (short) xmin, (short) ymin);

        return rc;
    }

    // ------------------------------------------------------------------------
    // endResize
    //
    // Ends the pblock resize mode.  This is called when the user lets
    // go of the mouse button.
    // ------------------------------------------------------------------------
    public void endResize( MouseEvent e )
    {
        view.eraseAnimation();
        view.repaintRect( dirtyRect );

        if (e != null) {
            // Check that the user dragged the pblock away from the
            // initial place.
            Point end = view.getLogPoint( e.getX(), e.getY() );

            // A double-click resizes even without moving the mouse
            boolean doResize = (e.getClickCount() == 2 || !dragStart.equals( end ));
            if (doResize && view.getDesignTab().isEditable())
            {
                java.awt.Cursor hourglassCursor = SwingUtils.WAIT_CURSOR;
                view.setCursor( hourglassCursor );
                m_mainWindow.setCursor( hourglassCursor );

                new PblockResizer().resizePblock( view,  m_mainWindow, floorplan, pblock, originalRect, selectedRect, pblockOperation );

                // The wait cursor is removed from both the window and the view; the view's is
                // reset below.
                m_mainWindow.setCursor( null );
                m_mainWindow.updateAll();
            }
        }

        view.setCursor(null);
        view.setMode(0);
        clearHoveredRegion();
        view.refreshView();
        dragStart = null;
        dragCurrent = null;
        dirtyRect = null;
        hoverDevice = null;
        pblockOperation = null;
    }

    /**
     * Asks the user what should happen to location constraints on sites being
     * removed from the pblock and stores the choice in the change request.
     * @return whether the user confirmed the dialog
     */
    protected boolean askLocationConstraintPolicy( PhyBlock parentPhyBlock, PblockChangeRequest chgReq,
                            String resizeChoiceMsg, HResource msgKey1,
                            String snappedChoiceMsg, HResource msgKey2,
                            String removeChoiceMsg, HResource msgKey3 )
    {
        String title = "Some location constraints are on sites being removed from the PBlock. What should happen to them?";
        HResource titleKey = null;
        LocModeDialog cs = new LocModeDialog(  m_mainWindow,
                title, null, (HResource) null, null, (HResource) null,
                "Leave all location constraints in their current position",
                PAResourceKey2.PhyBlockEdit_SOME_LOCATION_CONSTRAINTS_ON_SITES,
                resizeChoiceMsg, msgKey1,
                snappedChoiceMsg, msgKey2, null, titleKey,
                removeChoiceMsg, msgKey3);

        cs.showDialog();
        int policy = cs.getSelectedMode();

        chgReq.setLocMode( policy );

        // The chosen policy is saved even if the dialog is cancelled; only the return value shows
        // confirmation.
        return cs.isOK();
    }


    /**
     * Maps the current side to a standard AWT resize cursor; SIDE_NONE gets the default cursor.
     */
    public int sideToCursor()
    {
        switch( getSide() ) {
            case SIDE_TOP: return Cursor.N_RESIZE_CURSOR;
            case SIDE_RIGHT: return Cursor.E_RESIZE_CURSOR;
            case SIDE_BOTTOM: return Cursor.S_RESIZE_CURSOR;
            case SIDE_LEFT: return Cursor.W_RESIZE_CURSOR;
            case SIDE_TOP_LEFT: return Cursor.NW_RESIZE_CURSOR;
            case SIDE_BOTTOM_RIGHT: return Cursor.SE_RESIZE_CURSOR;
            case SIDE_TOP_RIGHT: return Cursor.NE_RESIZE_CURSOR;
            case SIDE_BOTTOM_LEFT: return Cursor.SW_RESIZE_CURSOR;
            default: return Cursor.DEFAULT_CURSOR;
        }
    }

    public ArcSet getSiteTransform()
    {
        return view.getDisplayState( );
    }

}
