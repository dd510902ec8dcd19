/*
 * Stores the show-file-path checkbox selection under the show-path preference key when fired, then
 * notifies the pane's dialog with that key.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowPathListener implements ActionListener {

	final EditorOptionsPane panel;
	
	ShowPathListener (final EditorOptionsPane pn) {
		panel=pn;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
        panel.getPreferences().setPreference("SHOW_PATH_IN_EDITOR", panel.showFilePathBox.isSelected()); 
		   panel.notifyDialog("SHOW_PATH_IN_EDITOR");
	  }

}
