/*
 * Any action event from the mode combo sets the class-wide modeChanged flag in
 * InterfaceConfigPanel; nothing here clears it.
 */
package ui.dlg.coregen.icon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModeChangeListener implements ActionListener {
    final InterfaceConfigPanel panel;

    ModeChangeListener(InterfaceConfigPanel configPanel) {
        panel = configPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        InterfaceConfigPanel.setModeChanged(true);
    }
}
