/*
 * Reads a core's highest required license level in construct, then in finished sets the owning
 * task's button from the result and clears that reference.
 */
package ui.views.actions;

import ui.data.coregen.IpData;
import ui.frmwork.HSwingWorker;
import ui.utils.Strings;

/**
* Worker class for license checking
*/
class LicenseCheckWorker extends HSwingWorker {
   
   
   LicenseCheckWorker(final LicenseCheckTask inOwner, final String caption, final IpData inIp) {
      super(caption);
      this.owner = inOwner;
      this.ip = inIp;
   }
   
   @Override
   public Object construct() {
      if (ip.requiresLicense()) {
         try {
            // Any exception is discarded and message keeps its earlier value, null on the first
            // run.
            message = ip.getMaxRequiredLicenseLevel();
         } catch (final Exception ignore)   {
         }
      }
      return null;
   }
   
   @Override
   public void finished() {
      if (owner.button != null) {
         if (ip.requiresLicense()) {
            // A licensed core enables the button only when Strings.isValid accepts the level
            // found; an unlicensed one always enables it.
            owner.button.setEnabled(Strings.isValid(message));
         } else {
            owner.button.setEnabled(true);
         }
         owner.button = null;
      }
   }
   
   final IpData ip;
   final LicenseCheckTask owner;
   String message;
   
   
}
