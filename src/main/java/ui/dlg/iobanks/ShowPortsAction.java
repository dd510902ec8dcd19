/*
 * Toggle action that shows the ports panel when its button is selected and hides it when
 * deselected, reading the button state each time it fires.
 */
package ui.dlg.iobanks;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.panel.HPanel;

class ShowPortsAction extends AbstractAction {
	final HPanel panel;
	final ResourceToggleButton toggle;
	final SignalGroupChooserDialog dialog;

	ShowPortsAction(SignalGroupChooserDialog _dialog, HPanel _panel, ResourceToggleButton _toggle) {
		this.dialog = _dialog;
		this.panel = _panel;
		this.toggle = _toggle;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.setVisible(toggle.isSelected());
	}
}
