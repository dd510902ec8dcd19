/*
 * Forwards the Schematic menu item's action to the panel's openSchematic.
 */
package ui.views.cdc.report;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SchematicListener implements ActionListener {
	final ClockToClockTablePanel panel;

	SchematicListener(ClockToClockTablePanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.panel.openSchematic();
	}
}
