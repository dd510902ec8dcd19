/*
 * Always enabled and visible; running it sets the drag-and-drop mode for creating BEL constraints.
 */
package ui.views.toggles;

import ui.utils.ConstraintMode;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;

public class ToggleCreateBELConstrainMode extends FloorplanBaseCommand
{
  public ToggleCreateBELConstrainMode(ViewContext context)
  {
    super(context);
  } // ToggleCreateBELConstrainMode()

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
    // The mode is set on view, while the assign-instance and site commands set it on projectTab;
    // each run sets it again rather than switching it off.
    view.setDndMode(ConstraintMode.CREATE_BEL_CONST_MODE);
  } // run()

  @Override
  public String getHandlerName()
  {
    return "ToggleCreateBELConstrainMode";
  }
} // class ToggleCreateBELConstrainMode
