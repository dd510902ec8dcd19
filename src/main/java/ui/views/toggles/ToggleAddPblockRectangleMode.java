/*
 * Toggles add-Pblock-rectangle mode on an editable view after making the device view active. It
 * can run only when the cursor is a Pblock other than the top block, that Pblock already has
 * regions, and it is the only Pblock in the selection.
 */
package ui.views.toggles;

import java.util.Collection;

import ui.data.PhyBlock;
import ui.data.ObjectType;
import ui.data.SelectionModel;
import ui.data.Selectable;
import ui.utils.PblockMode;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;

public class ToggleAddPblockRectangleMode extends FloorplanBaseCommand
{
  public ToggleAddPblockRectangleMode(ViewContext context)
  {
    super(context);
  }

  @Override
  public boolean canRun()
  {
    SelectionModel sm = getSelection();
    Selectable obj = sm.getCursor();
    if (obj != null && obj.getKind() == ObjectType.PHY_BLOCK)
    {
      PhyBlock pblock = (PhyBlock) obj;
      PhyBlock top = getFloorplan().getTopBlock();
      Collection noTopAndCannotDoMult = sm.findObjects(ObjectType.PHY_BLOCK);
      // Example: with two Pblocks selected the size is 2, so this returns false even when the
      // cursor Pblock qualifies.
      return !top.equals(pblock) && pblock.hasRegions() && noTopAndCannotDoMult.size() == 1;

    }
    return false;
  }

  @Override
  public boolean canShow()
  {
    return true;
  }

  @Override
  public void run()
  {
    // A non-editable view returns here, before any view switch or mode change.
    if (!view.isEditable())
    {
      return;
    }

    view.getFloorplanWorkspace().ensureDeviceViewActive();

    view.toggleMode(PblockMode.ADD_PBLOCK_RECT_MODE);
  }

  @Override
  public String getHandlerName()
  {
	  return "ToggleAddPblockRectangleMode";
  }

}//class ToggleAddPblockRectangleMode
