/*
 * Upgrades a set of IP instances and core definitions, can convert the upgraded top-level
 * instances into core containers, and reports the result. runTask registers the task for the IP
 * upgrade completion event before issuing the upgrade command. handleTclEvent records the upgraded
 * files and sets upgradeDone when the event names a file set in this project. Conversion runs only
 * if that flag is already set when the upgrade command returns. endTask unregisters the listener
 * and, if the upgrade completed with no error messages, shows the converted-container dialog when
 * needed and then the completion summary.
 */
package ui.views.ipactions;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import ui.cmd.DesignCommands;
import ui.data.coregen.CoreGenModule;
import ui.data.coregen.CoreGenService;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.data.design.SrcFileList;
import ui.data.common.collections.StringVector;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandFailedException;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.utils.HSystem;
import ui.views.messages.BackgroundTask;

class IpUpgradeTask extends BackgroundTask implements HTclEventListener {
   /**
    * Raw lists: ipInstances holds SourceFile items and coreInfos holds CoreGenModule items, as the
    * casts in runTask require.
    */
   private ArrayList ipInstances;
   private ArrayList coreInfos;
   private String upgradeName;
   /**
    * Set only by handleTclEvent; both the container conversion and the completion dialogs depend
    * on it.
    */
   private boolean upgradeDone = false;
   private ArrayList upgradedFiles;
   private boolean convertContainers;
   /**
    * Receives the conversion targets that sit inside a core container after conversion; a
    * non-empty list triggers CoreContainerConvertedDialog.
    */
   ArrayList failedContainers = new ArrayList();

   final UpgradeIpCommand owner;


   public IpUpgradeTask (UpgradeIpCommand owner,
                         ArrayList ipInstances,
                         ArrayList coreInfos,
                         String upgradeName,
                         boolean convertContainers
                        ) {
      super(owner.mainWindowContext);

      this.owner = owner;
      this.ipInstances = ipInstances;
      this.coreInfos = coreInfos;
      this.upgradeName = upgradeName;
      this.convertContainers = convertContainers;
   }

   @Override
   public void endTask(int exitStatus) {
      super.endTask(exitStatus);
      // Pairs with the addListener at the start of runTask, so later upgrade events no longer
      // reach this task.
      HTclEventBroker.sharedInstance().removeListener(this);
      if (HSystem.isRobotRunningMode()) {
         // In robot running mode the dialogs are deferred to the Swing event queue; otherwise they
         // are shown directly inside endTask.
         SwingUtilities.invokeLater(() -> {
            if (upgradeDone && !m_msgListener.hasErrorMessages()) {
               if (failedContainers.size() > 0) {
                  CoreContainerConvertedDialog dialog =
                     new CoreContainerConvertedDialog(m_planAheadTab.getActiveProjectTab(), failedContainers);
                  dialog.showDialog();
               }
               UpgradeIpCommand.showUpgradeCompleted(m_planAheadTab.getActiveProjectTab(), upgradedFiles);
            }
         });
      }
      else {
         if (upgradeDone && !m_msgListener.hasErrorMessages()) {
            if (failedContainers.size() > 0) {
               CoreContainerConvertedDialog dialog =
                  new CoreContainerConvertedDialog(m_planAheadTab.getActiveProjectTab(), failedContainers);
               dialog.showDialog();
            }
            UpgradeIpCommand.showUpgradeCompleted(m_planAheadTab.getActiveProjectTab(), upgradedFiles);
         }
      }
   }

   @Override
   public void handleTclEvent(HTclEvent event) {
      switch ((RDITclEventType) event.getType()) {
         case IP_UPGRADE_COMPLETE:
            long upgradedFilesCPtr = event.getDataCPtr();
            long groupCPtr = event.getKey();

            // When either pointer is zero the event is ignored and upgradeDone is left as it was.
            if (upgradedFilesCPtr != 0L && groupCPtr != 0L) {
               // Ignore events for file sets that are not part of this project's design
               DesignGroup upgradedDesignGroup = new DesignGroup(event.getKey());
               if (m_planAheadTab.getProject().getDesignMgr().getDesignForGroup(upgradedDesignGroup) == null) {
                  return;
               }

               SrcFileList upgradedSrcs = new SrcFileList(upgradedFilesCPtr);
               // Copied into a new list, replacing any file list from an earlier event for this
               // project.
               upgradedFiles = new ArrayList(upgradedSrcs.iterator().toList());
               upgradeDone = true;
            }
            break;
      }
   }

   @Override
   public String getUserPreference() {
      return "SHOW_CW_MSG_DIALOG_UPGRADE_IP";
   }

   @Override
   public String getTaskInitialMessage() {
      return "Upgrading IP...";
   }

   @Override
   public String getTaskTitle() {
      return ActionCommand.UPGRADE_IP.getShortName(true);
   }

   @Override
   public void runTask() {
      // Registered before the upgrade command, so a completion event raised during upgradeIP
      // reaches handleTclEvent before the upgradeDone check below.
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.IP_UPGRADE_COMPLETE, null, this);
      super.runTask();
      owner.applyLockStates();

      CoreGenService ipMgr = owner.m_project.getIpMgr();

      StringVector upgradePaths = new StringVector();

      for (SourceFile src : (ArrayList<SourceFile>) ipInstances) {
         DesignGroup fs = src.getFileSet();

         // An instance is sent only if the IP manager knows it and it belongs to a file set; core
         // definitions are sent by name, and null entries are skipped.
         if (ipMgr.findInstance(src) != null && fs != null) {
            upgradePaths.pushBack(src.getFullPath());
         }
      }

      for (CoreGenModule info : (ArrayList<CoreGenModule>) coreInfos) {
         if (info != null) {
            upgradePaths.pushBack(info.getName());
         }
      }

      // The file set passed to the command comes from the first instance, or is null when only
      // core definitions are upgraded.
      DesignGroup upgradedFileSet = ipInstances.isEmpty() ? null : ((SourceFile) ipInstances.get(0)).getFileSet();

      DesignCommands.upgradeIP(owner.m_project, upgradedFileSet, upgradeName, "ip_upgrade.log", upgradePaths);

      if (upgradeDone && convertContainers) {
         // send a command to convert any non container IPs to containers
         ArrayList targets = new ArrayList();

         for (int i = 0; i < ipInstances.size(); i++) {
            // Targets are top-level files that are not already in a core container and that report
            // they can be converted.
            if ((((SourceFile) ipInstances.get(i)).getParentCompFile() == null) &&
                  !(((SourceFile) ipInstances.get(i)).isInCoreContainer()) &&
                  (((SourceFile) ipInstances.get(i)).canConvertToCoreContainer())) {
               targets.add(((SourceFile) ipInstances.get(i)));
            }
         }

         try {
            DesignCommands.convertCoreContainers(owner.m_project, targets);
         } catch (Exception e) {
            // The engine throws CommandFailedException through the native call, which declares
            // none; anything else goes on up.
            if (!(e instanceof CommandFailedException))
               throw e;
         }
         // collect the targets that are now in a core container

         for (int i = 0; i < targets.size(); i++) {
            if (((SourceFile) targets.get(i)).isInCoreContainer()) {
               failedContainers.add(((SourceFile) targets.get(i)));
            }
         }
      }
   }
}
