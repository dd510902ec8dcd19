/*
 * Copies the folding checkbox's current selection into the preferences under the code folding key,
 * then passes that same key to the pane's dialog notification.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CodeFoldingListener implements ActionListener {

	final EditorOptionsPane panel;
	
	CodeFoldingListener (final EditorOptionsPane pn) {
		panel=pn;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
	  panel.getPreferences().setPreference("CODE_EDITOR_ENABLE_CODE_FOLDING", panel.codeFoldingBox.isSelected()); 
		panel.notifyDialog("CODE_EDITOR_ENABLE_CODE_FOLDING");
	  }


}
