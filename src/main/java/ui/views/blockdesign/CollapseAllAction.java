/*
 * Action that asks its BlockCanvas to collapse everything through collapseAll.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Collapse All action
 */
class CollapseAllAction extends AbstractAction {
    final BlockCanvas view;

        CollapseAllAction(BlockCanvas view) {
            this.view = view;
        }

        @Override
        public void actionPerformed(ActionEvent evt) {
            view.collapseAll();
        }
    }
