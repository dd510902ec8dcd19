/*
 * Runnable that resets the signals view's tree and reloads its flat table, but only when the tree
 * table currently shows zero rows.
 */
package ui.views.signaltree;

class ClearIfEmptyTask implements Runnable {
    final SignalsView signalsView;

    ClearIfEmptyTask(SignalsView view) {
        this.signalsView = view;
    }

    @Override
    public void run() {
        if (this.signalsView.treeTableView.getTreeTable().getRowCount() == 0) {
            this.signalsView.treeTableView.resetTree();
            this.signalsView.tableView.reloadTable();
        }

    }
}
