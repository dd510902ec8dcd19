/*
 * Shows the netlist hierarchy as a filterable tree that follows the shared selection and loads
 * nodes on demand. A type 1 event carrying selected objects collects netlist objects into
 * pendingSelectables, and a type 7 event reveals them: nodes already in the tree are made visible
 * at once, and the rest go to a FindTreeNodesWorker. Expanding a node the netlist cannot expand
 * yet is vetoed by NetlistWillExpandListener and redone by an ExpandNodeWorker. pendingWorker
 * tracks one worker at a time and each worker checks it in finished, so resetExpansion and cleanup
 * can discard a late result. The view also owns the toolbar, the selection-driven context menu and
 * the dockable frame title.
 */
package ui.views;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import ui.PABaseTab;
import ui.actions.ContextMenu;
import ui.actions.DebugNetMenu;
import ui.actions.FloorplanMenu;
import ui.actions.NetlistMenuItems;
import ui.actions.SubMenu;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.Netlist;
import ui.data.Floorplan;
import ui.data.NetlistTreeNode;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusNet;
import ui.data.design.DesignGroup;
import ui.data.design.DesignKind;
import ui.data.floorplan.pblock.FloorplanEvent;
import ui.data.netlist.Net;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.HSwingWorker;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.project.Project;
import ui.resource.PaResourceKeys;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.tree.FilterTree;

public final class NetlistTreeView extends BaseView implements HTclEventListener,FrameworkEventListener {
    private transient Floorplan floorplan;  // floorplan, may be null
    transient Netlist netlist;  // logic heirarchy to display
    /**
     * Shared selection model: this view listens to it for reveal events, and the context menu and
     * follow scrolling read it.
     */
    transient SelectionModel m_selection;
    
    FilterTree netlistTree;        // Tree widget
    JScrollPane m_scrollPane;      // scroll pane
    private AbstractSearchablePanel m_searchablePanel; // components that provides search feature for netlist tree
    /**
     * Filled by type 1 events up to MAX_SELECTION_COUNT, drained and cleared by type 7 events, and
     * set to null by cleanup.
     */
    private ArrayList pendingSelectables; // selectables that casue the pending work
    /**
     * Created only outside the Synthetica look and feel; otherwise it stays null and
     * m_syntheticaToggle is used instead.
     */
    private JideButton m_followButton;
    private Preferences m_prefs = Preferences.getInstance();
    
    transient ViewContext2 workspace;
    private transient Project m_project;
    /**
     * Shared with NetlistExpansionListener, which sets it while clearing group nodes so that
     * nested collapses are ignored.
     */
    boolean collapsing=false;
    /**
     * The one tracked background worker; NetlistWillExpandListener and revealPendingNodes start
     * none while it is set, and each worker acts in finished only if it is still stored here.
     */
    transient HSwingWorker  pendingWorker;
    /**
     * Nodes whose children an ExpandNodeWorker is loading; added by NetlistWillExpandListener,
     * removed when that worker finishes, cleared by resetExpansion.
     */
    ArrayList expandingNodes=new ArrayList();
    boolean expandFlag=false;
    private static final int MAX_VISIBLE_ROWS     = 15;
    /**
     * Cap on pendingSelectables; a collected batch of this size or more is not revealed at all.
     */
    private static final int MAX_SELECTION_COUNT  = 100;
    /**
     * Created only under the Synthetica look and feel.
     */
    ResourceCheckBox m_syntheticaToggle;
    
    public NetlistTreeView(ViewContext2 workspace) {
        super(ViewType.NETLIST, workspace);
        this.workspace = workspace;
        this.floorplan = workspace.getFloorplan();
        netlist = workspace.getNetlist();
        m_selection = workspace.getSelection();
        m_project = workspace.getProject();
        
        // The tree widget is built on the model owned by the netlist.
        TreeModel treeModel = netlist.getTreeModel();

        String name= "Netlist Tree";
        
        netlistTree = new ExpansionAdjustingTree(this,treeModel, PaResourceKeys.NetlistTreeView_NETLIST_TREE);
        netlistTree.setSearchable(false);
        netlistTree.setupSelection(m_selection, this);
        netlistTree.setSelectionModel(new ExpandAwareSelectionModel(this));
        netlistTree.setCellRenderer(new HierarchyCellRenderer(this));
        // Hints to the Swing tree UI that the model is large.
        netlistTree.setLargeModel(true);
        // Lazy loading: this listener vetoes expanding unloaded nodes and hands them to an
        // ExpandNodeWorker; the next one clears group nodes on collapse.
        netlistTree.addTreeWillExpandListener(new NetlistWillExpandListener(this));
        netlistTree.addTreeExpansionListener(new NetlistExpansionListener(this));
        netlistTree.setDragEnabled(true);
        

	
        // Created before the searchable panel and the toolbar, both of which take m_scrollPane.
        m_scrollPane = new HScrollPane(netlistTree);
        m_scrollPane.setMinimumSize(new Dimension(100, 100));
        if (HLookAndFeel.isSyntheticaLNF()) {
            SwingUtils.setEmptyBorder(m_scrollPane);
        }
        
        m_searchablePanel=new NetlistSearchablePanel(this,PaResourceKeys.NetlistTreeView_NETLIST_TREE);
        add(m_searchablePanel);
       
                
        // createToolBar assigns the m_toolBar field, which the next line adds; its return value is
        // not used.
        createToolBar();
        add(m_toolBar, BorderLayout.NORTH);

	

        // Selection events drive the collect-and-reveal cycle in handleEvent.
        m_selection.addEventListener(this);
        // Location-constraint Tcl events and floorplan events are subscribed only when a floorplan
        // exists.
        if (floorplan != null) {
            final HTclEventBroker b = HTclEventBroker.sharedInstance();
            b.addListener(RDITclEventType.LOC_CONSTRAINT_ADD,    floorplan, this);
            b.addListener(RDITclEventType.LOC_CONSTRAINT_REMOVE, floorplan, this);
            floorplan.addEventListener(this);
        }
        workspace.getHighlight().addEventListener(this);
        m_project.addEventListener(this);
        netlist.addEventListener(this);

        // Holds Selectable items; starts with room for four and grows as events add more.
        pendingSelectables = new ArrayList<Selectable>(4);

        addTreeListeners();
        
        netlistTree.setDragEnabled(true);
        // NetlistTree allows dragging and dropping at the moment.
        // This method installs a TransferHandler on the Netlist Tree, so that <DnD> functionality is completed.
        netlistTree.setTransferHandler(new NetlistTransferHandler(this));
        
        // Sets the vertical scroll bar to 1 now and back to 0 in a later event-dispatch turn, so
        // it ends at the top after two value changes.
        JScrollBar scrollbar = m_scrollPane.getVerticalScrollBar();
        if (scrollbar != null) {
            scrollbar.setValue(1);
            SwingUtilities.invokeLater(() -> scrollbar.setValue(0));
        }

    }


    /**
     * Waits on the current worker through join(0L), if there is one; unlike resetExpansion it
     * leaves pendingWorker set.
     */
    public void awaitPendingWork() {
        if (pendingWorker != null) {
            pendingWorker.join(0L);
        }
    }
        
    /**
     * Adds double-click and right-click handling, plus row tooltips from NetlistTooltipProvider.
     */
    private void addTreeListeners() {
        netlistTree.addMouseListener(new NetlistMouseAdapter(this));
        netlistTree.setTooltipListener(new NetlistTooltipProvider(this));
    }
    
    /**
     * Create the tool bar for the netlist tree.
     */

    private ToolBar      createToolBar() {
        // m_toolBar and m_baseTab are inherited; the tree buttons act on netlistTree and
        // m_scrollPane.
        m_toolBar = new ToolBar(ViewType.NETLIST, m_baseTab);
        m_toolBar.addTreeButtons(netlistTree, m_scrollPane, this, "_netlist_view");

        m_toolBar.addCommandButton(ActionCommand.SCHEMATIC, m_scrollPane,"_netlist_view");

        // Scroll to Selection follow (or Follow Mode) toolbar button
        ScrollToSelectionListener l = new ScrollToSelectionListener(this);
        
        // One follow-mode control is made: a toggle button normally, a checkbox under Synthetica;
        // isFollowSelected reads whichever exists.
        if (! HLookAndFeel.isSyntheticaLNF()) {
            // Scroll to Selection toggled button
            m_followButton = m_toolBar.createAutoscrollButton(true, this, l, "_netlist_view");
        }
        else {
            ArrayList actionsAndWidgets = new ArrayList();
            m_syntheticaToggle=new ResourceCheckBox(new ScrollToSelectionAction2(this),(HResource) null);
            // Follow mode starts on.
            m_syntheticaToggle.setSelected(true);
            actionsAndWidgets.add(m_syntheticaToggle);
            m_toolBar.addItems(actionsAndWidgets);
        }
        
        // Must follow the m_toolBar assignment, since updateToolbar calls m_toolBar.updateToolbar.
        updateToolbar();

        return m_toolBar;
    }
    

    /**
     * Falls back to true, so following stays on, when neither control exists.
     */
    protected boolean isFollowSelected() {
        if (m_followButton != null)
            return m_followButton.isSelected();
        else if (m_syntheticaToggle != null)
            return m_syntheticaToggle.isSelected();
        
        return true;
    }   
    
    
    /**
     * Returns true only when findTreeNode already has a node for cursor; it never calls revealNode
     * or starts a worker to make one.
     */
    final boolean scrollTo(Selectable cursor) {
        if (cursor == null) {
            return false;
        }
        NetlistTreeNode node = netlist.findTreeNode(cursor);
        if (node != null) {
            netlistTree.expandAndScrollTo(node, m_scrollPane);
            return true;
        }
        return false;
    }
    
    
    
    
    /**
     * The viewport background is read from preferences on every paint, so a changed window
     * background color shows at the next repaint.
     */
    @Override
    public void paintComponent(Graphics g) {
        Color backgroundColor = m_prefs.getColor(RenderElement.WINDOW_BACKGROUND);
        m_scrollPane.getViewport().setBackground(backgroundColor);
        super.paintComponent(g);
    }
    
    /**
     * The menu depends on the selection model, not on the clicked row: the cursor type picks the
     * sections and netlistObjects feeds the item providers.
     */
    final void showPopup(MouseEvent e) {
        final SelectionModel s = m_selection;
        ArrayList netlistObjects = s.findObjectsOfTypes(new ResourceItem[] {
                                   ObjectType.INSTANCE,
                                   ObjectType.PRIMITIVES,
                                   ObjectType.NETLIST,
                                   ObjectType.NET,
                                   ObjectType.NET_PROXY
                                   });
        ResourceItem cursorType = s.getCursorType();
        // These flags follow the cursor type only, so a mixed selection is handled by the kind of
        // its cursor.
        boolean anyInstance = cursorType == ObjectType.INSTANCE || cursorType == ObjectType.PRIMITIVES;
        boolean anyNet = cursorType == ObjectType.NET || cursorType == ObjectType.NET_PROXY;
        boolean anyNetlist = cursorType == ObjectType.NETLIST;

        final JPopupMenu menu = new ContextMenu();
        final DebugNetMenu provider = new DebugNetMenu(this.workspace,  netlistObjects);
        menu.add(provider.createPropertiesItem());
        menu.add(provider.getSelectItem());
        // Net editing items need a non-RTL netlist and a floorplan.
        if (anyNet && !this.netlist.isRtl() && this.floorplan != null) {
            menu.addSeparator();
            menu.add(provider.createCopyItem());
            menu.add(provider.createPasteItem());
            menu.add(provider.createRenameItem());
            menu.add(provider.createDeleteItem());
            menu.add(provider.createHighlightItem());
            menu.add(provider.createUnhighlightItem());
            menu.add(provider.createRemoveItem());
            menu.addSeparator();
            menu.add(provider.createExportItem());
            menu.addSeparator();
        }
        if (cursorType == ObjectType.PHY_BLOCK || cursorType == ObjectType.PBLOCK_RECT) {
            ArrayList selectedPBlocks = s.findObjects(ObjectType.PHY_BLOCK);
            final Collection selectedPBlockRects = s.findObjects(ObjectType.PBLOCK_RECT);
            if (cursorType == ObjectType.PHY_BLOCK) {
                menu.addSeparator();
                this.addSelectionMenuItems(menu, selectedPBlocks);
            } else {
                menu.addSeparator();
                // A rectangle cursor maps each selected rectangle to its block; the HashSet keeps
                // one entry per block when several rectangles share it.
                final Collection pblocks = new HashSet();
                for(Iterator iter = selectedPBlockRects.iterator(); iter.hasNext();) {
                    final Selectable pblockRect = (Selectable)iter.next();
                    pblocks.add(((FloorplanEvent)pblockRect).getBlock());
                }
                this.addSelectionMenuItems(menu, pblocks);
            }
        }
        // This test includes BUS_NET, while anyNet covers NET and NET_PROXY.
        if (cursorType == ObjectType.NET || cursorType == ObjectType.BUS_NET) {
            DebugNetMenu.addDebugNetItems(netlist, provider, menu);
            menu.add(provider.createProbeItem());
        }
        
        // Set only for an instance cursor, and decides whether the select menus are added near the
        // end; for example a cursor of kind INSTANCE skips addSelectMenus, while one of kind NET
        // adds them.
        boolean separatorDone = false;
        menu.addSeparator();
        NetlistMenuItems netlistItems = new NetlistMenuItems(this.workspace, this.netlist, netlistObjects);
        if (anyInstance) {
            separatorDone = true;
            // Show, trace and find need a non-RTL netlist and a floorplan, but the netlist items
            // are added for any instance cursor.
            if (! this.netlist.isRtl() && this.floorplan != null) {
                menu.add(provider.createShowItem());
                menu.add(provider.createTraceItem());
                menu.add(provider.createFindItem());
            }
            netlistItems.buildMenu(menu);
            menu.addSeparator();
        } else if (anyNetlist) {
            menu.add(new SubMenu("Floorplanning", PaResourceKeys.NetlistTreeView_FLOORPLANNING,
                                 netlistItems.getAssignToPblockItem(),
                                 netlistItems.getUnassignItem(), 
                                 netlistItems.getCreatePblockItem(),
                                 netlistItems.getAutoPblockItem()));
            menu.addSeparator();
        }
        menu.add(provider.createNetItem());
        // The floorplan item needs a floorplan; the net and describe items are always added.
        if (this.floorplan != null) {
            menu.add(provider.createFloorplanItem());
        }
        menu.add(provider.createDescribeItem());
          
        if (!separatorDone) {
            menu.addSeparator();
            provider.addSelectMenus(menu);
        }
        
        // add additional items for current selection
        if (cursorType == ObjectType.NETLIST || 
            cursorType == ObjectType.INSTANCE ||             
            cursorType == ObjectType.NET || cursorType == ObjectType.BUS_NET) {
            
            netlistItems.addExtraItems(menu);
        }
    
        // Passes the tree as the invoker together with the triggering event.
        SwingUtils.showPopup(menu, this.netlistTree, e);
    }

    @Override
    public void handleEvent(FrameworkEvent e) {
        switch(e.getType()) {
        case 1:
            // collect the selected objects to reveal them later
            Object source = e.getSource();
            // Collection is skipped when the list is full, when the event came from this tree
            // itself, or when follow mode is off.
            if (pendingSelectables.size() < MAX_SELECTION_COUNT &&
                source != this.netlistTree &&
                this.isFollowSelected()) {
                Collection selectables = (Collection) e.getObject();
                for (Iterator iterator = selectables.iterator(); iterator.hasNext(); ) {
                    Selectable selectable = (Selectable) iterator.next();
                    ResourceItem kind = selectable.getKind();
                    // Checked per item because one event can carry more than the room left; the
                    // bus case adds two entries, so the list can reach 101: at 99, a bus bit adds
                    // its bus and itself.
                    if (pendingSelectables.size() >= MAX_SELECTION_COUNT) {
                        break;
                    } else if (kind == ObjectType.NET) {
                        Net net = (Net) selectable;
                        // A bus bit brings its bus in first; once the bus is pending, further bits
                        // of it are not added, so bits 0 and 1 of one bus give the bus and bit 0.
                        if (AHNet.isBusBit(net)) {
                            BusNet bus = AHNet.getBusNet(net);
                            if (! pendingSelectables.contains(bus)) {
                                pendingSelectables.add(bus);
                                pendingSelectables.add(net);
                            }
                        } else {
                            pendingSelectables.add(selectable);
                        }
                    } else if (kind == ObjectType.INSTANCE ||
                            kind == ObjectType.BUS_NET ||
                            kind == ObjectType.NETLIST ||
                            kind == ObjectType.PRIMITIVES ||
                            kind == ObjectType.NETS) {                            
                        // Accepted kinds are added as they are; kinds not listed here are ignored.
                        pendingSelectables.add(selectable);
                    }
                }
            }
            break;
        case 7:
            // reveal the collected objects
            revealPendingNodes();
            // Cleared even when a worker started, because revealPendingNodes hands that worker its
            // own list of missing selectables.
            pendingSelectables.clear();
            updateToolbar();
            repaint();
            break;
        // These event types only repaint.
        case 2:
        case 85:
            repaint();
            break;
        case 41:    
            // Saves the expanded state, then drops any worker and clears expandingNodes; type 42
            // restores the saved state.
            netlistTree.saveExpandedState();
            resetExpansion();
            break;
        case 42: 
            netlistTree.restoreExpandedState();
            break;      
        default:
            break;
        }
    }
    
    
    /**
     * Returns null after cleanup.
     */
    public FilterTree getNetlistTree() {
        return netlistTree;
    }
    
    /**
     *Event handler of all RDI Tcl events listening.
     */
    @Override
    public void handleTclEvent(HTclEvent e) {
        final RDITclEventType type = (RDITclEventType)e.getType();
        switch (type) {
            // Location constraint changes only repaint; this view subscribes to them only when a
            // floorplan exists.
            case LOC_CONSTRAINT_ADD:
            case LOC_CONSTRAINT_REMOVE:
                repaint();
                break;
            default:
                break;
        }
    }

    /**
     * Waits on the worker and then forgets it, so that worker's finished step finds pendingWorker
     * changed and leaves the tree untouched.
     */
    private void resetExpansion() {
        if (pendingWorker != null) {
            pendingWorker.join(0L);
            pendingWorker=null;
        }
        expandingNodes.clear();
    }
    
    private void revealPendingNodes() {
        int count = pendingSelectables.size();
        // Returns early when nothing is pending, the batch is at or over the cap, a worker is
        // already tracked, or the netlist has no child nodes; the caller clears the list anyway,
        // so that batch is dropped.
        if (count == 0 || count >= MAX_SELECTION_COUNT || pendingWorker != null || !netlist.hasChildNodes()) {
            return;
        }
        ArrayList missingNodes = new ArrayList();
        ArrayList parentNodes = new ArrayList();
        int total = 0;
        Iterator iter = pendingSelectables.iterator();
        NetlistTreeNode lastNode = null;
        while (iter.hasNext()) {
            Selectable s = (Selectable) iter.next();
            DefaultMutableTreeNode node = netlist.findTreeNode(s);
            // Selectables without a tree node yet are deferred to the worker; found nodes have
            // their paths made visible now.
            if (node == null) {
                missingNodes.add(s);
            } else {
                TreeNode[] path = node.getPath();
                TreePath tp = new TreePath(path);
                if (lastNode == null) {
                    lastNode = (NetlistTreeNode) node;
                }
                netlistTree.makeVisible(tp);
                if (total++ > MAX_SELECTION_COUNT) {
                    break;
                }
            }
        }
        // lastNode is the first node found; revealSelection then scrolls again to the cursor's
        // node if it has one, so that scroll comes last.
        if (lastNode != null) {
            revealNode(lastNode);
            revealSelection();
        }
        // When every node was found, no worker is started and pendingWorker stays null.
        if (missingNodes.size() == 0) {
            return;
        }
        // objects without tree nodes are looked up in the background
        pendingWorker = new FindTreeNodesWorker(this, "Find Tree Nodes", missingNodes, parentNodes);
        pendingWorker.start();
        return;
    }
 

    final void revealNode(DefaultMutableTreeNode node) {
        netlistTree.expandAndScrollTo(node, m_scrollPane);
    }
    
    /**
     * Uses only the selection cursor; nothing happens when it has no tree node.
     */
    final void revealSelection() {
        Selectable lastSelectable = m_selection.getCursor();
        NetlistTreeNode selectableNode = netlist.findTreeNode(lastSelectable);
        if (selectableNode != null) {
            revealNode(selectableNode);
        }
    }
    
    @Override
    public boolean isEmpty() {
        return netlist.isEmpty();
    }

    @Override
    public void updateToolbar() {
        // The toolbar's own state is refreshed before the base view update.
        m_toolBar.updateToolbar();
        super.updateToolbar();
    }

    @Override
    public void cleanup() {
        // Runs first so pendingWorker is null: any worker finishing later returns before touching
        // netlistTree, which is nulled below.
        resetExpansion();
        if (floorplan != null) {
            floorplan.removeEventListener(this);
        }
        // Called unconditionally, though the view subscribed to the broker only when a floorplan
        // existed.
        HTclEventBroker.sharedInstance().removeListener(this);
        floorplan = null;
        m_project.removeEventListener(this);
        m_selection.removeEventListener(this);
        workspace.getHighlight().removeEventListener(this);
        if (netlist != null) {
            netlist.removeEventListener(this);
        }
        // Listeners were removed above, so handleEvent no longer runs against this null list.
        pendingSelectables = null;
        netlistTree.cleanup();
        // Detaches the tree from the netlist's model before dropping the tree.
        netlistTree.setModel(null);
        netlistTree = null;
        super.cleanup();
    }
    // the view is hidden in tabs that are not project tabs
    @Override
    public boolean forceHide() {
    	// False when the base tab is missing or not a PABaseTab.
    	return (getBaseTab() != null && getBaseTab() instanceof PABaseTab && !((PABaseTab)getBaseTab()).isProject());
    }
    
    /**
     * Sets the tab title and icon of the dockable frame depending on whether the design is an RTL design.
     */
    @Override
    public void updateDockableFrame(DockableFrame dockableFrame) {
        // Under Synthetica the frame keeps its title and icon, and the base class update is
        // skipped too.
        if (HLookAndFeel.isSyntheticaLNF()) {
            return;
        }
    	// Title and icon follow whether the workspace's design is elaborated.
    	if(workspace.getDesign().isElaborated()) {
    		dockableFrame.setTabTitle("RTL Netlist");    		
    		dockableFrame.setFrameIcon(HIcon.RTL_NETLIST.getSmallIcon());
    	}else{
    		dockableFrame.setTabTitle("Netlist");    		
    		dockableFrame.setFrameIcon(HIcon.NETLIST.getSmallIcon());
    	}
    	super.updateDockableFrame(dockableFrame);    	
    }
    /**
     * Falls back to UNKNOWN when there is no project, no default source set, or an invalid one.
     */
    private DesignKind getDesignKind() {
        if (m_project != null) {
            DesignGroup group = m_project.getDesignMgr().getDefaultSrcSet();
            if (group != null && group.isValid()==true) {
                return group.getDesignKind();
            }
        }
        return DesignKind.UNKNOWN;
    }


    private void addSelectionMenuItems(JPopupMenu menu, Collection selectables) {
        // FloorplanMenu fills the menu for the given blocks.
        new FloorplanMenu(workspace, selectables).populateMenu(menu);
    }


} // NetlistTreeView
