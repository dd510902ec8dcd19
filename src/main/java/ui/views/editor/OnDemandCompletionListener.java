/*
 * Sets the code completion preference to OnDemand when fired, then notifies the pane's dialog with
 * the mode name OnDemand rather than the key.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OnDemandCompletionListener implements ActionListener {

	final EditorOptionsPane panel;
	
	OnDemandCompletionListener (final EditorOptionsPane pn) {
		panel=pn;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		panel.getPreferences().setPreference("CODE_EDITOR_CODE_COMPLETION", "OnDemand");
		panel.notifyDialog("OnDemand");
	  }


}
