/*
 * Clicks the OK button of a CompareValueDialog when Enter is released on that button, using the
 * shared Enter-key check; installListeners attaches it.
 */
package ui.dlg.ibert;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

class OkKeyListener extends KeyAdapter {

    final CompareValueDialog dialog;

    OkKeyListener(CompareValueDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void keyReleased(KeyEvent event) {
        if (SwingUtils.isEnterKeyEvent(event)) {
            dialog.getOkButton().doClick();
        }
    }
}
