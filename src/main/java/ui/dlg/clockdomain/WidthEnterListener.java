/*
 * When Enter is released, checks the event source with DebugPortPanel.isWidthValid and applies the
 * panel's changes only if the width passes; a failing width just beeps.
 */
package ui.dlg.clockdomain;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

class WidthEnterListener extends KeyAdapter {
    final DebugPortPanel panel;

    WidthEnterListener(DebugPortPanel parent) {
        panel = parent;
    }

    @Override
    public void keyReleased(KeyEvent event) {
        if (SwingUtils.isEnterKeyEvent(event)) {
            if(panel.isWidthValid(event.getSource()))
                panel.applyChanges();
        }
    }
}
