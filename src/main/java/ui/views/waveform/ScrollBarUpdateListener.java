/*
 * Adjustment listener for the vertical scroll bar. It passes changes to the event manager only
 * when the view reports no waveform update in progress, so changes made during an update are
 * dropped.
 */
package ui.views.waveform;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class ScrollBarUpdateListener implements AdjustmentListener {

    final WaveformPanel panel;

    ScrollBarUpdateListener(WaveformPanel panel) {
        this.panel = panel;
    }

    @Override
    public void adjustmentValueChanged(AdjustmentEvent e) {
        // ignore adjustments made while the waveform itself is updating
        if (!panel.view.isWaveformUpdating())
            panel.view.m_eventMgr.onScrollBarAdjusted(e);
    }
}
