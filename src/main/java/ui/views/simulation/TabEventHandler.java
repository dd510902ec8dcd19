/*
 * Reacts to framework events of type 289 from a waveform view. Only events whose base tab is the
 * owning simulation view are handled; their string object is passed to the owner's offerAddWcfg.
 */
package ui.views.simulation;

import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.views.waveform.WaveformView;

class TabEventHandler implements FrameworkEventListener {
  final SimulationView owner;

  TabEventHandler(SimulationView owner) {
    this.owner = owner;
  }

  @Override
  public void handleEvent(FrameworkEvent e) {
    switch (e.getType()) {
      // Handle file source change.
      case 289: {
        // The cast assumes every type-289 event has a WaveformView as its source.
        if (((WaveformView) e.getSource()).getBaseTab() != owner) {
          return;                // ignore this event.
        }

        owner.offerAddWcfg((String) e.getObject());
        break;
      }
    }
  }
}
