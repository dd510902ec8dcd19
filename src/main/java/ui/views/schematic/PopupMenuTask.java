/*
 * Deferred popup request: run forwards the saved event to the handler's showPopupMenu, and drops
 * it once the controller reports that it is dead.
 */
package ui.views.schematic;

import java.awt.event.MouseEvent;

class PopupMenuTask implements Runnable {
	final MouseEvent mouseEvent;
	final SchematicMouseHandler owner;

	PopupMenuTask(SchematicMouseHandler mouseHandler, MouseEvent mouseEvent) {
		this.owner = mouseHandler;
		this.mouseEvent = mouseEvent;
	}

	@Override
	public void run() {
		if (!this.owner.controller.isDead()) {
			this.owner.showPopupMenu(this.mouseEvent);
		}
	}
}
