/*
 * Reacts to each new selection in the editor combo box. Index 0 shows the general and display
 * option groups and hides the arguments field and custom button. Any other editor hides those
 * groups and shows its command template. The custom item shows the stored command, or, when none
 * is stored, opens the custom editor dialog on a later event turn. Every selection also sets the
 * dialog's rollover flag and enables Apply.
 */
package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Listener for the editor combo box state
 */
class EditorSelectionListener implements ActionListener
{
	final JPanel panel;
	final OptionsPage owner;

	EditorSelectionListener(OptionsPage owner, JPanel panel)
	{
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		SettingsDialog dialog = owner.owner;
		int selectedIndex = owner.editorCombo.getSelectedIndex();
		boolean isPlanAheadEditor = selectedIndex == 0;
		owner.owner.setShowRollover(isPlanAheadEditor);
		owner.enableApplyButton();
		// These panels are still null when createEditorSelectionPanel selects the saved editor
		// during the first build, because that happens before they are created.
		if (owner.generalPanel != null)
		{
			owner.generalPanel.setVisible(isPlanAheadEditor);
			owner.displayPanel.setVisible(isPlanAheadEditor);
		}
		if (isPlanAheadEditor)
		{
			owner.argumentsField.setVisible(false);
			owner.customEditorButton.setVisible(false);
		}
		else
		{
			if (owner.editorCombo.getSelectedItem().equals("Custom Editor..."))
			{
				if (owner.customEditorCommand != null)
				{
					owner.argumentsField.setVisible(true);
					owner.argumentsField.setText(OptionsPage.formatArguments(owner.customEditorCommand));
					owner.customEditorButton.setVisible(true);
				}
				else
				{
					Runnable dialogThread = () -> {
						CustomEditorDialog dialog1 = new CustomEditorDialog(owner, dialog);
						dialog1.showDialog();
					};
					SwingUtilities.invokeLater(dialogThread);
				}
			}
			else
			{
				panel.add(owner.argumentsField);
				owner.argumentsField.setVisible(true);
				owner.argumentsField.setText(owner.getEditorArguments(selectedIndex, true));
				owner.customEditorButton.setVisible(false);
			}
		}
	}
}
