/*
 * Floorplan command that runs the NoC compiler as a long task in a progress dialog. It can run
 * only when the NoC editor is enabled.
 */
package ui.views.nocmenu;

import ui.dlg.common.TaskDialog;
import ui.utils.HSystem;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;

public class RunNocCompilerHandler extends FloorplanBaseCommand {

   public RunNocCompilerHandler(ViewContext viewContext) {
      super(viewContext);
   }

   @Override
   protected boolean canRun() {
      return HSystem.isNOCEditor();
   }

   @Override
   public String getHandlerName() {
      return "RunNocCompiler";
   }

   @Override
   protected void run() {
      // The task receives this handler so that it can reach the floorplan tab, read the device and
      // repaint the NoC view afterwards.
      RunNocCompilerTask task = new RunNocCompilerTask(this, floorplanTab.getPlanAheadTab());
      TaskDialog d = new TaskDialog(floorplanTab.getMainWindow(), task);
      d.startLongTask();
   }
}
