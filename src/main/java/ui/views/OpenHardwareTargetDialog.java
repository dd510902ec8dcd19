/*
 * Message dialog for errors raised while opening a hardware target, with its cancel button always
 * hidden. On close it clears the shared LabTools.viewHolder slot if that slot still holds this
 * dialog.
 */
package ui.views;

import java.awt.Component;

import ui.data.labtools.LabTools;
import ui.views.messages.MessageDialog;
import ui.views.messages.MessageListener;
import ui.views.save.PlanAheadTab;

class OpenHardwareTargetDialog extends MessageDialog {

  final OpenHardwareTargetTask owner;

  OpenHardwareTargetDialog(final OpenHardwareTargetTask owner, final Component parent, final PlanAheadTab parentTab, final String reloadPreference, final MessageListener msgListener) {
    super(parent, parentTab, reloadPreference, msgListener);

    this.owner = owner;
  }

  @Override
  public void closeDialog() {
    // Clearing only on a match keeps a newer dialog stored there in place.
    if (LabTools.viewHolder != null) {
      if (LabTools.viewHolder.equals(this)) {
        LabTools.viewHolder = null;
      }
    }
    super.closeDialog();
  }

  @Override
  protected void initErrorString() {
    m_errorStr = getErrorPreamble(true, false) + " while opening the hardware target.";
  }

  @Override
  protected void updateCancelButton() {
    m_cancelButton.setVisible(false);
  }

}
