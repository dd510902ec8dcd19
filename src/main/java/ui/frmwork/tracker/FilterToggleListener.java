package ui.frmwork.tracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton;

/**
 * This listens to events when the user clicks on the 'Filter Button' in the
 * tracker UI.
 */
class FilterToggleListener implements ActionListener
{
	/** Button used to fold/unfold the filter panel */
	final ResourceJideButton filterButton;

	/** Parent view containing this view */
	final TrackerFrame tracker;

	/***************************************************************************
	 * Creates the listener for the specified Tracker
	 * 
	 * @param trackerFrame the parent
	 * @param filterButton the Filter button
	 */
	FilterToggleListener(TrackerFrame trackerFrame,
			ResourceJideButton filterButton)
	{
		this.tracker = trackerFrame;
		this.filterButton = filterButton;
	}

	/***************************************************************************
	 * Shows/Hides the filter window from the Tracker UI when the user clicks on
	 * the Filter button.
	 * 
	 * @param evt the event
	 */
	public void actionPerformed(ActionEvent evt)
	{
		// The current icon is the toggle state: the hide icon means the filter is showing.
		if (filterButton.getIcon() == HIcon.HIDE
				.getSmallIcon())
		{
			// A divider at 0 collapses the filter panel fully.
			tracker.testsSplitPane.setDividerLocation(0);
			filterButton.setIcon(HIcon.SHOW
					.getSmallIcon());
			filterButton.setToolTipText("Show Filter");
		} else
		{
			// Linux gets a wider filter pane than other systems before size scaling.
			float width = (HSystem.isLinux() ? 210.0F : 180.0F);
			tracker.testsSplitPane.setDividerLocation(SwingUtils.scaleSize(width));
			filterButton.setIcon(HIcon.HIDE
					.getSmallIcon());
			filterButton.setToolTipText("Hide Filter");
		}
	}
}
