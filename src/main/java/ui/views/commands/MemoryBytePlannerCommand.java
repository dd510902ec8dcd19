/*
 * Opens one of two planners for the tab's floorplan, after asking about unconnected top-level
 * signals. The choice between the planners depends on both the device architecture and
 * HSystem.showNibblePlanner. The same choice also sets the title of the question.
 */
package ui.views.commands;

import javax.swing.JOptionPane;

import ui.cmd.PortCommands;
import ui.dlg.byteplanner.BytePlannerDialog;
import ui.dlg.iobanks.AdvancedIoPlannerDialog;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext;

/**
 * Opens the byte planner, or the Advanced I/O Planner on nibble devices, for the memory signal
 * groups of the floorplan.
 */
public class MemoryBytePlannerCommand extends FloorplanBaseCommand {

  public MemoryBytePlannerCommand(ViewContext context) {
    super(context);
  }

  /** Enabled when the tab has a loaded design */
  @Override
  protected boolean canRun() {
    return getFloorplanTab() != null && !getFloorplanTab().getDesign().isEmpty();
  }

  /**
   * As the I/O Ports view's planner button: asks first when top-level signals are unconnected,
   * then opens the Advanced I/O Planner on nibble devices, otherwise the byte planner.
   */
  @Override
  protected void run() {
    // When the message is empty, no question is asked and the planner opens directly.
    String message = PortCommands.buildUnconnectedSignalsMessage(getFloorplan());
    // Both conditions must hold, so a nibble-planner device with the nibble planner turned off
    // still gets the byte planner.
    boolean nibble = getFloorplan().getDeviceInfo().getArch().isNibblePlannerDevice() && HSystem.showNibblePlanner();
    String title = nibble ? "Top Level Instance Signal Missing" : "Top Level Memory Signal Missing";
    // No means the user declined to continue
    if (!message.isEmpty() && MessageDialogs.showConfirmDialog(getFloorplanTab().getTopLevelFrame(), message, title, JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION)
      return;
    // Any answer other than NO_OPTION continues to the planner.
    if (nibble)
      new AdvancedIoPlannerDialog(getFloorplanTab()).showDialog();
    else
      new BytePlannerDialog(getFloorplanTab().getTopLevelFrame(), getFloorplan()).showDialog();
  }

  @Override
  public String getHandlerName() {
    return "MemoryBytePlanner";
  }
}
