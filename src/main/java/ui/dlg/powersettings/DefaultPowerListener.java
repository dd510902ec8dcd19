package ui.dlg.powersettings;

import ui.data.power.ConstraintMode;
import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;
import ui.utils.Strings;

/**
 * After a selection, resets the activity combo to none when a SAIF file is specified.
 */
class DefaultPowerListener implements SelectionListener {



    final PowerSettingsDialog dialog;

    // === Methods ===
    DefaultPowerListener(final PowerSettingsDialog dialog) {
        this.dialog = dialog;

    }

    /**
     * Nothing is needed before a selection.
     */
    public void onBeforeSelect(SelectionPanel panel) {
        // empty
    }
    /**
     * Runs after every selection. When a SAIF path is set, the reset-activity combo is forced to
     * the display name of NONE.
     */
    public void onAfterSelect(SelectionPanel panel) {
        if (Strings.isValid(this.dialog.saifFileChooser.getResolvedText()))
            this.dialog.resetActivityCombo.setSelectedItem(ConstraintMode.NONE.getDisplayName());
    }


}
