/*
 * Panel with a given layout whose getInsets returns the shared empty insets, so its layout leaves
 * no border space around children.
 */
package ui.views.waveform;

import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import ui.views.waveform.helpers.WaveformConstants;

class InsetlessPanel extends JPanel {

    final WaveformPanel panel;

    InsetlessPanel(WaveformPanel panel, LayoutManager fl) {
        super(fl);
        this.panel = panel;
    }

    @Override
    public Insets getInsets() {
        return WaveformConstants.EMPTY_INSETS;
    }
}
