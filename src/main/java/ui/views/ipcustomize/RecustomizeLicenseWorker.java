/*
 * Checks the license of coreSource's IP data on a worker thread and stores the message in
 * owner.pendingMessage. finished then sets the license status and decides the OK button, deferring
 * to updateEnabled where the license allows.
 */
package ui.views.ipcustomize;

import ui.data.coregen.IpDataSummary;
import ui.frmwork.HSwingWorker;

class RecustomizeLicenseWorker extends HSwingWorker {

    final ReCustomizeCoreTask owner;

    RecustomizeLicenseWorker(ReCustomizeCoreTask owner, String name) {
      super(name);
      this.owner = owner;
    }

    @Override
    public Object construct() {
      if (owner.coreSource.getIPData() != null) {
        IpDataSummary ipPubUnit = new IpDataSummary(
            owner.coreSource.getIPData());

        if (ipPubUnit.requiresLicense()) {
          try {
            // A failing check is swallowed, leaving pendingMessage as it was.
            owner.pendingMessage = ipPubUnit.checkLicense();
          } catch (Exception e1) {
          }
        }

      }
      return null;
    }

    @Override
    public void finished() {
      // Both steps need IP data; without it the dialog is left unchanged.
      if (owner.customizeDialog != null && owner.coreSource.getIPData() != null) {
        IpDataSummary ipPubUnit = new IpDataSummary(
            owner.coreSource.getIPData());

        if (ipPubUnit.requiresLicense()) {
          owner.customizeDialog.setLicenseStatus(owner.pendingMessage);
          // A non-empty message hands the decision to updateEnabled's rules, while an empty one
          // disables OK outright.
          if (!owner.pendingMessage.isEmpty()) {
            owner.updateEnabled(owner.coreSource);
          } else {
            owner.customizeDialog.setOkEnabled(false);
          }
        } else {
          owner.updateEnabled(owner.coreSource);
        }
      }
    }
  }
