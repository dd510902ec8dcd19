package ui.views.schematic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToggleAutohidePinsAction extends AbstractAction {
	final SchematicMouseHandler owner;

	ToggleAutohidePinsAction(SchematicMouseHandler paramSchematicMouseHandler) {
		this.owner = paramSchematicMouseHandler;

		String str = "Toggle Autohide Pins";
		// Uses the Action.NAME and Action.SHORT_DESCRIPTION keys, so menu text and tooltip match.
		putValue("Name", str);
		putValue("ShortDescription", str);
	}

	@Override
	public void actionPerformed(ActionEvent paramActionEvent) {
		// Applies to the whole schematic through the controller, not only to the selection.
		this.owner.controller.toggleAutoHidePins();
	}
}
