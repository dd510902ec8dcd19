/*
 * Toggles select-area interaction mode on the project tab, then refreshes the main window's GUI.
 * It is enabled only for floorplan tabs.
 */
package ui.views.toggles;

import ui.utils.InteractionMode;
import ui.views.ProjectTabContext;
import ui.views.commands.base.ViewCommand;

public class ToggleSelectAreaMode extends ViewCommand
{
  public ToggleSelectAreaMode(ProjectTabContext context)
  {
    super(context);
  } // ToggleSelectAreaMode()

  @Override
  public boolean canRun()
  {
    return projectTab.isFloorplan();
  } // canRun()

  @Override
  public void run()
  {
    projectTab.toggleMode(InteractionMode.SELECT_AREA_MODE);
    // The refresh comes after the toggle, so the window shows the new mode state.
    m_mainWindow.updateGUI();
  } // run()

  @Override
  public boolean requiresTcl()
  {
    return false;
  } // requiresTcl()

  @Override
  public String getHandlerName()
  {
    return "ToggleSelectAreaMode";
  } // getHandlerName()

  protected boolean skipsDesignCheck()
  {
    return true;
  } // skipsDesignCheck()
} // class ToggleSelectAreaMode
