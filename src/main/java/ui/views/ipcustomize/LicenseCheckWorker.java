/*
 * Checks the license of the owner's IP definition on a worker thread. construct stores the check's
 * message in owner.pendingMessage, and finished uses it to set the dialog's license status and OK
 * button.
 */
package ui.views.ipcustomize;

import ui.frmwork.HSwingWorker;

class LicenseCheckWorker extends HSwingWorker {

    final IpCustomizeTask owner;

    LicenseCheckWorker(IpCustomizeTask owner, String name) {
      super(name);
      this.owner = owner;
    }

    @Override
    public Object construct() {
      if (owner.ipDefinition.requiresLicense()) {
        try {
          Thread.sleep(0);
          owner.pendingMessage = owner.ipDefinition.checkLicense();
        } catch (InterruptedException ex) {
        }
      }
      return null;
    }

    @Override
    public void finished() {
      // Nothing is updated if the dialog does not exist yet.
      if (owner.customizeDialog != null) {
        if (owner.ipDefinition.requiresLicense()) {
          owner.customizeDialog.setLicenseStatus(owner.pendingMessage);
          // OK is enabled only when the check returned a non-empty message.
          owner.customizeDialog.setOkEnabled(!owner.pendingMessage.isEmpty());
        } else {
          owner.customizeDialog.setOkEnabled(true);
        }
      }
    }
  }
