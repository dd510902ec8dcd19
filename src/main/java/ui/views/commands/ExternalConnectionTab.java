/*
 * Make-external command for a block design window. It gathers selected blocks, hierarchical
 * blocks, block ports and block interfaces, and lets DesignCommands2.canMakeExternal decide
 * whether the command is enabled. run queues each selected item that passes both the pin check and
 * a per-item canMakeExternal test, then starts a CreateExternalConnectionTask in a TaskDialog.
 * collectPorts picks unconnected pins and interfaces from the selection, and getBlockGroup finds
 * the canvas that owns an item.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.cmd.DesignCommands2;
import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.model.Block;
import ui.data.model.Component3;
import ui.data.model.ConnectedInterface;
import ui.data.model.ExternalInterface;
import ui.data.model.ExternalPort;
import ui.data.model.Pin;
import ui.data.model.PinDirection;
import ui.dlg.common.TaskDialog;
import ui.utils.swing.MessageDialogs;
import ui.views.blockdesign.BlockCanvas;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.commands.base.ViewCommand;

public class ExternalConnectionTab extends ViewCommand {

  BlockDesignWindow planAheadTab;

  public ExternalConnectionTab(BlockDesignWindow tab) {
    super(tab);
    this.planAheadTab = tab;
  }

  @Override
  public boolean canShow() {
    return true;
  }

  @Override
  protected boolean canRun() {
    // Here the whole typed selection is tested at once, while run tests each item separately.
    return (DesignCommands2.canMakeExternal(getSelectedBlocks()));
  }

  private Collection getSelectedBlocks() {
    RsbObjectType types[] = { RsbObjectType.RSB_BLOCK, RsbObjectType.RSB_HIERBLOCK, RsbObjectType.RSB_BLOCK_PORT,
        RsbObjectType.RSB_BLOCK_INTERFACE };
    return this.planAheadTab.getSelection().findObjectsOfTypes(types);
  }

  @Override
  public String getHandlerName() {
    return "AutoConnectPort";
  }

  private Collection collectPorts() {
    ArrayList ports = new ArrayList();
    Collection selectables = this.planAheadTab.getSelection().getSelectedObjects();
    Iterator itSel = selectables.iterator();
    while (itSel.hasNext()) {
      Selectable sel = (Selectable) itSel.next();
      if (sel instanceof Pin) {
        Pin pin = (Pin) sel;
        // A pin is collected when it has no net or is not an input, so a connected input pin is
        // the only kind of pin left out.
        if ((pin.getFirstNet() == null) ||
            (!pin.getDirection().equals(PinDirection.INPUT))) 
          ports.add(sel);
      }
      else if (sel instanceof ConnectedInterface) {
        ConnectedInterface cif = (ConnectedInterface) sel;
        // An interface is collected only when it has no bus-interface connection.
        if (cif.getBifConnection() == null) {
          ports.add(sel);
        }
      }
    }
    return ports;
  }

  @Override
  protected void run() {
    if (!this.planAheadTab.checkDesignWritable()) 
      return;

    Collection connQ = new ArrayList();

    Collection blocks = getSelectedBlocks();
    for (Iterator it = blocks.iterator(); it.hasNext();) {
      Selectable sel = (Selectable) it.next();
      // The first item that belongs to an IP shows a warning and ends the run, so nothing is
      // queued.
      if (!checkPinConnectable(sel)) 
        return;

      // Items that cannot be made external on their own are skipped without a message.
      if (!DesignCommands2.canMakeExternal(Collections.singletonList(sel)))
        continue;
      connQ.add(sel);
    }

    // Both lists start empty and are handed to the task.
    ArrayList cantCop = new ArrayList();
    ArrayList cantCopComplete = new ArrayList();

    CreateExternalConnectionTask task = new CreateExternalConnectionTask(this, cantCop, connQ, cantCopComplete);
    TaskDialog taskDlg = new TaskDialog(this.planAheadTab.getTopLevelFrame(), task);
    taskDlg.startLongTask();
  }

  /**
   * Finds the canvas through the item's owning component. Pins and connected interfaces go through
   * their parent block's parent, while external interfaces and ports use their own parent; any
   * other type yields null.
   */
  final BlockCanvas getBlockGroup(Selectable sel) {
    Component3 block = null;
    if ((sel instanceof Pin))
      block = ((Pin) sel).getParentBlock().getParent();
    else if ((sel instanceof ConnectedInterface))
      block = ((ConnectedInterface) sel).getParentBlock().getParent();
    else if ((sel instanceof ExternalInterface))
      block = ((ExternalInterface) sel).getParent();
    else if ((sel instanceof ExternalPort))
      block = ((ExternalPort) sel).getParent();
    else
      return null;
    return this.planAheadTab.getBlockWorkspace().findSystemBuilder(block);
  }

  public boolean checkPinConnectable(Selectable sel) {
    String msg = "";
    String blockName = "";
    Block block = null;
    if ((sel instanceof Pin)) {
      Pin pin = (Pin) sel;
      block = pin.getParentBlock();
      blockName = pin.getFullName();
    }
    else if ((sel instanceof ConnectedInterface)) {
      ConnectedInterface cif = (ConnectedInterface) sel;
      block = cif.getParentBlock();
      blockName = cif.getFullName();
    }
    else {
      // Any selectable other than a pin or a connected interface passes without a check.
      return true;
    }
    // Only membership in an IP rejects an item, and the warning names the pin or interface by its
    // full name.
    if (this.planAheadTab.getBlockDesign().isInIp(block)) {
      msg = "Unable to connect pin '" + blockName + "' as it is part of an IP.";
    }
    if ((msg.length() > 0)) {
      MessageDialogs.showTypedMessage(this.planAheadTab.getMainWindow(), msg, "Connect Pin", JOptionPane.WARNING_MESSAGE);

      return false;
    }
    return true;
  }

}
