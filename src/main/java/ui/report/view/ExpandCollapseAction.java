/*
 * Shared toolbar action that expands or collapses the selected panel's tree, chosen by action
 * command.
 */
package ui.report.view;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction extends AbstractAction {
    final ReportExplorerView view;

    ExpandCollapseAction(ReportExplorerView view) {
        this.view = view;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        String ac = evt.getActionCommand();
        if ("expand_all".equals(ac)) {
            view.getSelectedPanel().expandAll();
        } else {
            view.getSelectedPanel().collapseAll();
            view.getSelectedPanel().expandFirstLevel();
        }
    }
}
