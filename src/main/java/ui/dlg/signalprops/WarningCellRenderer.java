/*
 * List renderer for the warnings dialog that draws every row with the small warning icon.
 */
package ui.dlg.signalprops;

import com.jidesoft.list.StyledListCellRenderer;

import java.awt.Component;

import javax.swing.JList;

import ui.icon.HIcon;

class WarningCellRenderer extends StyledListCellRenderer {
	final DiffPairWarningsDialog dialog;

	WarningCellRenderer(DiffPairWarningsDialog dialog) {
		super();
		this.dialog = dialog;
	}
	@Override
	public Component getListCellRendererComponent
	(JList list, Object value, int index,
	 boolean isSelected,
	 boolean cellHasFocus) {
		// false is passed for isSelected, so rows are never drawn as selected. The icon is set
		// after the base call so it replaces any icon that call set.
		Component comp = super.getListCellRendererComponent(list, value, index, false, cellHasFocus);
		setIcon(HIcon.WARNING.getSmallIcon());
		return comp;
	}
}
