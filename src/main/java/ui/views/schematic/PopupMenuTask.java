package ui.views.schematic;

import java.awt.event.MouseEvent;

class PopupMenuTask implements Runnable {
	final MouseEvent mouseEvent;
	final SchematicMouseHandler owner;

	PopupMenuTask(SchematicMouseHandler paramSchematicMouseHandler, MouseEvent paramMouseEvent) {
		this.owner = paramSchematicMouseHandler;
		this.mouseEvent = paramMouseEvent;
	}

	@Override
	public void run() {
		// Run later, so the controller may have died in the meantime; the popup is then skipped.
		if (!this.owner.controller.isDead()) {
			this.owner.showPopupMenu(this.mouseEvent);
		}
	}
}
