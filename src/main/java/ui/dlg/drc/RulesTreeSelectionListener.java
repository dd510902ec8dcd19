/*
 * Refreshes the owning RulesPanel's count label whenever the rule tree's check-box selection
 * changes; rebuildModel detaches it during bulk updates.
 */
package ui.dlg.drc;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class RulesTreeSelectionListener implements TreeSelectionListener {

    final RulesPanel panel;

    RulesTreeSelectionListener(RulesPanel panel) {
        this.panel = panel;
    }

    @Override
    public void valueChanged(TreeSelectionEvent e) {
        panel.updateLabel();
     }

}
