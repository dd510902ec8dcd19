package ui.views.eventmaps;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Flat tree model holding the table of contents entries.
 */
class SsnTreeModel extends DefaultTreeModel
{
	//~ Instance fields ----------------------------------------------------------------------------

	final SsnDetailPanel owner;

	//~ Constructors -------------------------------------------------------------------------------

	/**
	 * The constructor used by {@link SsnTree}.
	 * 
	 * @param panel -- container
	 */
	public SsnTreeModel(SsnDetailPanel panel) {
		// The root is hidden by SsnTree, so only these four entries are shown.
		super(new DefaultMutableTreeNode());

		owner = panel;

		// all entries are direct children of the root (a flat tree)
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) this.getRoot();
		// Only the summary and messages entries use SsnTreeNode. The order sets the row indexes,
		// and SsnTree selects row 2, the I/O bank entry.
		root.add(new SsnTreeNode(this, SsnDetailPanel.SUMMARY_TITLE));
		root.add(new SsnTreeNode(this, SsnDetailPanel.MESSAGES_TITLE));
		root.add(new DefaultMutableTreeNode(SsnDetailPanel.IO_BANK_TITLE));
		root.add(new DefaultMutableTreeNode(SsnDetailPanel.LINKS_TITLE));
	}
}
