/*
 * Renders each NameValue list entry as its name, followed by its value when one is set.
 */
package ui.dlg.designs;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import ui.data.rtl.NameValue;
import ui.utils.Strings;

class NameValueCellRenderer extends DefaultListCellRenderer {

	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean focused) {

		super.getListCellRendererComponent(list, value, index, isSelected,
				focused);
		NameValue nameValue = (NameValue) value;
		String name = nameValue.getName();

		// The value is appended only if Strings.isValid accepts it: name "W" with value "8" shows
		// "W = 8", and with no value shows just "W".
		if (Strings.isValid(nameValue.getValue()))
			name += " = " + nameValue.getValue();

		setText(name);

		return this;
	}
}
