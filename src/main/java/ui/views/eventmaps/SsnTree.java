package ui.views.eventmaps;

import javax.swing.ToolTipManager;
import javax.swing.tree.TreeSelectionModel;

import ui.frmwork.resource.HResource;
import ui.utils.swing.tree.FilterTree;

/**
 * Displays the SSN's "table of contents".
 * 
 */
class SsnTree extends FilterTree
{
	//~ Instance fields ----------------------------------------------------------------------------

	final SsnDetailPanel owner;

	//~ Constructors -------------------------------------------------------------------------------

	/**
	 * The constructor used by {@link SsnDetailPanel}.
	 * 
	 * @param panel -- container
	 * @param resources -- resources of the tree
	 */
	public SsnTree(SsnDetailPanel panel, HResource resources) {
		super(new SsnTreeModel(panel), resources);

		owner = panel;

		setRootVisible(false);
		ToolTipManager.sharedInstance().registerComponent(this);
		// This expands the rows before selecting, so row indexes match the flat list of entries.
		super.expandAll();
		getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		// select the I/O Bank Details entry
		setSelectionInterval(2, 2);
		setCellRenderer(new SsnTreeCellRenderer(panel));
	}
}
