/*
 * Menu action that toggles automatic pin hiding: its name and tooltip are the same caption, and
 * firing it passes the toggle to the handler's controller.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToggleAutohidePinsAction extends AbstractAction {
	final SchematicMouseHandler owner;

	ToggleAutohidePinsAction(SchematicMouseHandler mouseHandler) {
		this.owner = mouseHandler;

		String str = "Toggle Autohide Pins";
		putValue("Name", str);
		putValue("ShortDescription", str);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.owner.controller.toggleAutoHidePins();
	}
}
