/*
 * Reacts to navigator selection by showing the selected log and syncing the toolbar. Events during
 * a rebuild or on non-log nodes are skipped because getCurrentLog is null then.
 */
package ui.views.log;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class NavigatorSelectionListener implements TreeSelectionListener {
	final LogPanel owner;
	
	NavigatorSelectionListener(LogPanel master) {
		this.owner = master;
	}
	
	@Override
	public void valueChanged(TreeSelectionEvent e) {
		if (owner.getCurrentLog() != null) {
			owner.refreshContent();
			owner.updateToolbar();
		}
	}
}
