/*
 * Routes clicks on the waveform toolbar to the matching operation on the view's m_executive. Each
 * click is re-queued on the Swing event thread, dropped if the waveform is updating, and matched
 * by reference against the view's button fields.
 */
package ui.views.waveform.controls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

public class ToolbarActionListener implements ActionListener {
    final WaveformEventHandler owner;

    ToolbarActionListener(WaveformEventHandler owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        // The work is deferred, so the updating check runs when the queued task runs, not at click
        // time.
        SwingUtilities.invokeLater(() -> handleAction(event));
    }

    private void handleAction(final ActionEvent event) {
        // Clicks during an update are discarded, not retried.
        if (owner.waveformView.isWaveformUpdating()) {
            return;
        }

        // Assumes the listener is registered only on AbstractButton sources; any other source type
        // throws ClassCastException.
        final AbstractButton button = (AbstractButton) event.getSource();
        // Buttons are compared by identity; a source matching no field does nothing.
        if (button == owner.waveformView.m_zoomToCursorsBtn) {
            owner.waveformView.m_executive.zoomToSelection();
        } else if (button == owner.waveformView.m_gotoTime0Btn) {
            owner.waveformView.m_executive.moveStart();
        } else if (button == owner.waveformView.m_gotoLastTimeBtn) {
            owner.waveformView.m_executive.moveEnd();
        } else if (button == owner.waveformView.m_previousTransitionBtn) {
            owner.waveformView.m_executive.previousTransition();
        } else if (button == owner.waveformView.m_nextTransitionBtn) {
            owner.waveformView.m_executive.nextTransition();
        } else if (button == owner.waveformView.m_previousMarkerBtn) {
            owner.waveformView.m_executive.previousMarker();
        } else if (button == owner.waveformView.m_nextMarkerBtn) {
            owner.waveformView.m_executive.nextMarker();
        } else if (button == owner.waveformView.m_swapCursorsBtn) {
            owner.waveformView.m_executive.swapCursors();
        } else if (button == owner.waveformView.m_snapToTransitionBtn) {
            // Toggles by reading the current snap state and writing its negation; the
            // floating-ruler branch works the same way.
            owner.waveformView.m_executive.setSnapToEdgesState(!owner.waveformView.m_executive.getSnapToEdgesState());
        } else if (button == owner.waveformView.m_floatingRulerBtn) {
            owner.waveformView.m_executive.setFloatingRulerOnState(!owner.waveformView.m_executive.getFloatingRulerOnState());
        } else if (button == owner.waveformView.m_addMarkerBtn) {
            owner.waveformView.m_executive.addMarker();
        } else if (button == owner.waveformView.m_removeBtn) {
            owner.waveformView.m_executive.deleteSelection();
        }
    }
}
