/*
 * Hides the owning save-preset dialog when its cancel button fires, closing it without saving
 * anything.
 */
package ui.data.coregen.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonListener implements ActionListener
{
	final SavePresetDialog2 dialog;

	CancelButtonListener(SavePresetDialog2 dialog)
	{
		super();
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		dialog.setVisible(false);
	}
}
