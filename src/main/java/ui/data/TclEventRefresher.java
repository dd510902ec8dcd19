package ui.data;

import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;

/**
 * Refreshes the Floorplan whenever a Tcl event is received.
 *
 */
class TclEventRefresher implements HTclEventListener {

  final Floorplan design;

  TclEventRefresher(Floorplan design) {
    this.design = design;
  }

  @Override
  public void handleTclEvent(HTclEvent event) {
    design.refresh();
  }
}
