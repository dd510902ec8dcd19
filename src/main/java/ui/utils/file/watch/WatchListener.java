/*
 * Callbacks for directory entry events, each getting the entry name; all do nothing by default.
 */
package ui.utils.file.watch;

public interface WatchListener {
	default void onEntryCreated(String path) {
	}

	default void onEntryModified(String path) {
	}

	default void onEntryDeleted(String path) {
	}
}
