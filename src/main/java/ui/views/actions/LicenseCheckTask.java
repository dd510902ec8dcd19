/*
 * View command that checks in the background whether the selected core, or the core behind a
 * selected core instance, needs a license it can resolve, and drives a button's enabled state from
 * the result. run disables the button and starts a LicenseCheckWorker, which sets the button's
 * state when done and then clears the task's button reference, so setButton has to supply the
 * button again before each run.
 */
package ui.views.actions;

import javax.swing.JButton;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.coregen.CoreGenModule;
import ui.data.coregen.IpData;
import ui.frmwork.ActionCommand;
import ui.frmwork.HSwingWorker;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

/**
* Checks the license of the selected core and re-enables the button when done.
*/
public class LicenseCheckTask extends ViewCommand {
   
   public LicenseCheckTask(final ViewContext2 inWorkspace) {
      super(inWorkspace);
   }
   
   @Override
   protected void run() {
      IpData ipData = null;
      // A selected core is preferred; a selected core instance is used only when no core is found,
      // and any other selection returns without touching the button.
      final Selectable ipComp = m_workspace.getSelection().getFirstOfType(ObjectType.CORE);
      if ((ipComp != null) && (ipComp instanceof IpData)) {
         ipData = (IpData) ipComp;
      } else {
         final Selectable ipCompInst = m_workspace.getSelection().getFirstOfType(ObjectType.CORE_INST);
         if ((ipCompInst != null) && (ipCompInst instanceof CoreGenModule)) {
            ipData = ((CoreGenModule) ipCompInst).getIPData();
         } else {
            return;
         }
      }
      if (ipData == null) {
         HSystem.debug("No IPData or IPInst Selected");
         return;
      }
      button.setEnabled(false);
      // A previous worker whose thread is still alive is interrupted and dropped before a new one
      // starts.
      if ((worker != null) && (worker.getThread() != null) && worker.isAlive()) {
         worker.interrupt();
         worker = null;
      }
      worker = new LicenseCheckWorker(this, ActionCommand.CHECK_CUSTOMIZE_LICENSE.getCaption(), ipData);
      worker.start();
   }
   
   @Override
   public boolean requiresTcl() {
      return false;
   }
   
   public void setButton(final JButton b) {
      button = b;
   }
   
   JButton button   = null;
   private HSwingWorker worker;
   
   @Override
   protected boolean canRun() {
      return true;
   }
   
   
   @Override
   public String getHandlerName() {
      return "CustomizeLicenseCheck";
   }
   
}
