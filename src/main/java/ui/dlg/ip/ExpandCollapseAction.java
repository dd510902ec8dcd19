/*
 * Expands or collapses the whole family tree of a CompatibleFamiliesDialog, depending on which
 * toolbar button fired.
 */
package ui.dlg.ip;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction extends AbstractAction {
    final CompatibleFamiliesDialog dialog;
    ExpandCollapseAction(CompatibleFamiliesDialog inD) {
        dialog = inD;
    }

    public void actionPerformed(ActionEvent e) {
        if ("expand_all".equals(e.getActionCommand())) {
            dialog.familyPanel.getTree().expandAll();
        } else {
            dialog.familyPanel.getTree().collapseAll();            
        }
    }
}
