/*
 * Background task that runs one value search, forward or backward, through the waveform view's
 * executive. Afterwards it re-enables the find buttons and shows any message the search returned
 * with an error icon. The direction is fixed at construction; runTask fills result and endTask
 * reads it afterwards.
 */
package ui.views.waveform.findbar;

import ui.utils.Strings;
import ui.views.messages.BackgroundTask;

@SuppressWarnings("serial")
class FindValueTask extends BackgroundTask {
	final WaveformFindBar searchBar;
	/**
	 * Message returned by the last search; a result that Strings.isValid rejects is not shown.
	 */
	private String result;
	private boolean findNext;

	FindValueTask(WaveformFindBar searchBar, boolean findNext) {
    this.searchBar = searchBar;
    this.findNext = findNext;
  }

  @Override
	public String getTaskTitle() {
		return "Find Value";
	}

	@Override
	public String getTaskInitialMessage() {
		return searchBar.waveformView.isApplicationTimelineView() ? "Searching for value" : "Searching for waveform value";
	}

	@Override
	public void runTask() {
		// Text, radix and match mode are read from the bar when the task runs, not when it was
		// created.
		if (findNext)
			result = searchBar.waveformView.m_executive.findNextVaule(searchBar.getSearchingText(), searchBar.getRadix(), searchBar.getMatchMode());
		else
			result = searchBar.waveformView.m_executive.findPrevVaule(searchBar.getSearchingText(), searchBar.getRadix(), searchBar.getMatchMode());
	}

	@Override
	public void endTask(int status) {
		super.endTask(status);
		
		// enable the buttons
		searchBar.enableFindButtons();
		
		// In the timeline view "waveform " is removed from the message, e.g. "No waveform value
		// found" becomes "No value found".
		if (Strings.isValid(result)) {
			// drop "waveform " from the message in the timeline view
			if (searchBar.waveformView.isApplicationTimelineView() && result.contains(" waveform ")) {
				result = Strings.removeString(result, "waveform ");
			}
			searchBar.showMessage(result, searchBar.getImageIcon("icons/error.png"));
		}
	}
}
