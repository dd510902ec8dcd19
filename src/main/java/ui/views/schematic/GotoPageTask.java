/*
 * Callback passed to gotoPage; when run, it refreshes the page controls through the owning
 * handler's controller.
 */
package ui.views.schematic;

class GotoPageTask implements Runnable {
	final SchematicActionListener listener;

	GotoPageTask(SchematicActionListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		this.listener.owner.controller.updatePageControls();
	}
}
