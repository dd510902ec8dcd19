/*
 * Keeps the options toggle button matching the options panel. On an optionsOpened property change
 * it copies the panel's open state to the toggle, writing only when the two differ.
 */
package ui.views.sysmon2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class OptionsPropertyListener implements PropertyChangeListener
{
  final SysMonDashboardView dashboard;

  OptionsPropertyListener(SysMonDashboardView dashboard)
  {
    this.dashboard = dashboard;
  }

  @Override
  public void propertyChange(PropertyChangeEvent event)
  {
    if ("optionsOpened".equals(event.getPropertyName()))
    {
      if (dashboard.optionsToggle.isSelected() != dashboard.optionsPanel.isOptionsOpen())
      {
        dashboard.optionsToggle.setSelected(dashboard.optionsPanel.isOptionsOpen());
      }
    }
  }
}
