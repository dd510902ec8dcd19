package ui.frmwork.tracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.utils.jide.checkbox.ResourceCheckBoxList;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.ToggleAllBox;

/**
 * Applies the Select All toggle to the run selection list.
 */
class SelectAllListener implements ActionListener
{
	/** The Select All button */
	final ToggleAllBox selectAllBox;

	/** The table containing the selection choices */
	final ResourceCheckBoxList selectionModel;

	final TrackerFrame tracker;

	/***************************************************************************
	 * Creates the listener
	 * @param trackerFrame the tracker
	 * @param allBox the toggle button
	 * @param runSelectionModel the results selection panel
	 */
	SelectAllListener(TrackerFrame trackerFrame, ToggleAllBox allBox,
			ResourceCheckBoxList runSelectionModel)
	{
		this.tracker = trackerFrame;
		this.selectAllBox = allBox;
		this.selectionModel = runSelectionModel;
	}

	/***************************************************************************
	 * Selects everything or nothing corresponding to the Select all button
	 * 
	 * @param evt the event
	 */
	public void actionPerformed(ActionEvent evt)
	{
		// The wait cursor shows before the queued work and is reset when that work ends.
		selectAllBox.setCursor(SwingUtils.WAIT_CURSOR);

		// Apply the selection later on the event dispatch thread
		final ToggleAllBox allBox = selectAllBox;
		final ResourceCheckBoxList model = selectionModel;
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				// States: 0 none, 1 all
				if (allBox.getState() == 1)
				{
					model.selectAll();
				} else if (allBox.getState() == 0)
				{
					model.selectNone();
				} else
				{
					// In the partial state, a click clears an existing selection or otherwise
					// selects all, and the toggle is set to match.
					if (model.hasSelection())
					{
						model.selectNone();
						allBox.setState(0);
					} else
					{
						model.selectAll();
						allBox.setState(1);
					}
				}

				allBox.setCursor(SwingUtils.DEFAULT_CURSOR);
			}
		});
	}
}
