/*
 * Saves the dockable bar layout whenever the bars are rearranged, so each drag or dock is written
 * at once by the main dockable bar holder.
 */
package ui;

import com.jidesoft.action.event.DockableBarsRearrangedEvent;
import com.jidesoft.action.event.DockableBarsRearrangedListener;

//Handles layout changes
class DockableBarsLayoutListener implements DockableBarsRearrangedListener {
  final MainDockableBarHolder dockableBarHolder;

  DockableBarsLayoutListener(MainDockableBarHolder dockableBarHolder) {
    this.dockableBarHolder = dockableBarHolder;
  }

  public void dockableBarsRearranged(final DockableBarsRearrangedEvent event) {
    // Layout just got modified -- save it
    dockableBarHolder.saveLayoutData();
  }
}
