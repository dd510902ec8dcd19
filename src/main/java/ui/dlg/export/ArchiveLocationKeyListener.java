/*
 * Refreshes the archive chooser's created-path display after each key release in the location
 * field.
 */
package ui.dlg.export;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

class ArchiveLocationKeyListener extends KeyAdapter
{
	final ArchiveChooser dialog;
	
	ArchiveLocationKeyListener(ArchiveChooser dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void keyReleased(KeyEvent e)
	{
		SwingUtilities.invokeLater(() -> dialog.updateCreatedPath());  // after location is updated
	}
}
