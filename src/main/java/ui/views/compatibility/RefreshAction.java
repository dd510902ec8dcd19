/*
 * Named action that calls the panel's removeSelectedControls each time it fires, without looking
 * at the event.
 */
package ui.views.compatibility;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RefreshAction extends AbstractAction {
	final GuiCustomizationTreePanel panel;

	RefreshAction(GuiCustomizationTreePanel panel, String name) {
		super(name);
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.removeSelectedControls();
	}
}
