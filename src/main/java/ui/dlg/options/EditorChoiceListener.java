/*
 * Reacts to a choice in the page's editor combo by showing or hiding the main panel, the arguments
 * field and the editor icon. Index 0 counts as the internal editor. The "Custom Editor..." item
 * opens the custom editor dialog when no path is stored yet, or else shows the stored path. Any
 * other item shows that editor's default arguments.
 */
package ui.dlg.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

class EditorChoiceListener implements ActionListener {
	final JPanel panel;
	final TextEditorOptionsPage owner;

	EditorChoiceListener(TextEditorOptionsPage owner, JPanel panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		final HostSettingsDialog dialog = owner.host;
		final int editor = owner.editorCombo.getSelectedIndex();
		final boolean internalEditor = editor == 0;
		// mainPanel may still be null, so it is only toggled once it exists.
		if (owner.mainPanel != null) {
			owner.mainPanel.setVisible(internalEditor);
		}
		// The Apply event is fired for every choice, before the fields are adjusted.
		owner.fireButtonEvent(3301, "APPLY");
		if (internalEditor) {
			owner.argumentsField.setVisible(false);
			owner.editorIcon.setVisible(false);
		} else if (owner.editorCombo.getSelectedItem().equals("Custom Editor...")) { //$NON-NLS-1$
			// With no stored path, the fields are left as they were and the dialog opens later
			// through invokeLater.
			if (owner.customEditorPath == null) {
				SwingUtilities.invokeLater(
					(Runnable) () -> new CustomEditorDialog(owner, dialog).showDialog()
				);
			} else {
				owner.argumentsField.setVisible(true);
				owner.argumentsField.setText(TextEditorOptionsPage.wrapArguments(owner.customEditorPath));
				owner.editorIcon.setVisible(true);
			}
		} else {
			// The arguments field is added to the panel given at construction before it is shown.
			panel.add(owner.argumentsField);
			owner.argumentsField.setVisible(true);
			// when you make the editor change, reset args
			owner.argumentsField.setText(owner.getEditorArguments(editor, true));
			owner.editorIcon.setVisible(false);
		}
	}
}
