/*
 * Stores the code completion mode as AsYouType in the options pane's preferences when fired, then
 * notifies the pane's dialog with that mode name.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AsYouTypeCompletionListener implements ActionListener {

	final EditorOptionsPane panel;
	
	AsYouTypeCompletionListener (final EditorOptionsPane pn) {
		panel=pn;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		panel.getPreferences().setPreference("CODE_EDITOR_CODE_COMPLETION", "AsYouType");
		panel.notifyDialog("AsYouType");
	  }


}
