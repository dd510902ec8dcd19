package ui.frmwork.tracker;

import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.utils.jide.checkbox.ResourceCheckBoxList;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.ToggleAllBox;

/**
 * Action performed by a user selecting a set of tests in the tracker listing
 */
class SelectionChangeListener implements ListSelectionListener
{
	/** The table containing the selection choices */
	final ResourceCheckBoxList selectionModel;

	/** The Select All button */
	final ToggleAllBox selectAllBox;

	final TrackerFrame tracker;

	/***************************************************************************
	 * Creates the listener
	 * @param trackerFrame the tracker
	 * @param runSelectionModel the results selection panel
	 * @param toggleAllBox the select all button
	 */
	SelectionChangeListener(TrackerFrame trackerFrame, ResourceCheckBoxList runSelectionModel,
			ToggleAllBox toggleAllBox)
	{
		this.tracker = trackerFrame;
		this.selectionModel = runSelectionModel;
		this.selectAllBox = toggleAllBox;
	}

	/***************************************************************************
	 * Refreshes the table and reinitializes the Select All button.
	 * 
	 * @param event the selection event
	 */
	public void valueChanged(ListSelectionEvent event)
	{
		// Skips events raised while the window is not on screen, such as during setup.
		if (!tracker.frame.isShowing())
			return;

		// There is nothing to refresh before the results table has any columns.
		if (tracker.resultsTable == null
				|| tracker.resultsTable.getColumnModel().getColumnCount() == 0)
			return;

		// Update later on the event dispatch thread
		final ResourceCheckBoxList model = selectionModel;
		final ToggleAllBox allBox = selectAllBox;
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				// Refresh first, so the toggle state and column sizes reflect the new selection.
				tracker.rebuildTestsPanel();

				// States: 0 none, 1 all, 2 partial
				if (model.isNoneSelected())
				{
					// The toggle is synced to the list so it shows partial selection as state 2.
					allBox.setState(0);
				} else if (model.isAllSelected())
				{
					allBox.setState(1);
				} else
				{
					allBox.setState(2);
				}

				// Size columns to fit.
				HTableUtils.sizeAllColumns(tracker.resultsTable);
			}
		});
	}
}
