/*
 * Adds registering a listener for a directory, optionally limited by glob patterns.
 */
package ui.utils.file.watch;

import java.io.IOException;

public interface Watcher extends Lifecycle {
	@Override
	void start();

	void registerDirectory(WatchListener listener, String directory, String... globs) throws IOException;
}
