/*
 * Saves the block design of its window through a task dialog, and is enabled only while that
 * design has unsaved changes.
 */
package ui.views.commands;

import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.commands.base.ViewCommand;

public class SaveRSBDesignHandler extends ViewCommand {

   /**
    * Package-visible so SaveDesignTask can read the block design from it.
    */
   BlockDesignWindow designTab;

   public SaveRSBDesignHandler(BlockDesignWindow context) {
      super(context);
      this.designTab = context;
   }

   @Override
   protected boolean canRun() {
      return designTab.getBlockDesign().isModified();
   }

   @Override
   public String getHandlerName() {
      return "SaveRSBDesign";
   }

   @Override
   protected void run() {
      // If the design cannot be written, nothing is saved and no dialog opens.
      if (designTab.checkDesignWritable()) {
         Task saveTask = new SaveDesignTask(this);
         // The dialog is parented to the top-level ancestor of the main window.
         final TaskDialog dialog = new TaskDialog(designTab.getMainWindow().getTopLevelAncestor(), saveTask);
         dialog.startLongTask();
      }
   }
}
