/*
 * Forwards every menu action to its panel's reportSelectedTiming and ignores the event's contents.
 */
package ui.views.timing.summary3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReportTimingListener implements ActionListener
{
  final IntraClocksTablePanel panel;

  ReportTimingListener(IntraClocksTablePanel panel)
  {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    panel.reportSelectedTiming();
  }
}
