/*
 * Toggles set-Pblock-size mode after making the device view active. While the mode is on, canRun
 * always passes, so the toggle stays available for leaving the mode. Otherwise the cursor must be
 * either a non-top Pblock that is the only selected Pblock, or a Pblock rectangle that is the only
 * selected rectangle. canShow reuses canRun, so the command is hidden whenever it is disabled.
 */
package ui.views.toggles;

import java.util.Collection;

import ui.data.HierInstance;
import ui.data.PhyBlock;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.SelectionModel;
import ui.data.Selectable;
import ui.utils.PblockMode;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;

public class ToggleSetPblockSizeMode extends FloorplanBaseCommand
{
  public ToggleSetPblockSizeMode(ViewContext context)
  {
    super(context);
  } // ToggleSetPblockSizeMode()

  @Override
  public boolean canRun()
  {
    if (view.getMode() == PblockMode.SET_PBLOCK_SIZE_MODE)
    {
      return true;
    }

    SelectionModel selMod = getSelection();
    PhyBlock top = getFloorplan().getTopBlock();
    Selectable obj = selMod.getCursor();

    if (obj == null)
    {
      return false;
    }

    boolean allowsSetPblockSize;
    ResourceItem type = obj.getKind();
    if (type == ObjectType.PHY_BLOCK)
    {
      PhyBlock pb = (PhyBlock) obj;
      Collection noTopAndCannotDoMult = selMod.findObjects(ObjectType.PHY_BLOCK);
      // Example: with the cursor on a non-top Pblock and one other Pblock also selected, the size
      // is 2, so the result is false.
      allowsSetPblockSize = !top.equals(pb) && noTopAndCannotDoMult.size() == 1;
    }
    else if (type == ObjectType.PBLOCK_RECT)
    {
      Collection objs = selMod.findObjects(ObjectType.PBLOCK_RECT);
      // Only the count of rectangles is checked here; the top block plays no part.
      allowsSetPblockSize = objs.size() == 1;
    }
    else
    {
      allowsSetPblockSize = false;
    }

    return allowsSetPblockSize;
  }

  @Override
  public boolean canShow()
  {
    return canRun();
  }


  @Override
  public void run()
  {
    if (!view.isEditable())
    {
      return;
    }
    // When the cursor is a hierarchical instance, each selected PhyBlock is passed to focus in
    // selection order before the mode toggles.
    if (projectTab.getSelection().getCursor() instanceof HierInstance)
    {
      for (Selectable sel : projectTab.getSelection().getSelectables())
      {
        if (sel instanceof PhyBlock)
        {
          projectTab.getSelection().focus(sel);
        }
      }
    }
    view.getFloorplanWorkspace().ensureDeviceViewActive();
    view.toggleMode(PblockMode.SET_PBLOCK_SIZE_MODE);
  }

  @Override
  public String getHandlerName()
  {
     return "ToggleSetPblockSizeMode";
  }
} // class ToggleSetPblockSizeMode
