package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for item checkboxes.
 *
 */
class ItemCheckListener implements ActionListener {
    /**
     * view.
     */
    final PlatformInterfaceView view;

    /**
     * Constructor
     *
     * @param a_view platform interface view
     */
    ItemCheckListener(PlatformInterfaceView a_view) {
        view = a_view;
    }

    /**
     * Refresh tree to reflect checkbox changes.
     *
     * @param a_event
     */
    @Override
    public void actionPerformed(ActionEvent a_event) {
        // Skipped while Check All is setting boxes, since that listener rebuilds once at the end.
        if (!view.updatingAll) {
            view.treePanel.clearTreeModel();
            view.treePanel.refreshTree();
            view.treePanel.expandFirstLevel();
        }
    }
}
