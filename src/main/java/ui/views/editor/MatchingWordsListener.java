/*
 * Records the highlight-matches checkbox selection as the matching-words display preference, then
 * notifies the pane's dialog with that preference key as its argument.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MatchingWordsListener implements ActionListener {

	final EditorOptionsPane panel;
	
	MatchingWordsListener (final EditorOptionsPane pn) {
		panel=pn;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
      panel.getPreferences().setPreference("CODE_EDITOR_DISPLAY_MATCHING_WORDS", panel.highlightMatchesBox.isSelected()); 
			panel.notifyDialog("CODE_EDITOR_DISPLAY_MATCHING_WORDS");
	  }


}
