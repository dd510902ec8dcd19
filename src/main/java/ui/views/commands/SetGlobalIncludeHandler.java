/*
 * Sets or clears the global include flag on selected source files, as chosen by the boolean given
 * at construction; shown only in the fileset view. After a read-only check, the change runs in
 * SetGlobalIncludeTask behind a task dialog.
 */
package ui.views.commands;

import ui.views.ViewType;
import java.util.Arrays;
import java.util.List;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.design.SourceFile;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class SetGlobalIncludeHandler extends ViewCommand {

   /**
    * True sets global include and false clears it; SetGlobalIncludeTask reads this for its
    * messages and its command.
    */
   boolean globalInclude;
   public SetGlobalIncludeHandler(ViewContext2 viewContext, boolean type) {
      super(viewContext);
      globalInclude = type;
   }

   @SuppressWarnings("unchecked")
   @Override
   protected boolean canRun() {
      List<Selectable> designFiles = viewContext.getSelection().findObjects(ObjectType.SRC_FILE);
      for (Selectable sel : designFiles) {
         SourceFile file = (SourceFile) sel;
         // Enabled if at least one selected file is an available Verilog or SystemVerilog file in
         // a source fileset whose flag differs from the target value.
         if (null != file.getFileSet() &&
             file.getFileSet().getFileSetType().isSourceSet() &&
             file.isAvailable() &&
             (file.getFileType().isVerilog() || file.getFileType().isSystemVerilog()) &&
             (globalInclude != file.isGlobalInclude())) {
            return true;
         }
      }
      return false;
   }

   @Override
   public boolean canShow() {
       return isActiveViewType(ViewType.FILESET);
   }

   @Override
   protected void run() {
      if (viewContext.checkReadOnlyProject()) {
         // Every selected source file goes to the task, not only the ones canRun counted.
         List<Selectable> designFiles = viewContext.getSelection().findObjects(ObjectType.SRC_FILE);

         // Copies the selection into a fixed-size list typed as SourceFile; an object that is not
         // a SourceFile would fail here with ArrayStoreException.
         List<SourceFile> list = Arrays.asList(designFiles.toArray(new SourceFile[designFiles.size()]));
         Task task = new SetGlobalIncludeTask(this, list);
         final TaskDialog dialog = new TaskDialog(viewContext.getTopLevelFrame(), task);
         dialog.startLongTask();
      }
   }

   @Override
   public String getHandlerName() {
      return "SetGlobalInclude";
   }
}
