/*
 * Handles the view selector's choice. Rename, save-as-new and "Remove View" entries run their
 * commands, matched without regard to case. Any other entry is treated as a view name, which is
 * made the selected view and then loaded.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewSelectionListener implements ActionListener {
    final BlockCanvas view;

        ViewSelectionListener(BlockCanvas view) {
            this.view = view;
        }

        @Override
        public void actionPerformed(ActionEvent ae) {
            if(view.viewSelector.getSelectedValue().equalsIgnoreCase(BlockCanvas.RENAME_VIEW_COMMAND)) {
                view.renameView();
            } else if(view.viewSelector.getSelectedValue().equalsIgnoreCase(BlockCanvas.SAVE_AS_NEW_VIEW)) {
                view.showViewDialog();
            } else if(view.viewSelector.getSelectedValue().equalsIgnoreCase("Remove View")) {
                view.deleteView();
            } else {
                // The name is set as the selected view before loadView is called with it.
                view.setSelectedView(view.viewSelector.getSelectedValue());
                view.loadView(view.viewSelector.getSelectedValue());
            }
        }
    }
