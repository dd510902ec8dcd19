/*
 * Item listener for the radix combo that keeps the find bar's match-mode combo consistent with the
 * chosen data format, then reruns the search.
 */
package ui.views.waveform.findbar;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DataFormatListener implements ItemListener {
	final WaveformFindBar searchBar;
	DataFormatListener(WaveformFindBar searchBar) {
    this.searchBar = searchBar;
  }

  @Override
	public void itemStateChanged(ItemEvent e) {
		String radix = searchBar.radixCombo.getSelectedValue();
		// Without a match combo nothing changes and no search refresh happens.
		if (searchBar.matchCombo != null) {
			// Both decimal radixes force the mode to "Exact" and lock the combo; any other radix
			// unlocks it and leaves the chosen mode as is.
			if (radix.equals("Unsigned Decimal") || radix.equals("Signed Decimal")) {
				// for Decimal format, match Exact mode is forced. 
				searchBar.matchCombo.setSelectedItem("Exact");
				searchBar.matchCombo.setEnabled(false);
			} else {
				searchBar.matchCombo.setEnabled(true);
			}
			// refresh the search
			searchBar.updateSearch();
		}
	}
}
