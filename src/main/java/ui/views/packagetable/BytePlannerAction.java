/*
 * Opens a memory planning dialog for a package pins view, after first warning about unconnected
 * top-level signals. The constructor sets the command name, short and long descriptions, and icon
 * used by toolbar buttons and links. Each invocation builds the unconnected-signal message and
 * chooses nibble mode. It asks for confirmation when that message is non-empty, then opens either
 * the advanced I/O planner or the byte planner.
 */
package ui.views.packagetable;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import ui.dlg.byteplanner.BytePlannerDialog;
import ui.dlg.iobanks.AdvancedIoPlannerDialog;
import ui.icon.HIcon;
import ui.resource.PAResourceKey2;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.cmd.PortCommands;

class BytePlannerAction extends AbstractAction {
  final PackagePinsView owner;

  BytePlannerAction(PackagePinsView owner) {
    this.owner = owner;
    String toolTip = "Edit I/O placement for memory controllers.";
    putValue(Action.ACTION_COMMAND_KEY, "Memory Byte Planner");
    putValue(Action.SHORT_DESCRIPTION, "Memory Byte Planner");
    putValue(Action.LONG_DESCRIPTION,
        HResourceUtils.getDescription(PAResourceKey2.PackagePinsView_EDIT_IO_PLACEMENT_FOR_MEMORY_CONTROLLERS));
    putValue(Action.LARGE_ICON_KEY, HIcon.BYTE_GROUP_PARTIALLY_PLACED.getIcon());
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    String unconnectedSignals = PortCommands.buildUnconnectedSignalsMessage(owner.designView.getFloorplan());
    boolean nibbleMode = false;
    int button;

    // Nibble mode needs both the architecture's nibble support and the system setting; it changes
    // the confirmation title and which dialog opens.
    if (owner.designView.getFloorplan().getDeviceInfo().getArch().supportsNibbles()
        && HSystem.showNibblePlanner())
      nibbleMode = true;

    String title = "Top Level Memory Signal Missing";
    if (nibbleMode) {
      title = "Top Level Instance Signal Missing";
    }

    // The confirm dialog appears only when there is a message. "No" cancels opening the planner.
    if (!unconnectedSignals.isEmpty()) {
      button = MessageDialogs.showConfirmDialog(owner, unconnectedSignals, title, JOptionPane.YES_NO_OPTION);
      if (JOptionPane.NO_OPTION == button)
        return;
    }

    // The advanced planner is built from the view context alone, while the byte planner takes this
    // view as its parent plus the floorplan.
    if (nibbleMode) {
      new AdvancedIoPlannerDialog(owner.designView).showDialog();
    } else {

      BytePlannerDialog dialog = new BytePlannerDialog(owner, owner.designView.getFloorplan());
      dialog.showDialog();
    }
  }
}
