/*
 * Action that asks its BlockCanvas to expand everything through expandAll.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Expand All action
 */
class ExpandAllAction extends AbstractAction {
    final BlockCanvas view;

        ExpandAllAction(BlockCanvas view) {
            this.view = view;
        }

        @Override
        public void actionPerformed(ActionEvent evt) {
            view.expandAll();
        }
    }
