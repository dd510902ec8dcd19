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

	/**
	 * Receives every AWT event registered for this listener and casts it to KeyEvent, so it must
	 * only be registered with a key event mask.
	 */
	public void eventDispatched(AWTEvent e) {
		KeyEvent ev = (KeyEvent )e;
		if  (!(ev.getSource() instanceof JComponent )) {
			return;
		}
		// Escape acts on the key press only and is ignored while the path combo popup is open, so
		// the popup can close first.
		if (SwingUtils.isEscapeKeyEvent(ev)) {
			if (ev.getID() == KeyEvent.KEY_RELEASED) {
				return;
			}
			if (FileChooserPane.pathCombo != null && 
					FileChooserPane.pathCombo.isPopupVisible()) {
				return;
			}
			JButton cancelButton = FileChooserPane.getCancelButton();
			if (cancelButton != null) {
				cancelButton.doClick();
			}
			// After cancelling, the listener unregisters itself and clears the shared field so
			// later keys reach nothing stale.
			ev.consume();
			Toolkit.getDefaultToolkit().removeAWTEventListener(FileChooserPane.keyEventListener);
			FileChooserPane.keyEventListener = null;
		} else if (SwingUtils.isEnterKeyEvent(ev)) {
			// Enter handling applies only on Linux; on other systems the key passes through
			// untouched.
			if (!HSystem.isLinux()) {
				return;
			}
			if (FileChooserPane.fileList == null) {
				FileChooserPane.fileList = FileChooserPane.findFileList(FileChooserDialogs.fileChooser);
			}
			if (FileChooserPane.fileTable == null) {
				FileChooserPane.fileTable = FileChooserPane.findFileTable(FileChooserDialogs.fileChooser);
			}
			// Returns when the list has a selection or the table has none; only the remaining
			// cases are handled here.
			if (((FileChooserPane.fileList != null) && 
					(!ListUtils2.isSelectionEmptyOrLeadUnset(
							FileChooserPane.fileList, true))) || 
							((FileChooserPane.fileTable != null) && 
									(FileChooserPane.fileTable.getSelectedRowCount() == 0))) {
				return;
			}
			if (((FileChooserPane.fileList != null) && 
					(!FileChooserPane.fileList.hasFocus())) || 
					((FileChooserPane.fileTable != null) && 
							(!FileChooserPane.fileTable.hasFocus()))) {
				return;
			}
			try {
				Object[] sel = null;
				if (FileChooserPane.fileList != null) {
					// Enter presses within one second of the last handled one are ignored, so one
					// press cannot open two directories.
					if (TimeUtils.now() - FileChooserPane.lastEnterTime < 1 * 1000) {
						return;
					}
					sel = FileChooserPane.fileList.getSelectedValues();
					if (HCollectionUtils.isEmpty(sel)) {
						// With no selected values, the lead selection index supplies the single
						// entry.
						int leadSelectionIndex = FileChooserPane.fileList.getLeadSelectionIndex();
						sel = new Object[1];
						sel[0] = FileChooserPane.fileList.getModel().
								getElementAt(leadSelectionIndex);
					}
					FileChooserPane.lastEnterTime = TimeUtils.now();
				} else {
					sel = new Object[1];
					int[] selIdx = FileChooserPane.fileTable.getSelectedRows();
					sel[0] = FileChooserPane.fileTable.getModel().getValueAt(selIdx[0], 0);
				}
				if ((sel == null) || 
						(sel.length < 1)) {
					return;
				}
				File file = new File(sel[0].toString());
				// Only directories are navigated into; plain files are left to the chooser's own
				// Enter handling.
				if (file.isDirectory()) {
					FileChooserDialogs.navigateDirectory(file, true);
				}
			} catch (Exception e2) {
				
			}
		} else if (SwingUtils.isTabKeyEvent(ev)) {
			if (FileChooserPane.pathCombo == null) {
				return;
			}
			// Tab completes a path only while the hint popup is open and an item is selected;
			// otherwise focus traversal proceeds normally.
			if (FileChooserPane.pathCombo.isPopupVisible() == false) {
				return;
			}
			JList list = (JList )FileChooserPane.pathHints.getDelegateComponent();
			Object selectedValue = list.getSelectedValue();
			if (selectedValue == null) {
				return;
			}
			ev.consume();
			FileChooserPane.completeFromList(ev, list);
		}
	}
}
