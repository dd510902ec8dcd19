package ui.views.ila.probes;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

/**
 * A key listener for input components: verifies input on every key and
 * applies it on Enter.
 */
class ControlKeyListener extends KeyAdapter {

    final TriggerCaptureControlPanel owner;

    ControlKeyListener(TriggerCaptureControlPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        // Only Enter verifies with true and then applies; any other key verifies with false and
        // never applies.
        if (SwingUtils.isEnterKeyEvent(e)) {
            if (owner.verifyInput(e.getSource(), true))
                owner.applyChanges(e.getSource());
        } else
            owner.verifyInput(e.getSource(), false);
    }
}
