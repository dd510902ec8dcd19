/*
 * Item listener for the Find By combo that switches the find bar between value mode and text mode.
 * It clears both search inputs, sets tooltips for the new mode, rebuilds the bar's components and
 * reruns the search.
 */
package ui.views.waveform.findbar;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JTextField;

class SearchModeListener implements ItemListener {
	final WaveformFindBar searchBar;
	SearchModeListener(WaveformFindBar searchBar) {
    this.searchBar = searchBar;
  }

  @Override
	public void itemStateChanged(ItemEvent e) {
		// Value mode is on only when the selected Find By entry equals "Value"; any other entry
		// selects text mode.
		searchBar.useObjectMode = searchBar.findByCombo.getSelectedValue().equals("Value");
		
		searchBar.searchField.setText("");
		// The history editor is cleared only when its component is a JTextField; other editors
		// keep their text.
		if (searchBar.historyCombo.getEditor().getEditorComponent() instanceof JTextField)
			((JTextField)searchBar.historyCombo.getEditor().getEditorComponent()).setText("");
		searchBar.historyCombo.setToolTipText(searchBar.useObjectMode ? ("<html>Value to find <br/> . matches any digit</html>") : null);
		// In value mode the button tooltips are fixed strings; otherwise they come from the bar's
		// resource strings.
		searchBar.findNextButton.setToolTipText(searchBar.useObjectMode ? "Find the next occurrence of the value" : searchBar.getResourceString("SearchableBar.findNext.tooltip"));
		searchBar.findPrevButton.setToolTipText(searchBar.useObjectMode ? "Find the previous occurrence of the value" : searchBar.getResourceString("SearchableBar.findPrevious.tooltip"));

		// All children are removed and installed again, then the bar is relaid out, repainted and
		// searched with the cleared text.
		searchBar.removeAll();
		searchBar.installComponents();
		searchBar.revalidate();
		searchBar.repaint();
		searchBar.updateSearch();
	}
}
