/*
 * Reacts to the automatic-family-support checkbox. Checking it stores the combo box's chosen level
 * on the current IP and disables manual adding. Clearing it stores "level_0", disables the combo
 * and re-enables the add button.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.coregen.IPComponentDefinition;

class AutoSupportActionListener implements ActionListener {
    final FamilySupportPanel panel;
    AutoSupportActionListener(FamilySupportPanel familySupportPanel) {
        panel = familySupportPanel;
    }
    public void actionPerformed(ActionEvent e) {                
        IPComponentDefinition comp = panel.owner.getCurrentIp();
        if(panel.autoSupportCheckBox.isSelected()) {
            // The combo box is filled with the SupportLevel values when the panel is built, so it
            // holds a selected item here.
            comp.setAutoFamilySupportLevel(((SupportLevel) panel.levelComboBox.getSelectedItem()).m_levelValue);
            panel.levelComboBox.setEnabled(true);
            panel.getAddButton().setEnabled(false);           
        } else {
            comp.setAutoFamilySupportLevel("level_0");
            panel.levelComboBox.setEnabled(false);
            panel.getAddButton().setEnabled(true);
        }
    }
}
