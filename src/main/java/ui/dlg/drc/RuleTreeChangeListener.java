/*
 * Forwards every deck check or uncheck to DrcReportDialog.refreshRuleTree with both flags false,
 * so the rule list is reloaded from the checked decks without being expanded.
 */
package ui.dlg.drc;

import javax.swing.tree.DefaultMutableTreeNode;

class RuleTreeChangeListener implements RuleNodeCheckListener {

    final DrcReportDialog dialog;

    RuleTreeChangeListener(DrcReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNodeChecked(DefaultMutableTreeNode node, boolean isSelected) {
        dialog.refreshRuleTree(false, false);
    }
};
