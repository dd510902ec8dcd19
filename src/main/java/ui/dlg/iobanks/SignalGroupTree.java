/*
 * Panel holding a flat tree of every member signal of the floorplan's signal groups, with a
 * leading unplace entry when a signal is already assigned. The constructor builds the model and
 * hides the root so members appear as top-level rows. It then installs the renderer and a
 * selection listener that fills the ports list, and preselects the current signal's row.
 */
package ui.dlg.iobanks;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JPopupMenu;

import ui.data.Floorplan;
import ui.data.signal.Signal2;
import ui.data.signal.SignalGroup;
import ui.dlg.common.SelectableTreeViewPanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.list.HList;
import ui.utils.swing.tree.BaseTreeModel;
import ui.utils.swing.tree.CheckTreeNode;
import ui.views.ViewContext;

public class SignalGroupTree extends SelectableTreeViewPanel implements ActionListener {

	private ViewContext floorplanView;
	private Signal2 signal;
	private SignalNameNode unplaceNode;
	HList list;

	protected SignalGroupTree(ViewContext floorplanView,HResource keyHListView,	Signal2 inSignal,	HList list){

		super(floorplanView, keyHListView);
		this.floorplanView = floorplanView;
		this.signal = inSignal;
		this.list = list;
		buildTree();

		tree.setRootVisible(false);
		tree.setShowsRootHandles(false);
		tree.collapseAll();

		tree.setCellRenderer(new SignalTreeCellRenderer(SignalGroupTree.this));
		// 0 is no tree selection mode: the model takes it as discontiguous selection.
		tree.getSelectionModel().setSelectionMode(0);
		tree.addTreeSelectionListener(new SignalGroupSelectionListener(
				SignalGroupTree.this));
		// Preselection happens after the listener is added, so the listener also runs for this
		// initial selection.
		if(signal != null) {
			tree.setSelectionRow(tree.getRowForObject(signal));
		}
		tree.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
	}

	private void buildTree() {
		Floorplan fp = this.floorplanView.getFloorplan();
		CheckTreeNode root = new CheckTreeNode("root");
		if(this.signal != null) {
			unplaceNode = new SignalNameNode(this, "<Unplace>");
			root.add(unplaceNode);
		}

		// This local shadows the inherited tree field and refers to the panel itself, which each
		// node keeps.
		SignalGroupTree tree = SignalGroupTree.this;
		Collection signalGroups = fp.getNetlist().getSigTree().getControllers(fp).createList();
		Iterator iterator = signalGroups.iterator();
		while (iterator.hasNext()) {
			SignalGroup sigGroup = (SignalGroup) iterator.next();
			Collection groupMembers = sigGroup.getMembers();

			// Members are added directly under the root, so the group structure itself is not
			// shown.
			for (Signal2 member : (Iterable<Signal2>)groupMembers) {
				root.add(new SignalTreeNode(tree, member));
			}
		}

		BaseTreeModel bcTreeModel = new BaseTreeModel(root);
		setTreeModel(bcTreeModel);
	}

	public boolean isUnplaceSelected() {
		if (unplaceNode == null) {
			return false;
		}
		// Compares the unplace node's path with the current selection path; without an unplace
		// node nothing can match.
		return unplaceNode.getTreePath().equals(tree.getSelectionPath());
	}

	@Override
	protected void initPopup(JPopupMenu popup) {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}
}
