/*
 * On each resize of the component it is attached to, asks the view's event manager to recompute
 * the viewport size.
 */
package ui.views.waveform;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener extends ComponentAdapter {

    final WaveformPanel panel;

    ResizeListener(WaveformPanel panel) {
        this.panel = panel;
    }

    @Override
    public void componentResized(ComponentEvent event) {
        panel.view.m_eventMgr.updateViewportSize();
    }
}
