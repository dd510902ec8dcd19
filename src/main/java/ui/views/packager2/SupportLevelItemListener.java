/*
 * Stores the combo box's selected level on the current IP on each item event, but only while the
 * automatic-support checkbox is checked. Changing the level while the box is cleared changes
 * nothing.
 */
package ui.views.packager2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SupportLevelItemListener implements ItemListener {
    final FamilySupportPanel panel;
    SupportLevelItemListener(FamilySupportPanel familySupportPanel) {
        panel = familySupportPanel;
    }
    
    public void itemStateChanged(ItemEvent e) {
        if(!panel.autoSupportCheckBox.isSelected()) {
            return;
        }
        
        panel.owner.getCurrentIp().setAutoFamilySupportLevel(((SupportLevel) panel.levelComboBox.getSelectedItem()).m_levelValue);
    }
}
