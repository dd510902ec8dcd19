/*
 * Creates a new, empty file that the user picks and opens it in an editor. The chooser checks the
 * name through LegalFileNameChooser, and an existing file at the chosen path is deleted and
 * created again. Failures to delete or create are reported in error dialogs that point to file
 * permissions.
 */
package ui.views.files;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.PABaseTab;
import ui.PlanAhead;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.utils.swing.MessageDialogs;
import ui.views.commands.TabCommand;

public class NewFileCommand extends TabCommand {

	private static final String newFileTitle = "New File";

	public NewFileCommand(PABaseTab tab) {
		super(tab);
	}

	@Override
	protected boolean canRun() {
		return true;
	}

	@Override
	public void run() {
		// Registered as the pending request before chooseFile is called, so the chooser applies
		// the name check to this selection.
		FileChooserDialogs.setPendingRequest(new LegalFileNameChooser(
				m_mainWindow));
		ArrayList<Object> filters = new ArrayList<Object>();
		String filename = FileChooserDialogs.chooseFile(
				tab.getTopLevelFrame(), newFileTitle, filters, true,
				FileChooserDialogs.getUserDir(), true);
		// A null result means the chooser closed without a choice.
		if (filename == null)
			return;
		File f = new File(filename);
		// createNewFile returns false when the path already exists, so the old file is removed
		// first. If that deletion fails, the command stops with the overwrite error.
		if (f.exists()) {
			// try to delete
			if (!f.delete()) {
				showOverwriteError();
				return;
			}
		}
		try {
			// Only a file that was newly created is opened and added to the recent files list, and
			// a false result shows no message.
			if (f.createNewFile()) {
				tab.getWorkspace().openFileEditor(f, true, true, false, null, null, 0, true);
				PlanAhead.sharedInstance().getRecentFilesMgr()
						.addRecentFile(filename);
			}
		} catch (IOException e) {
			showCreateError();
		} catch (SecurityException e) {
			showCreateError();
		}
	}

	private void showCreateError() {
		MessageDialogs.showMessage(
				m_mainWindow,
				"Could not create the file - check file permissions",
				"Could Not Create File", JOptionPane.ERROR_MESSAGE);
	}

	private void showOverwriteError() {
		MessageDialogs.showMessage(tab.getTopLevelFrame(),
				"Could not overwrite the file - check file permissions",
				"Could Not Create File", JOptionPane.ERROR_MESSAGE);
	}

	@Override
	public String getHandlerName() {
		return "NewFile";
	}
}
