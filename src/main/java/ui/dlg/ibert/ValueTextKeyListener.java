/*
 * Makes the value text field keyboard-driven: releasing Enter clicks OK and releasing Escape
 * clicks Cancel. Other keys fall through to KeyAdapter's empty handler.
 */
package ui.dlg.ibert;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ValueTextKeyListener extends KeyAdapter {

    final CompareValueDialog dialog;

    ValueTextKeyListener(CompareValueDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void keyReleased(KeyEvent event) {
        switch (event.getKeyCode()) {
        case KeyEvent.VK_ENTER:
            dialog.getOkButton().doClick();
            break;
        case KeyEvent.VK_ESCAPE:
            dialog.getCancelButton().doClick();
            break;
        default:
            super.keyReleased(event);
            break;
        }
    }
}
