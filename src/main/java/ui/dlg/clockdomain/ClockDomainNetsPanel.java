/*
 * Builds the panel that holds the dialog's clock domain net tree. The constructor creates a root
 * node for the view's project and wraps it in a tree model. It then builds the tree, storing both
 * the root and the tree on the owning dialog. The dialog later reads those two fields to fill,
 * select and search the tree.
 */
package ui.dlg.clockdomain;

import javax.swing.JPopupMenu;
import javax.swing.tree.TreeSelectionModel;

import ui.dlg.common.Filterable;
import ui.dlg.common.SelectableTreeViewPanel;
import ui.resource.PAResourceKey2;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.tree.BaseTreeModel;
import ui.utils.swing.tree.CheckTreeNode;
import ui.views.ViewContext2;

class ClockDomainNetsPanel extends SelectableTreeViewPanel {

    String tip = "Clock Domain Nets Tree";
	final PickClockDomainNetDialog dialog;

	public ClockDomainNetsPanel(PickClockDomainNetDialog dialog, ViewContext2 view) {
		super(view, PAResourceKey2.PickClockDomainNetDialog_CLOCK_DOMAIN_NETS_TREE);
	    this.dialog = dialog;
		initTree();
		setBorder(new TitledBorder2("Clock Domain Nets"));
	}

	@Override
	protected void initPopup(JPopupMenu popup) {
	}

	private void initTree() {
        // The root is stored on the dialog, which empties and refills it when results arrive; the
        // tree model created next wraps this same node.
        dialog.clockDomainTreeModel = new CheckTreeNode(view.getProject(), true);
        treeModel = new BaseTreeModel(dialog.clockDomainTreeModel);
        setTreeModel(treeModel);
		createNetTree();
	}

	public void createNetTree() {
		// Each call replaces the dialog's tree; the selection and expansion handlers attached
		// below receive this panel rather than the dialog.
		dialog.netTree = new ClockDomainNetsTree(this, treeModel, getResource());
		dialog.netTree.setCellRenderer(new ClockTreeCellRenderer(dialog));
		dialog.netTree.setRootVisible(false);
		dialog.netTree.setShowsRootHandles(true);
		dialog.netTree.getSelectionModel().setSelectionMode(
			TreeSelectionModel.SINGLE_TREE_SELECTION);
		dialog.netTree.getSelectionModel().addTreeSelectionListener(new TreeSelectionHandler(this));
		dialog.netTree.addTreeExpansionListener(new TreeExpansionHandler(this));
	}

	/**
	 * Filtering acts on whichever tree createNetTree last stored on the dialog.
	 */
	@Override
	public Filterable getFilterable() {
		return dialog.netTree;
	}
}
