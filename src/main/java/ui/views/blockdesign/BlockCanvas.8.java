package ui.views.blockdesign;

import de.concept.nlview.Nlview;
import de.concept.nlview.NlviewArgList;
import de.concept.nlview.NlviewArgListException;
import java.awt.Frame;
import java.awt.Point;
import java.awt.dnd.DropTargetListener;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import ui.cmd.DesignCommands2;
import ui.data.ResourceItem;
import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.common.collections.StringVector;
import ui.data.model.Attachment;
import ui.data.model.Block;
import ui.data.model.BlockIter;
import ui.data.model.Component2;
import ui.data.model.Component3;
import ui.data.model.ConnectedInterface;
import ui.data.model.Deletion;
import ui.data.model.ExternalInterface;
import ui.data.model.ExternalPort;
import ui.data.model.HierBlock;
import ui.data.model.HierBlockIterator;
import ui.data.model.Interface;
import ui.data.model.ObjectFactory;
import ui.data.model.ParamGroupList;
import ui.data.model.Pin;
import ui.data.model.RsbDiagramTree;
import ui.data.model.StateListener;
import ui.frmwork.Marker2;
import ui.frmwork.MarkerFittable;
import ui.frmwork.SelectionFittable;
import ui.frmwork.WorldViewHost;
import ui.frmwork.ZoomableView;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.couples.Triplet;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceToggleButton;
import ui.views.BaseView;
import ui.views.hierarchy.OverviewController;

/**
 * Block design canvas that displays design hierarchies and handles
 * edits of the block design.
 */
public class BlockCanvas extends BaseView implements
		DropTargetListener, StateListener, Marker2, WorldViewHost, ZoomableView,
		HTclEventListener, FrameworkEventListener, MarkerFittable, SelectionFittable {
    Component3 rootBlock;
    RsbDiagramTree design;
    Nlview nlview;
    private CanvasHelper canvasHelper;
    public OverviewController worldView;
    private BlockToolbar toolbar;
    private AbstractButton optionsButton;
    DesignPanel canvas;
    private String initialNetlistName;
    HoverHandler hoverHandler;
    private ResourceToggleButton panButton;
    private ArrayList pendingNames;
    private ArrayList pendingConnections;
    private JLabel readOnlyLabel;
    private Triplet lastLocation;
    private ResourceToggleButton emotionalViewButton;
    CommentManager commentManager;
    public static String optimizeLayoutKey = "RSB_OPTIMIZE_LAYOUT";
    public static String addIpKey = "RSB_ADD_IP";
    public static String systemTreePopupKey = "RSB_SYSTEM_TREE_POPUP";
    ViewSelector viewSelector;

    public boolean isOptimizeSelected() {
        return emotionalViewButton.isSelected();
    }

    public void showPopupMenu2() {
        // The popup is anchored 50 pixels inside the canvas's top-left corner, converted to screen
        // coordinates.
        final Point p = new Point(50, 50);
        SwingUtilities.convertPointToScreen(p, nlview);
        DesignController designController = new DesignController (canvas, this, new ArrayList<Component3>());
        final AddIpRunnable runnable = new AddIpRunnable(this, designController);
        designController.showPopup(p, this, runnable);
    }

    /**
     * Height changes by twice dy, and both sides are clamped to a minimum of 10. Example: size
     * 100x60 with dx 5, dy -40 gives 105x10. Blocks directly in the root design are resized
     * through a design command; nested ones are resized only in the view.
     */
    private void resizeInstance(final Block hblock, int dx, int dy) {
        Point size = getInstanceSize(hblock);
        int w = size.x + dx;
        int h = size.y + dy * 2;
        if (w < 10) {
            w = 10;
        }
        if (h < 10) {
            h = 10;
        }
        if (hblock.getParent().equals(this.rootBlock)) {
            DesignCommands2.setScreenSize(canvas.getProject(), this.design, hblock, Integer.toString(w) + " " + Integer.toString(h));
        } else {
            applyResize(w + " " + h, hblock);
        }
    }

    private void applyResize(String wh, final Block block) {
        // The flag command sits between "increment" and "show", the same bracket rotateSelection
        // uses around its rotations.
        queryCommand("increment");
        commandLine("flag  {" + selectableArgs(block).merge() + "} -resize " + wh);
        queryCommand("show");
    }

    /**
     * Expects a "width height" reply. Returns null when the reply cannot be split as an argument
     * list.
     */
    private Point getInstanceSize(Block hblock) {
        String currentSize = queryCommandWithArgs("flag", "-getsize", selectableArgs(hblock).merge());
        try {
            NlviewArgList nlvArgs = new NlviewArgList();
            nlvArgs.split(currentSize);
            int w = Integer.parseInt(nlvArgs.item(0));
            int h = Integer.parseInt(nlvArgs.item(1));
            return new Point(w, h);
        } catch (NlviewArgListException e) {
            return null;
        }
    }

    public void bringToFront(Selectable selectable) {
        // Only hierarchical blocks have a window to raise. It is shown first, then its frame is
        // brought to the front.
        if (selectable != null && selectable instanceof HierBlock) {
            HierBlock hblock = (HierBlock) selectable;
            final Frame topLevelFrame = SwingUtils.getTopLevelFrame(canvas.getWindowManager().showBlock(hblock));
            if (topLevelFrame != null) {
                topLevelFrame.toFront();
            }
        }
    }

    public void rotateSelection (boolean bClockwise) {
        ResourceItem blockTypes[] = {RsbObjectType.RSB_HIERBLOCK, RsbObjectType.RSB_BLOCK};
        final Collection selBlocks = canvas.getSelection().getObjectsOfTypes(blockTypes);
        if (selBlocks.size() == 0) {
            return;
        }

        ArrayList<Block> blocksToRotate = new ArrayList<Block>();
        for (final Selectable sel : ((Collection<Selectable>) selBlocks)) {
            // Only blocks that are in view and on the current page are rotated. If none qualify,
            // no command is sent and the view is not saved.
            if (isInView(sel) && isItemOnCurrentPage(selectableArgs(sel))) {
                blocksToRotate.add((Block) sel);
            }
        }
        if (blocksToRotate.size() == 0) {
            return;
        }
        // One increment/show pair covers all rotations, followed by a single saveView.
        queryCommand("increment");
        for (final Block block : blocksToRotate) {
            rotateInstance(block, bClockwise);
        }
        queryCommand("show");
        saveView();
    }

    /**
     * rotate block design instance
     */
    private void rotateInstance(final Block block, boolean bClockwise) {
        NlviewArgList flagargs = new NlviewArgList();
        flagargs.append("flag");
        flagargs.append(selectableArgs(block).merge());
        flagargs.append("-orient");
        // Orientation is relative. +R270 is three clockwise quarter turns, which equals one
        // counter-clockwise quarter turn.
        if (bClockwise) {
            flagargs.append("+R90");
        } else {
            flagargs.append("+R270");
        }

        executeCommandList(flagargs, false);
    }

    final void revealParent() {
        // open the design that contains this design's block, unless this is the root design
        if (!this.rootBlock.equals(this.design.getRootDesign())) {
            Block hmodBlock = this.rootBlock.getOwnerBlock();
            Component3 parent = hmodBlock.getParent();
            canvas.getWindowManager().showBlock(parent.getOwnerBlock());
        }
    }

    /**
     * A non-null pendingNames means an earlier capture has not yet been consumed by applyPending,
     * so it is kept.
     */
    private void collectPendingNames() {
        if (pendingNames != null) {
            return;
        }

        pendingNames = new ArrayList<String>();
        pendingConnections = new ArrayList<String>();

        // pendingConnections gets interface names from the root and from every unfolded
        // sub-design. pendingNames gets only the owner block names of unfolded sub-designs, never
        // the root.
        pendingConnections.addAll(collectBlockNames(this.rootBlock));

        for (Component3 des : (ArrayList<Component3>) collectSubBlocks()) {
            Block hierBlk = des.getOwnerBlock();
            pendingNames.add(hierBlk.getFullName());
            ArrayList<String> subBlockNames = collectBlockNames(des);
            pendingConnections.addAll(subBlockNames);
        }
    }

    /**
     * Breadth-first walk through unfolded hierarchical blocks. Example: root unfolds A and A
     * unfolds B, giving [A, B].
     */
    public ArrayList collectSubBlocks() {
        ArrayList subDesigns = new ArrayList<Component3>();

        Deque<Component3> designQueue = new ArrayDeque<Component3>();
        designQueue.add(this.rootBlock);

        while (designQueue.size() > 0) {
            Component3 parentCmp = designQueue.remove();
            subDesigns.add(parentCmp);

            HierBlockIterator flatHbIt = parentCmp.createHierBlockIter();
            while(flatHbIt.hasNext()) {
                HierBlock hblock = flatHbIt.nextHierBlock();
                if (isUnfolded(hblock)) {
                    Component3 des = hblock.getDesign();
                    designQueue.add(des);
                }
            }
        }

        // Index 0 is always the root, because it is queued first. The result therefore holds only
        // sub-designs.
        subDesigns.remove(0);
        return subDesigns;
    }

    private ArrayList collectBlockNames(Component3 des) {
        ArrayList<String> result = new ArrayList<String>();
        BlockIter blkIt = des.createBlockIter();
        while (blkIt.hasNext()) {
            Block block = blkIt.nextBlock();
            // Unfolded hierarchical blocks are skipped; their contents are listed through their
            // own design by collectSubBlocks.
            if (block instanceof HierBlock && isUnfolded((HierBlock) block)) {
                continue;
            }
            if (isItemOnCurrentPage(selectableArgs(block))) {
                ParamGroupList bifIt = block.getBifIterator();
                while (bifIt.hasNext()) {
                    ConnectedInterface bif = bifIt.nextBif();
                    if (canShowPin(bif)) {
                        String bifName = bif.getFullName();
                        result.add(bifName);
                    }
                }
            }
        }
        return result;
    }

    private void applyPending() {
        if (pendingNames == null) {
            return;
        }

        ArrayList<HierBlock> blocksToExpand = new ArrayList<HierBlock>();

        // Names that no longer resolve to a hierarchical block are dropped.
        for (String objName : (ArrayList<String>) pendingNames) {
            Block block = design.getBlockByName(objName);
            if (block != null && block instanceof HierBlock) {
                blocksToExpand.add((HierBlock) block);
            }
        }

        // Hierarchies are expanded before interfaces are refreshed, because many recorded
        // interfaces belong to the sub-designs being unfolded.
        if (blocksToExpand.size() > 0) {
            expandHierarchies(blocksToExpand);
        }
        // Both lists are reset to null, so the next collectPendingNames captures a fresh state.
        pendingNames = null;

        if (pendingConnections != null) {
            for (String cn : (ArrayList<String>) pendingConnections) {
                final ConnectedInterface bif = design.getBifByName(cn);
                if (bif != null) {
                    refreshInterface(bif, false);
                }
            }
        }
        pendingConnections = null;
    }

    public void refreshOverview(final boolean resize) {
        if (worldView != null && worldView.getWorldViewOverview().isShowing()) {
            if (resize) {
                worldView.getWorldViewOverview().getOverviewCanvas().zoomFit();
            } else {
                worldView.refresh();
            }
        }
    }

    @Override
    public void refresh() {
        if (isEmpty()) {
            return;
        }

        if (HSystem.isLongTaskRunning()) {
            return; // we're in the middle of long task, so don't refresh
        }
        canvasHelper.setColors();
        redraw();
    }

    public void refreshLayout() {
        canvasHelper.setColors();
        // Bus and net colouring and module ports are skipped while a command or long task runs.
        // The redraw always happens.
        if (!HSystem.isCommandRunning() && !HSystem.isLongTaskRunning()) {
            colorBuses(rootBlock);
            colorNets(rootBlock);
            addModulePorts();
        }
        redraw();
    }

    public void redraw() {
        queryCommandLogged("redraw", false);
    }

    @Override
    public Printable getPrintable() {
        nlview.setPrintMode(1);
        nlview.setPrintScale(2);
        nlview.setPrintHi(true);
        return nlview;
    }

    public void printLayout(final PrinterJob aPrintJob) {
        // Zoom and scroll position are captured before printing. They are restored afterwards even
        // when the print job fails.
        float oldScale = getScaleFactor();
        Point p = convertToNlview(0, 0);
        try {
            aPrintJob.print();
        } catch (PrinterException e) {
            String message = "Printer job failed: " + Strings.stripNewLines(e.getMessage(), " ");
            MessageDialogs.showTypedMessage(canvas.getTopLevelFrame(), message, HSystem.getAppName(),
                                                JOptionPane.ERROR_MESSAGE);
        }
        setZoom(oldScale);
        queryCommandWithArgs4("scrollpos", "-db", Integer.toString(p.x), Integer.toString(p.y));
    }

    @Override
    public void updateToolbar() {
        if (m_toolBar == null) {
            return;
        }
        int pageIndex = getCurrentPage();
        // On page index 0 the toolbar is left as it is, and the overview is not refreshed.
        if (pageIndex == 0) {
            return;
        }
        boolean isEmpty = this.isEmpty();
        m_toolBar.setActionEnabled("expandinside", canExpandSelected());
        m_toolBar.setActionEnabled("collapseinside", canCollapseSelected());
        m_toolBar.setActionEnabled("Push into block", isContainerSelected());
        m_toolBar.setActionEnabled("Pop to parent block", hasDifferentDesign());
        m_toolBar.setActionEnabled(addIpKey, ! HSystem.isLongTaskRunning());
        m_toolBar.setActionEnabled(systemTreePopupKey, ! HSystem.isLongTaskRunning() && ! isEmpty);
        m_toolBar.setActionEnabled("refresh", ! HSystem.isLongTaskRunning() && ! isEmpty);
        m_toolBar.setActionEnabled(optimizeLayoutKey, ! HSystem.isLongTaskRunning() && ! isEmpty);
        optionsButton.setEnabled(! HSystem.isLongTaskRunning());
        // The optimize toggle needs a root design that has at least one interface connection.
        emotionalViewButton.setEnabled(! HSystem.isLongTaskRunning() && ! isEmpty && this.rootBlock != null && this.rootBlock.getNumBifConns() > 0);
        m_toolBar.updateToolbar();

        // The overview refresh is deferred, and nlview is checked when the deferred task runs.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (nlview != null) {
                    refreshOverview(false);
                }
            }
        });
        this.toolbar.updateButtons();
        super.updateToolbar();
    }

    private void updateToggle(final boolean active) {
        if (!active) {
            panButton.setSelected(false);
            panButton.setEnabled(false);
        } else {
           // do not enable the pan button if there is nothing to pan
           panButton.setEnabled(!design.isEmpty());
        }
    }

    @Override
    public void handleTclEvent(final HTclEvent tclEvent) {
        // Every event except object removal refreshes the design tree first.
        if (! tclEvent.getType().equals(RDITclEventType.RSB_REMOVE_OBJECT)) {
            this.design.refreshTreeSafely();
        }

        RDITclEventType eventType = (RDITclEventType) tclEvent.getType();

        switch (eventType) {
        case RSB_CANVAS_LOCATION: {
            StringVector vals = new StringVector(tclEvent.getDataCPtr(2), false);
            Component2 obj = ObjectFactory.wrapBase(tclEvent.getDataCPtr(1));
            if (obj instanceof Block || obj instanceof Attachment || obj instanceof Interface) { 
                Selectable sel = (Selectable) obj;
                // Connected interfaces and pins are handled through their external counterparts.
                // Objects not directly in this canvas's root design are ignored, and the method
                // returns without updating the menu.
                if (sel instanceof ConnectedInterface) {
                    ExternalInterface ifs = ((ConnectedInterface)sel).getAssociatedExtBif();
                    if (!ifs.getParent().equals(this.rootBlock)) {
                        return;
                    }
                    sel = ifs;
                } else if (sel instanceof Pin) {
                    if (! ((Pin)sel).getAssociatedExtPort().getParent().equals(this.rootBlock)) {
                        return;
                    }
                    sel = ((Pin)sel).getAssociatedExtPort();
                } else if (sel instanceof Block) {
                    if (!((Block)sel).getParent().equals(this.rootBlock)) {
                        return;
                    }
                }
                if (isItemOnCurrentPage(selectableArgs(sel))) {
                    // An empty vector is a query. The reply is the current placement followed by
                    // the "getplacement" marker.
                    if (vals.size() == 0) {
                        vals.pushBack(placementCommand(sel));
                        vals.pushBack("getplacement");
                    } else if (!vals.toList().contains("getplacement")) {
                        // The reply coordinates are read here, before the move, so they describe
                        // the old position and not the new one.
                        int oldLevel = getLevel(sel);
                        int row = getX(sel);
                        int col = getY(sel);
                        int  numLevels =  getLevelCount();
                        boolean adjusted = false;
                        String v = vals.createIter().next();
                        // Taken from the raw first value before validation, so a ".5" anywhere in
                        // it counts.
                        boolean halfStep = v.contains(".5");
                        if (validateLocation(vals)) {
                            v = vals.createIter().next();
                            if (obj instanceof Block) {
                                appendNetlistLog("INFO:Moving instance location");
                                moveObjectTo(sel, v);
                            } else {
                                appendNetlistLog("INFO:Moving port location");
                                moveObjectInDb(sel, v);
                            }
                            int newLevel = getLevel(sel);
                            int newNumLevels = getLevelCount();
                            // Level correction for the reply, using numbers from before and after
                            // the move. Example: 4 levels with oldLevel 2, and the move makes 5
                            // levels with the object at level 1, so the reply level becomes 3. If
                            // the level count drops, or stays the same with a half-step request,
                            // the level is lowered by one and ".5" is appended.
                            if ((newNumLevels > numLevels) && (oldLevel >= newLevel)) {
                                oldLevel += (newNumLevels - numLevels);
                            } else if ((newNumLevels < numLevels) || ((newNumLevels == numLevels)&&(halfStep))) {
                                oldLevel--;
                                adjusted = true;
                            }
                            String[] xytokens = Strings.splitc(v, " ");
                            if (xytokens.length > 0) {
                                int newX = 0; // set it in case of failure
                                try {   
                                    newX = Integer.parseInt(xytokens[xytokens.length - 1]);
                                } catch (NumberFormatException e) {
                                }
                                // A negative last coordinate is added to row as its magnitude.
                                // Example: row 7 with a request ending in -3 gives 10. An
                                // unparsable token leaves newX at 0, so row is unchanged.
                                if (newX < 0) {
                                    row += (newX * -1);
                                }
                            }
                            v = col + " " + row;
                            if (obj instanceof Block) {
                                v  = Integer.toString((oldLevel)) + (adjusted ? ".5" : "") + " " + col + " " + row;
                            }
                            vals.pushBack(v);
                            saveView();
                        }
                    }
                }
            }
            canvas.getMainWindow().updateMenu();
            break;
        }
        case RSB_BLOCK_SIZE: {
            StringVector vals = new StringVector(tclEvent.getDataCPtr(2), false);
            Component2 hb = ObjectFactory.wrapBase(tclEvent.getDataCPtr(1));
            if(hb instanceof Block) {
                Block block = (Block) hb;
                if (!block.getParent().equals(this.rootBlock)) {
                    return;
                }
                if (isItemOnCurrentPage(selectableArgs(block))) {
                    String currentSize = flagSizeCommand(block);
                    // Same query/set protocol as the location event, with the "getblocksize"
                    // marker. After a set, the reply is the size captured before the resize.
                    if (vals.size() == 0) {
                        vals.pushBack(currentSize);
                        vals.pushBack("getblocksize");
                    } else if (!vals.toList().contains("getblocksize")) {
                        if (validateScreenSize(vals)) {
                            applyResize(vals.createIter().next(), block);
                            saveView();
                            vals.pushBack(currentSize);
                        }
                    }
                }
                canvas.getMainWindow().updateMenu();
            }
            break;
        }
        case RSB_LAYOUT_STATE: {
            StringVector vals = new StringVector(tclEvent.getDataCPtr(1), false);
            Component2 des = ObjectFactory.wrapBase(tclEvent.getDataCPtr());
            if (des.equals(this.rootBlock.getOwnerBlock())) {
                // A non-empty vector restores the given layout state. An empty one is answered
                // with the saved state. GUI entries are applied in both cases.
                if (vals.size() > 0) {
                    restoreState(vals.createIter().next());
                    saveView();
                } else {
                    String content = getSavedState();
                    vals.pushBack(content);
                }
                this.design.applyGuiEntries();
            }
            break;
        }
        case RSB_REGENERATE_LAYOUT: {   
            Component2 des = ObjectFactory.wrapBase(tclEvent.getDataCPtr());
            StringVector vals = new StringVector(tclEvent.getDataCPtr(1));
            if (! des.equals(this.rootBlock.getOwnerBlock())) {
                break;
            }
            // Only the single value "layout_file" rebuilds from the stored layout. Any other
            // vector regenerates the view, optimizing if "optimize" is among the values.
            if ((vals.size() == 1) && vals.firstOrEmpty().equals("layout_file")) {
                regenerateLayout();
            } else {
                boolean optimize = vals.toList().contains("optimize");
                if (optimize) {
                    appendNetlistLog("INFO: Optimize layout for better routing");
                } else {
                    appendNetlistLog("INFO: Regenerate layout");
                }
                regenerateView(optimize);
            }
            saveView();
            break;
        }
        case RSB_ROUTE_LAYOUT: {
            Component2 des = ObjectFactory.wrapBase(tclEvent.getDataCPtr());
            if (des.equals(this.rootBlock.getOwnerBlock())) {
                regenerateView(true);
            }
            break;
        }
        case RSB_RENAME_OBJECT: {
            // Two-phase rename. The before-event records the object and its arguments. The
            // after-event applies only if something was recorded.
            if (tclEvent.isBefore()) {
                prepareRename(ObjectFactory.wrapBase(tclEvent.getDataCPtr()));
            } else if (lastLocation != null) {
                applyRename();
            }
            break;
        }
        case RSB_ANNOTATE_OBJECT: {
            applyPortAttributes(new StringVector(tclEvent.getDataCPtr()));
            break;
        }
        case IP_SUMMARY_RESULTS: {
            toolbar.refresh(false);
            break;
        }
        case RSB_LOCK_CHANGE:
        case BDCELL_LOCK_CHANGE: {
            toolbar.refresh(true);
            break;
        }

        case PROJECT_RENAME: {
            // The project is matched by native pointer identity, and only after the rename has
            // happened.
            if (tclEvent.getDataCPtr() == this.getProject().getCPtr() && tclEvent.isAfter()) {

                if (this.readOnlyLabel != null) {
                    this.readOnlyLabel.setVisible(this.isReadOnly());
                }
            }
            break;
        }

        case RSB_REMOVE_OBJECT: {
            // Only the before-phase of a removal is handled, while the deleted object can still be
            // wrapped.
            if (tclEvent.isBefore() && (this.hoverHandler != null)) {
                Deletion deletion = new Deletion(tclEvent.getDataCPtr(), false);
                hoverHandler.removeDeleted(deletion);
            }
            break;
        }
        default:
            break;
        }
    }

    private void regenerateLayout() {
        // Layout and comments are cleared first. pendingNames is then replaced from the selected
        // custom view or the defaults, so the expansion follows that choice rather than what is
        // currently unfolded.
        this.design.clearLayout(this.rootBlock.getOwnerBlock(), null, null);
        commentManager.clearComments();
        if (isCustomViewSelected()) {
            this.initialNetlistName = resolveLayout(this.design.getLayout(this.rootBlock.getOwnerBlock()));
            this.pendingNames = this.rootBlock.getOwnerBlock().getExpandedNames(
                this.viewSelector.getSelectedValue(), this.design);
        } else {
            this.initialNetlistName = this.design.getLayout(this.rootBlock.getOwnerBlock());
            this.pendingNames = this.rootBlock.getOwnerBlock().getDefaultExpandedNames(this.design);
        }
        redrawAll();
        restoreState(this.initialNetlistName);
    }

    /*
     * Remembers the object about to be renamed together with its current nlview arguments.
     * Pins and interfaces of hierarchical blocks are mapped to their external counterparts.
     */
    private void prepareRename(final Component2 sel) {
        Component2 grpifc = sel;
        if (sel instanceof Pin || sel instanceof ConnectedInterface) {
            final Block block;
            if (sel instanceof Pin) {
                block = ((Pin)sel).getParentBlock();
            } else {
                block = ((ConnectedInterface)sel).getParentBlock();
            }
            if (block instanceof HierBlock) {
                if (sel instanceof Pin) {
                    grpifc = ((Pin) sel).getAssociatedExtPort();
                } else {
                    grpifc = ((ConnectedInterface)sel).getAssociatedExtBif();
                }
            }
        }
        // Only blocks directly in the root design and on the current page are tracked. An unfolded
        // hierarchical block is collapsed first, and the restart flag is set in the record.
        if (grpifc instanceof Block && isItemOnCurrentPage(selectableArgs((Selectable) grpifc)) && (((Block)grpifc).getParent()).equals(this.rootBlock)) {
            boolean restart = false;
            if (grpifc instanceof HierBlock && isUnfolded((HierBlock)grpifc)) {
                unloadHierarchy(Collections.singletonList((Selectable)grpifc));
                restart = true;
            }
            lastLocation = new Triplet(grpifc, selectableArgs((Selectable)grpifc).merge(), restart);
        }
        if ((grpifc instanceof ExternalInterface || grpifc instanceof ExternalPort) && isItemOnCurrentPage(selectableArgs((Selectable)grpifc))) {
            lastLocation = new Triplet(grpifc, selectableArgs((Selectable)grpifc).merge(), false);
        }
    }


    /*
     * Validate the integrity of values read from tcl response
     */
    private boolean validateLocation(final StringVector vals) {
        if (vals.size() == 0) {
            return false;
        }

        final String location = vals.createIter().next();
        final String[] tokens = Strings.splitc(location, " ");
        if ((tokens.length != 2) && (tokens.length != 3)) {
            // On failure the vector is replaced by a single error message, which becomes the reply
            // to the caller.
            vals.clear();
            vals.pushBack("Invalid location: " + location + ". location property requires X level and Y position");
            return false;
        }

        // The level may carry a ".5" suffix, and ".5" alone is accepted. Example: "3.5 4 -2"
        // passes, while "x 4" fails.
        String levelToken = tokens[0];
        if (levelToken.equals(".5")) {
            levelToken = "";
        } else if (levelToken.endsWith(".5")) {
            levelToken = levelToken.substring(0, levelToken.length() - 2);
        }
        if (levelToken.length() > 0) {
            try {
                Integer.parseInt(levelToken);
            } catch (NumberFormatException e) {
                vals.clear();
                vals.pushBack("Invalid X level : " + tokens[0]);
                return false;
            }
        }
        try {
            Integer.parseInt(tokens[1]);
        } catch (NumberFormatException e) {
            vals.clear();
            vals.pushBack("Invalid position : " + tokens[1]);
            return false;
        }
        if (tokens.length == 3) {
            try {
                Integer.parseInt(tokens[2]);
            } catch (NumberFormatException e) {
                vals.clear();
                vals.pushBack("Invalid position : " + tokens[2]);
                return false;
            }
        }
        return true;
    }

    private boolean validateScreenSize(final StringVector vals) {
        if (vals.size() == 0) {
            return false;
        }
        final String screensize = vals.createIter().next();
        final String[] tokens = Strings.splitc(screensize, " ");
        // Exactly two integers are required, for example "200 120". On success the vector is left
        // unchanged.
        if (tokens.length != 2) {
            vals.clear();
            vals.pushBack("Invalid screensize: " + screensize + ". screensize property requires width and height values");
            return false;
        }
        try {
            Integer.parseInt(tokens[0]);
        } catch (NumberFormatException e) {
            vals.clear();
            vals.pushBack("Invalid width value : " + tokens[0]);
            return false;
        }
        try {
            Integer.parseInt(tokens[1]);
        } catch (NumberFormatException e) {
            vals.clear();
            vals.pushBack("Invalid height value : " + tokens[1]);
            return false;
        }
        return true;
    }


}
