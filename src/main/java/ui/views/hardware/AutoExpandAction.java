/*
 * When the action fires, it copies the auto-expand toggle's selected state to the view's tree
 * panel; it does nothing while the toggle is null.
 */
package ui.views.hardware;

import java.awt.event.ActionEvent;

import ui.utils.ScrollToSelectionAction;

class AutoExpandAction extends ScrollToSelectionAction {
    final HardwareView view;

    AutoExpandAction(HardwareView view) {
        this.view = view;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (view.autoExpandToggle != null) {
            view.treePanel.setAutoExpand(view.autoExpandToggle.isSelected());
        }
    }
}
