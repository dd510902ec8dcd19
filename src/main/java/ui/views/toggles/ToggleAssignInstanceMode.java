/*
 * Sets the project tab's drag-and-drop mode to assigning instances to Pblocks. It can run only
 * once the floorplan has at least one block.
 */
package ui.views.toggles;

import ui.utils.ConstraintMode;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;

public class ToggleAssignInstanceMode extends FloorplanBaseCommand
{
   public ToggleAssignInstanceMode(ViewContext context)
   {
      super(context);
   }

   @Override
   public boolean canRun()
   {
      int size = projectTab.getFloorplan().getBlockCount();
      // A block count of 0 disables the command.
      return size > 0;
   }//end canRun()

   @Override
   public boolean canShow()
   {
      return true;
   }//end canShow()

   @Override
   public void run()
   {
      projectTab.setDndMode(ConstraintMode.ASSIGN_INSTANCE_TO_PBLOCK_MODE);
   }//end run()

   @Override
   public String getHandlerName()
   {
      return "ToggleAssignInstanceMode";
   }
}//end ToggleAssignInstanceMode
