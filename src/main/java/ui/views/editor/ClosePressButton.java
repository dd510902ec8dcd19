/*
 * Handles presses the same way as CancelPressButton: each mouse press calls
 * setComboPopupVisible(null, false) on the dialog, and the event details are ignored.
 */
package ui.views.editor;

import java.awt.event.MouseEvent;

import javax.swing.Action;

import ui.frmwork.resource.HResource;
import ui.utils.swing.button.ResourceButton2;

class ClosePressButton  extends ResourceButton2 {
	
	ClosePressButton(FindInFilesDialog dialog, Action a, HResource r) {
		super(a,r);
		this.dialog = dialog;
	}
	@Override
	public void processMousePressedEvent(MouseEvent e) {
		dialog.setComboPopupVisible(null, false);
	}	
	final FindInFilesDialog dialog;
}
