package ui.utils.swing.button;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

class ButtonMnemonicKeyListener extends KeyAdapter {

    final ResourceButton owner;

    ButtonMnemonicKeyListener( ResourceButton owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed( KeyEvent e) {
        // Only Enter or Alt plus the mnemonic counts, matching the mouse press limit of 100 ms.
        if (SwingUtils.isEnterKeyEvent(e) || (e.isAltDown() && e.getKeyCode() == owner.getMnemonic())) {
            // This may record a STR step if we use the keyboard specifically
            // for this component. We use the same logic as the mousePressed
            // part.
            owner.notifyStrEvent(e.getWhen(), 100);
        }
    }

}
