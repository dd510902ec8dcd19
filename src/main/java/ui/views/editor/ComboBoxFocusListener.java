/*
 * Focus listener that, when its combo box loses focus, asks the find-in-files dialog to hide that
 * combo's popup; gaining focus is left to FocusAdapter's empty default.
 */
package ui.views.editor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JComboBox;

class ComboBoxFocusListener extends FocusAdapter {

	@Override
	public void focusLost(FocusEvent e) {
		dialog.setComboPopupVisible(comboBox, false);
	}

	final FindInFilesDialog dialog;

	ComboBoxFocusListener(FindInFilesDialog fair, JComboBox comboBox) {
		this.dialog = fair;
		this.comboBox = comboBox;
	}

	final JComboBox comboBox;
}
