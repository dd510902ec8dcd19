/*
 * Collapses the options panel of a tree table view, which also brings back the options toggle that
 * reopens it.
 */
package ui.utils.swing.table.generic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action to hide the Options panel.
 */
@SuppressWarnings("serial")
class HideOptionsAction extends AbstractAction {

    final HGenericTreeTableView treeTableView;

    HideOptionsAction(HGenericTreeTableView treeTableView) {
        this.treeTableView = treeTableView;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The view may have no options wrapper, and then the action does nothing.
        if (this.treeTableView.tableWrapper != null) {
            this.treeTableView.tableWrapper.setOptionsVisible(false);
        }
    }

}
