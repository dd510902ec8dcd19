/*
 * Counterpart of ReadClassListener for writes: when a write traffic class is newly selected,
 * stores the option's raw value in the row's ConnectionConfig and, through QosPanel, as the
 * interface's W_TRAFFIC_CLASS bus parameter.
 */
package ui.data.coregen.axinoc.connect;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.data.coregen.editor.ComboOption;
import ui.utils.swing.combobox.HComboBox;

class WriteClassListener implements ItemListener {
	final HComboBox write_class;
	final ConnectionConfig input;
	final QosPanel owner;
	WriteClassListener(final QosPanel owner,final HComboBox write_class, final ConnectionConfig connectionMap) {
		this.owner = owner;
		this.write_class = write_class;
		this.input = connectionMap;
	}
	
	@Override
	public void itemStateChanged(final ItemEvent e) {
		// Only the SELECTED event acts, so a single change does not write twice.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			
			String t = "W_TRAFFIC_CLASS";
			ComboOption item = (ComboOption)write_class.getSelectedItem();
			// Both writes use the option's first element, the unformatted name, not its display
			// text.
			input.setValue(t, item.getParamItem().getFirst());
			owner.setBusIfParam(input.getName(), t, item.getParamItem().getFirst());
		}
	}

}
