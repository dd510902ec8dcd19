/*
 * Forwards clicks on the Add Files button to the owning dialog, which opens the file chooser.
 */
package ui.dlg.designs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddFilesListener implements ActionListener
{
	final ElfFileAssociationDialog2 dialog;

	AddFilesListener(final ElfFileAssociationDialog2 dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent evt)
	{
		dialog.addSourceFiles();
	}
}
