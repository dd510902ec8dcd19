/*
 * Shows or hides the main window's flow navigator. It is enabled while the PlanAhead tab has an
 * active project tab, and visible when the main window allows the navigator for the project.
 */
package ui.views.toggles;

import ui.MainWindow;
import ui.views.commands.TabCommand;
import ui.views.save.PlanAheadTab;

public class ToggleViewNavigator extends TabCommand
{
  private PlanAheadTab planAheadTab;

  public ToggleViewNavigator(PlanAheadTab planAheadTab)
  {
    super(planAheadTab);
    // Stored for canRun, canShow and run, which all reach the main window through it.
    this.planAheadTab = planAheadTab;
  } // ToggleViewNavigator()

  @Override
  public boolean canRun()
  {
    return planAheadTab.getActiveProjectTab() != null;
  } // canRun()

  @Override
  public boolean canShow()
  {
    MainWindow mainWindow = planAheadTab.getMainWindow();
    return mainWindow.canShowFlowNavigator(m_project);
  } // canShow()

  @Override
  public boolean requiresTcl()
  {
    return false;
  } // requiresTcl()

  @Override
  public void run()
  {
    MainWindow mainWindow = planAheadTab.getMainWindow();
    // Each run sets visibility to the opposite of its current value.
    if (mainWindow.isFlowNavigatorVisible())
    {
      mainWindow.setFlowNavigatorVisible(false);
    }
    else
    {
      mainWindow.setFlowNavigatorVisible(true);
    }
  } // run()

  @Override
  public String getHandlerName()
  {
    return "ToggleViewNavigator";
  }
} // class ToggleViewNavigator
