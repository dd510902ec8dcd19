package ui.views.blockdesign;

/**
 * Switches the panel's grouping by master interfaces; run by the menu item.
 */
class RefreshRunnable2 implements Runnable {

	final AddressTreeTablePanel panel;
	RefreshRunnable2(AddressTreeTablePanel panel2) {
		this.panel = panel2;
	}
	public void run() {
		panel.toggleTreeMode();
	}

}
