/*
 * Polls one file's modification time as a TimerTask and reports changes and deletion to subclass
 * callbacks on the Swing event thread. scheduleWatcher runs it on a new Timer; cleanup stops it by
 * dropping the file and cancelling the task.
 */
package ui.utils.file.watch;

import java.io.File;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.SwingUtilities;

public abstract class HFileChangedWatcher extends TimerTask {

	/**
	 * The last time seen; the constructor and setFileToWatcher seed it, so the file's state at
	 * that moment is not reported as a change.
	 */
	private long lastModifiedTime;
	private File watchedFile;

	public HFileChangedWatcher(final File fileToWatch) {
		this.watchedFile = fileToWatch;
		this.lastModifiedTime = fileToWatch.lastModified();
	}

	/**
	 * TimerTask implementation. Checks the modified time of the file being
	 * watched.
	 */

	@Override
	public final void run() {
		if (this.watchedFile == null) {
			this.cleanup();
			return;
		}
		if (!this.watchedFile.exists()) {
			// onDeleted is queued on every run while the file is missing; the null check skips it
			// when cleanup ran before the event thread got to it.
			SwingUtilities.invokeLater(() -> {
				if (this.watchedFile != null)
					this.onDeleted(this.watchedFile);
			});
			return;
		}
		final long lastModifiedTime = this.watchedFile.lastModified();
		if (this.lastModifiedTime != lastModifiedTime)
			SwingUtilities.invokeLater(() -> {
				if (this.watchedFile != null) {
					// The stored time is updated on the event thread, right before onModified.
					this.lastModifiedTime = lastModifiedTime;
					this.onModified(this.watchedFile);
				}
			});
	}

	public void setFileToWatcher(final File fileToChange) {
		this.watchedFile = fileToChange;
		this.lastModifiedTime = fileToChange.lastModified();
	}

	public void cleanup() {
		this.watchedFile = null;
		this.cancel();
	}

	public void stop() {
		this.cleanup();
	}

	/**
	 * Override with desired functionality
	 */
	protected abstract void onModified(File file);

	protected abstract void onDeleted(final File file);

	/**
	 * The first run is immediate, then one every period milliseconds. The Timer is returned
	 * because cleanup cancels only this task.
	 */
	public static Timer scheduleWatcher(final HFileChangedWatcher watcher, final long period) {
		final Timer timer = new Timer();
		timer.schedule(watcher, new Date(), period);
		return timer;
	}
}
