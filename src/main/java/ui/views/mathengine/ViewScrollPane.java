/*
 * Scroll pane for a MathEngineView3 view. Once its owner is set, it names itself after the owner's
 * view type with a "_scrollPane" suffix, and it always reports WaveformConstants.EMPTY_INSETS as
 * its insets.
 */
package ui.views.mathengine;

import com.jidesoft.swing.JideScrollPane;

import java.awt.Component;
import java.awt.Insets;

import ui.views.waveform.helpers.WaveformConstants;

class ViewScrollPane extends JideScrollPane {
    final MathEngineView3 owner;

    ViewScrollPane(MathEngineView3 owner, Component view) {
        super(view);
        this.owner = owner;
    }

    @Override
    public String getName() {
        if (owner == null) return super.getName(); // unbound while the base constructor runs
        return this.owner.getViewType().getName() + "_scrollPane";
    }

    @Override
    public Insets getInsets() {
        return WaveformConstants.EMPTY_INSETS;
    }
}
