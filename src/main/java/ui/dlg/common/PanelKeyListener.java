/*
 * Key listener for property text fields. On key release, Enter takes focus off the field so that
 * PanelFocusListener commits the edit, and Escape cancels the panel index given at construction.
 */
package ui.dlg.common;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

import ui.utils.swing.SwingUtils;

class PanelKeyListener extends KeyAdapter {
    final int index;
    final PropertyPanelBase panel;

    PanelKeyListener(PropertyPanelBase base, int i) {
        panel = base;
        index = i;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        if (SwingUtils.isEnterKeyEvent(e)) {
            if (e.getSource() instanceof JTextField) {
                // Turning focusability off and back on makes Swing move focus away from the field;
                // that fires focusLost, which commits the value. The field still accepts focus
                // again afterwards.
                JTextField tf = (JTextField) e.getSource();
                tf.setFocusable(false);
                tf.setFocusable(true);
            }
        } else if (SwingUtils.isEscapeKeyEvent(e)) {
            // The stored value is whatever createKeyListener was given as its mode, and it is
            // passed on unchanged as the panel number.
            panel.onPanelCancel(index);
        }
    }
}
