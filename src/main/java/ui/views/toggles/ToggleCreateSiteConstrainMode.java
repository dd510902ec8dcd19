/*
 * Always enabled and visible; running it sets the project tab's drag-and-drop mode for creating
 * site constraints, with no check of editability or the active view.
 */
package ui.views.toggles;

import ui.utils.ConstraintMode;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;

public class ToggleCreateSiteConstrainMode extends FloorplanBaseCommand
{
  public ToggleCreateSiteConstrainMode(ViewContext context)
  {
    super(context);
  } // ToggleCreateSiteConstrainMode()

  @Override
  public boolean canRun()
  {
    return true;
  } // canRun()

  @Override
  public boolean canShow()
  {
    return true;
  } // canShow()

  @Override
  public void run()
  {
    // Each run sets this mode again rather than switching it off.
    projectTab.setDndMode(ConstraintMode.CREATE_SITE_CONST_MODE);
  } // run()

  @Override
  public String getHandlerName()
  {
    return "ToggleCreateSiteConstrainMode";
  }
} // class ToggleCreateSiteConstrainMode
