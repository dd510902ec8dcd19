/*
 * Every event it receives triggers cleanup(true) on the WaveformExecutive supplied at
 * construction, regardless of the event's contents.
 */
package ui.views.waveform.executive;

import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;

class ExecutiveCleanupListener implements HTclEventListener {

    final WaveformExecutive executive;

    ExecutiveCleanupListener(WaveformExecutive pExecutive) {
        executive = pExecutive;
    }

    @Override
    public void handleTclEvent(HTclEvent pEvent) {
        // The event argument is ignored, so each delivery repeats the same cleanup call.
        executive.cleanup(true);
    }
}
