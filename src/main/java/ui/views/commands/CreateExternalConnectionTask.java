/*
 * Makes the given targets external in the block design, then aligns each newly created external
 * port or interface with the item it connects to. runTask first records the existing external
 * ports and interfaces in itemsBefore and calls makeExternal. It then collects the full set into
 * itemsAfter and removes the old ones, so only new items remain. endTask closes the source command
 * that runTask opened. For each new item it finds the partner and aligns the two when they share
 * one canvas. Both lists come from the caller and are filled here.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.CommandsProcessor;
import ui.data.Selectable;
import ui.data.model.Attachment;
import ui.data.model.Component2;
import ui.data.model.ExternalInterface;
import ui.data.model.ExternalPort;
import ui.data.model.PinDirection;
import ui.frmwork.Task;
import ui.views.blockdesign.BlockCanvas;

/** Task: to create external connections for the given targets and draw the new ones
 */
class CreateExternalConnectionTask implements Task {
  final ArrayList itemsBefore;

  final Collection targets;

  final ArrayList itemsAfter;

  final ExternalConnectionTab view;

  CreateExternalConnectionTask(final ExternalConnectionTab view, final ArrayList itemsBefore, final Collection targets, final ArrayList itemsAfter) {
    super();
    this.view = view;
    this.itemsBefore = itemsBefore;
    this.targets = targets;
    this.itemsAfter = itemsAfter;
  }

  @Override
  public String getTaskTitle() {
    return "Create External Connection";
  }

  @Override
  public String getTaskInitialMessage() {
    return "Creating external connection...";
  }


  @Override
  public boolean canCancelTask() {
    return false;
  }

  @Override
  public void runTask() {
    final CommandsProcessor commandsProcessor = CommandsProcessor.sharedInstance();
    // Opens a source command that endTask closes with finishSourceCommand, so the two calls
    // bracket the design change.
    commandsProcessor.startSourceCommand();
    this.itemsBefore.addAll(this.view.planAheadTab.getBlockDesign().getRootDesign().getExtPorts());
    this.itemsBefore.addAll(this.view.planAheadTab.getBlockDesign().getRootDesign().getExtBifs());
    ui.cmd.DesignCommands2.makeExternal(this.view.m_project, this.view.planAheadTab.getBlockDesign(), this.targets);
    this.itemsAfter.addAll(this.view.planAheadTab.getBlockDesign().getRootDesign().getExtPorts());
    this.itemsAfter.addAll(this.view.planAheadTab.getBlockDesign().getRootDesign().getExtBifs());
    // Removing the snapshot leaves only the items made by makeExternal. For example, ports A and B
    // before and A, B and C after leave just C.
    this.itemsAfter.removeAll(this.itemsBefore);
  }

  @Override
  public void endTask(final int status) {
    final CommandsProcessor commandsProcessor = CommandsProcessor.sharedInstance();
    commandsProcessor.finishSourceCommand();

    for (final Iterator iter = this.itemsAfter.iterator(); iter.hasNext(); ) {
      final Component2 connectionOnCanvas = (Component2) iter.next();

      // Draw the new connection only when it and its target are shown on the same canvas
      final BlockCanvas destFPCanvas = this.view.getBlockGroup((Selectable) connectionOnCanvas);
      Selectable connectionTarget = null;
      ExternalInterface pintarget;

      if (connectionOnCanvas instanceof ExternalPort) {
        final ExternalPort pin = (ExternalPort) connectionOnCanvas;
        // A port with no net has no partner to align to, so it is skipped.
        if (pin.getFirstNet() == null) {
          continue;
        }
        // For an input port, the partner is the first other attachment on its net. For any other
        // direction, it is the owner of the net's source port.
        if (pin.getDirection().equals(PinDirection.INPUT)) {
          for (final Iterator portIter = pin.getFirstNet().getAllPorts().iterator(); portIter.hasNext(); ) {
            final Attachment pin2 = (Attachment) portIter.next();
            if (!pin2.equals(pin)) {
              connectionTarget = (Selectable) pin2;
              break;
            }
          }
        } else {
          connectionTarget = (Selectable) pin.getFirstNet().getSourcePort().getOwner();
        }
      } else if (connectionOnCanvas instanceof ExternalInterface) {
        pintarget = (ExternalInterface) connectionOnCanvas;
        // An interface's partner is the opposite end of its bif connection.
        if (pintarget.equals(pintarget.getBifConnection().getBifA())) {
          connectionTarget = (Selectable) pintarget.getBifConnection().getBifB();
        } else {
          connectionTarget = (Selectable) pintarget.getBifConnection().getBifA();
        }
      }

      final BlockCanvas destNLCanvas = this.view.getBlockGroup(connectionTarget);
      // Items whose partner is on another canvas, or on no canvas, are left where they are.
      if ((destFPCanvas != null) && (destNLCanvas != null) && (destFPCanvas == destNLCanvas)) {
        destFPCanvas.alignToSelectable(connectionOnCanvas, connectionTarget);
      }
    }
  }

  @Override
  public boolean isIndeterminate() {
    return true;
  }

  @Override
  public boolean showProgressBarImmediately() {
    return false;
  }
}
