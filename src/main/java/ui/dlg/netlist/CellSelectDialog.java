/*
 * Dialog that lets the user pick one or more cells from either the physical block hierarchy or the
 * netlist hierarchy. Construction stores the options, and rebuildTree then fills the tree that
 * buildTree creates by walking cell views recursively, after which the given instance or the root
 * is preselected. CellSelectionListener keeps selectedInstance, selectedNetlistNode, rootSelected
 * and selections in step with the tree, and updateButtons enables OK from those fields.
 */
package ui.dlg.netlist;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.data.Floorplan;
import ui.data.Netlist;
import ui.data.ObjectType;
import ui.data.PhyBlock;
import ui.data.Selectable;
import ui.data.ahier.AHInstance;
import ui.data.ahier.AHInstanceIter;
import ui.data.ahier.Cellview;
import ui.data.netlist.PrimitiveNetlist;
import ui.dlg.common.AbstractSelectionDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.FilterTree;
import ui.views.ViewContext2;

public class CellSelectDialog extends AbstractSelectionDialog {
	private JPanel panel;
	/**
	 * rootNode, tree, selections and the selection fields are package-visible so
	 * CellSelectionListener and CellTreeCellRenderer can read or write them directly.
	 */
	DefaultMutableTreeNode rootNode;
	FilterTree tree;
	AHInstance selectedInstance;
	ArrayList selections;
	boolean rootSelected;

	private DefaultTreeModel treeModel;
	Netlist netlist;

	private Floorplan floorplan;
	private final static String SELECT_CELL_TITLE = "Select Cell";

	private boolean allowRoot;
	private boolean hierarchyMode;
	private boolean multiSelect;
	private boolean groupNodes;
	PrimitiveNetlist selectedNetlistNode;
	boolean allowNetlistNode;
	ViewContext2 view;
	/**
	 * Instances in this list are left out of the tree; null means none are excluded.
	 */
	private ArrayList excluded;

	/**
	 * @param hierarchyMode
	 *            - flag indicating that Hierarchy hierarchy should be used to supply tree model elements. Otherwise netlist hierarchy will be
	 *            displayed.
	 */
	public CellSelectDialog(Dialog parent, ViewContext2 context, AHInstance cellRoot, boolean allowRoot, boolean hierarchyMode, boolean multiSelect, boolean groupNodes, boolean allowNetListNode, ArrayList excluded) {
		super(parent, SELECT_CELL_TITLE, context.getSelection());

		init3(context, cellRoot, allowRoot, hierarchyMode, multiSelect, groupNodes, allowNetListNode, excluded);

	}

	public CellSelectDialog(Component parent, ViewContext2 context, AHInstance cellRoot, boolean allowRoot, boolean hierarchyMode, boolean multiSelect, boolean groupNodes, boolean allowNetListNode, ArrayList excluded) {
		super(parent, SELECT_CELL_TITLE, context.getSelection());

		init3(context, cellRoot, allowRoot, hierarchyMode, multiSelect, groupNodes, allowNetListNode, excluded);
	}

	protected void init3(ViewContext2 context, AHInstance cellRoot, boolean allowRoot, boolean hierarchyMode, boolean multiSelect, boolean groupNodes, boolean allowNetListNode, ArrayList excluded) {

		// All options are stored before super.init, since buildTree reads hierarchyMode and
		// multiSelect.
		floorplan = context.getFloorplan();
		view = context;
		netlist = context.getNetlist();
		this.allowRoot = allowRoot;
		this.hierarchyMode = hierarchyMode;
		this.multiSelect = multiSelect;
		selections = new ArrayList(32);
		this.groupNodes = groupNodes;
		this.allowNetlistNode = allowNetListNode;
		this.excluded = excluded;

		super.init();

		// rebuildTree needs rootNode and treeModel, which only buildTree creates.
		rebuildTree();

		// An explicit instance wins over allowRoot; with neither, nothing is preselected and OK
		// stays disabled.
		if (cellRoot != null) {
			selectInstance(cellRoot);
		} else if (allowRoot) {
			selectRoot();
		}

		this.setSize(SwingUtils.scaleSize(300, 400));			
	}

	public void selectInstance(AHInstance instance) {
		if (instance != null) {
			// Breadth-first search selects only the first node whose object is an instance or
			// physical block equal to the argument; if none matches, nothing changes.
			Enumeration e = rootNode.breadthFirstEnumeration();
			while (e.hasMoreElements()) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
				Selectable userObject = (Selectable) node.getUserObject();
				if ((userObject.getKind() == ObjectType.INSTANCE || userObject.getKind() == ObjectType.PHY_BLOCK) && instance.equals(userObject)) {
					TreePath path = new TreePath(node.getPath());
					tree.addSelectionPath(path);
					selectedInstance = instance;

					break;
				}
			}
		} else {
			selectRoot();
		}
	}

	private void selectRoot() {
		TreePath path = new TreePath(rootNode.getPath());
		tree.addSelectionPath(path);
		// Set after the selection change so it holds whatever the listener derived from the root's
		// object.
		rootSelected = true;
	}

	@Override
	protected String getInfoText() {
		return "Select cell from the list.";
	}

	@Override
	protected HResource getInfoResource() {
		return ResourceStrings2.SelectInstanceDialog_SELECT_CELL_FROM_LIST;
	}

	@Override
	protected Component createActionContent() {
		// Creates a fresh panel, root and empty tree on each call; rebuildTree fills them later.
		buildTree();
		panel.setPreferredSize(SwingUtils.scaleSize(250, 350));

		return panel;
	}

        public void clearTree() {
		if (tree != null) {
			tree.setModel(new DefaultTreeModel(new DefaultMutableTreeNode()));
		}
	}

	private void buildTree() {
		panel = new JPanel(new BorderLayout());
		if (hierarchyMode) {
			// The root's object is the top physical block in hierarchy mode and the netlist
			// otherwise; CellTreeCellRenderer names a netlist root after its top view.
			rootNode = new DefaultMutableTreeNode(floorplan.getTopBlock(), true);
		} else {
			rootNode = new DefaultMutableTreeNode(netlist, true);
		}
		String name = "Select Cell Dialog Tree";
		// With asksAllowsChildren true, nodes that allow children still show as expandable even
		// when empty.
		treeModel = new DefaultTreeModel(rootNode, true);
		tree = new FilterTree(treeModel, ResourceStrings2.SelectInstanceDialog_SELECT_CELL_DIALOG_TREE);
		tree.setCellRenderer(new CellTreeCellRenderer(this));

		TreeSelectionModel selectionModel = tree.getSelectionModel();
		if (multiSelect) {
			selectionModel.setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		} else {
			selectionModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		}
		selectionModel.addTreeSelectionListener(new CellSelectionListener(this));

		JScrollPane scrollPane = new HScrollPane(tree);
		scrollPane.getViewport().setBackground(tree.getBackground());
		panel.add(scrollPane);
	}

	private void rebuildTree() {
		// Clears the old children and selectedInstance before refilling, and nodeStructureChanged
		// then refreshes the tree.
		rootNode.removeAllChildren();

		selectedInstance = null;
		Cellview currentView = null;

		if (hierarchyMode) {
			currentView = floorplan.getTopBlock().getCellview();
		} else {
			currentView = netlist.getTopView2();
		}

		addChildren(currentView, rootNode);

		treeModel.nodeStructureChanged(rootNode);

		updateButtons();
	}

	private void addChildren(Cellview cview, DefaultMutableTreeNode treeNode) {
		// The first pass only counts non-excluded instances as hierarchical or primitive, to
		// decide whether a grouping node is needed.
		int primitivesNumber = 0;
		int hierarchicalNumber = 0;
		AHInstanceIter iter = cview.createInstanceIterator();
		while (iter.hasNext()) {
			AHInstance inst = iter.nextInstance();

			if(excluded != null && excluded.contains(inst)) {
				continue;
			}
			
			if (!inst.isLeafInstance() && !inst.isPrimitiveMacro()) {
				++hierarchicalNumber;
			} else {
				++primitivesNumber;
			}
		}

		// Add specific node with number of primitives in current block
		DefaultMutableTreeNode primitivesNode = null;
		// A PrimitiveNetlist group node is made only when grouping is on and the block mixes both
		// kinds. For example, 3 leaf instances and 2 hierarchical ones give one group node with
		// count 3 that holds the leaves, beside the 2 hierarchical nodes. With 0 hierarchical
		// instances, the leaves go straight under treeNode.
		if (groupNodes && primitivesNumber > 0 && hierarchicalNumber > 0) {
			Selectable userObj = (Selectable) treeNode.getUserObject();
			PrimitiveNetlist primitiveNetlist = null;
			// For the netlist root the group wraps the top view; for any other node it wraps that
			// instance.
			if (userObj.getKind() == ObjectType.NETLIST) {
				primitiveNetlist = new PrimitiveNetlist(((Netlist) userObj).getTopView2());
			} else {
				primitiveNetlist = new PrimitiveNetlist((AHInstance) userObj);
			}
			primitivesNode = new DefaultMutableTreeNode(primitiveNetlist, true);
			primitiveNetlist.setCount(primitivesNumber);
			treeNode.add(primitivesNode);
		}

		// Add other instances and subnetlists
		Iterator iterator = cview.filteredIterator(null);
		while (iterator.hasNext()) {
			AHInstance instance = (AHInstance) iterator.next();

			if(excluded != null && excluded.contains(instance)) {
				continue;
			}
			
			// Without grouping, leaf and primitive-macro instances are left out entirely.
			if (!groupNodes && (instance.isLeafInstance() || instance.isPrimitiveMacro())) {
				continue;
			}
			if (instance instanceof PhyBlock) {
				// Physical blocks are replaced by the floorplan's cached block, and that object
				// becomes the node's user object.
				instance = floorplan.getCachedBlock((PhyBlock) instance);
			}
			boolean allowsChildren = false;
			if (groupNodes) {
				allowsChildren = !instance.isLeafInstance() && !instance.isPrimitiveMacro();
			} else {
				// Without grouping, a node is expandable only if its cell view holds some non-leaf
				// instance, which matches leaves being skipped.
				allowsChildren = instance.getCellview().hasNonLeafInstance();
			}

			DefaultMutableTreeNode instanceNode = new DefaultMutableTreeNode(instance, allowsChildren);

			if ((instance.isLeafInstance() || instance.isPrimitiveMacro()) && primitivesNode != null) {
				primitivesNode.add(instanceNode);
			} else {
				treeNode.add(instanceNode);
			}
			// Recursion descends only into hierarchical instances and builds the whole subtree up
			// front.
			if (!instance.isLeafInstance() && !instance.isPrimitiveMacro()) {
				addChildren(instance.getCellview(), instanceNode);
			}
		}
	}

	final void updateButtons() {
		// OK is enabled when an instance or netlist group node is selected, or when the root is
		// selected and allowed.
		if ((selectedInstance == null) && (selectedNetlistNode == null)) {
			if (rootSelected && allowRoot) {
				m_okButton.setEnabled(true);
			} else {
				m_okButton.setEnabled(false);
			}
		} else {
			m_okButton.setEnabled(true);
		}
	}

	@Override
	public void onCancel() {
		super.onCancel();
		// Cleared after closing so the getters report no choice after Cancel.
		selectedInstance = null;
		rootSelected = false;
		selections.clear();
	}

	@Override
	public void onOK() {
		super.onOK();
	}

	public AHInstance getSelectedInstance() {
		return selectedInstance;
	}
	public Collection getSelections() {
		return selections;
	}
	public boolean isRootSelected() {
		return rootSelected;
	}
}
