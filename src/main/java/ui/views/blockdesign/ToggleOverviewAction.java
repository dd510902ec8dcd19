/*
 * Action that inverts the selected state of the canvas's connect-mode toggle button each time it
 * fires.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Toggle Overview Button Action
 */
class ToggleOverviewAction extends AbstractAction {
    final BlockCanvas view;

        ToggleOverviewAction(BlockCanvas view) {
            this.view = view;
        }

        @Override
        public void actionPerformed(ActionEvent ae) {
            view.connectModeButton.setSelected(!view.connectModeButton.isSelected());
        }
    }
