/*
 * Applies the additional-clocks check box. The new state is saved as the controller's UI flag, and
 * the content panel follows it, while every divider field is disabled either way. When switched
 * on, boxes are enabled from the first slot up to and including the first one showing NONE, and
 * every later box is reset to NONE and disabled. When switched off, all boxes are disabled and the
 * first clockCount clock settings are stored as NONE, while the boxes keep their shown items.
 */
package ui.dlg.bank;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import ui.dlg.byteplanner.wizard.model.MainSettings;
import ui.dlg.migcfg.views.NamedSetting;
import ui.utils.swing.panel.CheckBoxPanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.utils.swing.combobox.HComboBox;

/**
 * Enables or disables the additional clock selection when its check box is toggled.
 */
class ClockToggleListener implements ActionListener {
    
    /** The panel. */
    final CheckBoxPanel panel;
    
    /** The clock count. */
    final int clockCount;
    
    /** The value fields. */
    final ResourceTextField[] valueFields;
    
    /** The boxes. */
    final HComboBox[] boxes;
    
    /** The clocks. */
    final List clocks;
    
    /** The settings. */
    final MainSettings settings;
    
    /** The owner. */
    final MemoryOptionsPage owner;
    
    ClockToggleListener(MemoryOptionsPage page, CheckBoxPanel clockPanel, int k, ResourceTextField fields[],
            HComboBox comboBoxes[], List clockSettings, MainSettings mainSettings) {
        owner = page;
        panel = clockPanel;
        clockCount = k;
        valueFields = fields;
        boxes = comboBoxes;
        clocks = clockSettings;
        settings = mainSettings;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        boolean selected = panel.getCheckBox().isSelected();
        owner.wizard.getModel().getControllerData(owner.channelIndex).setUIExtraClock(selected);
        panel.getContentPanel().setEnabled(selected);
        for (int i = 0; i < clockCount; i++) {
            valueFields[i].setEnabled(false);
        }
        for (int i = 0; i < clockCount; i++) {
            boxes[i].setEnabled(selected);
            if (selected == true) {
                // Example with boxes showing A, NONE, B, C, D: boxes 0 and 1 are enabled, then box
                // 1 is NONE, so boxes 2 to 4 become NONE and disabled, and the loop stops.
                if (boxes[i].getSelectedValue().equals("NONE")) {
                    for (int j = i + 1; j < clockCount; j++) {
                        boxes[j].setSelectedItem("NONE");
                        boxes[j].setEnabled(false);
                    }
                    break;
                }
            } else {
                NamedSetting setting = (NamedSetting) clocks.get(i);
                settings.setClockValue(setting.getName(), "NONE");
            }
        }
    }
}
