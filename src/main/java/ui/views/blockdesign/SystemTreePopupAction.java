/*
 * Key-bound action that calls showPopupAtCanvas on its canvas, which is the same call the toolbar
 * handler makes for RSB_SYSTEM_TREE_POPUP.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Opens the search popup of the diagram's objects (bound to RSB_SYSTEM_TREE_POPUP).
 */
class SystemTreePopupAction extends AbstractAction {
    final BlockCanvas view;

    SystemTreePopupAction(BlockCanvas view) {
        this.view = view;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        view.showPopupAtCanvas();
    }
}
