/*
 * Writes the line numbers checkbox state into the preferences under its display key when fired,
 * then notifies the pane's dialog with that key.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LineNumbersListener implements ActionListener {

	final EditorOptionsPane panel;
	
	LineNumbersListener (final EditorOptionsPane pn) {
		panel=pn;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
      panel.getPreferences().setPreference("CODE_EDITOR_DISPLAY_LINE_NUMBERS", panel.lineNumbersBox.isSelected()); 
			panel.notifyDialog("CODE_EDITOR_DISPLAY_LINE_NUMBERS");
	  }


}
