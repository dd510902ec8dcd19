/*
 * Menu listener that runs report timing on its owner builder, using the limits captured when the
 * item was created.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.timing.DefaultLimits;

class ReportTimingAction 
implements ActionListener 
{
  final DefaultLimits timingPathInfo;
  final PathMenuBuilder owner;
  
  ReportTimingAction(PathMenuBuilder owner, DefaultLimits timingPathInfo)
  {
    this.owner = owner;
    this.timingPathInfo = timingPathInfo;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    owner.runReportTiming(timingPathInfo);
  }
}
