/*
 * Shares the handler name RunNoise with NoiseAnalysisHandler but accepts any ViewContext2. It
 * tests at call time whether the tab is a ViewContext.
 */
package ui.views.commands;

import ui.dlg.reportnoise.ReportNoiseDialog;
import ui.views.ViewContext;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

/**
 * The noise report command of a project tab: it runs only when the tab shows a floorplan, where
 * it opens the noise report dialog like NoiseAnalysisHandler.
 */
public class NoiseAnalysisNoFloorplanHandler extends ViewCommand {

   public NoiseAnalysisNoFloorplanHandler(ViewContext2 context) {
      super(context);
   }

   @Override
   public boolean canShow() {
      return !isProjectBusy();
   }

   @Override
   protected boolean canRun() {
      // A tab that is not a ViewContext, or one without a floorplan, disables the command. The
      // cast comes after the instanceof test, so it cannot fail.
      return wp instanceof ViewContext && ((ViewContext) wp).getFloorplan() != null && !isProjectBusy();
   }

   @Override
   protected void run() {
      // Checked again so that a direct call on another kind of tab does nothing instead of
      // throwing ClassCastException.
      if (wp instanceof ViewContext) {
         new ReportNoiseDialog((ViewContext) wp).showDialog();
      }
   }

   @Override
   public String getHandlerName() {
      return "RunNoise";
   }
}
