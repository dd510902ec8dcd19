/*
 * Background task that connects each given board component through board automation. runTask opens
 * a source command, walks the components, and calls connectBoardComponent with the chosen mode
 * name, stopping at the first component that reports a failure. connectBoardComponent either
 * reuses an existing block or creates a new cell, then applies automation to the required
 * interfaces and to the matching optional ones. Results and notes accumulate in the action's
 * shared lists and messages string; endTask closes the commands, summarizes everything in one
 * dialog and clears the messages.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import ui.CommandsProcessor;
import ui.cmd.DesignCommands2;
import ui.data.BoardComponent;
import ui.data.model.BITabComponent;
import ui.data.model.BITabComponentMode;
import ui.data.model.BITabInterface;
import ui.data.model.BiTabInterfaceAttr;
import ui.data.coregen.IpData;
import ui.data.coregen.IpDataSummary;
import ui.frmwork.rsbcmdi;
import ui.project.Project;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.MessageDialogs;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

class AutoConnectBoardCompTask extends BackgroundTask {
  final ArrayList boardComponents;
  /**
   * Maps each board component to the mode name chosen in the action.
   */
  final HashMap blockNamesByComponent;
  /**
   * The whole original selection, which is reselected after a successful run.
   */
  final ArrayList selectedItems;
  final AutoConnectBoardCompAction action;

  AutoConnectBoardCompTask(final AutoConnectBoardCompAction action, final PlanAheadTab tab, final ArrayList components, final HashMap modeNames, final ArrayList selected) {
    super(tab);
    this.action = action;
    this.boardComponents = components;
    this.blockNamesByComponent = modeNames;
    this.selectedItems = selected;
  }

  public String getTaskTitle() {
    return "Auto Connect";
  }

  public String getTaskInitialMessage() {
    return "Connecting board component";
  }

  public boolean canCancelTask() {
    return false;
  }

  public void runTask() {
    super.runTask();
    // This is paired with finishSourceCommand in endTask, which runs whether or not the loop stops
    // early.
    CommandsProcessor.sharedInstance().startSourceCommand();

    Iterator iterator = this.boardComponents.iterator();
    while (iterator.hasNext()) {
      // Thread.interrupted also clears the interrupt flag while it checks it.
      if (Thread.interrupted())
        break;
      BoardComponent boardComponent = (BoardComponent) iterator.next();

      BITabComponent component = this.action.connector.getComponentOf(boardComponent);
      StringBuilder reason = new StringBuilder();
      // A component that is disabled at this point gets a line in messages instead of being
      // connected.
      if (!component.checkEnabled(reason)) {
        if (this.action.messages.length() > 0) {
          this.action.messages += "\n";
        }
        this.action.messages += "'" + boardComponent.getComponentName() + "' board component cannot be connected because " + reason.toString();
      }
      else {
        // A true result means an automation call failed or errors were logged, so the loop stops
        // and later components are not processed.
        if (connectBoardComponent(component, (String) this.blockNamesByComponent.get(boardComponent)))
          break;
      }
    }
  }

  public void endTask(int exitStatus) {
    // connectBoardComponent opens the command group only when it creates a cell, so the group is
    // closed only if one was opened.
    if (this.action.commandGroupOpen)
      CommandsProcessor.sharedInstance().finishCommandGroup();
    CommandsProcessor.sharedInstance().finishSourceCommand();
    this.action.commandGroupOpen = false;
    // Despite its name, cancelTask is true when no errors and no critical warnings were captured.
    // Only then is the summary built; otherwise the base class reports.
    boolean cancelTask = (!this.m_msgListener.hasErrorMessages()) && (!this.m_msgListener.hasCriticalWarningMessages());
    if (cancelTask) {
      this.action.planAheadTab.getSelection().select(this.selectedItems.iterator(), this);

      String msg = "";
      // Example: one existing-block component gives "Board component 'X' was connected to block
      // 'Y'.", and three give "'3' board components were connected to existing blocks in the block
      // design."
      if (this.action.existingBlockComponents.size() > 0)
        if (this.action.existingBlockComponents.size() == 1)
          msg = msg + "Board component '" + ((BoardComponent) this.action.existingBlockComponents.iterator().next()).getName() + "' was connected to block '" + (String) this.action.existingBlockNames.get(0) + "'.";
        else
          msg = msg + "'" + this.action.existingBlockComponents.size() + "' board components were connected to existing blocks in the block design.";
      if (this.action.newBlockNames.size() > 0) {
        if (msg.length() > 0)
          msg = msg + "\n";
        // A single new block can list several components, because later components whose path
        // names a block created earlier in this run are also added to newBlockComponents.
        if (this.action.newBlockNames.size() == 1) {
          if (this.action.newBlockComponents.size() == 1)
            msg = msg + "A new block '" + (String) this.action.newBlockNames.get(0) + "' was added to the block design and then connected to board component '" + ((BoardComponent) this.action.newBlockComponents.iterator().next()).getName() + "'.";
          else
            msg = msg + "A new block '" + (String) this.action.newBlockNames.get(0) + "' was added to the block design and then connected to " + this.action.newBlockComponents.size() + " board components.";
        }
        else msg = msg + "'" + this.action.newBlockNames.size() + "' blocks were added to block design and then connected to board components.";
      }
      // Collected notes come first, then the summary, separated by a newline.
      String tmp = this.action.messages;
      if (msg.length() > 0) {
        if (tmp.length() > 0)
          tmp = tmp + "\n";
        tmp = tmp + msg;
      }
      // The message type is 2, a warning, when notes were collected, and 1, information,
      // otherwise, matching the JOptionPane constants.
      if (tmp.length() > 0)
        MessageDialogs.showTypedMessage(this.action.planAheadTab.getMainWindow(), tmp, "Auto Connect", this.action.messages.length() > 0 ? 2 : 1);
      // messages is cleared so the next run starts empty.
      this.action.messages = "";
    }
    else super.endTask(exitStatus);
  }

  public boolean isIndeterminate() {
    return false;
  }

  public boolean showProgressBarImmediately() {
    return false;
  }

  /**
   * Returns true only when a board automation call fails or errors were logged, which stops
   * runTask. Every other early exit returns false so that the next component is still tried. Those
   * exits are configuration notes, a disabled sole interface, no matching attribute pairs, missing
   * IP data and a refused core upgrade; each one skips this component.
   */
  private boolean connectBoardComponent(BITabComponent component, String modeName) {
    BITabComponentMode mode = component.getConfigurationMode(modeName);

    BiTabInterfaceAttr mainAttr = mode.getPreferredOption();
    String parentIpPath = mainAttr.getFullName();
    ArrayList attrPairs = new ArrayList();
    ArrayList ifNames = mode.getInterfaces();
    ArrayList reqIfNames = mode.getRequiredInterfaces();
    ArrayList optionalIfNames = new ArrayList();
 
    String automationNotes = this.action.connector.getConnectionConfig(component.getBoardComponent(), mode);
    // Non-empty notes from getConnectionConfig are appended to messages, and this component is
    // skipped before any block is touched.
    if ((automationNotes != null) && (automationNotes.length() > 0)) {
      if (this.action.messages.length() > 0) {
        this.action.messages += "\n";
      }
      this.action.messages += automationNotes;
      return false;
    }

    for (Iterator it = ifNames.iterator(); it.hasNext();)
    {
      String ifName = (String) it.next();

      // Interfaces that are not required are saved for the optional pass, which runs once the
      // parent block is known.
      if (!reqIfNames.contains(ifName)) {
        optionalIfNames.add(ifName);
      }
      else {
        BITabInterface bitabInterface = this.action.connector.getInterface(ifName);

        // A disabled required interface stops the component only when the mode has exactly one
        // interface.
        if ((ifNames.size() == 1) && (!bitabInterface.isEnable()))
        {
          if (this.action.messages.length() > 0) {
            this.action.messages += "\n";
          }
          this.action.messages += "'" + component.getBoardComponent().getName() + "' board component cannot be connected because " + bitabInterface.getEnableReason().firstOrEmpty();

          return false;
        }
        // A non-empty parent path means the preferred option names an existing block, so
        // existing-IP values are searched; otherwise new-IP values are searched.
        ArrayList values = parentIpPath.length() > 0 ? bitabInterface.getExistingIpValues() : bitabInterface.getNewIpValues();

        // A required interface with no candidate values is also handled in the optional pass.
        if (values.size() == 0) {
          optionalIfNames.add(ifName);
        }
        Iterator valueIt = values.iterator();
        while (valueIt.hasNext()) {
          BiTabInterfaceAttr attr = (BiTabInterfaceAttr) valueIt.next();
          // Only the first value matching the preferred option is paired with its default selected
          // bus interface.
          if (attr.isSameAs(mainAttr)) {
            attrPairs.add(new Pair(ifName, attr.getDefaultSelectedBusIf()));
            break;
          }
        }
      }
    }
    // No pairs means there is nothing to automate, so the component is skipped without creating a
    // block.
    if (attrPairs.size() == 0) {
      return false;
    }
    Project project = this.action.planAheadTab.getProject();
    if ((parentIpPath != null) && (parentIpPath.length() != 0))
    {
      // The leading slash is stripped so the path compares with the names stored in newBlockNames;
      // for example, "/blk" becomes "blk".
      if (parentIpPath.startsWith("/")) {
        parentIpPath = parentIpPath.substring(1);
      }
      // A path already in newBlockNames was created earlier in this run, so the component is
      // counted under new blocks rather than existing ones.
      if (!this.action.newBlockNames.contains(parentIpPath))
      {
        this.action.existingBlockComponents.add(component.getBoardComponent());
        this.action.existingBlockNames.add(parentIpPath);
      }
      else
      {
        this.action.newBlockComponents.add(component.getBoardComponent());
      }
    } else {
      IpData ipData = project.getIpMgr().findIPData(mainAttr.getVlnv());
      if (ipData == null) {
        return false;
      }
      IpDataSummary summary = new IpDataSummary(ipData);
      if (!this.action.planAheadTab.canUpgradeCore(summary)) {
        return false;
      }
      // Creating the first cell opens a command group, which endTask closes.
      if (!this.action.commandGroupOpen) {
        CommandsProcessor.sharedInstance().startCommandGroup();
        this.action.commandGroupOpen = true;
      }
      // The new block name is derived from the IP's internal name and recorded, so that a later
      // component whose preferred option names this block is counted under new blocks.
      parentIpPath = this.action.planAheadTab.getBlockDesign().getRootDesign().uniqueBlockName(summary.getInternalName());
      this.action.newBlockNames.add(parentIpPath);
      this.action.newBlockComponents.add(component.getBoardComponent());
      DesignCommands2.createCell(project, this.action.project, this.action.project.getRootBlock(), summary, parentIpPath);
    }

    Iterator pairIt = attrPairs.iterator();
    while (pairIt.hasNext())
    {
      Pair pair = (Pair) pairIt.next();
      // Each pair holds an interface name and its bus interface, and every call uses the preferred
      // option's VLNV and the parent block.
      int rc = rsbcmdi.HRSBTcCommands_applyBoardAutomation((String) pair.getObj1(), mainAttr.getVlnv(), parentIpPath, (String) pair.getObj2(), this.action.project.getName());

      // A nonzero return code or any logged error ends this component with true.
      if ((rc != 0) || (this.m_msgListener.hasErrorMessages()) || (this.m_msgListener.hasErrorMessages())) {
        return true;
      }
    }
    // In the optional pass, automation runs for each existing-IP value whose path, once its
    // leading slash is stripped, equals the parent block.
    Iterator nameIt = optionalIfNames.iterator();
    while (nameIt.hasNext()) {
      String name = (String) nameIt.next();
      BITabInterface bitabInterface = this.action.connector.getInterface(name);
      // Interfaces the connector cannot resolve are skipped.
      if (bitabInterface == null) { continue;
      }

      for (Iterator attrIt = bitabInterface.getExistingIpValues().iterator(); attrIt.hasNext();)
      {
        BiTabInterfaceAttr attr = (BiTabInterfaceAttr) attrIt.next();
        String attrPath = attr.getFullName();
        if (attrPath.startsWith("/")) {
          attrPath = attrPath.substring(1);
        }

        if (attrPath.equals(parentIpPath))
        {
          int rc = rsbcmdi.HRSBTcCommands_applyBoardAutomation(name, attr.getVlnv(), parentIpPath, attr.getDefaultSelectedBusIf(), this.action.project.getName());

          if ((rc != 0) || (this.m_msgListener.hasErrorMessages()) || (this.m_msgListener.hasErrorMessages())) {
            return true;
          }
        }
      }
    }
    return false;
  }
}
