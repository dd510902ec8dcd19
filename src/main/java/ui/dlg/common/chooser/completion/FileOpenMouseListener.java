/*
 * Acts on a delayed plain click in the file table view: a folder is opened in place, and any other
 * entry presses the given button.
 */
package ui.dlg.common.chooser.completion;

import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JButton;

import ui.dlg.common.chooser.FileChooserDialogs;
import ui.utils.swing.DelayedClickListener;

// a plain click on a table row opens the folder or presses the button
class FileOpenMouseListener extends DelayedClickListener {

	final JButton button;
	final TableToggleListener owner;

	FileOpenMouseListener(TableToggleListener owner, int delay, JButton button) {
		super(delay);

		this.owner = owner;
		this.button = button;
	}

	@Override
	public void handleClick(MouseEvent e) {
		// Modifier clicks, an empty selection or an unfocused table are left to the table's normal
		// selection handling.
		if (e.isControlDown() || e.isAltDown() || e.isShiftDown())
			return;
		if (ChooserComponents.fileTable.getSelectedRowCount() == 0)
			return;
		if (!ChooserComponents.fileTable.hasFocus())
			return;

		// Any failure, such as a null cell value, is ignored, so the click simply does nothing.
		try {
			final Object[] selectedTexts = new Object[1];
			final int[] indices = ChooserComponents.fileTable.getSelectedRows();
			// Only the first selected row counts; its column 0 value is read as a path.
			selectedTexts[0] = ChooserComponents.fileTable.getModel().getValueAt(indices[0], 0);
			final File file = new File(selectedTexts[0].toString());
			// Navigates with the full-path flag true, unlike the list view, which may pass false.
			if (file.isDirectory()) {
				FileChooserDialogs.navigateDirectory(file, true);
			} else {
				if (button != null)
					button.doClick();
			}
		} catch (Exception excp) {
			// ignore
		}
	}
}
