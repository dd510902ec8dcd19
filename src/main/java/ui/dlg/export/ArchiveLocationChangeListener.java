/*
 * Reacts to a finished selection in the archive location panel by resetting the archive name and
 * refreshing the displayed path of the archive to be created.
 */
package ui.dlg.export;

import javax.swing.SwingUtilities;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

class ArchiveLocationChangeListener implements SelectionListener
{
	final ArchiveChooser dialog;
	
	ArchiveLocationChangeListener(ArchiveChooser dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onBeforeSelect(SelectionPanel selectionPanel)
	{
	}

	@Override
	public void onAfterSelect(SelectionPanel selectionPanel)
	{
		// Deferred so both calls run after the selection has been applied; the name is reset first
		// so the refreshed path uses it.
		SwingUtilities.invokeLater(() ->
		{
			dialog.resetArchiveName();
			dialog.updateCreatedPath();
		});
	}
}
