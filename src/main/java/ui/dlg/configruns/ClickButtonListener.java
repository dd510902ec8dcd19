/*
 * Forwards any action event to the panel's add button by calling doClick, so another control
 * triggers the same add action.
 */
package ui.dlg.configruns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClickButtonListener implements ActionListener {

    final ModuleAssociationPanel panel;

    ClickButtonListener(ModuleAssociationPanel pnl) {
        panel = pnl;
    }

    @Override public void actionPerformed(ActionEvent e) {
        panel.getAddButton().doClick();
    }
}
