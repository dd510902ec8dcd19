/*
 * Saves the preset when OK is pressed, using the dialog's file name and name field, and closes the
 * dialog only on success. In test-subpreset mode it also passes the parameters currently held in
 * the dialog's modified set.
 */
package ui.data.coregen.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.common.ProjectSettings;
import ui.data.common.collections.StringVector;
import ui.utils.collection.HCollectionUtils;

class SaveButtonListener implements ActionListener
{
	final SavePresetDialog2 dialog;

	SaveButtonListener(SavePresetDialog2 dialog)
	{
		super();
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
        // With no model, nothing is saved and the dialog stays open.
        if (dialog.model != null)
        {
            boolean t = ProjectSettings.isTestSubpreset();

            if (t)
            {
                StringVector modified = new StringVector(HCollectionUtils.toStringArray(dialog.modifiedParams, false));

                // The name field text fills all three name arguments; a false return leaves the
                // dialog open so the user can retry.
                if (dialog.model.getCustomizer().getController().saveUserPresetWithOutput(dialog.getPresetFileName(),
                		dialog.presetNameField.getText(),
                		dialog.presetNameField.getText(),
                		dialog.presetNameField.getText(),
                        modified))
                {
                    dialog.setVisible(false);
                }
            }
            else
            {
            	if (dialog.model.getCustomizer().getController().saveUserPreset(dialog.getPresetFileName(),
            			dialog.presetNameField.getText(),
            			dialog.presetNameField.getText(),
            			dialog.presetNameField.getText()))
                {
                    dialog.setVisible(false);
                }
            }
        }
	}
}
