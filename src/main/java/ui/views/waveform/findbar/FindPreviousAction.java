/*
 * Action behind Find Previous: it records the current search text in history and searches backward
 * from it.
 */
package ui.views.waveform.findbar;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FindPreviousAction  extends AbstractAction {
	final WaveformFindBar searchBar;
	FindPreviousAction(WaveformFindBar searchBar) {
    this.searchBar = searchBar;
  }

	public void actionPerformed(ActionEvent e) {

		// The button's enabled state gates the action, so invoking it through a key binding does
		// nothing while the previous button is disabled.
		if (searchBar.findPrevButton.isEnabled()) {
			String searchingStr = searchBar.getSearchingText();

			searchBar.addToHistory(searchingStr);

			// find the previous one
			searchBar.findPrevious(searchingStr);
		}
	}
}
