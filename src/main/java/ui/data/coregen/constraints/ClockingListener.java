/*
 * Relays each change event it receives to its panel's updateClockColors, so clock borders and
 * notes follow model changes.
 */
package ui.data.coregen.constraints;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ClockingListener implements ChangeListener {
  final ClockingPanel panel;

  ClockingListener(ClockingPanel panel){
    this.panel = panel;
  }

  @Override
  public void stateChanged(ChangeEvent e){
    this.panel.updateClockColors();
  }
}
