/*
 * Resource-backed button that, on each mouse press, calls setComboPopupVisible(null, false) on its
 * find-in-files dialog; it does not read the event itself.
 */
package ui.views.editor;

import java.awt.event.MouseEvent;

import javax.swing.Action;

import ui.frmwork.resource.HResource;
import ui.utils.swing.button.ResourceButton2;

@SuppressWarnings("serial")
class CancelPressButton extends ResourceButton2 {

	@Override
	public void processMousePressedEvent(MouseEvent e) {
		dialog.setComboPopupVisible(null, false);
	}

	CancelPressButton(
			FindInFilesDialog dialog,
			Action a,
			HResource r) {
		super(a, r);
		this.dialog = dialog;
	}

	final FindInFilesDialog dialog;
}
