/*
 * Opens the dialog for saving the current layout under a new name; available whenever a tab is
 * present.
 */
package ui.views.commands;

import ui.dialog.SaveLayoutAsDialog;
import ui.frmwork.CommandHandler;
import ui.views.BaseTab;

public class SaveLayoutAsHandler extends CommandHandler {
   public SaveLayoutAsHandler(BaseTab baseTab) {
      super(baseTab);
   }

   @Override
   public boolean canRun() {
      return (m_baseTab != null);
   }

   @Override
   protected void run() {
      // Builds a fresh dialog on each run.
      new SaveLayoutAsDialog(m_baseTab).showDialog();
   }

   @Override
   public String getHandlerName() {
      return "SaveLayoutAs";
   }

}
