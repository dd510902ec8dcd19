/*
 * Routes combo box item events and spinner change events to the same
 * AutoCreatePblocksDialog.refreshPreview call.
 */
package ui.dlg.export2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class PreviewRefreshListener implements ItemListener, ChangeListener
{
	final AutoCreatePblocksDialog  dialog;

	PreviewRefreshListener(AutoCreatePblocksDialog dialog)
	{
		this.dialog = dialog;
	}

	/**
	 * A JComboBox selection change fires both a deselect and a select item event, so the preview
	 * may be recomputed twice per change.
	 */
	@Override
	public void itemStateChanged(ItemEvent e)
	{
		dialog.refreshPreview();
	}

	@Override
	public void stateChanged(ChangeEvent e)
	{
		dialog.refreshPreview();
	}
}
