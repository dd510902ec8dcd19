/*
 * Deferred mouse-move handling: run forwards the saved event to the handler's mouseMoved, and
 * drops it once the controller reports that it is dead.
 */
package ui.views.schematic;

import java.awt.event.MouseEvent;

class MouseMovedTask implements Runnable {
	final MouseEvent mouseEvent;
	final SchematicMouseHandler owner;

	MouseMovedTask(SchematicMouseHandler mouseHandler, MouseEvent mouseEvent) {
		this.owner = mouseHandler;
		this.mouseEvent = mouseEvent;
	}

	@Override
	public void run() {
		if (!this.owner.controller.isDead()) {
			this.owner.mouseMoved(this.mouseEvent);
		}
	}
}
