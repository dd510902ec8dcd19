/*
 * Toolbar listener that toggles the canvas's options panel.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The options button of the toolbar shows or hides the options panel (the layers panel) beside the
 * canvas.
 */
class MenuButtonListener implements ActionListener {
    final BlockCanvas view;

    MenuButtonListener(BlockCanvas view) {
        this.view = view;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The new state is the opposite of the current visibility, so each click flips it.
        view.lazyPanel.setExpanded(!view.lazyPanel.isOptionsVisible());
    }
}
