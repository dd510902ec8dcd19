/*
 * Selects all text in the find bar's search field whenever the field gains focus, so typing
 * replaces the previous search.
 */
package ui.views.waveform.findbar;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SearchFieldFocusListener extends FocusAdapter {
	final WaveformFindBar searchBar;
	SearchFieldFocusListener(WaveformFindBar searchBar) {
    this.searchBar = searchBar;
  }

  @Override
	public void focusGained(FocusEvent e) {
		searchBar.searchField.selectAll();
	}
}
