/*
 * Lazy panel for a waveform view: its placeholder is the view's top-level component, and its
 * options side is a new WaveformOptionsPanel that is also stored as the view's layers view.
 */
package ui.views.waveform;

import java.awt.Component;

import ui.utils.swing.dock.LazyComponentPanel;

class WaveformLayoutBuilder extends LazyComponentPanel {
	final WaveformView view;
	
	WaveformLayoutBuilder(WaveformView view) {
		this.view = view;
		initPanes();
	}
	
	@Override
	protected Component createPlaceholderComponent() {
		return view.m_toplevel;
	}
	
	@Override
	protected Component createOptionsComponent() {
		view.m_layersView = new WaveformOptionsPanel( this, view);
		return view.m_layersView;
	}
}
