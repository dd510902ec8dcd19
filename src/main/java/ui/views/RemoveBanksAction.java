/*
 * Context-menu action that removes the selected I/O banks from DCI cascades by running a
 * DestroyDciCascade command on the design tab. It does nothing while the background progress bar
 * check returns true. When no I/O bank is selected, it shows an information message instead of
 * running the command.
 */
package ui.views;

import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import ui.data.device.IoBank;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.MessageDialogs;
import ui.views.dcicascade.DestroyDciCascade;

@SuppressWarnings("serial")
class RemoveBanksAction extends AbstractAction {

  final DciCascadePanel owner;

  RemoveBanksAction(DciCascadePanel owner) {
    this.owner = owner;
    putValue(NAME, "Remove I/O Banks");
    putValue(SHORT_DESCRIPTION, "Remove I/O Banks");
    putValue(LONG_DESCRIPTION,
        HResourceUtils.getDescription(ResourceStrings.DeviceConstraintsView_REMOVE_IO_BANKS));
    DestroyDciCascade destroy = new DestroyDciCascade(owner.view.getDesignTab());
    // The enabled state is computed only here, when the action is created, from a freshly built
    // command.
    setEnabled(destroy.canRunCommand());
  }

  @SuppressWarnings("boxing")
  @Override
  public void actionPerformed(ActionEvent e) {
    if (owner.view.m_baseTab.checkBackgroundProgressBar())
      return;
    Collection ofClass = owner.view.getFloorplan4().getSelection().getOfClass(
        IoBank.class);
    // The command is built from the design tab alone, so the selection is read here only to choose
    // between the message and running it.
    if (ofClass == null || ofClass.isEmpty()) {
      MessageDialogs.showTypedMessage(owner.searchPanel, "Please select an "
          + "I/O bank to remove it from a DCI Cascade.", "Remove I/O Banks",
          JOptionPane.INFORMATION_MESSAGE);
    } else {
      DestroyDciCascade destroy = new DestroyDciCascade(owner.view.getDesignTab());
      destroy.runCommand();
    }
  }

}
