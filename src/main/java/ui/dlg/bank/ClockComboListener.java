/*
 * Reacts to a change in one additional-clock combo box by storing the chosen clock under that
 * slot's setting name, keeping the chain of slots consistent and refreshing the slot's divider
 * text. Choosing NONE clears every later slot, while choosing a clock only unlocks the next slot,
 * so slots fill from the first one onward.
 */
package ui.dlg.bank;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import ui.dlg.byteplanner.wizard.model.MainSettings;
import ui.dlg.migcfg.views.NamedSetting;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Stores the selected additional clock and clears or enables the following clock boxes.
 */
class ClockComboListener implements ItemListener {
    
    /** The index. */
    int m_index;
    
    /** The clock count. */
    int clockCount;
    
    /** The boxes. */
    HComboBox boxes[];
    
    /** The value fields. */
    ResourceTextField valueFields[];
    
    /** The owner. */
    final MemoryOptionsPage owner;
    
    public ClockComboListener(MemoryOptionsPage page, int m_index, int count, HComboBox comboBoxes[],
            ResourceTextField fields[]) {
        owner = page;
        this.m_index = m_index;
        clockCount = count;
        boxes = comboBoxes;
        valueFields = fields;
    }
    
    @Override
    public void itemStateChanged(ItemEvent e) {
        MainSettings settings = owner.wizard.getModel().getControllerData(owner.channelIndex).getMainSettings();
        List<NamedSetting> clockSettings = settings.getAdditionalClockSettings();
        // Example with clockCount 5: setting slot 1 to NONE stores NONE for slot 1, then sets
        // boxes 2, 3 and 4 to NONE, disables them and stores NONE for their settings.
        if (boxes[m_index].getSelectedValue().equals("NONE")) {
            settings.setClockValue(clockSettings.get(m_index).getName(), "NONE");
            for (int i = m_index + 1; i < clockCount; i++) {
                boxes[i].setSelectedItem("NONE");
                boxes[i].setEnabled(false);
                settings.setClockValue(clockSettings.get(i).getName(), "NONE");
            }
        } else {
            settings.setClockValue(clockSettings.get(m_index).getName(), boxes[m_index].getSelectedValue());
            // Enable the next box
            if (m_index + 1 < clockCount) {
                // The last slot has no successor, so nothing past index clockCount - 1 is enabled.
                boxes[m_index + 1].setEnabled(true);
            }
        }
        valueFields[m_index].setText((String) settings.getAdditionalClockDividers().get(m_index));
    }
}
