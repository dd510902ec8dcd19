package ui.views.waveform;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends focus that lands on the view on to the top-level panel, which in turn gives it to the
 * editor.
 */
class ViewFocusListener extends FocusAdapter {

    final WaveformView view;

    ViewFocusListener(WaveformView view) {
        this.view = view;
    }

    @Override
    public void focusGained(FocusEvent event) {
        // pass the focus on to the toplevel panel
        view.m_toplevel.requestFocusInWindow();
    }
}
