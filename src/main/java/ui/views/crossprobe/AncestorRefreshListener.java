/*
 * Refreshes a MessageTreePanel's tree layout once the panel is shown again while messages are
 * pending. The refresh is deferred to a later event-queue turn. Removal drops the pending flag.
 */
package ui.views.crossprobe;

import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class AncestorRefreshListener implements AncestorListener {

	final MessageTreePanel view;

	AncestorRefreshListener(MessageTreePanel view) {
		this.view = view;
	}

	@Override
	public void ancestorAdded(AncestorEvent event) {
		if (event.getAncestor() instanceof MessageTreePanel && view.hasNewMessages) {
			SwingUtilities.invokeLater(() -> {
				view.hasNewMessages = false;
				view.refreshTreeLayout();
			});
		}
	}

	@Override
	public void ancestorRemoved(AncestorEvent event) {
		view.hasNewMessages = false;
	}

	@Override
	public void ancestorMoved(AncestorEvent event) {
	}
}
