/*
 * Opens what lies beneath the first selected object in a block design window. Hierarchical blocks
 * get a system builder in the block workspace. Removable repository blocks have their inline
 * designs opened by handle at once and are then passed to an OpenBlockDesignTask, with a question
 * first when more than one is selected. Anything else shows the root block of the design.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.data.Selectable;
import ui.data.RsbObjectType;
import ui.data.model.Block;
import ui.data.model.HierBlock;
import ui.data.model.ReposBlock;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;
import ui.utils.swing.MessageDialogs;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.commands.base.ViewCommand;
import ui.views.save.DesignTabManager;
import ui.views.save.DesignTask;

public class OpenRsbHierarchyCommand  extends ViewCommand
{
   private BlockDesignWindow hierarchyTab;
   /**
    * Set only by the two-argument constructor and false otherwise; it makes inline variant blocks
    * open their variant design instead of their scoped one.
    */
   private boolean preferDevice;
   
   public OpenRsbHierarchyCommand(BlockDesignWindow hierarchyTab)
   {
      super(hierarchyTab);
      this.hierarchyTab = hierarchyTab;
   }

   public OpenRsbHierarchyCommand(BlockDesignWindow hierarchyTab, boolean preferDevice)
   {
      this(hierarchyTab);
      this.preferDevice = preferDevice;
   }

   public boolean canShow()
   {
      return true;
   }

   protected boolean canRun()
   {
      return true;
   }
   
   public String getHandlerName()
   {
      return "OpenRSBHierarchyBlock";
   }
   
   protected void run()
   {

      // The type of the first object in the context selection picks the branch; the loops below
      // then act on every object of that type in hierarchyTab's selection.
      Selectable selectObj = mainWindowContext.getSelection().getFirst();

      if (selectObj instanceof HierBlock)
      {
         for (Iterator iter = hierarchyTab.getSelection().findObjects(RsbObjectType.RSB_HIERBLOCK).iterator(); iter.hasNext();)
         {
            HierBlock hb = (HierBlock)iter.next();
            hierarchyTab.getBlockWorkspace().getOrCreateSystemBuilder(hb);
         }
         return;
      }
      
      if (selectObj instanceof ReposBlock)
      {
         ReposBlock selectBlock = (ReposBlock)selectObj;
         if (selectBlock.isRemovable())
         {
            ArrayList blocks = new ArrayList();

            boolean haveStub = false;
            
            // Each selected block is checked: removable ones are collected, and any stub, even a
            // non-removable one, makes the title Open Block Design instead of View Block Design.
            for (Iterator iter = hierarchyTab.getSelection().findObjects(RsbObjectType.RSB_BLOCK).iterator(); iter.hasNext();)
            {
               Block b = (Block)iter.next();
               if (b.isRemovable())
               {
                  blocks.add((ReposBlock)b);
               }
               if (b.isStub())
               {
                  haveStub = true;
               }
            }
            
            for (Iterator bIter = blocks.iterator(); bIter.hasNext();)
            {
               ReposBlock b = (ReposBlock)bIter.next();
               if (b.isInline())
               {
                  long designHandle = 0L;
                  // For example, an inline variant block with preferDevice set opens its variant
                  // design, and any other inline block opens its scoped design; a handle of 0
                  // opens nothing here.
                  if (b.isVariant() && preferDevice)
                  {
                     designHandle = b.getVariantBd();
                  }
                  else
                  {
                     designHandle = b.getScopedBd();
                  }
                  if (designHandle != 0L)
                  {
                     ((DesignTabManager)hierarchyTab.getPlanAheadTab().getTaskPanel(DesignTask.IP_INTEGRATOR)).openDesignByHandle(designHandle);
                  }
               }
            }
            
            String title;
            
            if (haveStub)
            {
               title = "Open Block Design";
            }
            else
            {
               title = "View Block Design";
            }
               
            Task t = new OpenBlockDesignTask(this, title, blocks);
            // The question appears only when more than one block was collected; only a
            // CANCEL_OPTION result stops, and any other result starts the task.
            if (blocks.size() > 1)
            {
               String m = "'" + blocks.size() + "' selected blocks have blocks designs. Would you like to open them?";
               if (MessageDialogs.showOptionsDialog(m_mainWindow, m, "View Block Design", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.CANCEL_OPTION)
               {
                  return;
               }
            }
            new TaskDialog(mainWindowContext.getMainWindow(), t).startLongTask();
            return;
         }
      }      

      // Otherwise show the top hierarchy of the block design
      hierarchyTab.getBlockWorkspace().getOrCreateSystemBuilder(hierarchyTab.getBlockDesign().getRootBlock());
   }
}
