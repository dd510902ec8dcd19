package ui.dlg.signalprops;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

// applies the page on Enter and cancels it on Escape
class EnterEscapeKeyAdapter extends KeyAdapter {
    /**
     * Page index passed to onPanelApply and onPanelCancel. It is fixed when the listener is created.
     */
    final int row;

    final SignalPropertiesPanel owner;

    EnterEscapeKeyAdapter(final SignalPropertiesPanel owner, final int row) {
        super();
        this.owner = owner;
        this.row = row;
    }

    @Override
    public void keyReleased(KeyEvent ke) {
        // Acts on key release. Keys other than Enter and Escape are ignored.
        if (SwingUtils.isEnterKeyEvent(ke)) {
            owner.onPanelApply(row);
        }
        else
        if (SwingUtils.isEscapeKeyEvent(ke)) {
            owner.onPanelCancel(row);
        }
    }
}
