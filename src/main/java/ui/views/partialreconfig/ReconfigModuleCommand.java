/*
 * Adds or edits a reconfigurable module through ReconfigModuleDialog2 and applies the result with
 * ReconfigModuleTask in a TaskDialog. Every run wraps each partition definition in a ModuleGroup
 * for the dialog. In add mode the definition comes from the selection: either a partition
 * definition, or a partition block once SelectRecclkAction succeeds. In edit mode the selected
 * ReconfigModule and its files fill the dialog. After OK the name must be unique (in edit mode
 * only if it changed) before the task starts. ReconfigModuleTask reads the selected module again,
 * so the selection must still hold it.
 */
package ui.views.partialreconfig;

import java.util.ArrayList;

import ui.data.ObjectType;
import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.model.ReposBlock;
import ui.data.partition.PartitionDef;
import ui.data.partition.PartitionDefIter;
import ui.data.partition.PartitionDefVector;
import ui.data.partition.ReconfigModule;
import ui.dlg.common.TaskDialog;
import ui.dlg.configruns.ReconfigModuleDialog2;
import ui.dlg.configruns.ModuleGroup;
import ui.dlg.configruns.ModuleNode;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.SelectRecclkAction;

public class ReconfigModuleCommand extends ui.views.commands.base.ViewCommand
{
   /**
    * Fixed at construction: true adds a module, false edits the selected one.
    */
   private boolean addMode = false;
   /**
    * Creates a new <code>ReconfigModuleCommand</code> instance.
    * @param view the view which owns the command.
    * @param addOrEdit true to add a module, false to edit the selected one
    */
   public ReconfigModuleCommand(final ViewContext2 view, boolean addOrEdit)
   {
      super(view);
      addMode = addOrEdit;
   }

   /**
    * Determines whether the command can be run.
    * @return always true
    */
   @Override
   protected boolean canRun()
   {
      return true;
   }

   /**
    * Runs the command. Displays a dialog to add or edit a <code>ReconfigModule</code>
    */
   @Override
   protected void run()
   {
      // The groups are rebuilt on every run, so definitions added since the last run are offered.
      PartitionDefVector defs = new PartitionDefVector();
      m_project.getPartitionMgr().getPartitionDefs(defs);
      ArrayList<ModuleGroup> mGroups = new ArrayList<ModuleGroup>();
      PartitionDefIter it = defs.iterator();

      while(it.hasNext())
      {
         PartitionDef def = it.next();
         mGroups.add(new ModuleGroup(def));
      }
      ReconfigModuleDialog2 dialog;
      if (addMode)
      {
         Selectable pdef = wp.getSelection().getFirstOfType(ObjectType.PARTITION_DEF);
         if (pdef == null)
         {
            // With no partition definition selected, falls back to a selected repository block
            // that is a partition.
            Selectable sl = wp.getSelection().getFirstOfType(RsbObjectType.RSB_BLOCK);
            if (sl !=  null && ((ReposBlock)sl).isPartition())
            {
               // If SelectRecclkAction.apply returns false, the command stops before the dialog
               // opens.
               boolean res = SelectRecclkAction.apply(wp, ((ReposBlock)sl));
                if (!res)
                   return;
               // Looks the definition up by the block's partition definition name; if none is
               // found, "" is preselected.
               pdef = m_project.getPartitionMgr().getPartitionDef(((ReposBlock)sl).getPartitionDefName());
            }
         }
         // The add dialog starts with an empty module name and the definition's name, if any, preselected.
         dialog = new ReconfigModuleDialog2(wp, true, "", pdef == null ? "" : pdef.getName(), mGroups);
      }
      else
      {
         ReconfigModule module = (ReconfigModule) wp.getSelection().getFirstOfType(ObjectType.RECONFIG_MODULE);
         dialog = new ReconfigModuleDialog2(wp, new ModuleNode(module), mGroups);
         // Loads the module's current files so ReconfigModuleTask can compare them with the
         // dialog's list and add or remove the difference.
         ArrayList files = new ArrayList();
         for (ui.data.design.SourceFile sf : module.getFileSet().getSourceFiles())
            files.add(sf.getFile());
         dialog.addFiles(files);
      }
      dialog.showDialog();
      if(dialog.isOK())
      {

         boolean nameValid = true;
         boolean nameValidCreate = true;
         if (addMode)
         {
            if (!m_project.getPartitionMgr().isUniqueReconfigModuleName(dialog.getReconfigModuleName()))
            {
               nameValidCreate = false;
            }
         }
         else
         {
            // An unchanged name skips the uniqueness test, so keeping the module's own name is
            // always accepted.
            if (!wp.getSelection().getFirstOfType(ObjectType.RECONFIG_MODULE).getName().equals(dialog.getReconfigModuleName()))
            {
               if (!m_project.getPartitionMgr().isUniqueReconfigModuleName(dialog.getReconfigModuleName()))
               {
                  nameValid = false;
               }
            }
         }
         // Either failure shows a single message and returns without starting any task.
         if (nameValidCreate == false ||nameValid == false )
         {
            MessageDialogs.showMessage(wp.getTopLevelFrame(), "Reconfig module names are not" +
                                                           " unique, please check and give unique name.", "Invalid Reconfig Module Name", 0);
            return;
         }
         TaskDialog taskDialog;
         // The task title and its add flag both follow the mode chosen at construction.
         if (addMode)
         {
            taskDialog = new TaskDialog(wp.getTopLevelFrame(), new ReconfigModuleTask
                     (this, "Add Reconfigurable Module", true, dialog));
         }
         else
         {
            taskDialog = new TaskDialog(wp.getTopLevelFrame(), new ReconfigModuleTask
                         (this, "Edit Reconfigurable Module", false, dialog));
         }
         taskDialog.startLongTask();
      }
   }
   @Override
   public String getHandlerName()
   {
      return "AddOrModifyRM";
   }
}
