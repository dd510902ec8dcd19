package ui.frmwork.tracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.radio.ResourceRadioButton;

/** 
 * Listens for the button, and refreshes the results table when it is pressed.
 */
class RefreshListener2 implements ActionListener
{
	/**
	 * Component that shows the wait cursor during the refresh.
	 */
	final ResourceRadioButton waitComponent;
	final TrackerFrame tracker;

	/***************************************************************************
	 * Constructor sets up the interface to the button
	 * @param trackerFrame the tracker
	 * 
	 * @param waitComponent
	 */
	RefreshListener2(TrackerFrame trackerFrame, ResourceRadioButton waitComponent)
	{
		this.tracker = trackerFrame;
		this.waitComponent = waitComponent;
	}

	/***************************************************************************
	 * Handles the button action.
	 */
	public void actionPerformed(final ActionEvent event)
	{
		// Refresh later on the event dispatch thread
		waitComponent.setCursor(SwingUtils.WAIT_CURSOR);
		// The wait cursor is set at once; the refresh and cursor reset are queued so the cursor
		// change is painted first.
		final ResourceRadioButton component = waitComponent;
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				tracker.rebuildTestsPanel();
				component.setCursor(SwingUtils.DEFAULT_CURSOR);
			}
		});
	}
}
