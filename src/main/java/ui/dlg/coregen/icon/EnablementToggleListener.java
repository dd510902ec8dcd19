/*
 * Keeps the enablement text area editable only while mandatoryButton is selected. buildUi attaches
 * it to both presence buttons, so a click on either one re-evaluates it.
 */
package ui.dlg.coregen.icon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnablementToggleListener implements ActionListener {
    final InterfaceConfigPanel panel;

    EnablementToggleListener(InterfaceConfigPanel configPanel) {
        panel = configPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.enablementArea.setEnabled(panel.mandatoryButton.isSelected());
    }
}
