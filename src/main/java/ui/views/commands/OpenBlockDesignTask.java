/*
 * Opens the block designs behind a list of selected repository blocks built by
 * OpenRsbHierarchyCommand, with no progress bar and no cancel. runTask works in two passes. First,
 * inline blocks with no scoped design get one opened through DesignCommands2.openScopedDesign.
 * Then stub blocks that are not inline are grouped by the name of the block design they reference,
 * and each project block design file with a matching name is opened after its collected extra-info
 * strings are handed to the IP integrator tab as pending paths.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import ui.cmd.DesignCommands2;
import ui.data.design.SourceFile;
import ui.data.model.ReposBlock;
import ui.frmwork.Task;
import ui.views.save.DesignTabManager;
import ui.views.save.DesignTask;

class OpenBlockDesignTask implements Task
{
   final String title;
   /**
    * Raw list expected to hold only ReposBlock instances, since runTask casts each element.
    */
   final ArrayList blocks;
   final OpenRsbHierarchyCommand owner;

   OpenBlockDesignTask(OpenRsbHierarchyCommand owner, String title, ArrayList blocks)
   {
      this.owner = owner;
      this.title = title;
      this.blocks = blocks;
   }

   /* (non-Javadoc)
    * @see ui.frmwork.Task#getTaskTitle()
    */
   public String getTaskTitle()
   {
      return title;
   }

   /* (non-Javadoc)
    * @see ui.frmwork.Task#getTaskInitialMessage()
    */
   public String getTaskInitialMessage()
   {
      return "Opening block design";
   }

   /* (non-Javadoc)
    * @see ui.frmwork.Task#showProgressBarImmediately()
    */
   public boolean showProgressBarImmediately()
   {
      return false;
   }

   /* (non-Javadoc)
    * @see ui.frmwork.Task#canCancelTask()
    */
   public boolean canCancelTask()
   {
      return false;
   }

   /* (non-Javadoc)
    * @see ui.frmwork.Task#isIndeterminate()
    */
   public boolean isIndeterminate()
   {
      return true;
   }

   /* (non-Javadoc)
    * @see ui.frmwork.Task#runTask()
    */
   public void runTask()
   {
      Iterator iter;
      for (iter = blocks.iterator(); iter.hasNext();)
      {
         ReposBlock b = (ReposBlock)iter.next();
         if (b.isInline())
         {
            // Only inline blocks whose scoped design handle is 0 are opened here; those with a
            // handle are left as they are.
            if (b.getScopedBd() == 0L)
            {
               DesignCommands2.openScopedDesign(owner.mainWindowContext.getProject(), b);
            }
         }
      }
      
      HashMap refs = new HashMap();
      
      for (iter = blocks.iterator(); iter.hasNext();)
      {
         ReposBlock b = (ReposBlock)iter.next();
         if (!b.isInline())
         {
            if (b.isStub())
            {
               final String info = b.getExtraInfo();
               // Maps a referenced design name to the non-empty extra-info strings of its stubs,
               // and stubs that name the same design share one list. For example, two stubs
               // referencing bd_a with info x and an empty string leave bd_a mapped to a list
               // holding only x.
               ArrayList infoList = (ArrayList)refs.get(b.getReferenceBd());
               if (infoList == null)
               {
                  infoList = new ArrayList();
                  refs.put(info, infoList);
               }
               if (info != null && info.length() > 0)
               {
                  infoList.add(info);
               }
               refs.put(b.getReferenceBd(), infoList);
            }
         }
      }

      // Matched entries are removed as their files are opened, and the loop stops once the map is
      // empty, so each referenced design is opened at most once.
      if (refs.size() > 0)
      {
         ArrayList files = owner.mainWindowContext.getProject().getDesignMgr().getBlockDesignFiles();
         for (iter = files.iterator(); iter.hasNext();)
         {
            SourceFile d = (SourceFile)iter.next();
            if (refs.containsKey(d.getName()))
            {
               ((DesignTabManager)owner.mainWindowContext.getPlanAheadTab().getTaskPanel(DesignTask.IP_INTEGRATOR)).setPendingPaths((ArrayList)refs.get(d.getName()));
               refs.remove(d.getName());
               DesignCommands2.openDesign(owner.mainWindowContext.getProject(), d.getCompositeFile());
            }
            if (refs.size() == 0) break;
         }
      }
   }

   /* (non-Javadoc)
    * @see ui.frmwork.Task#endTask(int)
    */
   public void endTask(int res)
   {
   }

}
