/*
 * Shows the block design hierarchy in a filterable tree whose root node and model come from the
 * design source, and ties that tree to the shared selection model. Selection events from other
 * senders queue matching design objects in a bounded pending list. A later type 7 event expands
 * paths to those objects, scrolls to them and clears the list. State-change callbacks save the
 * expanded rows while work is in progress and restore them afterwards. A right-button press builds
 * a context menu whose items depend on the selection cursor, on whether the diagram is scoped, and
 * on system view mode.
 */
package ui.views.blockdesign;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.CommandsProcessor;
import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.data.RsbObjectType;
import ui.data.ResourceItem;
import ui.data.SelectionModel;
import ui.data.Selectable;
import ui.data.model.Attachment;
import ui.data.model.Block;
import ui.data.model.Component2;
import ui.data.model.Component3;
import ui.data.model.CompoundBlock;
import ui.data.model.ConnectedInterface;
import ui.data.model.HierBlock;
import ui.data.model.Interface;
import ui.data.model.Net;
import ui.data.model.RsbDiagramTree;
import ui.data.model.StateListener;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.tree.FilterTree;
import ui.views.BaseView;
import ui.views.ViewType;

public class SystemTreeView extends BaseView 
						implements StateListener, HTclEventListener, 
								   FrameworkEventListener {
	FilterTree tree;
	transient BlockDesignWindow designContext;
	HScrollPane scrollPane;
	private AbstractSearchablePanel searchPanel;
	/**
	 * Only one of followSelectionButton and followSelectionToggle is created, chosen by the look
	 * and feel in createToolbar.
	 */
	private JideButton followSelectionButton;
	transient SelectionModel m_selection;
	/**
	 * Objects waiting for revealPendingSelection. The list never grows past MAX_PENDING and is
	 * emptied only on type 7 events.
	 */
	private ArrayList pendingSelection = new ArrayList();
	DefaultMutableTreeNode rootNode;
    private DefaultTreeModel treeModel;
	private static final int MAX_PENDING = 100;
	/**
	 * False between an in-progress state change and its completion, true otherwise.
	 */
	boolean expandedStateSaved = true;
	ResourceCheckBox followSelectionToggle;
	
	public SystemTreeView(BlockDesignWindow desingContext) {
		super(ViewType.SYSTEMTREE, desingContext);
		this.rootNode = desingContext.getDesign().getDesignSource().getRootNode();
        this.treeModel = desingContext.getDesign().getDesignSource().getDefaultTreeModel();
        String s = "System Tree";
        this.tree = new FilterTree(treeModel,  ResourceStrings2.SystemTreeView_SYSTEM_TREE);
		
        this.designContext = desingContext;
		m_selection = this.designContext.getSelection();
		
		// The scroll pane is created before the search panel and the toolbar, because both use it.
		scrollPane = new HScrollPane(tree);
		scrollPane.setMinimumSize(new Dimension(100, 100));
		
		if (HLookAndFeel.isSyntheticaLNF()) {
			SwingUtils.setEmptyBorder(scrollPane);		
		}
		
		// searchPanel is assigned inside this call, so createToolbar can pass it to the search
		// button.
		add(searchPanel = new SystemTreeSearchPanel(this, ResourceStrings2.SystemTreeView_SYSTEM_TREE));
		createToolbar();
		add(m_toolBar, BorderLayout.NORTH);

		tree.setupSelection(m_selection, this);
		// The custom selection model replaces the tree's default one and is limited to contiguous
		// selections.
		tree.setSelectionModel(new AddressTreeSelectionModel(this, tree));
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.CONTIGUOUS_TREE_SELECTION);
		tree.setCellRenderer(new AddressTreeCellRenderer(designContext));
		tree.setLargeModel(true);
		// Selection events arrive through handleEvent; cleanup removes this registration.
		m_selection.addEventListener(this);
		tree.addMouseListener(new SystemTreeMouseListener(this));
		tree.addTreeWillExpandListener(new RootCollapseGuard(this));
		designContext.getBlockDesign().addListener(this);
	}
	
	/**
	 * Returns null when the design source has no node for the item; callers check for this.
	 */
	public DefaultMutableTreeNode getTreeNode(Selectable item) {
		return designContext.getDesign().getDesignSource().getNodeFor(item);
	}
	
	/**
	 * Only nodes whose user object is a Selectable give a result; any other node gives null.
	 */
	public Selectable getSelectableAt(TreePath path) {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();
		if (node.getUserObject() instanceof Selectable)
			return (Selectable)node.getUserObject();
		return null;
	}
	
	@Override
	public boolean isEmpty() {
		return rootNode.getChildCount() == 0;
	}
    
    @Override
    public void updateDockableFrame(final DockableFrame frame) {
    	frame.setTabTitle("Design");
        super.updateDockableFrame(frame);
    }

	/**
	 * Adds search, tree and open-hierarchy buttons, plus a follow-selection control. Without
	 * Synthetica the control is a button; under Synthetica it is a check box.
	 */
	private void createToolbar() {
		m_toolBar = new ToolBar(ViewType.SYSTEMTREE, m_baseTab);
		AbstractSearchablePanel.createSearchButton(searchPanel, m_toolBar, this, "_system_hierarchy");
		this.m_toolBar.addTreeButtons(this.tree, scrollPane, this, "_system_hierarchy");
		// The listener is attached only to the autoscroll button, so it is unused under
		// Synthetica.
		ScrollToSelectionListener z = new ScrollToSelectionListener(this);
		if (!HLookAndFeel.isSyntheticaLNF())
			followSelectionButton = m_toolBar.createAutoscrollButton(true, this, z, "_system_hierarchy");
		this.m_toolBar.addCommandButton(ActionCommand.OPEN_HIERARCHY_BLOCK, this, "_system_hierarchy");
		
		if (HLookAndFeel.isSyntheticaLNF()) {
			ArrayList list = new ArrayList();
			// The check box starts selected, so following the selection is on by default.
			followSelectionToggle = new ResourceCheckBox(new AutoScrollToSelectionAction(this), (HResource) null);
			followSelectionToggle.setSelected(true);
			list.add(followSelectionToggle);
			m_toolBar.addComponents(list);
		}
	}
	
	/**
	 * Returns true only when the item is non-null and has a tree node. A false result lets
	 * ScrollToSelectionListener try the next candidate.
	 */
	final boolean scrollTo(Selectable item) {
		if (item != null) {
			DefaultMutableTreeNode node = getTreeNode(item);
			if (node != null) {
				tree.expandAndScrollTo(node, scrollPane);
				return true;
			}
		}
		return false;
	}
		
	@Override
	public void handleEvent(FrameworkEvent event) {
		int type = event.getType();
		if (type == 1) {
			Object sender = event.getSource();
			// With neither control present, following defaults to on; otherwise the existing
			// control's state decides.
			boolean b = true;
			if (followSelectionButton != null)
				b = followSelectionButton.isSelected();
			else if (followSelectionToggle != null)
				b = followSelectionToggle.isSelected();
			
			// Remember up to MAX_PENDING selected design objects to reveal later
			if (pendingSelection.size() < MAX_PENDING  && sender != this && b) {
				// getObject() is cast to a collection of Selectable, so type 1 events must carry
				// one.
				Collection<Selectable> selected = (Collection<Selectable>) event.getObject();
				for (Selectable item : selected) {
					ResourceItem kind = item.getKind();
					// The cap is checked again for each item. With 98 queued and five blocks
					// selected, two are added and the method returns at 100.
					if (pendingSelection.size() >= MAX_PENDING)
						return;
					// Only blocks, nets, interface connections and block or external ports and
					// interfaces are queued; other kinds are skipped.
					if (kind == RsbObjectType.RSB_BLOCK || 
						 kind == RsbObjectType.RSB_NET ||
						 kind == RsbObjectType.RSB_INTERFACE_CONN ||
						 kind == RsbObjectType.RSB_EXTERNAL_INTERFACE ||
						 kind == RsbObjectType.RSB_BLOCK_INTERFACE ||
						 kind == RsbObjectType.RSB_BLOCK_PORT ||
						 kind == RsbObjectType.RSB_EXTERNAL_PORT)
						pendingSelection.add(item);
				}
			}
		} else if (type == 7) {
			// The queued objects are revealed before the list is emptied, and then later type 1
			// events can fill it again.
			revealPendingSelection();
			pendingSelection.clear();
			this.updateToolbar();
			this.repaint();
		}
	}

	@Override
	public void handleTclEvent(HTclEvent e) {
		
	}

	/**
	 * Calls must pair. A true call saves the expanded rows, a later false call restores them, and
	 * expandedStateSaved records which phase is active.
	 */
	@Override
	public void onStateChanged(boolean inProgress) {
		if (inProgress) {
			expandedStateSaved = false;
			tree.saveExpandedState();
		} else {
			expandedStateSaved = true;
			tree.restoreExpandedState();
		}
	}
	
	/**
	 * Makes the queued objects that have tree nodes visible, skips those without one, and keeps
	 * the first node found.
	 */
	private void revealPendingSelection() {
		DefaultMutableTreeNode firstNode = null;
		int n = 0;
		for (Iterator i = pendingSelection.iterator(); i.hasNext();) {
			Selectable item = (Selectable)i.next();
			DefaultMutableTreeNode node = getTreeNode(item);
			if (node == null)
				continue;
			if (firstNode == null)
				firstNode = node;
			TreePath path = new TreePath(node.getPath());
			tree.makeVisible(path);
			if (n++ > MAX_PENDING)
				break;
		}
		
		// Scrolling to the first revealed node and then to the cursor leaves the cursor's node in
		// view when it has one.
		if (firstNode != null)  {
			scrollToNode(firstNode);
			scrollToCurrentSelection();  // also scroll to current 
		}
		updateToolbar();
	}
	
	private void scrollToNode(DefaultMutableTreeNode node) {
		tree.expandAndScrollTo(node, scrollPane);
	}
	
	private void scrollToCurrentSelection() {
		// A cursor without a tree node leaves the scroll position unchanged.
		DefaultMutableTreeNode node = getTreeNode(m_selection.getCursor());
		if (node != null)
			scrollToNode(node);
	}

	/**
	 * Builds the menu from the current selection. hier is true for a scoped diagram, and most
	 * editing items are then left out.
	 */
	final void showPopup(MouseEvent e) {
		RsbDiagramTree diagram = designContext.getBlockDesign();
		boolean hier = diagram.isScopedDiagram();
		
		ContextMenu menu = new ContextMenu();
		// Only selected objects of these kinds are passed to the controller that builds the items.
		ResourceItem[] types = new ResourceItem[]{
				RsbObjectType.RSB_BLOCK,
				RsbObjectType.RSB_BLOCK_INTERFACE,
				RsbObjectType.RSB_EXTERNAL_INTERFACE,
				RsbObjectType.RSB_BLOCK_PORT,
				RsbObjectType.RSB_EXTERNAL_PORT,
				RsbObjectType.RSB_INTERFACE_CONN,
				RsbObjectType.RSB_HIERBLOCK,
				RsbObjectType.RSB_SYSTEM,
				RsbObjectType.RSB_NET};
		SelectionModel selection = designContext.getSelection();
		ArrayList selected = selection.findObjectsOfTypes(types);
		
		DesignController controller  = new DesignController(designContext, selected);
		// Properties is added in every case; delete is added only outside scoped diagrams.
		menu.add(controller.createPropertiesItem());
		if (!hier)
			menu.add(controller.createDeleteItem());
		menu.addSeparator();

		Selectable cursor = selection.getCursor();
		MenuItem mitem = controller.getLaunchItem();
		if (mitem.isEnabled() && !hier) 
			menu.add(mitem);

		if (!hier) {
			// Automation needs no long task running, a running Tcl event loop, and a cursor that
			// is a non-hierarchical block, a connected interface or an attachment.
			if (!HSystem.isLongTaskRunning() && 
					CommandsProcessor.sharedInstance().isTclEventLoopRunning() && 
					((cursor != null && (cursor instanceof ui.data.model.Block 
							&& !(cursor instanceof HierBlock))) || 
					(cursor instanceof ConnectedInterface) || cursor instanceof Attachment)) {
				ArrayList<String> objTypes = new ArrayList<String>();
				ArrayList<String> objIds = new ArrayList<String>();
				// findBlockAutomation fills the two lists; only the first type and id become the
				// menu item.
				if (diagram.getDesignInfo().findBlockAutomation((Component2)cursor, objTypes, objIds)) {
					MenuItem autoConnectMenuItem = controller.runAutomationItem((Component2)cursor, objTypes.get(0), objIds.get(0));
					menu.add(autoConnectMenuItem);
				}
			}
			// Connect and disconnect apply to attachments, interfaces and nets; make-external is
			// not offered for nets.
			if (!hier && cursor != null && (cursor instanceof Attachment || cursor instanceof Interface || cursor instanceof Net)) {
	        	menu.add(controller.makeConnectionItem());
	        	menu.add(controller.createSystemDisconnectionItem());
	        	if (!(cursor instanceof Net))
	        		menu.add(controller.createMakeExternalItem());
	        }
		}
		
        mitem = controller.getLogoItem();
        if (mitem.isVisible()) {
            menu.add(mitem);
        }
        
        CompoundBlock compoundBlock = null;
        if (cursor != null && cursor instanceof CompoundBlock)
        	compoundBlock = (CompoundBlock)cursor;
        // A compound block cursor gets open when it can open, and close when it can close or is
        // already open. Any other cursor gets the group-cells item when the controller returns
        // one.
        if (compoundBlock != null) {
        	if (compoundBlock.canOpen())
        		menu.add(controller.getOpenCompoundItem());
        	if (compoundBlock.canClose() || compoundBlock.isOpen())
        		menu.add(controller.getCloseCompoundItem());
        } else {
        	mitem = controller.groupCellsItem(null);
        	if (mitem != null)
        		menu.add(mitem);
        }
        if (cursor instanceof Block && ((Block)cursor).isLocked())
            menu.add(controller.getUnlockItem());
        // Ungroup needs an unlocked hierarchical block whose design holds at least one block.
        if (!hier && cursor instanceof HierBlock) {
        	HierBlock hierBlock = (HierBlock)cursor;
        	if (!hierBlock.isLocked() && hierBlock.getDesign().getBlocks().size() > 0)
        		menu.add(controller.ungroupHierarchyItem());
        }
        
        // Highlight and unhighlight need a net or interface connection in the selection. They are
        // withheld in system view mode on a system design.
        if (!hier && (selection.hasObjectOfType(RsbObjectType.RSB_NET) || selection.hasObjectOfType(RsbObjectType.RSB_INTERFACE_CONN)) &&
        		!(HSystem.isSystemViewMode() && diagram.isSystemDesign())) {
        	menu.add(controller.createHighlightNetItem());
            menu.add(controller.createUnhighlightItem());
        }
        if (!hier && selection.hasObjectOfType(RsbObjectType.RSB_INTERFACE_CONN) &&
        		!(HSystem.isSystemViewMode() && diagram.isSystemDesign())) {
        	menu.add(controller.expandItem());
            menu.add(controller.collapseItem());
        }
        if (HSystem.isSystemViewMode() && !hier && selection.hasObjectOfType(RsbObjectType.RSB_INTERFACE_CONN)) {
        	menu.add(controller.connectSystemInterfaceItem());
            menu.add(controller.createSystemDisconnectionItem());
        }
        	
        // Customize is offered only for blocks whose getVlnv() string contains ":microblaze".
        if (!hier && cursor != null && cursor instanceof Block && ((Block)cursor).getVlnv().contains(":microblaze"))
            menu.add(controller.customizeBlockItem());
		
		if (!hier) {
			// currDesign is passed to the create-port, interface-port and constant items. It
			// starts as the root design and is narrowed from the cursor: an unlocked HierBlock
			// uses its own design, and another block uses its parent.
			Component3 currDesign = diagram.getRootDesign();
	        if (cursor != null) {
	        	// For container kinds the path component before the cursor is its parent. For
	        	// root/H/Nets the count is 3 and index 1 is H, whose design is used if it is a
	        	// HierBlock. The count check keeps the root at index 0 out.
	        	if (cursor.getKind().equals(RsbObjectType.RSB_EXTERNAL_INTERFACES) ||
	        			cursor.getKind().equals(RsbObjectType.RSB_EXTERNAL_PORTS) ||
	        			cursor.getKind().equals(RsbObjectType.RSB_INTERFACE_CONNS) ||
	        			cursor.getKind().equals(RsbObjectType.RSB_NETS)) {
	        		int rowIndex = tree.getRowForObject(cursor);
	        		TreePath path = tree.getPathForRow(rowIndex);
	        		if (path != null && path.getPathCount() > 2) {
	        			DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)path.getPathComponent(path.getPathCount() - 2);
	        			if (parentNode.getUserObject() instanceof HierBlock)
	        				currDesign = ((HierBlock)parentNode.getUserObject()).getDesign();
	        		}
	        	} else if (cursor.getKind().equals(RsbObjectType.RSB_BLOCK_PORT) ||
	        			cursor.getKind().equals(RsbObjectType.RSB_BLOCK_INTERFACE) ||
	        			cursor.getKind().equals(RsbObjectType.RSB_INTERFACE_CONN) ||
	        			cursor.getKind().equals(RsbObjectType.RSB_NET)) {
	        		// For single ports, interfaces, connections and nets the grandparent is
	        		// checked. For root/H/Nets/n1 the count is 4 and index 1 is H.
	        		int rowIndex = tree.getRowForObject(cursor);
	        		TreePath path = tree.getPathForRow(rowIndex);
	        		if (path != null && path.getPathCount() > 3) {
	        			DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)path.getPathComponent(path.getPathCount() - 3);
	        			if (parentNode.getUserObject() instanceof HierBlock)
	        				currDesign = ((HierBlock)parentNode.getUserObject()).getDesign();
	        		}
	        	} else if (cursor instanceof HierBlock && !((HierBlock)cursor).isLocked())
	        		currDesign = ((HierBlock) cursor).getDesign();
	        	else if (cursor instanceof ui.data.model.Block)
	        		currDesign = ((ui.data.model.Block) cursor).getParent();
	        }
	        
	        // The block generator item and its separator appear only for block cursors, and only
	        // when the item is enabled.
	        if (cursor instanceof ui.data.model.Block) {
	        	mitem = controller.getBlockGeneratorItem();
		        if (mitem.isEnabled()) {
		        	menu.add(mitem);
		            menu.addSeparator();
		        }
	        }
	        
	        mitem = controller.getMemoryInterfaceItem();
	        if (mitem.isEnabled())
	        	menu.add(mitem);
	        mitem = controller.getGpioItem();
	        if (mitem.isEnabled())
	        	menu.add(mitem);
	        
			menu.add(controller.createPortItem(diagram, currDesign, null));
	        
	        // The interface-port item is skipped for interface cursors, and the constant item for
	        // attachment cursors.
	        if (!hier) {
		        if (cursor == null || !(cursor instanceof Interface))
		        	menu.add(controller.createInterfacePortItem(diagram, currDesign, null));
		        
		        if (cursor == null || !(cursor instanceof Attachment))
		        	menu.add(controller.getCreateConstantItem(diagram, currDesign, null));
	        }
	        menu.add(controller.refreshBlockItem());				
		}

		// The menu opens at the mouse event's location over the tree.
		if (menu.getComponentCount() > 0)
			SwingUtils.showPopup(menu, tree, e);		
	}
	
	@Override
	public void cleanup() {
		HTclEventBroker.sharedInstance().removeListener(this);
		m_selection.removeEventListener(this);
		super.cleanup();
	}
}
