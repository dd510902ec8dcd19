/*
 * Runnable that asks the owning action's view to confirm closing its design.
 */
package ui.views;

class CloseDesignCallback implements Runnable {
	final CloseDesignAction owner;

	CloseDesignCallback(CloseDesignAction owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.view.confirmCloseDesign();
	}
}
