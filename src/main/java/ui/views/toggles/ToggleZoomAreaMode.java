/*
 * Toggles zoom-area interaction mode on the project tab and refreshes the main window's GUI. It is
 * enabled only when the active view is a package, device, instance tree, schematic, system builder
 * or histogram view. When there is no active view, it is disabled.
 */
package ui.views.toggles;

import ui.utils.InteractionMode;
import ui.views.BaseView;
import ui.views.ProjectTabContext;
import ui.views.TabInfo;
import ui.views.ViewType;
import ui.views.commands.base.ViewCommand;

public class ToggleZoomAreaMode extends ViewCommand
{
  public ToggleZoomAreaMode(ProjectTabContext context)
  {
    super(context);
  } // ToggleZoomAreaMode()

  @Override
  public boolean canRun()
  {
    BaseView activeView = getActiveView();
    if (activeView == null)
    {
      return false;
    }

    TabInfo viewType = activeView.getViewType();
    // Any other view type returns false.
    return viewType == ViewType.PACKAGE ||
           viewType == ViewType.DEVICE ||
           viewType == ViewType.INSTANCE_TREE ||
           viewType == ViewType.SCHEMATIC ||
           viewType == ViewType.SYSTEMBUILDER ||
           viewType == ViewType.HISTOGRAM;
  } // canRun()

  @Override
  public void run()
  {
    // Unlike the select-area toggle, there is no floorplan check here; the view-type test in
    // canRun decides instead.
    projectTab.toggleMode(InteractionMode.ZOOM_AREA_MODE);
    m_mainWindow.updateGUI();
  } // run()

  @Override
  public String getHandlerName()
  {
    return "ToggleZoomAreaMode";
  }

  protected boolean skipsDesignCheck()
  {
    return true;
  } // skipsDesignCheck()

  @Override
  public boolean requiresTcl()
  {
    return false;
  } // requiresTcl()
} // class ToggleZoomAreaMode
