package ui.data.coregen.editor;

import ui.customizerjni.HACGCJModel;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.textfield.OverlayTextField2;

/**
 * A text field for naming a new preset; PresetNameValidator and PresetNameTooltip check its text
 * against the same model.
 */
class SavePresetDialog extends OverlayTextField2 {
    public SavePresetDialog(HACGCJModel model)
    {
        super(PAResourceEtoH.HACGCSavePresetDialog_SPECIFY_NAME_OF_PRESET);
        String defaultText = "Specify name of the preset";
        // Both helpers keep this field to update its overlay label and tooltip.
        setValidator(new PresetNameValidator (this,model));
        setOverlayListener(new PresetNameTooltip (this,model));
    }

    /**
     * Shows the prompt for the preset name in the empty field.
     */
    public void initField()
    {
        setHint("Specify name of the preset");
    }
}
