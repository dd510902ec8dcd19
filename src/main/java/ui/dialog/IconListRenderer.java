/*
 * Renders each row of the owner's object list as a label with the icon stored for that row index.
 * The label text is passed through HTMLUtils.formatStringWithParentheses.
 */
package ui.dialog;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;

import ui.utils.html.HTMLUtils;

class IconListRenderer extends DefaultListCellRenderer {

	final DeleteConfirmDialog owner;

	IconListRenderer(DeleteConfirmDialog dialog) {
		super();
		owner = dialog;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// isSelected and cellHasFocus are forced to false, so rows never draw the default
		// selection or focus look.
		JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index,
				false, false);
		Icon icon = (Icon) owner.iconsByIndex.get(index);
		// A row with no stored icon keeps a label without one.
		if (icon != null) {
			label.setIcon(icon);
		}
		label.setText(HTMLUtils.formatStringWithParentheses(label.getText()));
		return label;
	}
}
