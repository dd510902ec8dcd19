package ui.dlg.powersettings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.power.PowerParameter;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * Listener for the checkboxes marking if spinners are active.
 * Toggles enable state of its associated spinner and updates the ambient state.
 */
class CheckBoxActionListener implements ActionListener {


    final PowerParameter parameter;

    final ResourceCheckBox checkBox;

    final PowerSettingsDialog dialog;

    // === Methods ===
    CheckBoxActionListener(final PowerSettingsDialog dialog, PowerParameter parameter, ResourceCheckBox checkBox) {
        this.dialog = dialog;
        this.parameter = parameter;
        this.checkBox = checkBox;

    }

    /**
     * The spinner's enabled state follows isSelected, while the ambient update is passed
     * isActivelySelected.
     */
    public void actionPerformed(ActionEvent evt) {
        this.dialog.setEnvEnabled(this.parameter, this.checkBox.isSelected());
        this.dialog.updateAmbientEnabled(this.checkBox.isActivelySelected());
    }

}
