package ui.dlg.ibert;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

/**
 * KeyListener that reacts to the Enter key in the file path fields.
 */
class EnterKeyListener3 extends KeyAdapter {

    final HardwareDevicePropPanel owner;

    EnterKeyListener3(HardwareDevicePropPanel owner) {
        this.owner = owner;
    }

    /**
     * Reacts on key release of Enter only. onEnterKey runs only for devices that support
     * programming, whatever field sent the key.
     */
    @Override
    public void keyReleased(KeyEvent e) {
        if (SwingUtils.isEnterKeyEvent(e)) {
            Object obj = e.getSource();
            if (this.owner.isProgrammable(obj)) {
                this.owner.onEnterKey();
            }
        }
    }
}
