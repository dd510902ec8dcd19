/*
 * Any property change fired by a row's file chooser, not only a name change, calls the dialog's
 * updateCommand.
 */
package ui.dlg.efuse;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class FileNameChangeListener implements PropertyChangeListener {
	final FileOptionPanel panel;

	FileNameChangeListener(FileOptionPanel p) {
		panel=p;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		panel.dialog.updateCommand();
	}
}
