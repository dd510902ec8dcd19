/*
 * Saves the dynamic syntax checkbox state as the syntax checking preference, enables or disables
 * the display panel and the LSP checkbox to match it, then notifies the dialog.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SyntaxCheckListener implements ActionListener {

	final EditorOptionsPane panel;
	
	SyntaxCheckListener (final EditorOptionsPane pn) {
		panel=pn;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
        panel.getPreferences().setPreference("CODE_EDITOR_ENABLE_SYNTAX_CHECKING", panel.dynamicSyntaxBox.isSelected()); 
         panel.displayPanel.setEnabled(panel.dynamicSyntaxBox.isSelected());
         panel.lspBox.setEnabled(panel.dynamicSyntaxBox.isSelected());
         panel.notifyDialog("CODE_EDITOR_ENABLE_SYNTAX_CHECKING"); 
	}
}
