/*
 * Validates a preset name as it is entered. An empty name or one the controller already has is
 * rejected: the field's overlay label gets an attention icon and the field's tooltip explains why.
 * Any other name is accepted, and the tooltip asks for a unique name.
 */
package ui.data.coregen.editor;

import com.jidesoft.swing.OverlayableUtils;

import ui.customizerjni.HACGCJModel;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.textfield.OverlayTextField2;
import ui.utils.swing.textfield.StringValidator;

class PresetNameValidator implements StringValidator {
    final HACGCJModel model;
    final SavePresetDialog dialog;
    PresetNameValidator (SavePresetDialog dialog, HACGCJModel model)
    {
        this.dialog = dialog;
        this.model = model;
    }

    @Override
    public boolean isStringValid(String text, OverlayTextField2 field) {
        // Stays true unless one of the two checks below fails.
        boolean valid = true;
        String tooltipText="";

        if(text.isEmpty())
        {
            tooltipText = "Name can't be empty";
            valid=false;
            dialog.getOverlayLabel().setIcon(OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_attention.png"));
            dialog.setToolTipText(HResourceUtils.getDescription(PAResourceEtoH.HACGCSavePresetDialog_NAME_CANT_BE_EMPTY));
        }
        else if(model.getCustomizer().getController().hasPreset(text))
        {
            tooltipText = "Preset with name '" + text + "' already exists. Please enter a unique name";
            valid=false;
            dialog.getOverlayLabel().setIcon(OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_attention.png"));
            // Unlike the other two messages, this one is built inline so it can include the name.
            dialog.setToolTipText(tooltipText);
        }
        else
        {
            // An accepted name changes only the tooltip and leaves the overlay icon as it is.
            tooltipText = "Enter a unique name for preset";
            dialog.setToolTipText(HResourceUtils.getDescription(PAResourceEtoH.HACGCSavePresetDialog_ENTER_UNIQUE_NAME_FOR_PRESET));
        }

        return valid;
    }
}
