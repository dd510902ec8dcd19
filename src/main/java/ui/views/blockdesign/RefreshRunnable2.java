package ui.views.blockdesign;

/**
 * Defers a panel refresh so it can be posted to run later.
 */
class RefreshRunnable2 implements Runnable {

	final AddressTreeTablePanel panel;
	RefreshRunnable2(AddressTreeTablePanel panel2) {
		this.panel = panel2;
	}
	public void run() {
		panel.rebuildTree();
	}

}
