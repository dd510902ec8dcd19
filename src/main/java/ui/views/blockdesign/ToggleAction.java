/*
 * Flips the canvas's visibility toggle each time its action fires.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleAction implements ActionListener {
    final BlockCanvas view;

    ToggleAction(BlockCanvas view) {
        this.view = view;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // When the canvas has no toggle, the action does nothing.
        if (view.visibilityToggle != null) {
            view.visibilityToggle.setChecked(!view.visibilityToggle.isChecked());
        }
    }
}
