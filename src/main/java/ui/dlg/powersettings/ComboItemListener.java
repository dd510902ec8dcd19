package ui.dlg.powersettings;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.data.power.PowerParameter;
import ui.data.power.PowerSource;
import ui.utils.swing.combobox.HComboBox;

/**
 * Listener for the combo boxes (heat sink, board type, device grade, process type).
 * This controls the enable/disable state of the spinners, which depends on the
 * value of the comboboxes, and marks the combo as user-set when its value differs
 * from the original one.
 */
class ComboItemListener implements ItemListener {



    final PowerParameter parameter;

    final HComboBox combo;

    /**
     * Original combo value, used to tell a user change apart from the initial setting.
     */
    final String value;

    final int sourceLevel;

    final PowerSettingsDialog dialog;

    // === Methods ===
    ComboItemListener(final PowerSettingsDialog dialog, PowerParameter parameter, HComboBox comb, String value, int sourceLevel) {
        this.dialog = dialog;
        this.parameter = parameter;
        this.combo = comb;
        this.value = value;
        this.sourceLevel = sourceLevel;

    }

    /**
     * Swing sends a DESELECTED and a SELECTED event per change, so this runs for both and always
     * reads the current selection, never the event item.
     */
    public void itemStateChanged(ItemEvent evt) {

        if (this.parameter == PowerParameter.HEAT_SINK) {
            // The selected item is cast to String and compared to "Custom" ignoring case; a null
            // selection would throw here.
            this.dialog.setEnvEnabled(PowerParameter.THETA_SA,
                    ((String)this.combo.getSelectedItem()).equalsIgnoreCase("Custom"));
            this.dialog.updateAirflowOptions((String)this.combo.getSelectedItem());
        } else if (this.parameter == PowerParameter.BOARD_TYPE) {
            // A custom board type enables both the theta JB and board temperature spinners.
            this.dialog.setEnvEnabled(PowerParameter.THETA_JB,
                    ((String)this.combo.getSelectedItem()).equalsIgnoreCase("Custom"));
            this.dialog.setEnvEnabled(PowerParameter.BOARD_TEMP,
                    ((String)this.combo.getSelectedItem()).equalsIgnoreCase("Custom"));
        } else if (this.parameter == PowerParameter.DEVICE_GRADE || this.parameter == PowerParameter.PROCESS_TYPE) {
            // Grade and process type change the voltage ID choices and the allowed temperature
            // ranges.
            this.dialog.updateVoltageIdBox();
            this.dialog.updateTempRanges();
        }

        // Update color if we had changed this boxes value.
        String newval = (String)this.combo.getSelectedItem();
        // The original value must not be null. Selecting the original value again restores the
        // source colour.
        if (!this.value.equals(newval)) {
            // Set to user level
            this.dialog.setComponentColor(this.combo,PowerSource.USER.getID());
        }
        else {
            // Set to previous color
            this.dialog.setComponentColor(this.combo,this.sourceLevel);
        }



    }

}
