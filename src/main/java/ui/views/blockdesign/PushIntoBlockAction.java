/*
 * Action that runs pushIntoBlock on its BlockCanvas with no argument.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Push Into Block action
 */
class PushIntoBlockAction extends AbstractAction {
    final BlockCanvas view;

        PushIntoBlockAction(BlockCanvas view) {
            this.view = view;
        }

        @Override
        public void actionPerformed(ActionEvent evt) {
            view.pushIntoBlock();
        }
    }
