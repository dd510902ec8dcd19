/*
 * Item listener that copies a toggle button's selected state into the find bar's case-sensitivity
 * flag, reruns the search and records the current text in history.
 */
package ui.views.waveform.findbar;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;

class CaseSensitiveListener implements ItemListener {
	final WaveformFindBar searchBar;
	CaseSensitiveListener(WaveformFindBar searchBar) {
    this.searchBar = searchBar;
  }

	public void itemStateChanged(ItemEvent e) {
		// Events from a source that is not an AbstractButton are ignored, because the selected
		// state is read from the source.
		if (!(e.getSource() instanceof AbstractButton))
			return;

		searchBar.setCaseSensitive(((AbstractButton) e.getSource()).isSelected());

		// refresh the search
		searchBar.updateSearch();

		searchBar.addToHistory(searchBar.getSearchingText());
	}
}
