package ui.views.schematic;

import java.awt.event.MouseEvent;

class MouseMovedTask implements Runnable {
	final MouseEvent mouseEvent;
	final SchematicMouseHandler owner;

	MouseMovedTask(SchematicMouseHandler paramSchematicMouseHandler, MouseEvent paramMouseEvent) {
		this.owner = paramSchematicMouseHandler;
		this.mouseEvent = paramMouseEvent;
	}

	@Override
	public void run() {
		// Skips the deferred mouse-move handling once the controller is dead.
		if (!this.owner.controller.isDead()) {
			this.owner.mouseMoved(this.mouseEvent);
		}
	}
}
