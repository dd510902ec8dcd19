/*
 * Enables or disables selected source files; the boolean from construction chooses which, with
 * true meaning enable. canRun and run both pick files through needsToggle. When disabling a block
 * design file that is open in a window, run first asks an UnsavedChangesGuard to save it, and
 * SourceFileAddRunnable collects entries into fileEntries. That list goes to SetSourceEnabledTask,
 * which closes those designs before changing the files. Before the task starts, the selection is
 * narrowed to the files being changed.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.design.SourceFile;
import ui.data.model.RsbDiagramTree;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;
import ui.views.ViewContext;
import ui.views.ViewContext2;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.commands.base.ViewCommand;
import ui.views.save.UnsavedChangesGuard;

public class SetSourceEnabledHandler extends ViewCommand {

   /**
    * True enables files and false disables them; the name matches the field in
    * SetGlobalIncludeHandler.
    */
   boolean globalInclude;
   public SetSourceEnabledHandler(ViewContext2 viewContext, boolean type) {
      super(viewContext);
      globalInclude = type;
   }

   @Override
   public boolean canShow() {
      // Enabling is always shown; disabling is shown only for an editable view.
      return globalInclude || viewContext.isEditable();
   }

   @Override
   protected boolean canRun() {
      Collection<Selectable> elems = viewContext.getSelection().findObjectsOfTypes(sourceFileTypes());
      for (Selectable obj : elems) {
         SourceFile file = asSourceFile(obj);
         if (file != null) {
            if (needsToggle(file)) {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * Returns null for anything other than a SourceFile, so callers skip it.
    */
   private SourceFile asSourceFile(Selectable obj) {
      if (obj instanceof SourceFile) {
         return (SourceFile) obj;
      } else {
         return null;
      }
   }

   private ResourceItem[] sourceFileTypes() {
      return new ResourceItem[] {ObjectType.SRC_FILE};
   }

   private boolean needsToggle(SourceFile file) {
      // Disabling (false) an enabled, available, user-disableable file in a fileset gives true; a
      // file that is already disabled gives false.
      return globalInclude != file.isEnabled() && file.getFileSet() != null && file.isAvailable() && file.getAttrs().isUserDisableable();
   }

   @Override
   protected void run() {
      // Nothing happens when the read-only check fails.
      if (viewContext.checkReadOnlyProject()) {
         Collection<Selectable> elems = viewContext.getSelection().findObjectsOfTypes(sourceFileTypes());
         List<SourceFile> list = new ArrayList<SourceFile>();
         // Filled by SourceFileAddRunnable during the save guard, then handed to the task.
         ArrayList fileEntries = new ArrayList();
         for (Selectable obj : elems) {
            SourceFile file = asSourceFile(obj);
            if (file != null) {
               // Open block design windows are searched for a matching file name only when a block
               // design file is being disabled.
               if (!globalInclude && file.getFileType().isBlockDesigns()) {
                  for (ViewContext2 windb : (ArrayList<ViewContext2>) getPlanAheadTab().getViewContexts()) {
                     if (windb instanceof BlockDesignWindow) {
                        BlockDesignWindow tab = (BlockDesignWindow) windb;
                        if (tab.getDesign().getDesignSource().getFileName().equals(file.getName())) {
                           UnsavedChangesGuard guard = new UnsavedChangesGuard(getPlanAheadTab());

                           // The runnable adds the window's block design to fileEntries when the
                           // guard runs it.
                           guard.saveDesign(tab.getDesign(), "before disabling file", new SourceFileAddRunnable(fileEntries, tab), true);

                           // Unless fileEntries holds the design's source after the guard, the
                           // whole command returns without changing any file or the selection.
                           if (!fileEntries.contains(tab.getDesign().getDesignSource())) {
                              return;
                           }
                        }
                     }
                  }
               }
               if (needsToggle(file)) {
                  list.add(file);
               }
            }
         }
         
         // The selection is replaced by the files to change, even when that list is empty.
         viewContext.getSelection().replaceAll(list.iterator(), this);
         
         // No task starts when no file needs toggling.
         if (list.size() > 0) {
            Task task = new SetSourceEnabledTask(this, list, fileEntries);
            final TaskDialog dialog = new TaskDialog(viewContext.getTopLevelFrame(), task);
            dialog.startLongTask();
         }
      }
   }

   /**
    * Returns the first diagram tree for the same file, or null if none matches.
    */
   public RsbDiagramTree findDiagramTree(SourceFile file) {
      for (RsbDiagramTree tree : (ArrayList<RsbDiagramTree>) m_project.getDiagramTrees()) {
         if (tree.isSameFile(file)) {
            return tree;
         }
      }
      return null;
   }

   @Override
   public String getHandlerName() {
      return "SetSourceEnabled";
   }
}
