/*
 * Handles keys for the chooser as a global AWT listener, reading and updating the shared fields in
 * ChooserComponents. Escape, when no completion popup is showing, clicks Cancel, consumes the
 * event and then unregisters this listener, so it must be registered again afterwards. On Linux,
 * Enter opens the selected directory from the file list or table. Tab, with a completion popup
 * showing a selected entry, consumes the key and confirms that entry.
 */
package ui.dlg.common.chooser.completion;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;

import ui.dlg.common.chooser.FileChooserDialogs;
import ui.utils.HSystem;
import ui.utils.TimeUtils;
import ui.utils.collection.HCollectionUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.list.ListUtils2;

/**
 * The listener which listens to the keyboard events 
 **/
class ChooserKeyListener implements AWTEventListener {

	public void eventDispatched(AWTEvent e) {
		// The cast assumes only key events are dispatched here. Events from sources that are not
		// JComponents are ignored.
		KeyEvent ev = (KeyEvent )e;
		if  (!(ev.getSource() instanceof JComponent )) {
			return;
		}
		if (SwingUtils.isEscapeKeyEvent(ev)) {
			// Only the press acts, and a visible completion popup keeps Escape for itself.
			if (ev.getID() == KeyEvent.KEY_RELEASED) {
				return;
			}
			if (ChooserComponents.popup != null && 
					ChooserComponents.popup.isPopupVisible()) {
				return;
			}
			JButton cancelButton = ChooserComponents.getCancelButton();
			if (cancelButton != null) {
				cancelButton.doClick();
			}
			ev.consume();
			// The listener removes itself and clears the shared reference once Cancel has been
			// clicked.
			Toolkit.getDefaultToolkit().removeAWTEventListener(ChooserComponents.globalListener);
			ChooserComponents.globalListener = null;
		} else if (SwingUtils.isEnterKeyEvent(ev)) {
			if (!HSystem.isLinux()) {
				return;
			}
			// The list and table are found once in the file chooser and cached in
			// ChooserComponents.
			if (ChooserComponents.fileList == null) {
				ChooserComponents.fileList = ChooserComponents.findJList(FileChooserDialogs.fileChooser);
			}
			if (ChooserComponents.fileTable == null) {
				ChooserComponents.fileTable = ChooserComponents.findJTable(FileChooserDialogs.fileChooser);
			}
			if (((ChooserComponents.fileList != null) && 
					(!ListUtils2.isSelectionEmptyOrLeadUnset(
							ChooserComponents.fileList, true))) || 
							((ChooserComponents.fileTable != null) && 
									(ChooserComponents.fileTable.getSelectedRowCount() == 0))) {
				return;
			}
			if (((ChooserComponents.fileList != null) && 
					(!ChooserComponents.fileList.hasFocus())) || 
					((ChooserComponents.fileTable != null) && 
							(!ChooserComponents.fileTable.hasFocus()))) {
				return;
			}
			try {
				Object[] sel = null;
				if (ChooserComponents.fileList != null) {
					// An Enter within 1000 ms of the last one handled in the list is dropped, so a
					// second press 400 ms later does nothing. The timestamp is updated only on the
					// list path.
					if (TimeUtils.now() - ChooserComponents.lastKeyTime < 1 * 1000) {
						return;
					}
					sel = ChooserComponents.fileList.getSelectedValues();
					// With no selected values, the element at the lead selection index is used
					// instead.
					if (HCollectionUtils.isEmpty(sel)) {
						int leadSelectionIndex = ChooserComponents.fileList.getLeadSelectionIndex();
						sel = new Object[1];
						sel[0] = ChooserComponents.fileList.getModel().
								getElementAt(leadSelectionIndex);
					}
					ChooserComponents.lastKeyTime = TimeUtils.now();
				} else {
					sel = new Object[1];
					int[] selIdx = ChooserComponents.fileTable.getSelectedRows();
					sel[0] = ChooserComponents.fileTable.getModel().getValueAt(selIdx[0], 0);
				}
				if ((sel == null) || 
						(sel.length < 1)) {
					return;
				}
				// Only a directory is navigated into. Any exception ends the handling without
				// effect.
				File file = new File(sel[0].toString());
				if (file.isDirectory()) {
					FileChooserDialogs.navigateDirectory(file, true);
				}
			} catch (Exception e2) {
				
			}
		} else if (SwingUtils.isTabKeyEvent(ev)) {
			if (ChooserComponents.popup == null) {
				return;
			}
			if (ChooserComponents.popup.isPopupVisible() == false) {
				return;
			}
			// The completer's delegate is taken to be a JList, and Tab acts only when it has a
			// selected value.
			JList list = (JList )ChooserComponents.fileNameCompleter.getDelegateComponent();
			Object selectedValue = list.getSelectedValue();
			if (selectedValue == null) {
				return;
			}
			ev.consume();
			ChooserComponents.handleConfirm(ev, list);
		}
	}
}
