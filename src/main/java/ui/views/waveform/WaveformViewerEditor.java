package ui.views.waveform;

import ui.views.BaseTab;
import ui.views.waveform.editor.WaveformEditor;

class WaveformViewerEditor extends WaveformEditor {

    final WaveformPanel panel;

    /**
     * The panel is assigned before the super call, so an overridden getName already works during
     * construction.
     */
    WaveformViewerEditor(WaveformPanel panel, BaseTab tab, WaveformView view) {
        this.panel = panel;
        super(tab, view);
    }

    @Override
    public String getName() {
        return panel.view.getName() + "_viewer";
    }
}
