package ui.dlg.constraints;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key listener for the delay fields; it does nothing on key release.
 */
class EditorKeyAdapter extends KeyAdapter {
    /**
     * Held only; keyReleased does not use it.
     */
    final ExternalDelayDialog2 panel;

    /**
     * Constructor.
     */
    EditorKeyAdapter(ExternalDelayDialog2 panel) {
        this.panel = panel;
    }

    /**
     * Handles a released key.
     * @param keyEvent    Event that occurred when the key was released.
     */
    @Override
    public void keyReleased(KeyEvent keyEvent) {
        // Nothing to do on key release.
    }
}
