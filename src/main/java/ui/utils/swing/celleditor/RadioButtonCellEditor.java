/*
 * Boolean cell editor that shows a centred radio button in place of the check box handed to
 * DefaultCellEditor, and ends editing as soon as the button's item state changes.
 */
package ui.utils.swing.celleditor;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.frmwork.resource.HResource;
import ui.utils.swing.radio.ResourceRadioButton;

public class RadioButtonCellEditor extends DefaultCellEditor
implements ItemListener {


	public JRadioButton radioButton;

	public RadioButtonCellEditor(JCheckBox checkBox) {
		//Need to instantiate a JCheckBox, it is however not used
		super(checkBox);
		radioButton = new ResourceRadioButton((HResource)null);
	}

	public Component getTableCellEditorComponent(JTable table,
			Object value, boolean isSelected, int row, int column) {

		// A null value gets no editor component; any other value must be a Boolean, or the cast
		// fails.
		if (value == null) return null;
		radioButton.addItemListener(this);
		radioButton.setSelected(((Boolean) value).booleanValue());
		radioButton.setHorizontalAlignment(SwingConstants.CENTER);


		return radioButton;
	}

	public Object getCellEditorValue() {
		// The radio button state, not the check box, is the edited value.
		return radioButton.isSelected();
	}

	public void itemStateChanged(ItemEvent e) {

		super.fireEditingStopped();
	}

}
