package ui.frmwork.tracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;

/**
 * Action performed by a user selecting an element in a combo box
 */
class ComboBoxListener implements ActionListener
{	
	/** The view containing the combo box. */
	final TrackerFrame tracker;

	/** The combo box */
	final HComboBox comboBox;

	/***************************************************************************
	 * Creates the listener
	 * @param trackerFrame the tracker
	 * @param combo the combo box widget
	 */
	ComboBoxListener(TrackerFrame trackerFrame, HComboBox combo)
	{
		this.tracker = trackerFrame;
		this.comboBox = combo;
	}

	/***************************************************************************
	 * Refresh the tracker table when the user selects an element in the combo box
	 * 
	 * @param event the combo box event
	 */
	public void actionPerformed(ActionEvent event)
	{
		// Ignores combo changes made while the window is not on screen, such as during setup.
		if (!tracker.frame.isShowing())
			return;

		// There is nothing to refresh before the results table has any columns.
		if (tracker.resultsTable == null
				|| tracker.resultsTable.getColumnModel().getColumnCount() == 0)
			return;

		// Refresh later on the event dispatch thread
		this.comboBox.setCursor(SwingUtils.WAIT_CURSOR);
		// The wait cursor stays until the queued refresh has finished.
		final HComboBox component = this.comboBox;
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				// Refreshes the Table and the UI
				tracker.rebuildTestsPanel();
				component.setCursor(SwingUtils.DEFAULT_CURSOR);
			}
		});
	}
}
