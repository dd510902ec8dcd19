/*
 * Queues a viewport size refresh for the view after each undoable edit.
 */
package ui.views.waveform;

import javax.swing.SwingUtilities;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

class UndoListener implements UndoableEditListener {

    final WaveformView view;

    UndoListener(WaveformView view) {
        this.view = view;
    }

    @Override
    public void undoableEditHappened(final UndoableEditEvent e) {
        SwingUtilities.invokeLater(() -> {
            // The check runs when the queued task executes, so a view torn down after the edit is
            // skipped.
            if (!view.isDead())
                view.updateViewportSize();
        });
    }
}
