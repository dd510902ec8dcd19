package ui.views.partialreconfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.design.SourceFile;
import ui.data.partition.ReconfigModule;
import ui.dlg.common.TaskDialog;
import ui.views.ViewContext2;

/**
 * Command that moves the selected source files either into a reconfigurable module or back into
 * the design sources.
 */
public class MoveRMFilesCommand extends ui.views.commands.base.ViewCommand
{
   private boolean rmMode = false;
   /**
    * Creates a new <code>MoveRMFilesCommand</code> instance.
    * @param view the view which owns the command.
    * @param mode : if true Move to reconfigurable mode ( show RM options),
    *                if false, Move to sources (show Design options)
    */
   public MoveRMFilesCommand(final ViewContext2 view, boolean mode)
   {
      super(view);
      rmMode = mode;
   }

   /**
    * Determines whether the command can be run: file moving
    * @return false if no source file is selected, a selected file can not be moved
    *         or there are no reconfigurable modules
    */
   @Override
   protected boolean canRun()
   {
      // Runnable only when at least one file is selected, every selected file can be moved, and at
      // least one reconfig module exists.
      final List<Selectable> selectedFiles = this.wp.getSelection().findObjects(ObjectType.SRC_FILE);
      boolean plitFiles = true;
      for (Selectable s : selectedFiles)
      {
         if (isNotMovable((SourceFile)s))
         {
            plitFiles = false;
            break;
         }
      }
      if (plitFiles)
      {
         // check to see if there are reconfigmodules
         Iterator it = m_project.getPartitionMgr().getRmFilesets().iterator();
         // An empty module iterator disables the command, because there would be no target for the
         // move.
         plitFiles = it.hasNext();
      }
      return selectedFiles.size() > 0 && plitFiles;
   }

   /**
    * Moves the selected files, either through a dialog choosing the reconfigurable module
    * or directly to the design sources.
    *
    * @see ui.views.commands.base.ViewCommand#run()
    */
   @Override
   protected void run()
   {
      // In RM mode a dialog picks the target module; otherwise the files go straight to the design
      // sources.
      if (rmMode)
      {
         final MoveToRmDialog dialog = new MoveToRmDialog(this, wp);
         dialog.showDialog();
      }
      else
      {
         final TaskDialog dialog = new TaskDialog(new MoveSourcesTask(this, "Move to design sources",
                                                                      m_project.getDesignMgr().getDefaultSrcSet()));
         dialog.startLongTask();
      }
   }
   @Override
   public String getHandlerName()
   {
      return "MoveRMFiles";
   }
   /**
    * A file cannot be moved if it has no file set, if it is not HDL, a block design or a netlist,
    * or if it belongs to a composite.
    */
   private boolean isNotMovable(SourceFile s)
   {
      boolean ret = s.getFileSet() == null;

      if (!ret)
      {
         ret = (!s.getFileType().isHdl() && !s.getFileType().isBlockDesigns()
               && !s.getFileType().isNetlist()) || s.getParentCompFile() != null;
      }
      return ret;
   }

   /**
    * Keeps only the movable files from the current selection, so what is moved reflects the
    * selection when the task runs.
    */
   final ArrayList getMovableFiles()
   {
      ArrayList rval = new ArrayList();
      final List sel = wp.getSelection().findObjects(ObjectType.SRC_FILE);

      for(Iterator it = sel.iterator(); it.hasNext();)
      {
         SourceFile sourceFile = (SourceFile)((Selectable)it.next());
         boolean ret = isNotMovable(sourceFile);
         if (!ret)
            rval.add(sourceFile);
      }
      return rval;
   }
}
