/*
 * Repeats the file listener's OK-button check on each key release in the preset name field.
 */
package ui.data.coregen.editor;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class PresetNameKeyListener implements KeyListener
{
	final SavePresetDialog2 dialog;

	PresetNameKeyListener(SavePresetDialog2 dialog)
	{
		super();
		this.dialog = dialog;
	}

	public void keyTyped(KeyEvent event)
	{ // not used
	}

	public void keyPressed(KeyEvent event)
	{ // not used
	}

	/**
	 * This runs on release, when the typed character is already in the field; OK needs a file
	 * path, a name, and a name the customizer does not report as available.
	 */
	public void keyReleased(KeyEvent event)
	{
		String fileText = dialog.fileChooser.getResolvedText();
		String presetText = dialog.presetNameField.getText();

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
