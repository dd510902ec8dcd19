/*
 * Re-checks the save dialog's inputs after a file is selected and enables OK only when they are
 * valid.
 */
package ui.data.coregen.editor;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

class PresetFileListener implements SelectionListener
{
	final SavePresetDialog2 dialog;

	PresetFileListener(SavePresetDialog2 dialog)
	{
		super();
		this.dialog = dialog;
	}

	public void onBeforeSelect(SelectionPanel panel)
	{ // not used
	}

	public void onAfterSelect(SelectionPanel panel)
	{
		String fileText = dialog.fileChooser.getResolvedText();
		String presetText = dialog.presetNameField.getText();

		// OK is disabled if the resolved file path or the name field is empty, or if the
		// customizer reports the entered name as available.
		if (fileText.isEmpty() ||
				dialog.presetNameField.getInnerField().isEmpty() ||
				dialog.model.getCustomizer().isPresetAvailable(presetText))
		{
			dialog.getOkButton().setEnabled(false);
		}
		else
		{
			dialog.getOkButton().setEnabled(true);
		}
	}
}
