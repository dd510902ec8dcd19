/*
 * Upgrades IPs taken either from the view selection or from a pending list set beforehand. run
 * sorts the inputs into upgradable source files and IP modules and records whether any need a part
 * change, are remote, or could become core containers. It then picks a path by count: a combined
 * confirmation for several items, version choice for a single source file, a direct upgrade for a
 * module, or lock updates alone when every IP opted out. Upgrades run as IpUpgradeTask inside a
 * TaskDialog, and lock states go through LockUpgradeTask, which calls applyLockStates.
 * setPendingUpgrades and setOptedOutIps must be called before run for those lists to take effect.
 */
package ui.views.ipactions;

import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import ui.cmd.DesignCommands;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.coregen.CoreGenModule;
import ui.data.coregen.CoreGenService;
import ui.data.coregen.IPSummaryInst;
import ui.data.coregen.IpStatus;
import ui.data.common.collections.StringVector;
import ui.data.design.SourceFile;
import ui.dlg.addsource.SimpleOutputProductDialog;
import ui.dlg.common.DialogOption;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.Preferences;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

/**
 * Command that upgrades the selected IPs.
 */
public class UpgradeIpCommand extends ViewCommand {

  // Opted-in upgrades
  private List pendingUpgrades;
  // IPs that opted out of the upgrade; their lock state is applied after confirmation.
  private List optedOutIps;

  public UpgradeIpCommand(ViewContext2 wp) {

    super(wp);
  }

  @Override
  @SuppressWarnings("nls") // NLS-OFF
  public boolean canRun() {
    // A closed or read-only project disables the command outright.
    if (!m_project.isOpen()) {
      return false;
    }
    if (m_project.isReadOnly())
      return false;

    //
    // if there is a selected ip that can be upgraded, return true
    //
    SelectionModel selectionModel = wp.getSelection();

    // Returns true at the first selected SourceFile that is an editable IP accepted by canUpgrade.
    // Selected CoreGenModule objects, which run also handles, do not enable the command here.
    Iterator iter = selectionModel.getSelectables().iterator();

    while (iter.hasNext()) {
      Selectable obj = (Selectable) iter.next();

      if ((obj != null) && (obj instanceof SourceFile)) {
        SourceFile sourceFile = (SourceFile) obj;

        if (sourceFile.getFileType().isIp()) {
          if (sourceFile.isEditable() && canUpgrade(sourceFile)) {
            return true;
          }
        }
      }
    }

    return false;
  }

  /**
   * Determines whether the source is available and its associated core-gen IP can be upgraded.
   * 
   * @param sourceFile
   * @return <code>true</code> if upgradeable, <code>false</code> otherwise
   */
  private boolean canUpgrade(SourceFile sourceFile) {
    CoreGenService coregenService = m_project.getIpMgr();
    CoreGenModule ip = coregenService.findInstance(sourceFile);

    // All three conditions must hold: the file is available, the IP manager finds its module, and
    // the manager supports upgrading the file under the current selective-upgrade setting.
    return sourceFile.isAvailable()
        && (ip != null)
        && coregenService.supportsUpgrade(sourceFile,
            HSystem.isBdSelectiveUpgrade());
  }

  /**
   * Determines whether the IP can be upgraded.
   * 
   * @param ip
   * @return <code>true</code> if the IP is not null and can be upgraded
   */
  private boolean canUpgradeIp(CoreGenModule ip) {

    CoreGenService coregenService = m_project.getIpMgr();
    // A null module is rejected before supportsUpgrade is asked.
    return (ip != null) && coregenService.supportsUpgrade(ip,
        HSystem.isBdSelectiveUpgrade());
  }

  public void run() {

    CoreGenService coreGenService = m_project.getIpMgr();

    // Stops when the read-only check fails.
    if (!wp.checkReadOnlyProject()) {
      return;
    }

    Collection sources;
    SelectionModel selectionModel;
    Iterator iter;
    Selectable selectable;

    // Opt-in upgrades
    if (pendingUpgrades != null && !pendingUpgrades.isEmpty()) {
      // The pending list is copied before it is cleared, because the stored list is the caller's
      // own. After the clear, the next run falls back to the current selection.
      sources = new ArrayList(pendingUpgrades);
      pendingUpgrades.clear();
    } else {
      selectionModel = wp.getSelection();
      sources = new ArrayList(selectionModel.getSelectables());
    }

    ArrayList localSources = new ArrayList();
    ArrayList ipDefinitions = new ArrayList();

    // These flags are gathered across all upgradable items and only shape the confirmation message
    // and the conversion question.
    boolean partChange = false;
    boolean remote = false;
    boolean ipUpgrade = false;
    boolean supportContainers = false;

    iter = sources.iterator();

    while (iter.hasNext()) {
      selectable = (Selectable) iter.next();
      if (null == selectable) {
        continue;
      }

      if (selectable instanceof SourceFile) {
        SourceFile sourceFile = (SourceFile) selectable;

        //
        // check if coregen source file is upgradable using upgrade rules ...
        //
        if (canUpgrade(sourceFile)) {
          localSources.add(sourceFile);

          CoreGenModule ip = coreGenService.findInstance(sourceFile);

          // A PART_CHANGE lock status sets partChange; any other status counts as a version
          // upgrade.
          IpStatus status = IPSummaryInst.getStatusFromLock(ip
              .getLock());
          if (status == IpStatus.PART_CHANGE) {
            partChange = true;
          } else {
            ipUpgrade = true;
          }
          if (!sourceFile.isLocal()) {
            remote = true;
          }

          // supportContainers needs all of these: a product version that supports containers, an
          // IP that is not yet a container, an unlocked IP, and core containers not yet enabled
          // for the project. It is set only next to adding to localSources, so it stays false
          // whenever localSources is empty.
          if (supportsCoreContainer()
              && !ip.getSrcFile().isCoreContainer()
              && !ip.isLocked()
              && !wp.getProject().getEnableCoreContainer()) {
            supportContainers = true;
          }
        }
      } else if (selectable instanceof CoreGenModule) {
        CoreGenModule ip = (CoreGenModule) selectable;
        if (canUpgradeIp(ip)) {
          ipDefinitions.add(ip);

          IpStatus status = IPSummaryInst.getStatusFromLock(ip
              .getLock());
          if (status == IpStatus.PART_CHANGE) {
            partChange = true;
          } else {
            ipUpgrade = true;
          }
        }
      }
    }

    // Opted-out IP message
    String warningText = buildOptOutMessage();

    //
    // handle upgrade for single or multiple selections
    //
    if (localSources.size() <= 0 && ipDefinitions.size() <= 0
        && (optedOutIps == null || optedOutIps.size() <= 0)) {
      // Nothing is upgradable and nobody opted out, so the user is only informed.
      MessageDialogs.showMessage(getActiveView(),
          "Selected IPs can't be upgraded", "Upgrade IP", //$NON-NLS-1$ //$NON-NLS-2$
          1);
    } else if ((localSources.size() + ipDefinitions.size()) > 1) {
      // Two or more items get one combined message. With partChange and ipUpgrade both true it
      // reads "The upgrade process will upgrade the IP to the current version and update the IP
      // part to the current project part."
      String message = ""; //$NON-NLS-1$

      if (partChange) {
        message = "The upgrade process will"; //$NON-NLS-1$
        if (ipUpgrade) {
          message = message + " upgrade the IP to the current version and"; //$NON-NLS-1$
        }
        message =
            message + " update the IP part to the current project part." +
                ""; //$NON-NLS-1$
      } else {
        message = "The upgrade process will upgrade the IP to the current version."; //$NON-NLS-1$
      }

      if (remote) {
        message =
            message + " Remote IP sources should be copied before updating to "+ //$NON-NLS-1$
                "avoid conflicts with other projects."; //$NON-NLS-1$
      }

      if (Strings.isValid(warningText)) {
        message = message + "<br>" + warningText;
      }


      // The message is never empty on this path, so the confirmation is always shown and only 0
      // continues.
      int selection = confirmUpgrade(message);

      if (selection == 0) {
        if (localSources.size() > 0) {
          // The conversion question is asked only when source files are present. A result of 2
          // cancels, 0 converts and 1 upgrades without conversion.
          selection =
              askCoreContainerConversion(localSources, supportContainers);
          boolean convertIp = selection == 0;
          if (selection != 2) {
            IpUpgradeTask task =
                new IpUpgradeTask(this, localSources, ipDefinitions,
                    "latest", convertIp); //$NON-NLS-1$

            TaskDialog taskDialog =
                new TaskDialog(wp.getTopLevelFrame(), task);

            taskDialog.startLongTask();
          }
        } else {
          // There are no source files here, so supportContainers is false and no conversion is
          // requested.
          IpUpgradeTask task =
              new IpUpgradeTask(this, localSources, ipDefinitions,
                  "latest", supportContainers); //$NON-NLS-1$

          TaskDialog taskDialog =
              new TaskDialog(wp.getTopLevelFrame(), task);
          taskDialog.startLongTask();
        }
      }
    } else if (localSources.size() > 0) {
      // This path has exactly one upgradable source file and no IP definitions, since the combined
      // count is at most one.
      SourceFile sourceFile = (SourceFile) localSources.get(0);
      StringVector availableVersions =
          coreGenService.getUpgrades(sourceFile);

      // Without warning text, confirmUpgrade shows nothing and returns 2. The cancel check is
      // therefore applied only when a warning was actually shown; otherwise the upgrade proceeds.
      int selection = confirmUpgrade(warningText);

      if (Strings.isValid(warningText)) {
        if (selection == 2) {
          return;
        }
      }
      // With no available versions, nothing further happens.
      if (availableVersions.size() > 0) {
        String version = availableVersions.first();

        int selectedAction =
            askCoreContainerConversion(localSources, supportContainers);
        boolean convertIp = selectedAction == 0;
        if (selectedAction != 2) {
          // With one version, the IP is upgraded straight to it and Cancel is hidden. With
          // several, IpVersionSelectDialog lets the user choose, and it starts the task itself.
          if (availableVersions.size() == 1) {
            IpUpgradeTask task =
                new IpUpgradeTask(this, localSources, ipDefinitions,
                    version, convertIp);
            TaskDialog taskDialog =
                new TaskDialog(wp.getTopLevelFrame(), task);
            taskDialog.getCancelButton().setVisible(false);
            taskDialog.startLongTask();
          } else {
            new IpVersionSelectDialog(this, wp, sourceFile,
                ipDefinitions, convertIp).showDialog();
          }
        }
      }
    } else if (ipDefinitions.size() > 0) {
      // A single IP module is confirmed by the same rule as the single source file: stop only on 2
      // after a shown warning.
      int selectedAction = confirmUpgrade(warningText);
      if (Strings.isValid(warningText)) {
        if (selectedAction == 2) {
          return;
        }
      }
      IpUpgradeTask task =
          new IpUpgradeTask(this, localSources, ipDefinitions,
              "latest", supportContainers); //$NON-NLS-1$

      TaskDialog taskDialog =
          new TaskDialog(wp.getTopLevelFrame(), task);
      taskDialog.startLongTask();
    } else if (optedOutIps.size() > 0) {
      // Only opted-out IPs: apply their lock state
      int selectedAction = confirmUpgrade(warningText);
      // Lock updates run only when a warning was built and the user did not cancel. Without
      // warning text, nothing happens.
      if (Strings.isValid(warningText)) {
        if (selectedAction != 2) {
          LockUpgradeTask task = new LockUpgradeTask(this);

          TaskDialog taskDialog =
              new TaskDialog(wp.getTopLevelFrame(), task);
          taskDialog.startLongTask();
        }
      }
    }
  }

  /**
   * Shows the warning text and asks for confirmation; returns 0 when confirmed.
   * Without warning text nothing is shown and 2 is returned.
   */
  private int confirmUpgrade(String warningText) {
    // 2 stays the result when there is no warning text.
    int selectedAction = 2;

    if (Strings.isValid(warningText)) {
      warningText = warningText + "<br> Would you like to proceed?";
      // With selective upgrade on, the scrollable HTML IpInfoDialog is used and OK maps to 0.
      // Otherwise a JOptionPane OK/Cancel confirmation is used, where OK returns 0 and Cancel
      // returns 2, matching the same codes.
      if (HSystem.isBdSelectiveUpgrade()) {
        IpInfoDialog infoDlg =
            new IpInfoDialog(this,
                this.m_mainWindow, ActionCommand.UPGRADE_IP
                    .getShortName(true), warningText);
        infoDlg.showDialog();
        if (infoDlg.isOK()) {
          selectedAction = 0;
        }
      } else {
        selectedAction =
            MessageDialogs.showConfirmDialog(m_mainWindow, warningText,
                ActionCommand.UPGRADE_IP.getShortName(true),
                JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.INFORMATION_MESSAGE);
      }
    }

    return selectedAction;
  }

  /**
   * Asks whether the IPs should be converted to core containers.
   * Returns 0 to convert, 1 to continue without conversion and 2 to cancel.
   */
  @SuppressWarnings("nls")
  private int askCoreContainerConversion(Collection ips,
                                         boolean supportsContainers) {


    // Returns 1 (no conversion) when containers are not supported for this run or the list is
    // empty.
    if (supportsContainers && !ips.isEmpty()) {
      // any of the IPs support conversion?
      boolean askUser =
          Iterables.any(ips, new IpFilterPredicate(this));

      if (!askUser) {
        return 1;
      }

      Preferences prefs = Preferences.getInstance();
      String propertyName = "CONFIRM_ENABLE_CORE_CONTAINER";
      // The preference defaults to true. A stored false skips the dialog and continues without
      // conversion.
      boolean toggle = prefs.getPreference(propertyName, true);

      if (!toggle) {
        return 1;
      }


      DialogOption dialogOption = DialogOption.OK_OPTION;
      CoreContainerConfirmDialog dlg =
          new CoreContainerConfirmDialog(this, wp.getTopLevelFrame(),
              3, "Core Container is a new format for IP that simplifies the directory structure by storing each IP as a single file on disk. It is possible to revert to the old format at any time. For more information on using Core Containers, refer to Vivado Design Suite User Guide: Designing with IP or the Source Management and Revision Control section of the UltraFast Design Methodology Guide for the Vivado Design Suite.\n\nDo you wish to convert your existing IP to Core Containers at this time?", //$NON-NLS-1$
              propertyName,
              "Enable Core Container", false, //$NON-NLS-1$
              dialogOption,PaResourceKeysTtoZ.UpgradeIP_CORE_CONTAINER_NEW_FORMAT_FOR_IP
              );
      dlg.showDialog();

      // Maps the dialog flags to codes: yes gives 0, otherwise no gives 1, otherwise 2. The
      // constructor defaults (yes false, no true) give 1 if the radio buttons never change.
      return dlg.isYes() ? 0 : (dlg.isNo() ? 1 : 2);
    }

    return 1;
  }

  /**
   * Core containers are supported from product version 2015.3 on.
   * 
   * @return <code>true</code> if the product version is 2015.3 or later
   */
  @SuppressWarnings("nls") // NLS-OFF
  private boolean supportsCoreContainer() {
    // Only the first two dot-separated fields are compared. Examples: "2016.1" gives true because
    // 2016 > 2015, "2015.2" gives false, "2015.3.1" gives true, and a single field or non-numeric
    // fields give false.
    String version = HSystem.getEnvUtils().getProductVersion();

    String[] versionFields = version.split("\\.");
    if (versionFields.length >= 2) {
      try {
        int major = Integer.parseInt(versionFields[0]);
        int minor = Integer.parseInt(versionFields[1]);
        if (major > 2015) {
          return true;
        } else if (major == 2015 && minor >= 3) {
          return true;
        }
        return false;
      } catch (NumberFormatException nfe) {
        return false;
      }
    }
    return false;
  }

  // Opt-in upgrades
  public void setPendingUpgrades(List modules) { pendingUpgrades = modules; }
  // Opt-out upgrades
  public void setOptedOutIps(List modules) {optedOutIps = modules; }

  private String buildOptOutMessage() {
    // The warning is built only with selective upgrade on, and only when the first opted-out
    // module is locked by the user; that first module decides for the whole list. Each module name
    // goes on its own line, separated by <br>.
    if(HSystem.isBdSelectiveUpgrade()) {
    StringBuilder message = new StringBuilder();
    String ipName;
    if (optedOutIps != null && optedOutIps.size() > 0
        && ((CoreGenModule) optedOutIps.get(0)).getLockedByUser()) {
      message.append("<br>The following IPs have opted out of the upgrade process and will be locked.<br>");
      for (Iterator it = optedOutIps.iterator(); it.hasNext();) {
        ipName = ((CoreGenModule) it.next()).getModuleName();
        message.append(ipName);
        message.append("<br>");
      }
      return message.toString();
    }
    }
    return "";
  }

  /** Updates the lock values of the opted-out IPs after the action is confirmed. **/
  @SuppressWarnings("nls")
  final void applyLockStates() {
    Iterator<CoreGenModule> iter;
    CoreGenModule ips;
    // Each module's own locked-by-user flag is written back by module name. A failure for one
    // module is ignored and the loop moves on to the rest.
    if (optedOutIps != null) {
      iter = optedOutIps.iterator();
      while (iter.hasNext()) {
        ips = iter.next();
        try {
          DesignCommands.setIPLockedByUser(m_project, ips.getModuleName(), ips.getLockedByUser());
        } catch(Exception e) {
        }
      }
    }
  }

  /**
   * Returns the ID used to invoke this handler.
   * 
   * @return the handler ID
   */
  @Override
  @SuppressWarnings("nls")
  public String getHandlerName() {
    return "UpgradeIP";
  }

  public static void showUpgradeCompleted(ViewContext2 context,
                                          ArrayList ips) {
    // The completion message is always shown first.
    MessageDialogs.showMessage(context.getTopLevelFrame(),
        "IP Upgrade Completed", "Upgrade IP", JOptionPane.INFORMATION_MESSAGE);

    // Groups the IP sources by where they live. A module with no parent goes under "Project", and
    // a module whose parent is a container goes under the container's file name. Any other parent
    // leaves the name empty, and that source is skipped.
    HashMap iterable = new HashMap();

    for (Object srco : ips) {
      SourceFile src = (SourceFile) srco;

      if (src.getFileType().isIp()) {
        CoreGenModule module = context.getProject().getIpMgr().findInstance(src);
        String name = new String();

        if (module.getParentSrcFile() == null)  {
          name = "Project";
        } else {
          SourceFile ssrc = module.getParentSrcFile();
          if ((ssrc != null) && ssrc.getFileType().isContainer()) {
            name = ssrc.getName();
          }
        }

        if (!name.isEmpty()) {
          if (!iterable.containsKey(name)) {
            iterable.put(name, new ArrayList());
          }
          ArrayList elements = (ArrayList) iterable.get(name);
          elements.add(src);
        }
      }
    }

    // More than one group returns without the output-product dialog. A single container group
    // replaces the contents of the caller's ips list with that container's source, so the dialog
    // targets the container. For example, three IPs inside the same container become one entry.
    // With no groups, or only "Project", the list is left unchanged.
    if (iterable.size() != 0) {
      if (iterable.size() > 1) {
        return;
      }
      if (!iterable.containsKey("Project")) {
        Map.Entry<String, ArrayList> iip =
            (Map.Entry<String, ArrayList>) iterable.entrySet().iterator().next();
        ArrayList elements = iip.getValue();
        CoreGenModule module =
            context.getProject().getIpMgr().findInstance((SourceFile) elements.get(0));
        SourceFile topSource = module.getParentSrcFile();
        ips.clear();
        ips.add(topSource);
      }
    }

    // The output-product dialog receives the possibly rewritten list.
    SimpleOutputProductDialog dlg =
        new SimpleOutputProductDialog(context, ips, true, true);
    dlg.showDialog();

  }
}
