/*
 * Rebuilds the deck tree on each change in the rule list's selection, with checks preserved so
 * that a deck stays checked only while all of its rules are still listed.
 */
package ui.dlg.drc;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class RuleTreeSelectionListener implements TreeSelectionListener {

    final DrcReportDialog dialog;

    RuleTreeSelectionListener(DrcReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void valueChanged(TreeSelectionEvent e) {
        // for deselects too
        dialog.updateRuleTree(true);
    }

};
