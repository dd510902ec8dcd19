/*
 * Dispatches on the event's action command string: two commands open canvas popups, and one
 * regenerates the layout through DesignCommands2.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.cmd.DesignCommands2;

/**
 * Runs the action buttons of the canvas toolbar; the command buttons are run by their command
 * handlers.
 */
class ToolbarActionHandler implements ActionListener {
    final BlockCanvas view;

    ToolbarActionHandler(BlockCanvas view) {
        this.view = view;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Any other command, or a null one, matches no branch and does nothing, because equals is
        // called on the constants.
        String command = e.getActionCommand();
        if (BlockCanvas.RSB_SYSTEM_TREE_POPUP.equals(command)) {
            view.showPopupAtCanvas();
        } else if (BlockCanvas.RSB_ADD_IP.equals(command)) {
            // The Add IP button opens showPopupMenu2, which is a different popup from the search
            // popup.
            view.showPopupMenu2();
        } else if (BlockCanvas.RSB_OPTIMIZE_LAYOUT.equals(command)) {
            // Optimized routing keeps the placement: the engine routes, and the canvas redraws on
            // its RSB_ROUTE_LAYOUT event.
            DesignCommands2.regenerateLayout(view.getProject(), view.getDesignModel(), view.getHierBlock(), true);
        }
    }
}
