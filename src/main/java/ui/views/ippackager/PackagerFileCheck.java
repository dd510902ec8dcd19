/*
 * Check made before Package IP: a component file that GuiUtils judges read-only for the project
 * stops packaging with an error message.
 */
package ui.views.ippackager;

import java.io.File;

import javax.swing.JOptionPane;

import ui.project.Project;
import ui.utils.GuiUtils;
import ui.utils.swing.MessageDialogs;

/**
 * The project check a component file must pass before Package IP opens it: a file that the
 * project (or the file system) holds read-only cannot be packaged.
 */
class PackagerFileCheck {

	/**
	 * Tells the user and returns true when the component file is read-only.
	 */
	static boolean isBlocked(Project project, File componentFile) {
		if (GuiUtils.isReadOnlyFile(project, componentFile)) {
			MessageDialogs.showTypedMessage( null, "Read-only XML file. Cannot proceed with Package IP.", "Package IP", JOptionPane.ERROR_MESSAGE );
			// True means the caller must stop; the user has already been told, so callers need not
			// report it again.
			return true;
		}
		return false;
	}
}
