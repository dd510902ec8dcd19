/*
 * Always enabled and visible. On an editable view it makes the device view active and then toggles
 * create-Pblock mode.
 */
package ui.views.toggles;

import ui.utils.PblockMode;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;

public class ToggleCreatePblockMode extends FloorplanBaseCommand
{
  public ToggleCreatePblockMode(ViewContext context)
  {
    super(context);
  } // ToggleCreatePblockMode()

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
    if (!view.isEditable())
    {
      return;
    }
    // The device view is made active before the mode toggles; a non-editable view has already
    // returned before either step.
    view.getFloorplanWorkspace().ensureDeviceViewActive();
    view.toggleMode(PblockMode.CREATE_PBLOCK_MODE);
  } // run()

  @Override
  public String getHandlerName()
  {
    return "ToggleCreatePblockMode";
  }
} // class ToggleCreatePblockMode
