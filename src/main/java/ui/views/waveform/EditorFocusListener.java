/*
 * Focus listener that passes any focus the waveform panel gains straight on to its editor
 * component.
 */
package ui.views.waveform;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class EditorFocusListener extends FocusAdapter {

    final WaveformPanel panel;

    EditorFocusListener(WaveformPanel panel) {
        this.panel = panel;
    }

    @Override
    public void focusGained(FocusEvent fe) {
        panel.editor.requestFocusInWindow();
    }
}
