package ui.views.blockdesign;

/**
 * Switches the panel's grouping by master interfaces; run by the menu item.
 */
class RefreshRunnable2 implements Runnable {

	final AddressTreeTablePanel panel;
	RefreshRunnable2(AddressTreeTablePanel panel) {
		this.panel = panel;
	}
	public void run() {
		panel.toggleTreeMode();
	}

}
