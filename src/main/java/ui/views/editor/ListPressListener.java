/*
 * Mouse listener for a list paired with a combo box: a press while the list has a selected value
 * asks the dialog to show the combo's popup, deferred through invokeLater so it runs after the
 * current press handling.
 */
package ui.views.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.SwingUtilities;

class ListPressListener extends MouseAdapter {

	@Override
	public void mousePressed(MouseEvent e) {
		// A press with nothing selected changes nothing.
		if (list.getSelectedValue() == null) {
			return;
		}
		SwingUtilities.invokeLater(() -> dialog.setComboPopupVisible(comboBox, true));
	}

	final FindInFilesDialog dialog;

	ListPressListener(FindInFilesDialog fair, JList list, JComboBox comboBox) {
		this.dialog = fair;
		this.list = list;
		this.comboBox = comboBox;
	}

	final JList list;
	final JComboBox comboBox;

}
