/*
 * Uses the same accept flow as the file chooser, with directory checks, for the shared
 * FileChooserDialogs.folderChooser. It also sets up ChooserSidebar after each UI update and turns
 * errors while checking a folder into "not traversable".
 */
package ui.dlg.common.chooser;

import com.jidesoft.swing.FolderChooser;

import java.io.File;

import ui.dlg.common.chooser.completion.ChooserHelpers;
import ui.dlg.common.chooser.completion.ChooserSidebar;

///////////////////////////////////////////////////////////////////////////
//	The FolderChooser used for the FileChooserDialog. Validates the
//	selection and tolerates errors while checking folders.
///////////////////////////////////////////////////////////////////////////
class FolderChooserDialog extends FolderChooser {
	FolderChooserDialog(String currentDirectory) {
		super(currentDirectory);
	}

	@Override
	public void approveSelection() {

		boolean valid = true;
		File[] files = null;
		if (FileChooserDialogs.folderChooser.isMultiSelectionEnabled())
			files = FileChooserDialogs.folderChooser.getSelectedFiles();
		else {
			File file = FileChooserDialogs.folderChooser.getSelectedFile();
			if (file != null) {
				files = new File[1];
				files[0] = file;
			}
		}

		if (files != null && files.length > 0) {

			@SuppressWarnings("unused")
			int mode = FileChooserDialogs.folderChooser.getFileSelectionMode();

			// Several folders go to validateDirectories, one folder to validateDirectory; the
			// pending request, if any, is asked only after that passes.
			if (files.length > 1)
				valid = ChooserHelpers.validateDirectories(files);
			else
				valid = ChooserHelpers.validateDirectory(files[0]);

			if (valid)
				if (FileChooserDialogs.pendingRequest != null)
					valid = FileChooserDialogs.pendingRequest.validate(files);
		}

		// If any check fails, the dialog stays open because the superclass method is not called.
		if (valid) {
			FileChooserDialogs.onOK();
			super.approveSelection();
		}
	}

	@Override
	public void updateUI() {
		super.updateUI();

		// JFileChooser calls updateUI from its constructor too; while the shared folderChooser
		// field is still null, the sidebar setup is skipped.
		if (FileChooserDialogs.folderChooser == null)
			return;

		ChooserSidebar.setup();
	}

	// a file that cannot be checked is treated as not traversable
	@Override
	public boolean isTraversable(final File file) {
		try {
			return super.isTraversable(file);
		} catch (Exception e) {
			return false;
		}
	}
}
