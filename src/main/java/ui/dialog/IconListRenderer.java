package ui.dialog;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;

import ui.utils.html.HTMLUtils;

class IconListRenderer extends DefaultListCellRenderer {

	final DeleteConfirmDialog owner;

	IconListRenderer(DeleteConfirmDialog deleteconfirmdialog) {
		super();
		owner = deleteconfirmdialog;
	}

	@Override
	public Component getListCellRendererComponent(JList jlist, Object obj, int index, boolean flag, boolean flag1) {
		// Selection and focus are always passed as false, so rows never draw a highlight whatever
		// their selection state.
		JLabel jlabel = (JLabel) super.getListCellRendererComponent(jlist, obj, index,
				false, false);
		// Icons are looked up by row index; a row with no entry keeps whatever icon the default
		// renderer set.
		Icon icon = (Icon) owner.iconsByIndex.get(index);
		if (icon != null) {
			jlabel.setIcon(icon);
		}
		jlabel.setText(HTMLUtils.formatStringWithParentheses(jlabel.getText()));
		return jlabel;
	}
}
