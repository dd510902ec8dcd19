package ui.views.crossprobe;

import java.util.Collection;

/**
 * A view that fetches the messages of the message source handles it is given.
 */
public interface FetchableView {

	/**
	 * Starts fetching the messages of the given handles (Pair elements).
	 */
	void startFetch(Collection filesToFetch, boolean expandAll);

}
