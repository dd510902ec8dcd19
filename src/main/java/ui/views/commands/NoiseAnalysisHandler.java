/*
 * Offers noise analysis from a floorplan tab, hidden and disabled while the project is busy.
 */
package ui.views.commands;

import ui.dlg.reportnoise.ReportNoiseDialog;
import ui.views.ViewContext;

/**
 * Opens the noise report dialog for the design of a floorplan tab; the dialog runs the analysis.
 */
public class NoiseAnalysisHandler extends FloorplanBaseCommand {

   public NoiseAnalysisHandler(ViewContext context) {
      super(context);
   }

   @Override
   public boolean canShow() {
      return !isProjectBusy();
   }

   @Override
   protected boolean canRun() {
      // Both the tab and its floorplan must exist. A busy project disables the command here as
      // well as hiding it through canShow.
      return getFloorplanTab() != null && getFloorplanTab().getFloorplan() != null && !isProjectBusy();
   }

   @Override
   protected void run() {
      new ReportNoiseDialog(getFloorplanTab()).showDialog();
   }

   @Override
   public String getHandlerName() {
      return "RunNoise";
   }
}
