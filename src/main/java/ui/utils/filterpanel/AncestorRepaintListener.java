/*
 * Installs a FilterRepaintManager as Swing's global repaint manager while the host is in a
 * displayed hierarchy and registers the host with it, then unregisters the host when it leaves. An
 * existing FilterRepaintManager is shared rather than replaced; once it reports empty,
 * setCurrentManager(null) restores Swing's default manager.
 */
package ui.utils.filterpanel;

import javax.swing.RepaintManager;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class AncestorRepaintListener implements AncestorListener {

	final FilterHost outer;

	AncestorRepaintListener(FilterHost outer) {
		this.outer = outer;
	}

	public void ancestorAdded(AncestorEvent event) {
		RepaintManager current = RepaintManager.currentManager(outer);
		FilterRepaintManager myRepaintManager;
		if (current instanceof FilterRepaintManager) {
			myRepaintManager = (FilterRepaintManager) current;
		} else {
			myRepaintManager = new FilterRepaintManager(outer);
			RepaintManager.setCurrentManager(myRepaintManager);
		}
		myRepaintManager.register(outer);
	}

	public void ancestorRemoved(AncestorEvent event) {
		RepaintManager current = RepaintManager.currentManager(outer);
		if (current instanceof FilterRepaintManager) {
			FilterRepaintManager myRepaintManager = (FilterRepaintManager) current;
			myRepaintManager.unregister(outer);
			if (myRepaintManager.isEmpty())
				RepaintManager.setCurrentManager(null);
		}
	}

	public void ancestorMoved(AncestorEvent event) {
	}
}
