/*
 * Auto-connect command for unlinked board components selected in a block design window. run first
 * resets the per-run lists shared with AutoConnectBoardCompTask. It then sorts the selection into
 * connectable, disabled and multi-mode components, and asks the user to pick modes for the
 * multi-mode ones. Finally it starts the task with a map from component to mode name. The task
 * fills the block-name and component lists and the messages string, which its endTask turns into a
 * summary.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JOptionPane;

import ui.data.BoardComponent;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.model.BITab;
import ui.data.model.BITabComponentMode;
import ui.data.model.RsbDiagramTree;
import ui.dlg.common.TaskDialog;
import ui.utils.swing.MessageDialogs;
import ui.views.blockdesign.AutoConnectDialog;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.commands.base.ViewCommand;

public class AutoConnectBoardCompAction extends ViewCommand {

  BlockDesignWindow planAheadTab;
  RsbDiagramTree project;
  BITab connector;
  /**
   * The task sets this when it opens a command group, so that its endTask knows to close the
   * group.
   */
  boolean commandGroupOpen = false;
  String messages;

  /**
   * The task fills these four lists with the names of blocks created or reused and the board
   * components connected to each kind of block.
   */
  ArrayList newBlockNames = new ArrayList();
  ArrayList existingBlockNames = new ArrayList();
  ArrayList newBlockComponents = new ArrayList();
  ArrayList existingBlockComponents = new ArrayList();

  public AutoConnectBoardCompAction(BlockDesignWindow tab) {
    super(tab);
    this.planAheadTab = tab;
    this.project = tab.getBlockDesign();
  }

  public boolean canShow() {
    return this.planAheadTab.getSelection().getCursorType().equals(ObjectType.BOARD_COMPONENT);
  }

  protected boolean canRun() {
    Selectable selectable = this.planAheadTab.getSelection().getFirst();
    // Only the first selected object decides whether the command is enabled, and it must be an
    // unlinked board component.
    return (selectable != null) && ((selectable instanceof BoardComponent)) && (this.planAheadTab.getBlockDesign().isUnlinked((BoardComponent) selectable));
  }

  protected void run() {
    // These fields live on the action instance and persist between runs, so each run clears them
    // before a new task reads them.
    this.commandGroupOpen = false;
    this.newBlockNames.clear();
    this.existingBlockNames.clear();
    this.newBlockComponents.clear();
    this.existingBlockComponents.clear();
    this.messages = "";
    this.connector = this.project.getDesignHolder();
    ArrayList boardComponents = this.planAheadTab.getSelection().findObjects(ObjectType.BOARD_COMPONENT);
    ArrayList connectable = new ArrayList();
    ArrayList multiModeComponents = new ArrayList();
    StringBuilder reason = new StringBuilder();
    ArrayList disabledComponents = new ArrayList();
    HashMap modeByComponent = new HashMap();
    Iterator iterator = boardComponents.iterator();
    while (iterator.hasNext()) {
      BoardComponent boardComponent = (BoardComponent) iterator.next();
      // Components that are already linked are skipped without a message.
      if (!this.planAheadTab.getBlockDesign().isUnlinked(boardComponent))
        continue;
      // A disabled component is collected here and kept out of the connectable list.
      if (!this.connector.getComponentOf(boardComponent).checkEnabled(reason)) {
        disabledComponents.add(boardComponent);
        continue;
      }
      connectable.add(boardComponent);
      ArrayList modes = this.planAheadTab.getBlockDesign().getDesignHolder().getSortedModes(boardComponent);
      // A component with more than one mode waits for the dialog; otherwise its first mode's name
      // is recorded directly.
      if (modes.size() > 1) {
        multiModeComponents.add(boardComponent);
      }
      else
        modeByComponent.put(boardComponent, ((BITabComponentMode) modes.get(0)).getName());
    }
    // Any disabled component aborts the whole run with a warning. For example, 2 disabled out of 5
    // selected gives "'2' out of 5 selected board components are disabled ".
    if (disabledComponents.size() > 0) {
      String str = "Board component cannot be connected";
      String msg = "'" + ((BoardComponent) disabledComponents.get(0)).getName() + "' board component cannot be connected because " + reason.toString();
      if (disabledComponents.size() > 1)
        msg = "'" + disabledComponents.size() + "' out of " + boardComponents.size() + " selected board components are disabled ";
      MessageDialogs.showTypedMessage(this.planAheadTab.getMainWindow(), msg, "Auto Connect", JOptionPane.WARNING_MESSAGE);
      return;
    }
    if (multiModeComponents.size() > 0) {
      AutoConnectDialog autoConnectDialog = new AutoConnectDialog(this.planAheadTab, this.planAheadTab.getMainWindow(), multiModeComponents);
      autoConnectDialog.showDialog();
      // Cancelling the mode dialog stops the command before any task starts.
      if (!autoConnectDialog.isOK())
        return;
      Iterator i = autoConnectDialog.getSelectedModes().entrySet().iterator();
      while (i.hasNext()) {
        Map.Entry entry = (Map.Entry) i.next();
        modeByComponent.put((BoardComponent) entry.getKey(), ((BITabComponentMode) entry.getValue()).getName());
      }
    }
    // All selected board components are also passed along so that the task can reselect them
    // afterwards.
    AutoConnectBoardCompTask task = new AutoConnectBoardCompTask(this, wp.getPlanAheadTab(), connectable, modeByComponent, boardComponents);
    TaskDialog taskDlg = new TaskDialog(this.planAheadTab.getMainWindow(), task);
    taskDlg.startLongTask();

  }

  public String getHandlerName() {
    return "AutoConnectBoardComp";
  }

}
