/*
 * When a read traffic class is newly selected, stores the option's raw value in the row's
 * ConnectionConfig and, through QosPanel, as the interface's R_TRAFFIC_CLASS bus parameter, so the
 * row and the customizer stay in step.
 */
package ui.data.coregen.axinoc.connect;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.data.coregen.editor.ComboOption;
import ui.utils.swing.combobox.HComboBox;

class ReadClassListener implements ItemListener {
	
	final HComboBox read_class;
	final ConnectionConfig input;
	final QosPanel owner;
	ReadClassListener(final QosPanel owner, HComboBox read_class, ConnectionConfig connectionMap) {
		this.owner = owner;
		this.read_class = read_class;
		this.input = connectionMap;	
	}
	@Override
	public void itemStateChanged(final ItemEvent e) {
		// DESELECTED events for the previous item are ignored, so each change writes only once.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			String t = "R_TRAFFIC_CLASS";
			ComboOption item = (ComboOption)read_class.getSelectedItem();
			input.setValue(t, item.getParamItem().getFirst());
			owner.setBusIfParam(input.getName(), t, item.getParamItem().getFirst());
		}
	}

}
