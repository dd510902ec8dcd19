/*
 * Action in the details dialog that assigns the mode the dialog is showing to the floorplan and
 * then closes the dialog.
 */
package ui.views.packagetable;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.data.PAFloorplan;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;

class SelectModeAction extends AbstractAction {
  SelectModeAction(ConfigModeDetailsDialog dialog, String label, BitstreamConfigDialog owner) {
    super(label);
    this.dialog = dialog;
    this.owner = owner;
    putValue(Action.SHORT_DESCRIPTION, "Select Device Configuration Mode");
    putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription
             (ResourceStrings.ConfigureBitstreamDialog_SELECT_DEVICE_CONFIGURATION_MODE));
  }

  /* **
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    // The mode is read from the details dialog's device field when the action fires, not when the
    // action is built, so it matches the mode shown at the time of the click.
    PAFloorplan floorplan = dialog.dialog.designView.getFloorplan();
    dialog.dialog.setConfigMode(floorplan, dialog.device);
    dialog.closeDialog();
  }

  //
  // Fields
  //
  final ConfigModeDetailsDialog dialog;
  final BitstreamConfigDialog owner;
}
