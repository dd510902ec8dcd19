/*
 * Supplies the overlay tooltip for the preset name field. It reads the dialog's text on every call
 * and returns an empty-name message, a duplicate-name message when the controller already has a
 * preset of that name, or a prompt otherwise.
 */
package ui.data.coregen.editor;

import ui.customizerjni.HACGCJModel;
import ui.utils.swing.textfield.OverlayListener;

class PresetNameTooltip implements OverlayListener {
    final HACGCJModel model;
    final SavePresetDialog dialog;
    PresetNameTooltip (SavePresetDialog dialog, HACGCJModel model)
    {
        this.dialog = dialog;
        this.model = model;
    }

    @Override
    public String getToolTipText() {
        String tooltipText="";
        if(dialog.getText().isEmpty())
        {
            tooltipText = "Name can't be empty";
        }
        else if(model.getCustomizer().getController().hasPreset(dialog.getText()))
        {
            tooltipText = "Preset with name '" + dialog.getText() + "' already exists. Please enter a unique name";
        }
        else
        {
            tooltipText = "Enter the name of the preset";
        }

        return tooltipText;
    }
}
