/*
 * Floorplan command that opens the pblock creation wizard; it runs only when the design is not
 * empty and is shown only outside the incremental flow.
 */
package ui.views.commands;

import ui.dlg.export2.CreatePblockDialog;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.views.ViewContext;

public class CreatePblocksCommand extends FloorplanBaseCommand
{

   public CreatePblocksCommand(ViewContext viewContext) {
      super(viewContext);
   }

   @Override
   public boolean canRun() {
      return !projectTab.getDesign().isEmpty();
   }

   @Override
   public boolean canShow() {
      // canShow builds on canRun, so an empty design also hides the command.
      return !m_project.isIncrementalFlow() && canRun();
   }

   @Override
   public void run() {
      TimingWizardDialog.showWizard(new CreatePblockDialog(floorplanTab));
   }

   @Override
   public String getHandlerName() {
      return "CreatePblocks";
   }



}
