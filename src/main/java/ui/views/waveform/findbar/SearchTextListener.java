/*
 * Document listener that reruns the find bar's search on every insertion, removal or attribute
 * change in the document, so results follow the text as it is typed.
 */
package ui.views.waveform.findbar;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class SearchTextListener implements DocumentListener {

	final WaveformFindBar searchBar;
	SearchTextListener(WaveformFindBar searchBar) {
    this.searchBar = searchBar;
  }

  @Override
  public void insertUpdate(DocumentEvent e) {
  	searchBar.updateSearch();
  }

  @Override
  public void removeUpdate(DocumentEvent e) {
  	searchBar.updateSearch();
  }

  @Override
  public void changedUpdate(DocumentEvent e) {
  	searchBar.updateSearch();
  }

}
