/*
 * Shows the floorplan's physical block hierarchy as a filterable tree inside a search panel with a
 * toolbar. It keeps the tree in step with the floorplan's selection, highlight, project and block
 * events, and accepts drops that assign selected cells or RPMs to a physical block. When the link
 * control is set, selection events queue matching tree nodes in pendingNodes, and a later event
 * expands them and scrolls to them in one pass. The dragging and dragTarget fields are shared with
 * the cell renderer, which draws the node under a drag as selected.
 */
package ui.views;

import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.MainWindow;
import ui.actions.ContextMenu;
import ui.actions.FloorplanMenu;
import ui.actions.PrimitiveSelectionMenu;
import ui.actions.SubMenu;
import ui.data.ObjectType;
import ui.data.PAFloorplan;
import ui.data.PhyBlock;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.CommandFailedException;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.resource.utils.HResourceUtils;
import ui.utils.ConstraintMode;
import ui.utils.HSystem;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.tree.FilterTree;
import ui.views.floorplan.RpmAssignment;

/**
 * Physical hierarchy view
 */
public class PhysicalHierarchyView
        extends BaseView
        implements DropTargetListener, HTclEventListener, FrameworkEventListener {
    private MainWindow m_mainWindow;
    transient PAFloorplan floorplan;
    FilterTree tree;
    JScrollPane m_scrollPane;
    private AbstractSearchablePanel searchPanel;

    JideButton linkButton;
    ScrollToSelectionAction scrollAction;
    /**
     * Tree nodes waiting to be revealed; filled while handling events of type 1 and emptied when
     * an event of type 7 arrives.
     */
    private ArrayList pendingNodes;

    transient ViewContext viewContext;
    /**
     * Node under the pointer during a drag, or null when it is not over an acceptable target; read
     * by the cell renderer.
     */
    Selectable dragTarget;
    /**
     * True from dragEnter until dragExit or drop; switches the renderer from selection
     * highlighting to drop-target highlighting.
     */
    boolean dragging;

    public PhysicalHierarchyView(ViewContext context) {
        super(ViewType.PHYSICAL_HIERARCHY, context);

        viewContext = context;
        floorplan = viewContext.getFloorplan();
        m_mainWindow = viewContext.getMainWindow();
        final TreeModel model = floorplan.getTreeModel();
        final String s = "Physical Hierarchy View Tree"; /*I18N*/
        tree = new FilterTree(model, PAResourceKey2.PhysicalHierarchyView_PHYSICAL_HIERARCHY_VIEW_TREE);
        tree.setupSelection(floorplan.getSelection(), this);
        // In contiguous tree selection mode, as JTree defines it, a user can select only an
        // unbroken run of rows.
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.CONTIGUOUS_TREE_SELECTION);
        tree.setCellRenderer(new PhysicalTreeCellRenderer(this));
        tree.setDragEnabled(true);
        m_scrollPane = new HScrollPane(tree);
        // Matching the viewport background avoids a band of a different colour below the last row
        // when the tree is shorter than the pane.
        m_scrollPane.getViewport().setBackground(tree.getBackground());
        if (HLookAndFeel.isSyntheticaLNF()) {
            SwingUtils.setEmptyBorder(m_scrollPane);
        }

        // The search panel adds m_scrollPane in its constructor, so the scroll pane must be built
        // first, and createToolBar reads searchPanel, so this assignment must come before the
        // toolbar call.
        this.add(searchPanel = new PhysicalHierarchySearchPanel(this, PAResourceKey2.PhysicalHierarchyView_PHYSICAL_HIERARCHY_VIEW_TREE));
        this.add(createToolBar(), BorderLayout.NORTH);

        // Listeners are registered only after createToolBar because handleEvent reads linkButton
        // and scrollAction, which the toolbar step creates.
        floorplan.getSelection().addEventListener(this);
        viewContext.getHighlight().addEventListener(this);
        viewContext.getProject().addEventListener(this);
        floorplan.addEventListener(this);

        // Block creation and modification events from Tcl arrive in handleTclEvent; cleanup
        // unregisters this view from the broker.
        HTclEventBroker broker = HTclEventBroker.sharedInstance();
        broker.addListener(RDITclEventType.PHY_BLOCK_NEW, floorplan, this);
        broker.addListener(RDITclEventType.PHY_BLOCK_MODIFY, floorplan, this);

        pendingNodes = new ArrayList(4);
        tree.addMouseListener(new TreeMousePressListener(this));

        // Expand the top levels of the tree
        tree.expandAll(new ExpandDepthFilter(this));

        // Drop target for assignments to Pblock
        new DropTarget(tree, DnDConstants.ACTION_COPY, this).setActive(true);
    }

    /**
     * Block kinds are physical blocks and IO banks; ExpandBlockFilter combines this test with
     * hasChildBlocks.
     */
    final boolean isBlockType(ResourceItem kind) {
        return kind == ObjectType.PHY_BLOCK
                || kind == ObjectType.IOBANK;
    }

    /**
     * Only PhyBlock instances can report child blocks, so an object of any other class yields
     * false even when its kind is a block kind.
     */
    final boolean hasChildBlocks(Selectable obj) {
        return (obj instanceof PhyBlock) && (((PhyBlock) obj).blockCount() > 0);
    }

    /**
     * create view toolbar
     *
     * @return toolbar
     */
    private ToolBar createToolBar() {
        m_toolBar = new ToolBar(ViewType.PHYSICAL_HIERARCHY, m_baseTab);
        AbstractSearchablePanel.createSearchButton(searchPanel, m_toolBar, this, "_physical_hierarchy_view");
        m_toolBar.addTreeButtons(tree, m_scrollPane, this, "_physical_hierarchy_view");
        // The expand-all button uses the block filter, so it opens only block nodes that have
        // sub-blocks, unlike the depth filter used at construction.
        final ExpandBlockFilter filter = new ExpandBlockFilter(this);
        m_toolBar.createExpandAllButton(tree, filter, 0, this, "_physical_hierarchy_view");
        // Both scrollAction and linkButton are created here; handleEvent and the action read one
        // or the other depending on the look and feel.
        scrollAction = new ScrollToSelectionAction(this);
        linkButton = m_toolBar.createAutoscrollButton(true);
        linkButton.addActionListener(scrollAction);

        // With the Synthetica L&F the link toggle is shown as a check box instead of the button.
        if (HLookAndFeel.isSyntheticaLNF()) {
            linkButton.setVisible(false);
            // The check box is bound to the same scrollAction, so under Synthetica its selected
            // state is what handleEvent reads.
            final ArrayList checks = new ArrayList();
            checks.add(new ResourceCheckBox(scrollAction, (HResource) null));
            m_toolBar.addComponents(checks);
        }

        return m_toolBar;
    }

    /**
     * Returns false when sel is null or has no node in the floorplan tree, which lets
     * ScrollToSelectionAction try the next selected object.
     */
    final boolean scrollTo(Selectable sel) {
        if (sel != null) {
            DefaultMutableTreeNode node = floorplan.findNode(sel);
            if (node != null) {
                tree.expandAndScrollTo(node, m_scrollPane);
                return true;
            }
        }

        return false;
    }

    final void showPopup(MouseEvent e) {
        SelectionModel sel = floorplan.getSelection();
        JPopupMenu menu = new ContextMenu();

        // Only selected objects of these kinds reach the FloorplanMenu that supplies the menu
        // items.
        ArrayList filter = sel.findObjectsOfTypes(new ResourceItem[]{ObjectType.RPM,
                ObjectType.FLOORPLAN, ObjectType.PHY_BLOCK,
                ObjectType.PBLOCK_RECT,
                ObjectType.PHY_PIN, ObjectType.PHY_PORT});

        FloorplanMenu floorplanMenu = new FloorplanMenu(viewContext, filter);

        Selectable cursor = sel.getCursor();

        // The menu layout depends on the kind of the selection cursor; a null cursor sets all
        // three flags false and takes the final else branch with the assign and highlight items.
        boolean blockSelection = cursor != null && cursor.getKind() == ObjectType.PHY_BLOCK;
        boolean rpmSelection = cursor != null && cursor.getKind() == ObjectType.RPM;
        boolean floorplanCursor = cursor != null && cursor.getKind() == ObjectType.FLOORPLAN;

        menu.add(floorplanMenu.createPropertiesItem());
        menu.add(floorplanMenu.createDeleteItem());
        if (floorplanCursor) {
            menu.add(floorplanMenu.getFloorplanItem());
            menu.add(floorplanMenu.getFloorplanSecondItem());
        }
        menu.addSeparator();

        // For a physical block cursor the floorplan menu adds its own items, and the unhighlight
        // item further down is left out.
        if (blockSelection) {
            floorplanMenu.populateMenu(menu);
            menu.addSeparator();
        } else if (rpmSelection) {
            // An RPM cursor groups its floorplanning items in a submenu that starts with the RPM
            // items and the assign-to-Pblock item.
            SubMenu pblockSubmenu = new SubMenu("Floorplanning", PAResourceKey2.PhysicalHierarchyView_FLOORPLANNING,
                    floorplanMenu.getRpmItem(), floorplanMenu.getRpmSecondItem(),
                    floorplanMenu.getAssignToPblockItem());

            pblockSubmenu.addSeparator();

            pblockSubmenu.add(floorplanMenu.getSelectLeafCellsItem());
            pblockSubmenu.add(floorplanMenu.getSelectLeafCellParentsItem());
            pblockSubmenu.add(floorplanMenu.getUnhighlightItem());

            pblockSubmenu.addSeparator();

            pblockSubmenu.add(floorplanMenu.getRpmClosingItem());

            menu.add(pblockSubmenu);
            menu.addSeparator();
        } else {
            menu.add(floorplanMenu.getAssignToPblockItem());
            menu.add(floorplanMenu.createHighlightItem());
        }
        menu.addSeparator();

        if (!blockSelection) {
            menu.add(floorplanMenu.createUnhighlightItem());
        }

        menu.add(floorplanMenu.createExportItem());
        menu.addSeparator();

        floorplanMenu.addTrailingItems(menu);

        SwingUtils.showPopup(menu, tree, e);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void handleEvent(FrameworkEvent e) {
        final Object src = e.getSource();
        final int type = e.getType();

        // Event types are told apart by number; type 85 needs only a repaint.
        if (type == 85) {
            repaint();
        } else if (type == 1) {
            // Type 1 events carry a Collection of Selectable objects in getObject, and only
            // blocks, pins, ports and RPMs among them are considered.
            Collection added = (Collection) e.getObject();
            for (Iterator i = added.iterator(); i.hasNext(); ) {
                Selectable sel = (Selectable) i.next();
                ResourceItem kind = sel.getKind();

                if (kind == ObjectType.PHY_BLOCK || kind == ObjectType.PHY_PIN
                        || kind == ObjectType.PHY_PORT || kind == ObjectType.RPM) {
                    // Link state comes from the action for Synthetica, otherwise from the button
                    boolean link = HLookAndFeel.isSyntheticaLNF() ?
                            scrollAction.isSelected() : linkButton.isSelected();

                    // Events whose source is this view are skipped, and nodes are only queued
                    // here; expanding and scrolling happen once, when a type 7 event arrives.
                    if (src != this && link) {
                        DefaultMutableTreeNode node = floorplan.findNode(sel);
                        if (node != null) {
                            pendingNodes.add(node);
                        }
                    }
                }
            }
        } else if (type == 7) {
            // Clearing the list after expansion stops nodes from one batch from being revealed
            // again with the next batch.
            expandPendingNodes();
            pendingNodes.clear();
            repaint();
        } else if (type == 53) {
            // The expanded state is saved in the before phase of a type 53 event and restored in
            // the after phase, so rows the user opened survive whatever the event changes.
            if (e.isBefore()) {
                tree.saveExpandedState();
            } else {
                tree.restoreExpandedState();
            }
        }
    }

    @Override
    public void handleTclEvent(HTclEvent e) {
        RDITclEventType type = (RDITclEventType) e.getType();
        if (type == RDITclEventType.PHY_BLOCK_NEW) {
            // The event data is a native pointer wrapped in a new PhyBlock, and its parent is
            // looked up in the floorplan's block cache; a null result means no node is revealed.
            PhyBlock block = new PhyBlock(e.getDataCPtr());
            PhyBlock parent = floorplan.getCachedBlock(block.getParent());
            if (parent != null) { // expand parent
                showNode(floorplan.findNode((Selectable) parent),
                        true);
            }
        } else if (type == RDITclEventType.PHY_BLOCK_MODIFY) {
        }
    }

    private void expandPendingNodes() {
        // The early return also keeps iterator().next() below from throwing NoSuchElementException
        // on an empty list.
        if (pendingNodes.size() == 0) {
            return;
        }

        // Every queued node is made visible, which expands its ancestors, but only the first
        // queued node is scrolled into view.
        for (Iterator i = pendingNodes.iterator(); i.hasNext(); ) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) i.next();
            TreeNode[] pathNodes = node.getPath();
            TreePath path = new TreePath(pathNodes);
            tree.makeVisible(path);
        }
        scrollToNode((DefaultMutableTreeNode) pendingNodes.iterator().next());
    }

    private void scrollToNode(DefaultMutableTreeNode node) {
        tree.expandAndScrollTo(node, m_scrollPane);
    }

    /**
     * With useh set, the row is scrolled into view and the horizontal scroll value is put back, so
     * only the vertical position changes; with useh clear, the ancestors are only expanded.
     */
    private void showNode(DefaultMutableTreeNode node, boolean useh) {
        TreeNode[] pathNodes = node.getPath();
        TreePath path = new TreePath(pathNodes);
        tree.makeVisible(path);

        if (useh) {
            int r = tree.getRowForPath(path);
            // Keep the horizontal scroll position while scrolling the row into view
            int offset = m_scrollPane.getHorizontalScrollBar().getValue();
            tree.scrollRowToVisible(r);
            m_scrollPane.getHorizontalScrollBar().setValue(offset);
        }
    }

    /**
     * Expands the block's PHY_BLOCKS child folder when it has one and otherwise the block node
     * itself; a block with no tree node leaves pn null and is skipped.
     */
    private void expandBlockNode(PhyBlock block) {
        DefaultMutableTreeNode bn = floorplan.findNode((Selectable) block);
        DefaultMutableTreeNode pn = bn;

        // One additional level if we have sub-blocks
        if (bn != null) {
            for (Enumeration i = bn.children(); i.hasMoreElements(); ) {
                DefaultMutableTreeNode n = (DefaultMutableTreeNode)
                        i.nextElement();
                ResourceItem kind = ((Selectable) n.getUserObject()).getKind();
                if (kind == ObjectType.PHY_BLOCKS) {
                    pn = n;
                    break;
                }
            }
        }

        if (pn != null) {
            TreeNode[] pathNodes = pn.getPath();
            TreePath path = new TreePath(pathNodes);
            tree.expandPath(path);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void dragEnter(DropTargetDragEvent dtde) {
        // A new drag starts with no target, and setting dragging makes the renderer stop showing
        // the normal selection.
        dragTarget = null;
        dragging = true;
        repaint();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void dragOver(DropTargetDragEvent e) {
        // A drag is accepted in two cases: cells or primitives onto a physical block while the
        // drag-and-drop mode is instance-to-Pblock, or an RPM onto a physical block in any mode.
        // Anything else is rejected, with a status-bar hint chosen by the cursor kind.
        boolean accept = false;
        Point pt = e.getLocation();
        dragTarget = getSelectableAt(pt);
        Selectable cursor = floorplan.getSelection().getCursor();
        boolean instanceMode = viewContext.getDndModeValue() == ConstraintMode.ASSIGN_INSTANCE_TO_PBLOCK_MODE;
        String msg = null;

        if (instanceMode && dragTarget != null &&
                dragTarget.getKind() == ObjectType.PHY_BLOCK && cursor != null &&
                (cursor.getKind() == ObjectType.INSTANCE || cursor.getKind() == ObjectType.PRIMITIVES)) {
            e.acceptDrag(DnDConstants.ACTION_COPY);
            PhyBlock pb = (PhyBlock) dragTarget;
            accept = true;
            msg = "Assign selected cells to Pblock";
            String ftmsg = PAResourceKey2.PhysicalHierarchyView_ASSIGN_SELECTED_CELLS_TO_PBLOCK + " " +
                    pb.getName();
            m_mainWindow.displayStatus(ftmsg);
        } else if (dragTarget != null && dragTarget.getKind() == ObjectType.PHY_BLOCK &&
                cursor != null && cursor.getKind() == ObjectType.RPM) {
            e.acceptDrag(DnDConstants.ACTION_COPY);
            PhyBlock pb = (PhyBlock) dragTarget;
            accept = true;
            msg = "Assign selected RPM to Pblock";
            String ftmsg = PAResourceKey2.PhysicalHierarchyView_ASSIGN_SELECTED_RPM_TO_PBLOCK + " " + pb.getName();
            m_mainWindow.displayStatus(ftmsg);
        }

        if (!accept) {
            e.rejectDrag();
            // Clearing dragTarget on rejection means the renderer highlights no row while the
            // pointer is over a node that cannot accept the drop.
            dragTarget = null;
            String ftMsg = "";
            String rpmMsg = "Select Pblock to assign RPM to";
            String instMsg = "Select Pblock to assign cell to";
            // For cursor kinds other than RPM and INSTANCE, ftMsg keeps its initial value when it
            // is shown.
            if (cursor != null && cursor.getKind() == ObjectType.RPM) {
                msg = rpmMsg;
                ftMsg = HResourceUtils.getDescription(PAResourceKey2.PhysicalHierarchyView_SELECT_PBLOCK_TO_ASSIGN_RPM);
            } else if (cursor != null && cursor.getKind() == ObjectType.INSTANCE) {
                msg = instMsg;
                ftMsg = HResourceUtils.getDescription(PAResourceKey2.PhysicalHierarchyView_SELECT_PBLOCK_TO_ASSIGN_CELL);
            }
            m_mainWindow.displayStatus(ftMsg);
        }

        repaint();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void dropActionChanged(DropTargetDragEvent e) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void dragExit(DropTargetEvent e) {
        dragTarget = null;
        dragging = false;
        repaint();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void drop(DropTargetDropEvent e) {
        // drop checks only the target and the cursor type, not the drag-and-drop mode that
        // dragOver checks; any cursor type other than RPM, INSTANCE or PRIMITIVES completes the
        // accepted drop with failure.
        boolean success = false;
        Point pt = e.getLocation();
        dragTarget = getSelectableAt(pt);
        if (dragTarget != null && dragTarget.getKind() == ObjectType.PHY_BLOCK) {
            PhyBlock pb = (PhyBlock) dragTarget;
            e.acceptDrop(DnDConstants.ACTION_COPY);

            ResourceItem cursorType = floorplan.getSelection().getCursorType();
            if (cursorType == ObjectType.RPM) {
                success = assignRpm(pb);
            } else if (cursorType == ObjectType.INSTANCE || cursorType == ObjectType.PRIMITIVES) {
                success = assignCells(pb);
            }
            e.dropComplete(success);
        } else { //  not a pblock
            e.rejectDrop();
        }

        // Drag state is reset whether the drop was accepted or rejected, so the renderer goes back
        // to normal selection highlighting.
        dragging = false;
        dragTarget = null;
        repaint();
    }

    private boolean assignRpm(PhyBlock pb) {
        // Is there a selection that matches an RPM?
        ArrayList rpmNodes = floorplan.getSelection().findObjectsOfTypes(
                new ResourceItem[]{ObjectType.RPM,
                        ObjectType.RPM_GROUP,
                        ObjectType.RPM_SUBGROUP});
        // RPM groups and subgroups in the selection are passed along with RPMs, and
        // RpmAssignment's result becomes the drop's success flag.
        return RpmAssignment.applyRpmDrop(floorplan, m_mainWindow, pb, rpmNodes);
    }

    private boolean assignCells(PhyBlock pb) {
        // A CommandFailedException is logged as debug output and reported as a failed drop rather
        // than thrown on.
        boolean ok = false;
        try {
            ok = PrimitiveSelectionMenu.assignSelectionToPblock(floorplan, pb, viewContext.getMainWindow());
        } catch (CommandFailedException cfe) {
            HSystem.debug(cfe);
        }
        return ok;
    }

    private Selectable getSelectableAt(Point pt) {
        Selectable out = null;
        // Yields null when the point is not over any row.
        TreePath path = tree.getPathForLocation(pt.x, pt.y);
        if (path != null) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)
                    path.getLastPathComponent();
            out = (Selectable) node.getUserObject();
        }
        return out;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void cleanup() {
        // Removes each listener the constructor registered and then detaches the model; tree is
        // null afterwards, so no code in this class that uses it may run after cleanup.
        HTclEventBroker.sharedInstance().removeListener(this);
        floorplan.removeEventListener(this);
        floorplan.getSelection().removeEventListener(this);
        viewContext.getHighlight().removeEventListener(this);
        viewContext.getProject().removeEventListener(this);
        tree.cleanup();
        tree.setModel(null);
        tree = null;
        super.cleanup();
    }
}
