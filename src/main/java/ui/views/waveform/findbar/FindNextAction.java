/*
 * Action behind Find Next: it records the current search text in history and searches forward from
 * it.
 */
package ui.views.waveform.findbar;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FindNextAction extends AbstractAction {
	final WaveformFindBar searchBar;
  FindNextAction(WaveformFindBar searchBar) {
    this.searchBar = searchBar;
  }

	public void actionPerformed(ActionEvent e) {
		// The button's enabled state gates the action, so invoking it through a key binding does
		// nothing while the button is disabled.
		if (searchBar.findNextButton.isEnabled()) {
			String searchingStr = searchBar.getSearchingText();

			searchBar.addToHistory(searchingStr);

			// find the next one
			searchBar.findNext(searchingStr);
		}
	}
}
