/*
 * Brings every check box in the list to the selected state, then hides the popup; each element
 * must be a JCheckBox, or the cast throws ClassCastException.
 */
package ui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JCheckBox;

import ui.utils.jide.popup.PopupContainer;

// selects every checkbox, then closes the popup
class CheckBoxesApplyListener implements ActionListener {
	final ArrayList checkBoxes;
	final PopupContainer popup;

	CheckBoxesApplyListener(ArrayList checkBoxesArg, PopupContainer popupContainerArg) {
		checkBoxes = checkBoxesArg;
		popup = popupContainerArg;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		Iterator iterator = checkBoxes.iterator();
		for (;iterator.hasNext();) {
			JCheckBox checkBox = (JCheckBox) iterator.next();
			if (!checkBox.isSelected()) { // only do it if needed
				// doClick toggles the box and fires its listeners as a user click would, so
				// calling it on a box that is already selected would clear it.
				checkBox.doClick();
			}
		}
		popup.hidePopup();
	}
}
