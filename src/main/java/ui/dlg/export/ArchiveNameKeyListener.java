/*
 * Marks the archive name as edited by hand on each key release, then refreshes the created-path
 * display.
 */
package ui.dlg.export;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

class ArchiveNameKeyListener extends KeyAdapter
{
	final ArchiveChooser dialog;
	
	ArchiveNameKeyListener(ArchiveChooser dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void keyReleased(KeyEvent e)
	{
		// Set at once, before the deferred refresh runs.
		dialog.nameEdited = true;
		SwingUtilities.invokeLater(() -> dialog.updateCreatedPath());  // after name is updated
	}
}
