/*
 * Key listener that calls the group dialog's onOK when SwingUtils recognises a pressed key as
 * Enter. Typed and released keys are ignored, and onOK still runs its own validation.
 */
package ui.views.blockdesign;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import ui.utils.swing.SwingUtils;

class GroupCellsKeyListener implements KeyListener {
    final GroupCellsDialog dialog;

    GroupCellsKeyListener(final GroupCellsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void keyTyped(final KeyEvent keyEvent) {
    }

    @Override
    public void keyPressed(final KeyEvent keyEvent) {
        if (SwingUtils.isEnterKeyEvent(keyEvent)) {
            this.dialog.onOK();
        }
    }

    @Override
    public void keyReleased(final KeyEvent keyEvent) {
    }
}
