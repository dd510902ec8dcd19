/*
 * Keeps the dialog's Apply button enabled exactly while the dialog reports modifications,
 * re-checked on every item state change of the components it listens to.
 */
package ui.dlg.addsource;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Handles changes of the dialog state. */
class ApplyButtonStateListener implements ItemListener
{
	ApplyButtonStateListener(SimpleOutputProductDialog dialog)
	{ this.dialog = dialog; }

	/* (non-Javadoc)
	 * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
	 */
	@Override
	public void itemStateChanged(ItemEvent e)
	{
		// The button may not exist yet; until it does, nothing happens.
		if (dialog.getApplyButton() != null)
			dialog.getApplyButton().setEnabled(dialog.isModified());
	}

	final SimpleOutputProductDialog dialog;
}
