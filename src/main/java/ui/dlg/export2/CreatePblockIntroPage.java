/*
 * First wizard page: it shows the title, the description and a one-line explanation of the steps,
 * and its button setup sends Next to the Select Cells page.
 */
package ui.dlg.export2;

import ui.resource.ResourceStrings;
import ui.utils.jide.wizard.WelcomePage;

class CreatePblockIntroPage extends WelcomePage {

   private static final String TITLE = "Create Pblocks";

   // the main description for the docking window
   private static final String DESCRIPTION = "This wizard will guide you through the creation of Pblocks for"
         + " cells in your project";

   final CreatePblockDialog dialog;

   public CreatePblockIntroPage(CreatePblockDialog dialog) {
      super(TITLE, DESCRIPTION,
            ResourceStrings.CreatePblockDialog_THIS_WIZARD_WILL_GUIDE_YOU_THROUGH);

      this.dialog = dialog;
   }

   @Override
   protected void initContentPane() {
      super.initContentPane();

      addLabelText(
            "To create Pblocks you will select one or more cells and "
                  + "specify a format for naming them.", ResourceStrings.CreatePblockDialog_TO_CREATE_PBLOCKS_YOU_WILL_SELECT_ONE);

   }

   @Override
   public void setupWizardButtons() {
      super.setupWizardButtons();
      // Fires the listed button events before the dialog's own next action is installed.
      fireButtonEvent(3299, "NEXT");
      fireButtonEvent(3302, "FINISH");
      fireButtonEvent(3307, "NEXT");
      dialog.installNextAction();
      // Reads selectCellsPage, which CreatePblockDialog.initPages assigns when it creates the
      // pages.
      dialog.setNextPage(dialog.selectCellsPage);
   }
}
