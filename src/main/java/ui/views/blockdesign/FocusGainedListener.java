/*
 * On focus gain, refreshes the canvas toolbar and then has HSystem update the GUI. Focus loss is
 * ignored.
 */
package ui.views.blockdesign;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import ui.utils.HSystem;

class FocusGainedListener implements FocusListener {
    final BlockCanvas canvas;

    FocusGainedListener(final BlockCanvas canvas) {
        this.canvas = canvas;
    }

    @Override
    public void focusGained(final FocusEvent focusEvent) {
        this.canvas.updateToolbar();
        HSystem.updateGui();
    }

    @Override
    public void focusLost(final FocusEvent focusEvent) {
    }
}
