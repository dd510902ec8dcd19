package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the check all checkbox.
 *
 */
class CheckAllListener implements ActionListener {
    /**
     * View context.
     */
    final PlatformInterfaceView view;

    /**
     * Constructor
     *
     * @param a_view platform interface view
     */
    CheckAllListener(PlatformInterfaceView a_view) {
        view = a_view;
    }

    /**
     * Select or deselect all item interface kinds.
     *
     * @param a_event
     */
    @Override
    public void actionPerformed(ActionEvent a_event) {
        // The flag stops ItemCheckListener from rebuilding the tree once for each box set below.
        view.updatingAll = true;

        for (ui.utils.swing.checkbox.ResourceCheckBox box : view.checkBoxes.values()) {
            // Every kind box, UNKNOWN included, follows the Check All state.
            box.setSelected(view.checkAllBox.isSelected());
        }

        view.updatingAll = false;

        // A single rebuild follows all the box changes.
        view.treePanel.clearTreeModel();
        view.treePanel.refreshTree();
        view.treePanel.expandFirstLevel();
    }
}
