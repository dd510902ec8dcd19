/*
 * Action that asks its BlockCanvas to remove the selected objects through removeSelected.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Remove Selected action
 */
class RemoveSelectedAction extends AbstractAction {
    final BlockCanvas view;

        RemoveSelectedAction(BlockCanvas view) {
            this.view = view;
        }

        @Override
        public void actionPerformed(ActionEvent evt) {
            view.removeSelected();
        }
    }
