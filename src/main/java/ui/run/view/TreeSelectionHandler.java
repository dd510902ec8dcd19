/*
 * Responds to a tree selection by showing the selected node's content and refreshing the toolbars.
 */
package ui.run.view;

import javax.swing.JComponent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TreeSelectionHandler implements TreeSelectionListener {
	final RunOutputPanel owner;

	TreeSelectionHandler(RunOutputPanel owner) {
		this.owner = owner;
	}

	/**
	 * Shows the content of the newly selected tree node
	 *
	 * @see javax.swing.event.TreeSelectionListener#valueChanged(javax.swing.event.TreeSelectionEvent)
	 */
	@Override
	public void valueChanged(TreeSelectionEvent e) {
		// Getting the content may build the node's log editor; nodes without a log view return
		// null, and then the old output and toolbar state stay unchanged.
		JComponent content = owner.getSelectedContent();
		if (content != null) {
			owner.showSelectedContent();
			owner.updateToolbar();
		}
	}

}
