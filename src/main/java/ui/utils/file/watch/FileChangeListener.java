/*
 * Callback interface that a FileWatcher calls, with one method for each kind of change to a
 * watched path.
 */
package ui.utils.file.watch;

/**
 * Told by a FileWatcher when a watched file is created, modified or deleted; the name is the
 * file's absolute path. Calls come on the event dispatch thread.
 */
public interface FileChangeListener
{
	void fileCreated(String fileName);

	void fileModified(String fileName);

	void fileDeleted(String fileName);
}
