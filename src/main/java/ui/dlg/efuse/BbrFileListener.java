/*
 * Validates a newly chosen key file for the BBR key dialog: an existing file ending in .nky starts
 * a background validation task.
 */
package ui.dlg.efuse;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;
import ui.dlg.common.TaskDialog;
import ui.utils.file.HFileUtils;

class BbrFileListener 
	implements SelectionListener {
final BbrKeyDialog dialog;

BbrFileListener(BbrKeyDialog dialog) {
	this.dialog = dialog;
}

@Override
public void onBeforeSelect(SelectionPanel panel) {
}

@Override
public void onAfterSelect(SelectionPanel panel) {
	String active = dialog.keyFileChooser.getResolvedText();
	dialog.pendingCheck = false;

	boolean validKeyFile =  false;
	try {
		// A null path throws inside the try and is treated the same as a wrong extension or a
		// missing file.
		validKeyFile = active.endsWith(".nky")
				&& HFileUtils.exists(active); 
	} catch (Exception ex) {
		validKeyFile = false;
	}
	// validate only when a different key file was chosen
	if (validKeyFile) {
		// lastKeyPath starts null, so the first valid file is always checked, while choosing the
		// same path again starts no new task.
		if (! active.equals(dialog.lastKeyPath)) {
			NkyValidationTask checkTask = new NkyValidationTask(dialog.project, 
														active,
														dialog);
			TaskDialog td = new TaskDialog(dialog, checkTask);
			td.startLongTask();
			dialog.lastKeyPath = active;
		}
	}
}
}
