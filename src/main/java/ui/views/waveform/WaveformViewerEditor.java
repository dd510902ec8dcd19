package ui.views.waveform;

import ui.views.BaseTab;
import ui.views.waveform.editor.WaveformEditor;

class WaveformViewerEditor extends WaveformEditor {

    final WaveformPanel panel;

    /**
     * The panel is assigned right after the super call, which must run first; the overridden getName
     * needs it.
     */
    WaveformViewerEditor(WaveformPanel panel, BaseTab tab, WaveformView view) {
        super(tab, view);
        this.panel = panel;
    }

    @Override
    public String getName() {
        if (panel == null) return super.getName(); // unbound while the base constructor runs
        return panel.view.getName() + "_viewer";
    }
}
