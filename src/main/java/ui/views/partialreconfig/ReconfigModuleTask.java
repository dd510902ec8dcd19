package ui.views.partialreconfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ui.data.ObjectType;
import ui.data.common.collections.StringVector;
import ui.data.design.SourceFile;
import ui.data.partition.ReconfigModule;
import ui.dlg.configruns.ReconfigModuleDialog2;
import ui.dlg.configruns.PartitionCommands;
import ui.views.messages.BackgroundTask;

/**
 * Background task that turns the module dialog's settings into partition commands on the project.
 */
class ReconfigModuleTask extends BackgroundTask
{
   private String m_title;
   private boolean adding;
   private ReconfigModuleDialog2 dialog;
   final ReconfigModuleCommand owner;
   /**
    * Creates a new instance
    *
    * @param cmd the command associated with this task
    * @param title the title of the task
    * @param addRM true to add a module, false to edit the selected one
    * @param dlg the dialog holding the module settings
    */
   public ReconfigModuleTask(final ReconfigModuleCommand cmd, final String title, boolean addRM, final ReconfigModuleDialog2 dlg)
   {
      super(cmd.wp);
      owner = cmd;
      m_title = title;
      adding = addRM;
      dialog = dlg;
   }

   /**
    * Returns the title
    *
    * @return the title of the task (which may or may not be same as command label)
    */
   @Override
   public String getTaskTitle()
   {
      return m_title;
   }

   /**
    * Returns the initial message to display when task is first started.
    *
    * @return the initial message to display when task is first started.
    */
   @Override
   public String getTaskInitialMessage()
   {
      return m_title;
   }

   /**
    * Determines if the user can cancel the task.
    *
    * @return always false.
    */
   @Override
   public boolean canCancelTask()
   {
      return false;
   }

   /**
    * Runs the task: adds the module with its files, or applies the edited files, name and module name.
    */
   @Override
   public void runTask()
   {
      // The message listener is attached before any command runs so its output is collected for
      // the task.
      addMsgListener(true);

      if (adding)
      {
         // The module is created first, because the file commands below refer to it by the new
         // name.
         PartitionCommands.createReconfigModule(owner.wp.getProject(),
                                                dialog.getReconfigModuleName(), dialog.getModuleName(),
                                                "", dialog.getPartitionDefName(), dialog.isSynthesized(), "");
         StringVector filenames = new StringVector();
         for(File f: (ArrayList<File>) dialog.collectFiles())
         {
            filenames.pushBack(f.getAbsolutePath());
         }
         // With no files chosen, no file command is issued.
         if (filenames.size() != 0)
         {
            // Import and add are exclusive: the dialog's import choice decides which command
            // receives the files.
            if (dialog.isSynthesized())
            {
               PartitionCommands.importFilesToRM(owner.wp.getProject(),
                                                 filenames, dialog.getReconfigModuleName(),
                                                 dialog.isRecursive());
            }
            else
            {
               PartitionCommands.addFilesToRM(owner.wp.getProject(),
                                              filenames, dialog.getReconfigModuleName(),
                                              dialog.isRecursive(), dialog.hasPendingSources());
            }
         }
      }
      else
      {
         ReconfigModule module = (ReconfigModule) owner.wp.getSelection().getFirstOfType(ObjectType.RECONFIG_MODULE);
         // The dialog's file list is changed in place: files the module already has are taken out,
         // so whatever is left is new.
         java.util.List<File> newFiles = dialog.collectFiles();
         StringVector filesToRemove = new StringVector();
         // Compares old files with the dialog list: a file in both is kept, a file only in the
         // module is queued for removal. For example, old {a,b} and new {b,c} add c and remove a.
         for(SourceFile sourceFile: module.getFileSet().getSourceFiles())
         {
            File file = sourceFile.getFile();
            if (newFiles.contains(file))
            {
               newFiles.remove(file);
            }
            else
            {
               filesToRemove.pushBack(file.getAbsolutePath());
            }
         }
         StringVector filenames = new StringVector();
         for(File f: newFiles)
         {
            filenames.pushBack(f.getAbsolutePath());
         }
         if (filenames.size() != 0)
         {
            if (dialog.isSynthesized())
            {
               // Files go in under the old module name, because the rename happens last.
               PartitionCommands.importFilesToRM(owner.wp.getProject(),
                                                 filenames, module.getName(),
                                                 dialog.isRecursive());
            }
            else
            {
               PartitionCommands.addFilesToRM(owner.wp.getProject(),
                                              filenames, module.getName(),
                                              dialog.isRecursive(), dialog.hasPendingSources());
            }
         }
         if (filesToRemove.size() != 0)
         {
            PartitionCommands.removeFiles(owner.wp.getProject(), filesToRemove,
                                          module.getName());
         }
         // The rename comes after the file changes so every earlier command can still find the
         // module by its current name.
         if (!dialog.getReconfigModuleName().equals(module.getName()))
         {
            PartitionCommands.renameReconfigModule(owner.wp.getProject(), module.getName(),
                                                   dialog.getReconfigModuleName());
         }
         if (!dialog.getModuleName().equals(module.getModuleName()))
         {
            // The module name is a property set on the reconfig module, which is found here by its
            // name after any rename.
            PartitionCommands.setRMProperty(owner.wp.getProject(),
                                            "MODULE_NAME",
                                            dialog.getModuleName(), module.getName());
         }
      }
   }

   /**
    * Determines whether the progress dialog is either showing "Indeterminate Progress" in
    * the message tab, or has a progress bar being filled in the progress dialog.
    *
    * @return false so a progress bar is shown if run by the TaskDialog.
    */
   @Override
   public boolean isIndeterminate()
   {
      return false;
   }

   /**
    * Whether the progress dialog should be shown immediately when starting this task.
    *
    * @return false, the progress bar is not shown immediately.
    */
   @Override
   public boolean showProgressBarImmediately()
   {
      return false;
   }
}
