/*
 * Forwards every adjustment of its scroll bar, unfiltered, to the view's event manager; the panel
 * attaches it to the horizontal bar.
 */
package ui.views.waveform;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class ScrollBarListener implements AdjustmentListener {

    final WaveformPanel panel;

    ScrollBarListener(WaveformPanel panel) {
        this.panel = panel;
    }

    @Override
    public void adjustmentValueChanged(AdjustmentEvent e) {
        panel.view.m_eventMgr.onScrollBarAdjusted(e);
    }
}
