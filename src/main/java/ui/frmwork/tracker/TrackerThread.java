package ui.frmwork.tracker;

import java.io.File;
import java.util.List;

/**
 * Thread that creates the tracker in the background.
 *
 */
class TrackerThread extends Thread
{
	/**
	 * Optional XLS file; may be null.
	 */
	final File xlsFile;

	/**
	 * Result roots; may be null when no directory was given.
	 */
	final List files;

	/***************************************************************************
	 * Creates the thread.
	 * @param files the list of result paths
	 * @param xlsFile the XLS file
	 */
	TrackerThread(List files, File xlsFile)
	{
		super();

		this.files = files;
		this.xlsFile = xlsFile;
	}

	/***************************************************************************
	 * Creates the tracker frame.
	 */
	public void run()
	{
		// All construction work of the tracker frame runs on this thread.
		new TrackerFrame(files, xlsFile);
	}
}
