/*
 * Shows the netlist's signal interfaces as a single-selection tree and lets the user pick one.
 * createActionContent builds the panel, tree, renderer and selection listener, and init then fills
 * the tree from the resolver's root interface. The listener writes selectedGroup, which drives the
 * dialog's selection, the OK button's state and getSelectedGroup; cancelling clears it.
 */
package ui.dlg.signalprops;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

import ui.data.Selectable;
import ui.data.signal.SignalGroupIterator;
import ui.data.signal.SignalInterface;
import ui.data.signal.SignalResolver;
import ui.dlg.common.AbstractSelectionDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.tree.FilterTree;
import ui.views.ViewContext2;

public class SelectInterfaceDialog extends AbstractSelectionDialog {

	private static final String TITLE = "Select I/O Port Interface";
	/**
	 * Package-visible, like tree and selectedGroup, so the renderer and listener can reach them.
	 */
	ViewContext2 view;

	private JPanel panel;
	private DefaultMutableTreeNode rootNode;
	private DefaultTreeModel treeModel;
	FilterTree tree;
	SignalInterface selectedGroup = null;
	private String borderTitle;
	private SignalResolver netlist;

	public SelectInterfaceDialog(ViewContext2 view, String border) {
		super(view.getTopLevelFrame(), TITLE, view.getSelection());
		this.view = view;
		this.borderTitle = border;
		netlist = this.view.getNetlist().getSigTree();
		init();
	}

	@Override
	protected void init() {
		// rebuildTree dereferences rootNode and tree, which only buildTreePanel assigns, so the
		// tree panel must already exist when this runs.
		super.init();
		rebuildTree();
	}

	@Override
	protected String getInfoText() {
		return "Select I/O port interface from the list.";
	}

	@Override
	protected HResource getInfoResource() {
		return ResourceStrings2.SelectInterfaceDialog_SELECT_IO_PORT_INTERFACE_FROM_LIST;
	}

	@Override
	protected Component createActionContent() {
		buildTreePanel();
		panel.setPreferredSize(SwingUtils.scaleSize(250, 350));
		return panel;
	}

	private void buildTreePanel() {
		panel = new HPanel(new BorderLayout());

		// The root holds the project, and the model is created with asksAllowsChildren set to
		// true, so whether a node looks like a leaf follows the flag it was created with rather
		// than its child count.
		rootNode = new DefaultMutableTreeNode(view.getProject(), true);
		String treeTitle = "Select Interface Dialog Tree";
		treeModel = new DefaultTreeModel(rootNode, true);
		tree = new FilterTree(treeModel, ResourceStrings2.SelectInterfaceDialog_SELECT_INTERFACE_DIALOG_TREE);
		tree.setCellRenderer(new InterfaceTreeCellRenderer(this));

		TreeSelectionModel selectionModel = tree.getSelectionModel();
		selectionModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		selectionModel.addTreeSelectionListener(new InterfaceSelectionListener(this));
		JScrollPane pane = new HScrollPane(tree);

		// Matches the viewport to the tree's background, so the area below the last row is not
		// drawn in a different color.
		pane.getViewport().setBackground(tree.getBackground());
		panel.add(pane);

		if (borderTitle != null) {
			TitledBorder2 titledBorder = new TitledBorder2(borderTitle);
			panel.setBorder(titledBorder);
		}
	}

	private void rebuildTree() {
		rootNode.removeAllChildren();
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		selectedGroup = null;
		SignalInterface module = netlist.getRoot();
		addSignalNodes(module, rootNode);
		tree.expandAll();
	}

	/**
	 * Create signal nodes under group. Do this recursively.
	 */
	public void addSignalNodes(SignalInterface group, DefaultMutableTreeNode node) {
		// Children are collected and sorted by natural name order before being added, so the
		// tree's order does not depend on iteration order.
		SignalGroupIterator iter = group.sigIfcIterator();
		ArrayList<SignalInterface> sorted = new ArrayList<>();
		while (iter.hasNext()) sorted.add(iter.nextInterface());

		Collections.sort(sorted, new SignalNameComparator(this));
		for (SignalInterface child : sorted) {
			// A child with no sub-interfaces is created without allowing children and therefore
			// shows as a leaf.
			boolean hasChildren = child.sigIfcIterator().hasNext();
			DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(child, hasChildren);
			node.add(childNode);
			addSignalNodes(child, childNode);
		}
		// Runs at every level of the recursion, each time reporting the whole tree from the root
		// as changed.
		treeModel.nodeStructureChanged(rootNode);
		updateButtons();
	}

	final void notifySelection() {
		// An empty list is passed when nothing is chosen, so the dialog's selection is cleared
		// rather than left at the previous interface.
		ArrayList<Selectable> oroups = new ArrayList<Selectable>();
		if (selectedGroup != null)
			oroups.add(selectedGroup);
		selectObjects(oroups);
	}

	final void updateButtons() {
		m_okButton.setEnabled(selectedGroup != null);
	}

	@Override
	public void onCancel() {
		super.onCancel();
		// ignore selections
		selectedGroup = null;
	}

	public SignalInterface getSelectedGroup() {
		return selectedGroup;
	}
}
