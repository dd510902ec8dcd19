/*
 * Action whose actionPerformed does nothing, so a key binding mapped to it triggers no behaviour.
 */
package ui.views.waveform;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NoOpAction extends AbstractAction {

    final WaveformView view;

    NoOpAction(WaveformView view) {
        this.view = view;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        //do nothing
    }
}
