/*
 * Shows each debug core in the selection dialog's list with the icon that the dialog's view
 * context provides for that object, keeping the default list text.
 */
package ui.dlg.clockdomain;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;

import ui.data.Selectable;

class DebugCoreCellRenderer extends DefaultListCellRenderer {
	final SelectDebugCoreDialog dialog;

	DebugCoreCellRenderer(SelectDebugCoreDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		Selectable selObj = (Selectable)value;
		Icon icon = dialog.wp.getIconForObject(selObj, false);
		setIcon(icon);
		return this;
	}
}
