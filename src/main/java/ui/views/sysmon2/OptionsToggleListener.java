/*
 * Flips the options panel open or closed. When the panel ends up open, it points PlotView's shared
 * session and active view at this dashboard's plot and chart, and attaches the settings controller
 * to them.
 */
package ui.views.sysmon2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.sysmon.chart.PlotView;

class OptionsToggleListener implements ActionListener
{
  final SysMonDashboardView dashboard;

  OptionsToggleListener(SysMonDashboardView dashboard)
  {
    this.dashboard = dashboard;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    // cleanup sets optionsPanel to null, so a later click does nothing.
    if (dashboard.optionsPanel != null)
    {
      dashboard.optionsPanel.setOptionsOpen(!dashboard.optionsPanel.isOptionsOpen());
      if (dashboard.optionsPanel.isOptionsOpen())
      {
        PlotView.setLabSession(dashboard.plot);
        PlotView.setActiveView(dashboard.chart);

        if (dashboard.dashboardController != null)
        {
          dashboard.dashboardController.attach(dashboard.plot, dashboard.chart);
        }
      }
    }
  }
}
