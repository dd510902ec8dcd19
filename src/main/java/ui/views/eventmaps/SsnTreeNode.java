package ui.views.eventmaps;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node of {@link SsnTreeModel} that shows the message count on the messages entry.
 * 
 */
class SsnTreeNode extends DefaultMutableTreeNode
{
	//~ Instance fields ----------------------------------------------------------------------------

	final SsnTreeModel model;

	//~ Constructors -------------------------------------------------------------------------------

	/**
	 * The package private constructor used by {@link SsnTreeModel}.
	 * 
	 * @param user -- arbitrary object set as node's user data
	 */
	SsnTreeNode(SsnTreeModel model, Object user) {
		super(user);

		this.model = model;
	}

	//~ Methods ------------------------------------------------------------------------------------

	@Override
	public String toString() {
		// This is a reference comparison, which works because the node was built with the same
		// constant object.
		if (SsnDetailPanel.SUMMARY_TITLE == getUserObject()) {
			return SsnDetailPanel.SUMMARY_TITLE;
		} else if (SsnDetailPanel.MESSAGES_TITLE == getUserObject()) {
			int messageCount = model.owner.ssnResult.getMessageCount();

			// The title gets the live message count, e.g. "Messages (4)"; with zero messages it is
			// the plain title.
			return SsnDetailPanel.MESSAGES_TITLE
				   + (((messageCount > 0) ? (" (") + messageCount + ")" : ""));
		} else
			return super.toString();
	}
}
