package ui.frmwork.tracker;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Models the progress of a loading operation.
 */
class ProgressModel
{

	/** The maximum progress. */
	private int maximum;

	/** The current progress. */
	private int current;

	/** The current status. */
	private String status;

	/** The change listener. */
	private ChangeListener listener;

	/** The change event. */
	private ChangeEvent event;

	/**
	 * Owning frame; stored but not read by this class.
	 */
	final TrackerFrame tracker;

	/***************************************************************************
	 * Creates a new progress model.
	 * 
	 * @param trackerFrame the base window; may not be {@code null}
	 * @param maximum the maximum amount
	 */
	ProgressModel(TrackerFrame trackerFrame, int maximum)
	{

		this.tracker = trackerFrame;

		// Initialize
		current = -1;
		// One event object is reused for every notification.
		event = new ChangeEvent(this);

		// Finish init
		this.maximum = maximum;
	}

	/***************************************************************************
	 * Returns the maximum amount for the progress.
	 * 
	 * @return the maximum
	 */
	public int getMaximum()
	{
		return maximum;
	}

	/***************************************************************************
	 * Restarts the progress bar
	 * 
	 * @param text the status text
	 */
	public void restart(String text)
	{
		// Update value
		status = text;
		// Restarting resets progress to 0 and announces the new status.
		current = 0;

		// Update the listeners
		fireStateChanged();
	}

	/***************************************************************************
	 * Returns the current amount of progress.
	 * 
	 * @return the current progress
	 */
	public int getCurrent()
	{
		return current;
	}

	/***************************************************************************
	 * Returns the current status for the progress.
	 * 
	 * @return the status
	 */
	public String getStatus()
	{
		return status;
	}

	/***************************************************************************
	 * Updates the model with the next progress.
	 * 
	 * @param text the new status text
	 * @param value the new value
	 */
	public void update(String text, int value)
	{
		// Update value
		current = value;
		// A null text keeps the previous status so callers can update only the value.
		if (text != null)
			status = text;

		// Update the listeners
		fireStateChanged();
	}

	/***************************************************************************
	 * Adds a listener for the model.
	 * 
	 * @param listener the listener
	 */
	public void addChangeListener(ChangeListener listener)
	{
		// Only one listener is held; a second call replaces the first.
		this.listener = listener;
	}

	/***************************************************************************
	 * Removes a listener for the model.
	 * 
	 * @param listener the listener (ignored)
	 */
	public void removeChangeListener(ChangeListener listener)
	{
		// Clears the listener whatever argument is passed.
		this.listener = null;
	}

	/***************************************************************************
	 * Fires a change on the listener.
	 */
	private void fireStateChanged()
	{
		// With no listener registered, changes are silently dropped.
		if (listener != null)
			listener.stateChanged(event);
	}
}
