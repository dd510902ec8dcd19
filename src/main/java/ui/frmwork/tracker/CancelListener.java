package ui.frmwork.tracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens when the cancel button is clicked.
 */
class CancelListener implements ActionListener
{
	/** The progress dialog */
	final ProgressDialog2 dialog;

	/***************************************************************************
	 * Creates an action listener.
	 * 
	 * @param trProgressDialog2 the progress dialog
	 */
	CancelListener(ProgressDialog2 trProgressDialog2)
	{
		// The dialog whose tracker is exited on cancel.
		this.dialog = trProgressDialog2;
	}

	/***************************************************************************
	 * Shuts the tracker as the user has hit the Cancel button
	 * 
	 * @param e the action event
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Cancel ends the tracker instead of just stopping the loading work.
		dialog.tracker.exit();
	}

}
