/*
 * Carries out the selection logic for a ComboParamPanel by reading and writing the panel's
 * comboBox, paramName and lastValue fields. Choosing "Custom" only updates lastValue. Any other
 * choice shows the matching preset's info message, or a generic prompt, and applies the preset on
 * Yes.
 */
package ui.data.coregen.combo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import ui.customizerjni.HACGCJModel;
import ui.customizerjni.Preset;
import ui.customizerjni.PresetIterator;
import ui.utils.swing.MessageDialogs;

/**
 * @class ComboSelectionListener
 * @brief a listener to execute the business logic for
 *        ComboParamPanel
 * 
 */
class ComboSelectionListener implements ActionListener {

	final HACGCJModel model;

	final ComboParamPanel panel;

	ComboSelectionListener(ComboParamPanel panel, HACGCJModel model) {
		this.panel = panel;
		this.model = model;

	}

	public void actionPerformed(ActionEvent event) {

		if (panel.comboBox.getSelectedValue().equals("Custom")) {
			panel.lastValue = "Custom";
			return;
		}

		String msg = "You are about to apply the settings. This will affect your existing design. Do you want to continue?";
		for (PresetIterator iterator = model.getCustomizer().getPresets().createIterator(); iterator.hasNext();) {
			Preset info = iterator.nextPreset();
			if (info.getName().equals(panel.comboBox.getSelectedValue())) {
				msg = info.getInfoMsg();
				break;
			}
		}

		int selectedChoice = MessageDialogs.showConfirmDialog(model.getDialog(), msg, "Select an option", JOptionPane.YES_NO_OPTION);
		if (selectedChoice == JOptionPane.YES_OPTION) {
			model.getCustomizer().applyPreset(panel.paramName, panel.comboBox.getSelectedValue());
			panel.lastValue = panel.comboBox.getSelectedValue();
		} else {
			// After a decline, the box returns to the last accepted value and the model is left
			// untouched.
			panel.comboBox.setSelectedItem(panel.lastValue);
		}

	}

}
