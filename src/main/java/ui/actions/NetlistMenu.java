/*
 * Builds the context menu for the runs and run-tree nodes selected in an experiment view, and
 * carries out what its items trigger. The selection from getData() holds ExperimentRun objects or
 * ExperimentNode tree nodes. getSelectedRun and getSelectedRuns turn either kind into runs,
 * leaving out block design and IP nodes that have no valid run; most checks and actions go through
 * these two methods. Each create method builds one MenuItem, attaches a listener and sets its
 * text, visibility or enabled state from the selection and HSystem.isLongTaskRunning(). The
 * actions open dialogs, launch, reset or stop runs through DesignLoader and the experiment
 * manager, or look up workspace commands. Several helpers read runManager and hasFlaggedGroup,
 * which setup() fills in, so setup has to run before them.
 */
package ui.actions;

import static ui.resource.CommandNameResource.*;
import static ui.resource.RunMenuResource.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.cmd.DesignLoader;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.common.ProjectSettings;
import ui.data.common.SelectableGroup;
import ui.data.design.SourceFile;
import ui.data.design.SrcFileType;
import ui.data.experiment.ExpNodeIterator;
import ui.data.experiment.ExperimentFlow;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentNode;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentRunStep;
import ui.data.experiment.ExperimentStrategy;
import ui.data.experiment.ExperimentStrategyIter;
import ui.dlg.common.TaskDialog;
import ui.dlg.designs.OpenDesignDialog;
import ui.dlg.launch.LaunchRunsDialog;
import ui.dlg.addsource.SimpleOutputProductDialog;
import ui.dlg.strategy.listeners.DesignRunSettingsDialog;
import ui.dlg.incremental.BitstreamSettingsDialog;
import ui.dlg.incremental.CompileSettingsDialog;
import ui.dlg.incremental.DeleteRunsDialog;
import ui.dlg.incremental.ExperimentDialog;
import ui.dlg.incremental.IncrementalCheckpointDialog;
import ui.dlg.incremental.IncrementalCompilePanel;
import ui.dlg.incremental.ResetStepTask;
import ui.dlg.incremental.RunAction;
import ui.dlg.incremental.RunOptionsDialog;
import ui.dlg.incremental.StaleRunDialog;
import ui.dlg.incremental.ViewReportDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.ProjectSaveUtil;
import ui.views.commands.RunBitgenCommand;
import ui.views.export.ExportBitFileCmd;
import ui.views.save.DesignTask;

/**
 * Every menu decision here is recomputed from getData() each time an item is built; no selection
 * state is cached apart from hasFlaggedGroup.
 */
public class NetlistMenu extends SelectionMenu {
   /**
    * The shared ExperimentManager, taken from its singleton in setup(). It is null until setup
    * runs, and the strategy lookups and needsDesign checks below call it.
    */
   ExperimentManager    runManager;

   private boolean unusedFlag = false;

   // When set, the selection holds experiment nodes instead of runs
   private boolean hasFlaggedGroup = false;

   public NetlistMenu(ViewContext2 context, Collection sel) {
      super(context, sel);
   }

   /**
    * Wraps the single run in a one-element set, so the rest of the menu handles it like any
    * one-item selection.
    */
   public NetlistMenu(ViewContext2 context, ExperimentRun run) {
      super(context, Collections.singleton(run));
   }

   /**
    * The third collection is not kept. Only hasFlaggedGroup is set to true here, and setup()
    * recomputes that flag from the selection when it runs.
    */
   public NetlistMenu(ViewContext2 context, Collection selCollection, Collection flagCollection) {
      super(context, selCollection);
      hasFlaggedGroup = true;
   }

   /**
    * Counts the selected ExperimentNodes that are out-of-context roots and reports whether there
    * is at least one. Plain ExperimentRun entries never count. For example, a selection of one run
    * and one out-of-context root node gives a count of 1, so the result is true.
    */
   private boolean anyGroupFlagged() {
      int setSize = 0;
      Collection c = getData();
      for (Object obj : c) {
         if (obj instanceof ExperimentNode && ((ExperimentNode)obj).isOutOfContextRoot()) {
            setSize++;
         }
      }
      return setSize > 0;
   }

   @Override
   public MenuItem createPropertiesItem() {
      MenuItem propMi = super.createPropertiesItem();     
      if (getData().size() > 0) {
         Object obj = getData().iterator().next();
         ExperimentNode node = null;
         ExperimentRun prun = null;

         if (obj instanceof ExperimentNode) {
            node = (ExperimentNode)obj;
         } 


         if (node != null) {
            if (node.isRunNode()) {
               prun = node.getRun();
            } 
            if (prun == null) {       
               propMi.setText(WorkspaceCommand.PROPERTIES.getCaption());
               propMi.setEnabled(false);
            }
         }
      } else {      
         propMi.setText(WorkspaceCommand.PROPERTIES.getCaption());
         propMi.setEnabled(false);
      }
      return propMi;
   }

   @Override
   protected void setup() {
      // hasFlaggedGroup is taken from the selection before runManager is fetched. Both have to be
      // set before any update or can method runs, because those methods branch on the flag and
      // call the manager.
      hasFlaggedGroup = anyGroupFlagged();
      runManager = ExperimentManager.getInstance();
   }

   public Project getProject() {
      return wp.getProject();
   }

   /**
    * Gathers the source files of block design or IP nodes whose run is not valid. A non-empty
    * result sends regenerateOrLaunch and resetOutputProducts to the output-product dialog instead
    * of the run dialogs. Plain runs, other nodes and null source files add nothing.
    */
   private ArrayList collectDesigns() {
      ArrayList ret = new ArrayList();
      Collection sel = getData();
      Iterator iter = sel.iterator();
      while (iter.hasNext()) {
         Object o = iter.next();

         if (o instanceof ExperimentNode) {

            ExperimentNode en = (ExperimentNode)o;
            if (!en.isRunValid() && (en.isBdNode() || en.isIpNode())) {
               SourceFile src = en.getSourceFile();
               if (src != null) {
                  ret.add(src);
               }
            }
         }
      }
      return ret;
   }

   /**
    * Opens the compile settings only for the first resolved run. Other runs in a multi-selection
    * are ignored, and nothing happens when no run resolves.
    */
   public void showRunDialog() {
      ExperimentRun run = getSelectedRun();
      if (run != null) {
         CompileSettingsDialog dlg = new CompileSettingsDialog(wp, Collections.singletonList(run));
         dlg.showDialog();
      }
   }

   /**
    * Needs a resolvable first run and no long task in progress.
    */
   public boolean canEditRunOptions() {
      return getSelectedRun() != null && !HSystem.isLongTaskRunning();
   }

   /**
    * Opens the run log in the workspace's file editor under the title "Monitor - " plus the run
    * name. A null log path becomes an empty string, so the editor is handed File("") and not a
    * null file.
    */
   public void openMonitor() {
      ExperimentRun run = getSelectedRun();
      if (run != null) {
         String logPath = run.getRunLogPath();
         if (logPath == null) {
            logPath = "";
         }
         File f = new File(logPath);
         wp.getProjectWorkspace().openFileEditor(f, true, false, true, "Monitor - " + run.getName(), null, 0, true);
      }
   }

   /**
    * Enabled whenever the first element resolves to a run, even with other items selected.
    */
   private void setEnabledIfRunSelected(MenuItem mi) {
      ExperimentRun run = getSelectedRun();
      mi.setEnabled(run != null);
   }

   /**
    * Shows the ViewReportDialog for the first resolved run only.
    */
   public void openRunSettings() {
      ExperimentRun run = getSelectedRun();
      if (run != null) {
         ViewReportDialog dlg = new ViewReportDialog(wp, run);
         dlg.showDialog();
      }
   }

   /**
    * True when the first element resolves to a run; see getSelectedRun.
    */
   public boolean hasRunSelected() {
      ExperimentRun run = getSelectedRun();
      return run != null;
   }

   /**
    * True as soon as one element qualifies. A node qualifies when its run is valid or it is an
    * out-of-context root. A run qualifies when it is not runnable and is either a synthesis run or
    * belongs to a scratch I/O planner or RTL project. Elements that are not nodes are cast to
    * ExperimentRun, so the selection may hold only these two types. Even with a match, the result
    * is false while a long task runs.
    */
   public boolean canLaunchRuns() {
      boolean ret = false;
      Collection c = getData();
      Iterator iter = c.iterator();
      while (iter.hasNext()) {
         Object obj = iter.next();
         if (obj instanceof ExperimentNode) {
            ExperimentNode node = (ExperimentNode)obj;
            if (node.isRunValid() || node.isOutOfContextRoot()) {
               ret = true;
            }
         } else {
            ExperimentRun run = (ExperimentRun)obj;
            if (!run.isRunnable()) {
               if (run.isSynthesisRun()) {
                  ret = true;
               } else if (getProject().isScratchIoPlanner() || getProject().isRtlDesign()) {
                  ret = true;
               }
            }
         }
         if (ret) {
            break;
         }
      }
      return ret && !HSystem.isLongTaskRunning();
   }

   /**
    * Starts disabled and is enabled only when exactly one element is selected, it is not an IP or
    * block design node, it resolves to a run, and the run directory exists and lists at least one
    * entry. File.list() returns null for a non-directory, so a plain file also leaves the item
    * off. An existing but empty directory gives length 0 and keeps it disabled.
    */
   private void updateOpenDirEnabled(MenuItem mi) {
      File f = null;
      mi.setEnabled(false);

      if (getData().size() != 1) {
         return;
      }

      Object obj = getData().iterator().next();
      if (obj instanceof ExperimentNode) {
         if(((ExperimentNode)obj).isIpNode() || ((ExperimentNode)obj).isBdNode()){
            return;
         }
      }

      ExperimentRun run = getSelectedRun();
      if (run == null) {
         return;
      }
      String dirName = run.getRunDir();
      f = new File(dirName);
      if (f != null) {
         if (f.exists() && f.list() != null && f.list().length != 0) {
            mi.setEnabled(true);
         } else {
            return;
         }
      } else {
         return;
      }
   }

   /**
    * HSystem.showCopyRunMenuItem() turns the whole feature on or off. When on, the item needs a
    * single selection, no long task, and a run that is not runnable. That single element is cast
    * to ExperimentRun, so it has to be a run and not a node.
    */
   private void updateCopyRunEnabled(MenuItem mi) {
      if (HSystem.showCopyRunMenuItem()) {
         mi.setEnabled(getData().size() == 1 && !HSystem.isLongTaskRunning() && !((ExperimentRun)getData().iterator().next()).isRunnable());
      } else {
         mi.setEnabled(false);
      }
   }

   /**
    * Walks the subtree depth first. Group nodes recurse, and any other node tests its run for
    * broken-or-stale. The walk returns true at the first match, so for example a stale run three
    * groups deep ends it at once. Null children and nodes without a run are passed over.
    */
   private boolean hasRunInGroup(ExperimentNode root) {
      ExpNodeIterator iter = root.getChildNodeIterator();
      while (iter.hasNext()) {
         ExperimentNode node = (ExperimentNode)iter.next();
         if (node != null) {
            if (node.isGroupNode()) {
               if (hasRunInGroup(node)) {
                  return true;
               }
            } else {
               ExperimentRun run = node.getRun();
               if (run != null && run.isBrokenOrStale()) {
                  return true;
               }
            }
         }
      }
      return false;
   }

   /**
    * Only does work when hasFlaggedGroup is set, and then every element is cast to ExperimentNode.
    * A node counts when it is out of context with an invalid run and either it is a group
    * containing a broken or stale run, found by hasRunInGroup, or its own run is broken or stale.
    * With the flag off it always returns false.
    */
   private boolean hasGroupRunOutput() {
      Collection c = getData();
      Iterator iter = c.iterator();
      while (iter.hasNext()) {
         Object obj = iter.next();
         if (hasFlaggedGroup) {
            ExperimentNode node = (ExperimentNode)obj;
            if (node.isOutOfContext() && !node.isRunValid()) {
               ExperimentRun run = node.getRun();
               if (node.isGroupNode()) {
                  if (hasRunInGroup(node)) {
                     return true;
                  }
               } else if (run != null && run.isBrokenOrStale()) {
                  return true;
               }
            }
         }
      }
      return false;
   }

   /**
    * The output-product path and the launch path exclude each other. Any block design or IP source
    * found by collectDesigns sets err, so no run is launched. A selection with both block designs
    * and IP stops with a message. Otherwise the regeneration dialog runs ShowNetsDialogTask when
    * it completes.
    */
   public void regenerateOrLaunch(boolean showMsgFlag) {
      boolean err = false;
      ArrayList ipList = collectDesigns();
      if (ipList.size() > 0) {
         err = true;
         {
            if (SrcFileType.containsType(ipList, SrcFileType.getBlockDesigns()) && SrcFileType.containsType(ipList, SrcFileType.getIp())) {
               String msg = "Selection contains mixed run types. Please select either Block Designs or IP for regeneration.";
               MessageDialogs.showTypedMessage(m_mainWindow.getFrame(), msg, "Regenerate Output products", JOptionPane.INFORMATION_MESSAGE);
               return;
            }

            ShowNetsDialogTask task = new ShowNetsDialogTask(this, ipList);
            SimpleOutputProductDialog dlg = new SimpleOutputProductDialog(wp, ipList, false, false);
            dlg.setOnComplete(task);
            dlg.showDialog();
         }

      }
      // Runs are launched only when there was nothing to regenerate and checkReadOnlyProject
      // agrees.
      if (!err) {
         if (wp.checkReadOnlyProject()) {
            launchRuns(showMsgFlag);
         }
      }

   }

   /**
    * The partition configuration check comes first, so a PR project with an unconfigured
    * implementation run never reaches a dialog.
    */
   private void launchRuns(boolean showMsgFlag) {
      if (!checkPartitionConfigs()) {
         return;
      }
      // With showMsgFlag, the dialog is built around the first resolved run only. Without it,
      // every selected run is collected and passed on.
      if (showMsgFlag) {
         ExperimentRun run = getSelectedRun();
         new LaunchRunsDialog(wp, run, true).showDialog();
      } else {
         boolean any = false;
         ArrayList selRuns = new ArrayList();
         boolean synthStale = false;
         for (Object obj : getSelectedRuns()) {
            ExperimentRun run = (ExperimentRun)obj;
            if (run.isSynthesisRun()) {
               any = true;
               if (!run.isRunnable()) {
                  synthStale = true;
               }
               // The RTL source check runs per synthesis run and stops the launch at the first run
               // whose source set fails it.
               if (!wp.checkRTLSourceFiles("Launch Runs", run.getExpInfo().getSrcSet())) {
                  return;
               }
            }
            selRuns.add(run);
         }

         // The synthesis readiness check runs only when at least one selected synthesis run is not
         // runnable.
         if (synthStale && !ProjectSaveUtil.isSynthesisReady(wp)) {
            return;
         }

         new LaunchRunsDialog(wp, selRuns).showDialog();
      }
   }

   /**
    * True only when the workspace has a handler registered for the command and that handler agrees
    * to be shown.
    */
   public boolean isCommandAvailable(ActionCommand cmd) {
      CommandHandler ch = wp.findCommand(cmd);
      return ch != null && ch.canShowCommand();
   }

   /**
    * Needs exactly one selected element in a project that is not IP-only, and it may not be an IP
    * or block design node. The run must be synthesis-runnable with at least one file in its source
    * set, and no long task may be running.
    */
   private void updateOpenRtlEnabled(MenuItem mi) {
      mi.setEnabled(false);

      if (selectionCount() == 1 && !getProject().isIpOnlyProject()) {
         Object obj = getData().iterator().next();
         if (obj instanceof ExperimentNode) {
            if(((ExperimentNode)obj).isIpNode() || ((ExperimentNode)obj).isBdNode()) {

               return;
            }
         }

         ExperimentRun run = getSelectedRun();
         mi.setEnabled(!HSystem.isLongTaskRunning() && run != null && run.isSynthesisRunnable() && run.getExpInfo().getSrcSet().getSourceFileCount() > 0);
      }
   }

   /**
    * A flagged group, a multi-selection or a running long task rules this out. Otherwise the
    * answer is runManager.needsDesign for the resolved run, and false when no run resolves.
    */
   public boolean canOpenResults() {
      if (!hasFlaggedGroup && selectionCount() == 1 && !HSystem.isLongTaskRunning()) {
         ExperimentRun run = getSelectedRun();
         return run != null ? runManager.needsDesign(getProject(), run) : false;
      }
      return false;
   }

   /**
    * After the single-selection and node checks, the test depends on the kind of run. A synthesis
    * run needs isDone(); any other run uses runManager.needsDesign.
    */
   private void updateOpenRunEnabled(MenuItem mi) {
      mi.setEnabled(false);
      if (HSystem.isLongTaskRunning()) {
         return;
      }
      if (selectionCount() != 1) {
         return;
      }
      {
         Object obj = getData().iterator().next();
         if (obj instanceof ExperimentNode) {

            ExperimentNode en = (ExperimentNode)obj;
            if (en.isIpNode() || en.isBdNode()) {
               return;
            }
         }
      }

      ExperimentRun run = getSelectedRun();
      if (run == null) {
         return;
      }
      if (run.isSynthesisRun()) {
         mi.setEnabled(run.isDone());
      } else {
         mi.setEnabled(runManager.needsDesign(getProject(), run));
      }
   }

   private int selectionCount() {
      return getData().size();
   }

   /**
    * Looks only at the first element. A non-node is cast and returned as an ExperimentRun. A node
    * must be a run node, and an IP or block design node also needs a valid run. For example, an IP
    * node whose run is invalid gives null. getRun() itself may still return null.
    */
   final ExperimentRun getSelectedRun() {
      if (getData().size() > 0) {
         Object obj = getData().iterator().next();
         if (!(obj instanceof ExperimentNode)) {
            return (ExperimentRun)obj;
         }
         ExperimentNode en = (ExperimentNode)obj;
         if (en.isRunNode() && (en.isRunValid() || !en.isIpNode() && !en.isBdNode())) {
            return en.getRun();
         }
      }
      return null;
   }

   /**
    * Applies the same node rule as getSelectedRun to every element, keeping the selection order.
    * Each element is cast to Selectable first, and non-node elements are cast to ExperimentRun, so
    * other selectable types would throw here.
    */
   final ArrayList getSelectedRuns() {
      ArrayList ret = new ArrayList();
      Collection c = getData();
      Iterator iter = c.iterator();
      while (iter.hasNext()) {
         Selectable sel = (Selectable)iter.next();
         if (sel instanceof ExperimentNode) {
            ExperimentNode node = (ExperimentNode)sel;
            if (node.isRunNode() && (node.isRunValid() || !node.isBdNode() && !node.isIpNode())) {
               ret.add(node.getRun());
            }
         } else {
            ret.add((ExperimentRun)sel);
         }
      }
      return ret;
   }

   /**
    * Keeps only floorplan-in-flow runs, whether they are selected directly or through run nodes.
    * Other selectable types are passed over without a cast.
    */
   private ArrayList getLaunchableRuns() {
      ArrayList runs = new ArrayList();
      Iterator iter = getData().iterator();
      while (iter.hasNext()) {
         Selectable sel = (Selectable)iter.next();
         if (sel instanceof ExperimentNode) {

            ExperimentNode node = (ExperimentNode)sel;
            if (node.isRunNode()) {
               ExperimentRun run = node.getRun();
               if (run != null && run.isFloorplanInFlow()) {
                  runs.add(run);
               }
            }
         } else {
            if (sel instanceof ExperimentRun && ((ExperimentRun)sel).isFloorplanInFlow()) {
               runs.add((ExperimentRun)sel);
            }
         }
      }
      return runs;
   }

   /**
    * The answer depends only on the project's full run list, not on the selection. It is true as
    * soon as some floorplan-in-flow run reports isDone(). The loop over getData() casts every
    * element to ExperimentRun.
    */
   private boolean hasCompletedSynthesisRun() {
      Project project = getProject();
      ArrayList selRuns = new ArrayList();
      Collection c = getData();
      Iterator iter = c.iterator();
      while (iter.hasNext()) {
         Selectable sel = (Selectable)iter.next();
         selRuns.add((ExperimentRun)sel);
      }

      iter = project.getExperimentMgr().getRuns().iterator();
      boolean success = false;
      while (iter.hasNext()) {
         ExperimentRun run = (ExperimentRun)iter.next();
         if (run.isFloorplanInFlow()) {
            if (run.isDone()) {
               success = true;
               break;
            }
         }
      }
      return success;
   }

   /**
    * Only runs that need a design and are stale go into the StaleRunDialog. If there are such runs
    * and the user does not confirm, nothing is imported. With none, the import task starts without
    * asking. The task object is created before the check but only started afterwards.
    */
   public void showStaleRunDialog() {

      ImportResultsTask task = new ImportResultsTask(this);
      Project pr = getProject();

      ArrayList impls = new ArrayList();
      for (Object obj : getSelectedRuns()) {
         ExperimentRun run = (ExperimentRun)obj;
         if (runManager.needsDesign(pr, run)) {
            if (run.isStale()) {
               impls.add(run);
            }
         }
      }

      if (impls.size() > 0) {
         StaleRunDialog dlg = new StaleRunDialog(getProject(), impls);
         dlg.showDialog();
         if (!dlg.isOK()) {
            return;
         }
      }

      TaskDialog d = new TaskDialog(wp.getTopLevelFrame(), task);
      d.startLongTask();
   }

   /**
    * Mirrors regenerateOrLaunch. Invalid block design or IP sources open the output-product
    * dialog, this time with no completion task. Otherwise, after checkReadOnlyProject, the
    * selected runs go to DeleteRunsDialog in RESET mode.
    */
   final void resetOutputProducts() {

      boolean err = false;
      ArrayList ips = collectDesigns();
      if (ips.size() > 0) {
         err = true;
         SimpleOutputProductDialog dlg = new SimpleOutputProductDialog(wp, ips, false, false);
         dlg.showDialog();
      }

      if (!err) {
         if (wp.checkReadOnlyProject()) {
            new DeleteRunsDialog(wp, RunAction.RESET, getSelectedRuns()).showDialog();
         }
      }
   }

   /**
    * With hasFlaggedGroup, every element is treated as an ExperimentNode. A node with a valid run
    * counts when that run is broken or stale; a node with an invalid run counts only when it is
    * not out of context. Without the flag, every element is cast to ExperimentRun and counts when
    * it is not runnable but is broken or stale. The first hit ends the loop, and a long task
    * forces false.
    */
   public boolean canResetRuns() {
      boolean ret = false;
      Collection c = getData();
      Iterator iter = c.iterator();
      while (iter.hasNext()) {
         Object obj = iter.next();
         if (hasFlaggedGroup) {
            ExperimentNode node = (ExperimentNode)obj;
            if (node.isRunValid()) {
               ExperimentRun run = node.getRun();
               if (run != null && run.isBrokenOrStale()) {
                  ret = true;
               }
            } else {
               if (!node.isOutOfContext()) {
                  ExperimentRun run = node.getRun();
                  if (run != null && run.isBrokenOrStale()) {
                     ret = true;
                  }
               }
            }
         } else {
            ExperimentRun run = (ExperimentRun)obj;
            if (!run.isRunnable()) {
               if (run.isBrokenOrStale()) {
                  ret = true;
               }
            }
         }
         if (ret) {
            break;
         }
      }
      return ret && !HSystem.isLongTaskRunning();
   }

   /**
    * Needs a single selection, no flagged group and no long task. A resolved run that is still
    * runnable also disables it.
    */
   private void updateSaveStrategyEnabled(MenuItem mi) {
      boolean enabled = !hasFlaggedGroup && getData().size() == 1;
      ExperimentRun run = getSelectedRun();
      if (run != null && run.isRunnable()) {
         enabled = false;
      }
      mi.setEnabled(enabled && !HSystem.isLongTaskRunning());
   }

   /**
    * Every selected element is cast to ExperimentRun. The method collects the distinct flows of
    * the selected runs, then the distinct strategy names across those flows, keeping user and
    * factory names in separate lists. A name found in two flows produces one item, and
    * updateStrategyItemEnabled then checks each run's own flow for it.
    */
   public void addStrategyMenus(JPopupMenu apply) {
      SubMenu strategiesMenu = new SubMenu("Apply Strategy", ExpRunMenu_APPLY_STRATEGY);
      ArrayList flows = new ArrayList();
      ArrayList userStrats = new ArrayList();
      ArrayList factoryStrats = new ArrayList();
      int overrideRunNum = 0;
      int overrideSynthNum = 0;
      for (Object obj : getData()) {
         ExperimentRun run = (ExperimentRun)obj;
         if (!run.isRunModeGoodOrConfig()) {
            overrideRunNum++;
         } else {
            overrideSynthNum++;
         }
         ExperimentFlow flow = run.getStrategyForRun();
         if (!flows.contains(flow)) {
            flows.add(flow);
         }
      }
      for (int i = 0; i < flows.size(); i++) {
         ExperimentFlow flow = (ExperimentFlow)flows.get(i);
         ExperimentStrategyIter stratIter = runManager.getStrategyIterator(flow);
         while (stratIter.hasNext()) {
            ExperimentStrategy es = stratIter.nextStrategy();
            String name = es.getName();
            if (es.isUserDefined()) {
               if (!userStrats.contains(name)) {
                  userStrats.add(name);
               }
            } else {
               if (!factoryStrats.contains(name)) {
                  factoryStrats.add(name);
               }
            }
         }
      }
      for (int i = 0; i < userStrats.size(); i++) {
         String name = (String)userStrats.get(i);
         MenuItem mi = new MenuItem(name, HIcon.USER_STRATEGY, (HResource)null);
         HToolTipUtils.setToolTipText(mi, name);
         mi.addActionListener(new SetFlagTrueListener(this, name));
         strategiesMenu.add(mi);
         updateStrategyItemEnabled(mi, name, true);
      }
      // The separator is added only when both groups have entries, so a menu with only factory
      // strategies has none.
      if (userStrats.size() > 0 && factoryStrats.size() > 0) {
         strategiesMenu.addSeparator();
      }
      for (int i = 0; i < factoryStrats.size(); i++) {
         String name = (String)factoryStrats.get(i);
         MenuItem mi = new MenuItem(name, HIcon.FACTORY_STRATEGY, (HResource)null);
         HToolTipUtils.setToolTipText(mi, name);
         mi.addActionListener(new SetFlagFalseListener(this, name));
         strategiesMenu.add(mi);
         updateStrategyItemEnabled(mi, name, false);
      }
      // The submenu is enabled only when at least one run was seen and all of them are run-mode
      // good or config. For example, three runs with one that is not good give overrideRunNum = 1,
      // so the submenu is disabled.
      strategiesMenu.setEnabled(overrideRunNum == 0 && overrideSynthNum > 0);
      apply.add(strategiesMenu);
   }

   /**
    * Disables the item as soon as one run's flow has no strategy of this name with this
    * user-defined flag. Non-run nodes and IP or block design run nodes are skipped. For example,
    * with runs on flows A and B where "X" exists only in A, the item for "X" is disabled.
    */
   private void updateStrategyItemEnabled(MenuItem mi, String name, boolean userCreated) {
      boolean enabled = true;
      Collection c = getData();
      for (Object obj : c) {
         ExperimentRun run;
         if (obj instanceof ExperimentNode) {
            ExperimentNode node = (ExperimentNode)obj;
            if (node.isRunNode()) {
               if (node.isBdNode() || node.isIpNode()) {
                  continue;
               }
               run = node.getRun();
            } else {
               continue;
            }
         } else {
            run = (ExperimentRun)obj;
         }
         ExperimentStrategy strat = runManager.findStrategy(run.getStrategyForRun(), name, userCreated);
         if (strat == null) {
            enabled = false;
            break;
         }
      }
      mi.setEnabled(enabled && !HSystem.isLongTaskRunning());
   }

   /**
    * Enabled by the same single-selection, non-runnable rule as the report-strategy item below.
    */
   public MenuItem createSaveRunStrategyItem() {
      MenuItem stratMi = new MenuItem("Save As Run Strategy...", (HResource)null);
      stratMi.addActionListener(new EditPropertiesListener(this));
      updateSaveStrategyEnabled(stratMi);

      return stratMi;
   }

   public MenuItem createSaveReportStrategyItem() {
      MenuItem stratMi = new MenuItem("Save As Report Strategy...", (HResource)null);
      stratMi.addActionListener(new LaunchRunListener(this));
      updateSaveStrategyEnabled(stratMi);
      return stratMi;
   }

   /**
    * The confirmation names the run when there is one, or the count when there are several. For
    * example, three runs give "the 3 selected runs". JOptionPane.OK_OPTION and YES_OPTION share
    * the value 0, so pressing OK passes the check.
    */
   final void applyStrategy(String stratName, boolean userDefined) {
      ArrayList selRuns = getSelectedRuns();
      String runString;
      if (selRuns.size() == 1) {
         runString = ((ExperimentRun)selRuns.get(0)).getName();
      } else {
         runString = "the " + selRuns.size() + " selected runs";
      }
      String applyMsg = "OK to apply strategy '" + stratName + "' to " + runString;
      if (MessageDialogs.showTypedOptionDialog(m_mainWindow.getFrame(), applyMsg, "Apply Strategy", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.YES_OPTION) {
         return;
      }
      // Each run looks up the strategy by name in its own flow, so runs on different flows receive
      // their flow's version. setRunBasic is given nulls for every other setting.
      for (Object obj : selRuns) {
         ExperimentRun run = (ExperimentRun)obj;
         ExperimentStrategy strat = runManager.findStrategy(run.getStrategyForRun(), stratName, userDefined);

         DesignLoader.setRunBasic(getProject(), run, null, null, null, strat, null, null);
      }
   }

   /**
    * Edits only the first selected run, so the selection must resolve to at least one run or
    * get(0) throws. For a synthesis run, whether the dialog is editable follows the
    * incremental-synthesis project setting.
    */
   final void editRunConfig() {
      if (wp.checkReadOnlyProject()) {
         ExperimentRun editRun = (ExperimentRun)getSelectedRuns().get(0);
         DesignRunSettingsDialog dlg = new DesignRunSettingsDialog(wp.getPlanAheadTab(), editRun, true, ProjectSettings.isEnableReportConfiguration());
         if (editRun.isSynthesisRun()) {
            dlg.setEditableState(ProjectSettings.isEnableIncrementalSynth());
         }
         dlg.showDialog();
      }
   }

   /**
    * The first selected run decides the path for all runs and supplies the starting checkpoint and
    * auto-incremental flag. Floorplan-in-flow runs get the checkpoint dialog when auto-incremental
    * options are shown, otherwise IncrementalCompilePanel. Other runs get the checkpoint dialog
    * only when incremental synthesis is enabled as well, otherwise RunOptionsDialog.
    */
   final void configureIncremental() {
      if (wp.checkReadOnlyProject()) {
         ArrayList selRuns = getSelectedRuns();
         if (((ExperimentRun)selRuns.get(0)).isFloorplanInFlow()) {
            if (HSystem.showAutoIncrementalOptions()) {
               String newDcp = ((ExperimentRun)selRuns.get(0)).getIncrementalDcp();
               IncrementalCheckpointDialog dlg = new IncrementalCheckpointDialog(m_mainWindow.getFrame(), wp.getProject(), newDcp, selRuns);
               dlg.setAutoIncremental(((ExperimentRun)selRuns.get(0)).isAutoIncremental());
               dlg.showDialog();
            } else {
               new IncrementalCompilePanel((ExperimentRun)selRuns.get(0)).applyToRuns(selRuns, m_mainWindow.getFrame());
            }
         } else {
            if (ProjectSettings.isEnableIncrementalSynth() && HSystem.showAutoIncrementalOptions()) {
               String newDcp = ((ExperimentRun)selRuns.get(0)).getIncrementalDcp();
               IncrementalCheckpointDialog dlg = new IncrementalCheckpointDialog(m_mainWindow.getFrame(), wp.getProject(), newDcp, selRuns);
               dlg.setAutoIncremental(((ExperimentRun)selRuns.get(0)).isAutoIncremental());
               dlg.showDialog();         
            } else {
               new RunOptionsDialog((ExperimentRun)selRuns.get(0)).applyToRuns(selRuns, m_mainWindow.getFrame());
            }
         }
      }
   }

   /**
    * The synthesis and setting check looks only at the first run. When it passes, the
    * write-incremental flag is set to enable on every selected run.
    */
   final void setIncrementalSynthesis(boolean enable) {
      if (wp.checkReadOnlyProject()) {
         ArrayList selRuns = getSelectedRuns();

         if (((ExperimentRun)selRuns.get(0)).isSynthesisRun() && ProjectSettings.isEnableIncrementalSynth()) {
            for (Object obj : selRuns) {
               ExperimentRun run = (ExperimentRun)obj;
               run.setWriteIncrSynthDcp(enable);
            }
         }
      }
   }

   /**
    * A single, active synthesis run goes straight to the registered RUN_BITGEN command. Its
    * runCommand is queued with invokeLater, so it runs after the current menu event has finished.
    * Any other selection opens the bitstream settings for its floorplan-in-flow runs, and nothing
    * opens when there are none.
    */
   final void runBitgenOrLaunch() {
      if (wp.checkReadOnlyProject()) {
         ExperimentRun run = getSelectedRun();
         if (selectionCount() == 1 && run != null && getProject().isActiveRun(run) && run.isSynthesisRun()) {
            if (wp.findCommand(ActionCommand.RUN_BITGEN) != null) {
               SwingUtilities.invokeLater(() -> {
                  wp.findCommand(ActionCommand.RUN_BITGEN).runCommand();
               });
            }
         } else {
            ArrayList runs = getLaunchableRuns();
            if (runs != null && runs.size() > 0) {
               new BitstreamSettingsDialog(wp, runs).showDialog();
            }
         }
      }
   }

   /**
    * Fills the open-design dialog from the run's source set, constraint set and device, then calls
    * ok() directly.
    */
   final void openRtlPlanning() {
      ExperimentRun run = getSelectedRun();
      if (run == null) {
         return;
      }

      OpenDesignDialog dlg = new OpenDesignDialog(wp.getPlanAheadTab(), DesignTask.RTL_PLANNING, run.getExpInfo().getSrcSet(), run.getExpInfo().getConstrsSet());
      dlg.constraintSetCombo.setSelectedItem(run.getExpInfo().getConstrsSet());
      dlg.partCombo.setSelectedDevice(run.getDevice());
      dlg.ok();
   }

   /**
    * A floorplan-in-flow run is swapped for its floorplan run when one exists, and the run itself
    * is kept otherwise. The dialog is then set up from that run with applyExperiment and confirmed
    * with ok().
    */
   final void openNetlistPlanning() {
      ExperimentRun run = getSelectedRun();
      if (run == null) {
         return;
      }
      if (run.isFloorplanInFlow()) {
         run = (run.getFloorplanRun() != null ? run.getFloorplanRun() : run);
      }
      OpenDesignDialog dlg = new OpenDesignDialog(wp.getPlanAheadTab(), DesignTask.NETLIST_PLANNING, run.getExpInfo().getSrcSet(), run.getExpInfo().getConstrsSet());
      dlg.applyExperiment(wp.getProject(), run);
      dlg.ok();
   }

   private void checkSameStrategy() {
      ExperimentFlow currStrat = null;
      boolean sameStrat = false;

      for (Object obj : getSelectedRuns()) {
         ExperimentRun run = (ExperimentRun)obj;
         if (currStrat == null) {
            currStrat = run.getStrategyForRun();
            sameStrat = true;
         } else if (!currStrat.equals(run.getStrategyForRun())) {
            sameStrat = false;
         }

         if (!run.isRunModeGoodOrConfig()) {
            sameStrat = false;
         }
         if (!sameStrat) {
            break;
         }
      }
   }

   /**
    * Enabled only without a flagged group, when every non-synthesis-runnable run shares the same
    * flow and is run-mode good or config. A synthesis-runnable run met before any other leaves
    * overrideStrat false and ends the loop, so for example [runnable, idle] disables the item. Two
    * idle runs on one good flow enable it.
    */
   private void updateChangeSettingsEnabled(MenuItem mi) {
      boolean overrideStrat = false;

      if (!hasFlaggedGroup) {
         ExperimentFlow currStrat = null;
         for (Object obj : getSelectedRuns()) {
            ExperimentRun run = (ExperimentRun)obj;
            if (run.isSynthesisRunnable()) {

            } else {
               if (currStrat == null) {
                  currStrat = run.getStrategyForRun();
                  overrideStrat = true;
               } else if (!currStrat.equals(run.getStrategyForRun())) {
                  overrideStrat = false;
               }

               if (!run.isRunModeGoodOrConfig()) {
                  overrideStrat = false;
               }
            }
            if (!overrideStrat) {
               break;
            }
         }
      }
      mi.setEnabled(overrideStrat && !HSystem.isLongTaskRunning());
   }

   /**
    * Works only on the elements that filterByClass returns for ExperimentRun. Non-runnable
    * floorplan-in-flow runs count toward synthRuns. With incremental synthesis on, other
    * non-runnable runs count toward activeRuns. The item is visible when at least one run counted
    * and the two kinds are not mixed. For example, two floorplan runs give 2 and 0, so it shows
    * with its implementation text. With activeRuns > 0 the text switches to the synthesis wording.
    */
   private void updateIncrementalImplEnabled(MenuItem mi) {
      Collection path = SelectionModel.filterByClass(getData(), ExperimentRun.class);
      int activeRuns = 0;
      int synthRuns = 0;
      boolean incrSynthOn = ProjectSettings.isEnableIncrementalSynth();
      for (Object elem : path) {
         ExperimentRun run = (ExperimentRun)elem;
         if (run.isFloorplanInFlow() && !run.isSynthesisRunnable()) {
            synthRuns++;
         } else {
            if (incrSynthOn && !run.isSynthesisRunnable()) {
               activeRuns++;
            }
         }
      }
      mi.setEnabled(!HSystem.isLongTaskRunning());
      boolean visible = activeRuns + synthRuns > 0 && (activeRuns == 0 || synthRuns == 0);
      mi.setVisible(visible);

      if (visible) {
         if (activeRuns > 0) {
            mi.setText("Set Incremental Synthesis...");
         }
      }
   }

   /**
    * Floorplan-in-flow runs count toward synthRuns and hide the item. With incremental synthesis
    * on, other runs count toward activeRuns, and grayed counts those whose write flag already
    * equals enable. The item is visible only when all counted runs match. For example, the include
    * item passes false, so two runs with the flag off give grayed 2 == activeRuns 2 and it shows.
    */
   private void updateIncrementalSynthEnabled(MenuItem mi, boolean enable) {
      Collection path = SelectionModel.filterByClass(getData(), ExperimentRun.class);
      int activeRuns = 0;
      int synthRuns = 0;
      int grayed = 0;
      boolean incrSynthOn = ProjectSettings.isEnableIncrementalSynth();
      for (Object elem : path) {
         ExperimentRun run = (ExperimentRun)elem;
         if (run.isFloorplanInFlow()) {
            synthRuns++;
         } else {
            if (incrSynthOn) {
               activeRuns++;
               if (run.isWriteIncrSynthDcp() == enable) {
                  grayed++;
               }
            }
         }
      }
      mi.setEnabled(!HSystem.isLongTaskRunning());
      boolean visible = activeRuns > 0 && synthRuns == 0 && grayed == activeRuns;
      mi.setVisible(visible);
   }

   /**
    * The item is hidden, with no listener, when the group is flagged, the project is IP-only, the
    * selection is empty, any selected run is runnable, or any element is a SelectableGroup. Only
    * otherwise does it get a listener and an enabled state.
    */
   public MenuItem createBitgenItem() {
      MenuItem bitgenMi = new MenuItem(ActionCommand.RUN_BITGEN);
      Project project = wp.getProject();
      if (!hasFlaggedGroup && !project.isIpOnlyProject() && getData().size() != 0) {
         for (Object obj : getData()) {
            if (obj instanceof ExperimentRun) {
               ExperimentRun run = (ExperimentRun)obj;
               if (run.isRunnable()) {
                  bitgenMi.setVisible(false);
                  return bitgenMi;
               }
            } else {
               if (obj instanceof SelectableGroup) {
                  bitgenMi.setVisible(false);
                  return bitgenMi;
               }
            }
         }
      } else {
         bitgenMi.setVisible(false);
         return bitgenMi;
      }
      bitgenMi.addActionListener(new UndoListener(this));
      updateBitgenEnabled(bitgenMi);

      return bitgenMi;
   }

   /**
    * A single active run defers to RunBitgenCommand.canRunBitgen. Otherwise every selected
    * ExperimentRun must share one getStrategy() value and report canRunStepNow(). Non-run elements
    * are ignored, so a selection with no runs stays disabled.
    */
   private void updateBitgenEnabled(MenuItem mi) {
      boolean enabled = false;
      ExperimentRun selRun = getSelectedRun();
      if (this.getData().size() == 1 && selRun != null && getProject().isActiveRun(selRun)) {
         enabled = RunBitgenCommand.canRunBitgen(getProject()) && !HSystem.isLongTaskRunning();
      } else {
         ExperimentFlow currStrat = null;

         for (Object obj : getData()) {
            if (obj instanceof ExperimentRun) {
               ExperimentRun run = (ExperimentRun)obj;
               if (currStrat == null) {
                  currStrat = run.getStrategy();
                  enabled = true;
               } else if (!currStrat.equals(run.getStrategy())) {
                  enabled = false;
               }
               if (!run.canRunStepNow()) {
                  enabled = false;
               }
               if (!enabled) {
                  break;
               }
            }
         }
      }
      mi.setEnabled(enabled && !HSystem.isLongTaskRunning());
   }

   /**
    * Needs a single selection. There are two ways to enable it: a non-runnable floorplan-in-flow
    * run that is not floorplan-backed and is not the project's sim run, or a non-runnable
    * synthesis run that differs from the current experiment run when one is set.
    */
   private void updateMakeActiveEnabled(MenuItem mi) {
      boolean enabled = false;
      if (getData().size() == 1) {
         ExperimentRun run = getSelectedRun();
         if (run != null && run.isFloorplanInFlow() && !run.isRunnable()) {
            if (!run.isFloorplanBacked()) {
               if (!getProject().getSimExperimentRun().equals(run)) {
                  enabled = true;
               }
            }
         }
         if (run != null && run.isSynthesisRun() && !run.isRunnable() && getProject().getCurrentExperimentRun() != null && !getProject().getCurrentExperimentRun().equals(run)) {
            enabled = true;
         }
      }
      mi.setEnabled(enabled && !HSystem.isLongTaskRunning());
   }

   /**
    * Casts the first element straight to ExperimentRun, so the selection has to start with a run
    * and not a node.
    */
   final void makeActive() {
      Object obj = getData().iterator().next();
      ExperimentRun run = (ExperimentRun)obj;
      DesignLoader.setCurrentRun(getProject(), run);
   }

   /**
    * Enabled by the first run that is not runnable and is stale, whether it is selected directly
    * or through a run node. Non-run nodes and other types are passed over.
    */
   private void updateForceUpToDateEnabled(MenuItem mi) {
      boolean enabled = false;
      Collection c = getData();

      for (Object obj : c) {
         ExperimentRun run = null;
         if (obj instanceof ExperimentNode) {
            if (((ExperimentNode)obj).isRunNode()) {
               run = ((ExperimentNode)obj).getRun();
            }
         } else if (obj instanceof ExperimentRun) {
            run = (ExperimentRun)obj;
         }
         if (run != null && !run.isRunnable() && run.isStale()) {
            enabled = true;
            break;
         }
      }

      mi.setEnabled(enabled && !HSystem.isLongTaskRunning());
   }

   /**
    * HSystem.checkLongTaskRunning gets the main window and turns the request down while a long
    * task is running. Otherwise the reset dialog task runs through TaskDialog.startLongTask.
    */
   final void openResetDialog() {
      if (HSystem.checkLongTaskRunning(wp.getMainWindow())) {
         return;
      }

      OpenResetDialogTask task = new OpenResetDialogTask(this, wp.getPlanAheadTab());
      TaskDialog d = new TaskDialog(wp.getMainWindow(), task);
      d.startLongTask();
   }

   /** Marks the stale, idle runs of the selection up to date in a background task. */
   final void forceUpToDate() {
      // Goes through TaskDialog.startLongTask like openResetDialog, but without the long-task
      // check first.
      new TaskDialog(wp.getMainWindow(), new ForceUpToDateTask(this, wp.getPlanAheadTab())).startLongTask();
   }

   /** Resets the selected run to the step before its last one. */
   final void resetToPreviousStep() {
      // The step comes from the run's getEffectivePrevStep(), the same step that
      // createResetPreviousStepItem names in its label.
      ExperimentRun run = getSelectedRun();
      if (run != null) {
         DesignLoader.resetRunWithStep(getProject(), run, run.getEffectivePrevStep(), false);
      }
   }

   /**
    * Needs a single selection, a resolved run that is not runnable and can reset to a previous
    * step, and no long task.
    */
   public boolean canResetToPreviousStep() {
      Object step = null;
      boolean ret = false;
      if (this.getData().size() == 1) {
         ExperimentRun run = getSelectedRun();
         if (run != null && !run.isRunnable()) {
            if (run.canResetPrevStep()) {
               ret = true;
            }
         }
      }
      return ret && !HSystem.isLongTaskRunning();
   }

   /**
    * Passes only the first resolved run to ResetStepTask's reset dialog.
    */
   public void showRunDetails() {
      ExperimentRun run = getSelectedRun();
      if (run != null) {
         ResetStepTask.showResetDialog(wp.getTopLevelFrame(), getProject(), Collections.singletonList(run), false, null);
      }
   }

   /**
    * Enabled by the same rules as canResetRuns, including the flagged-group branch.
    */
   public MenuItem createResetRunsItem() {
      MenuItem resetMi = new MenuItem(ActionCommand.RESET_RUNS);
      resetMi.addActionListener(new ResetListener(this));
      resetMi.setEnabled(canResetRuns());
      return resetMi;
   }

   /**
    * Same shape as canResetToPreviousStep, but the run is asked whether it can launch a step in
    * this project.
    */
   public boolean canLaunchNextStep() {
      Object step = null;
      boolean ret = false;
      if (this.getData().size() == 1) {
         ExperimentRun run = getSelectedRun();
         if (run != null && !run.isRunnable()) {
            if (run.canLaunchStep(getProject())) {
               ret = true;
            }
         }
      }
      return ret && !HSystem.isLongTaskRunning();
   }

   /**
    * The order is partition check, then a confirmation when the constraints changed since launch,
    * then the reset dialog starting from getResetFromStep(). Cancelling the confirmation stops the
    * reset before the dialog opens.
    */
   public void resetAndRerun() {
      if (!checkPartitionConfigs()) {
         return;
      }
      ExperimentRun run = getSelectedRun();
      if (run != null) {
         if (run.hasConstrsModified(getProject())) {
            String msg = "Your constraints have been modified since this run was launched. If you continue from this step the new files will not be applied. OK to run with the out of date constraints?";
            if (MessageDialogs.showOptionsDialog(m_mainWindow.getFrame(), msg, "Reset and Re-run", JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE) != JOptionPane.YES_OPTION) {
               return;
            }
         }

         ExperimentRunStep stepToResetFrom = run.getResetFromStep();
         ResetStepTask.showResetDialogWithStrategy(m_mainWindow.getFrame(), getProject(), Collections.singletonList(run), stepToResetFrom, false, null);
      }
   }

   /**
    * Only PR flow projects are checked; every other project passes. Each floorplan-in-flow run
    * with experiment info needs a valid configuration string. The first run that lacks one shows a
    * message and returns false, so later runs are not checked. Runs without experiment info pass.
    */
   private boolean checkPartitionConfigs() {
      if (!getProject().isPrFlowProject()) {
         return true;
      }
      for (Object obj : getSelectedRuns()) {
         ExperimentRun run = (ExperimentRun)obj;
         if (run.isFloorplanInFlow() && run.getExpInfo() != null) {
            if (!Strings.isValid(run.getExpInfo().getConfiguration())) {
               String msg = "Configuration is not set to implementation run. Use " + ActionCommand.PARTIAL_RECONFIGURATION_WIZARD.getShortName(true) + " to attach configurations.";
               MessageDialogs.showTypedMessage(wp.getTopLevelFrame(), msg, "Invalid Partition Configuration", JOptionPane.INFORMATION_MESSAGE);
               return false;
            }
         }
      }
      return true;
   }

   /**
    * Uses the same partition and modified-constraints checks as resetAndRerun, then launches the
    * run up to stepText with the label "Step To: " plus the step name.
    */
   public void launchStepTo(String stepText) {
      if (!checkPartitionConfigs()) {
         return;
      }
      ExperimentRun run = getSelectedRun();
      if (run != null) {
         if (run.hasConstrsModified(getProject())) {
            String msg = "Your constraints have been modified since this run was launched. If you continue from this step the new files will not be applied. OK to run with the out of date constraints?";
            if (MessageDialogs.showOptionsDialog(m_mainWindow.getFrame(), msg, "Reset and Re-run", JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE) != JOptionPane.YES_OPTION) {
               return;
            }
         }

         getProject().getExperimentMgr().launchRun(wp, m_mainWindow.getFrame(), run, "Step To: " + stepText, false, stepText, false, false, false, null);
      }
   }

   /**
    * Visible only for a single selection whose resolved run has the netlist file flag.
    */
   private void updateExportBitstreamVisibility(MenuItem mi) {
      boolean visible = false;
      ExperimentRun run = null;
      if (this.getData().size() == 1) {
         run = getSelectedRun();
         if (run != null && run.hasNetlistFileFlag()) {
            visible = true;
         }
      }
      mi.setVisible(visible);
   }

   /**
    * The registered handler is cast to ExportBitFileCmd, so that command must be backed by that
    * class. Without a handler or a run, nothing happens.
    */
   public void exportBitstream() {
      ExperimentRun run = getSelectedRun();
      CommandHandler ch = wp.findCommand(ActionCommand.EXPORT_BITSTREAM_FILE);
      if (ch != null && run != null) {
         {
            ((ExportBitFileCmd)ch).exportBitFile(getProject(), run);
         }
         return;
      }
   }

   /**
    * Opens the log tab. getSelectedRun() may be null here, and it is passed on as is.
    */
   public void showStatusProperties() {
      wp.getPropertiesView().selectTab(getSelectedRun(), ExperimentDialog.getLogTabIndex());
   }

   /**
    * Opens the reports tab of the run's properties.
    */
   public void showOptionsProperties() {
      wp.getPropertiesView().selectTab(getSelectedRun(), ExperimentDialog.getReportsTabIndex());
   }

   /**
    * Opens the messages tab of the run's properties.
    */
   public void showSourceProperties() {
      wp.getPropertiesView().selectTab(getSelectedRun(), ExperimentDialog.getMessagesTabIndex());
   }

   /**
    * Needs exactly one selected element that resolves to a run.
    */
   public void updateViewLogEnabled(MenuItem mi) {
      boolean ret = false;
      if (getData().size() == 1) {
         ret = getSelectedRun() != null;
      }
      mi.setEnabled(ret);
   }

   /**
    * The caption is built from the RTL planning design name, and the item is enabled by
    * updateOpenRtlEnabled.
    */
   public MenuItem createOpenRtlItem() {
      MenuItem rtlMi = new MenuItem("Open " + DesignTask.RTL_PLANNING.getDesignName(), PACommandNames_OPEN_RTL_DESIGN);
      rtlMi.addActionListener(new OpenRtlPlanningListener(this));
      updateOpenRtlEnabled(rtlMi);
      return rtlMi;
   }

   /**
    * Enabled by canOpenResults, so flagged groups and multi-selections leave it off.
    */
   public MenuItem createOpenResultsItem() {
      MenuItem prevMi = new MenuItem("Open " + DesignTask.RESULTS_ANALYSIS.getDesignName(), HIcon.OPEN, PACommandNames_OPEN_IMPLEMENTED_DESIGN);
      prevMi.addActionListener(new OpenImplementedListener(this));
      prevMi.setEnabled(canOpenResults());
      return prevMi;
   }

   /**
    * Enabled by updateOpenRunEnabled: done synthesis runs, or other runs that need a design.
    */
   public MenuItem createOpenRunItem() {
      MenuItem openMi = new MenuItem("Open Run", ExpRunMenu_OPEN_RUN);
      openMi.addActionListener(new RunToggleListener(this));
      updateOpenRunEnabled(openMi);
      return openMi;
   }

   /** What a double-click on a run does: open its design, enabled as Open Run is. */
   public MenuItem getDefaultAction() {
      // Built like createOpenRunItem but with no action listener attached, so only its text and
      // enabled state come from here.
      MenuItem openMi = new MenuItem("Open Run", ExpRunMenu_OPEN_RUN);
      updateOpenRunEnabled(openMi);
      return openMi;
   }

   /** Opens the selected run's design (synthesized or implemented). */
   public void runDefaultAction() {
      // Takes the same path as startRun.
      openNetlistPlanning();
   }

   /**
    * Enabled by updateChangeSettingsEnabled, which needs runs sharing one good flow.
    */
   public MenuItem createChangeSettingsItem() {
      MenuItem overMi = new MenuItem("Change Run Settings...", ExpRunMenu_CHANGE_RUN_SETTINGS);
      overMi.addActionListener(new StopListener2(this));
      updateChangeSettingsEnabled(overMi);
      return overMi;
   }

   /**
    * Visibility and text come from updateIncrementalImplEnabled, so the label may change to the
    * synthesis wording.
    */
   public MenuItem createSetIncrementalImplItem() {
      MenuItem overAdvMi = new MenuItem("Set Incremental Implementation...", ExpRunMenu_SET_INCREMENTAL_IMPLEMENTATION);
      overAdvMi.addActionListener(new PauseListener(this));
      updateIncrementalImplEnabled(overAdvMi);
      return overAdvMi;
   }

   /**
    * Passes false, so the item shows only when every counted run has the write flag off.
    */
   public MenuItem createIncludeIncrementalItem() {
      MenuItem incrSynthMi = new MenuItem("Include Incremental Synthesis Information in DCP...", ExpRunMenu_INCLUDE_INCREMENTAL_SYNTHESIS_INFORMATION);
      incrSynthMi.addActionListener(new EnableOptionListener(this));
      updateIncrementalSynthEnabled(incrSynthMi, false);
      return incrSynthMi;
   }

   /**
    * Passes true, so the item shows only when every counted run already writes the incremental
    * data.
    */
   public MenuItem createExcludeIncrementalItem() {
      MenuItem includeMi = new MenuItem("Exclude Incremental Synthesis Information in DCP...", ExpRunMenu_EXCLUDE_INCREMENTAL_SYNTHESIS_INFORMATION);
      includeMi.addActionListener(new DisableOptionListener(this));
      updateIncrementalSynthEnabled(includeMi, true);
      return includeMi;
   }

   /**
    * When launching is allowed and some selected node is an out-of-context root with an invalid
    * run, only the text and resource change to the regeneration wording; the listener stays the
    * same. A disabled item keeps the launch text.
    */
   public MenuItem createLaunchRunsItem() {
      MenuItem launchRunsMi = new MenuItem("Launch Runs...", HIcon.LAUNCH_RUNS, ExpRunMenu_LAUNCH_RUNS);
      launchRunsMi.addActionListener(new ClearOptionListener(this));

      boolean enabled = canLaunchRuns();
      if (enabled) {
         for (Object obj : getData()) {
            if (obj instanceof ExperimentNode) {
               ExperimentNode node = (ExperimentNode)obj;
               if (!node.isRunValid()) {
                  if (node.isOutOfContextRoot()) {
                     String resetWarning = "Reset and Generate Output Products";
                     launchRunsMi.setText("Regenerate Output Products");
                     launchRunsMi.setResource(ExpRunMenu_RESET_AND_GENERATE_OUTPUT_PRODUCTS);
                  }
               }
            }
         }
      }

      launchRunsMi.setEnabled(enabled);
      return launchRunsMi;
   }

   /**
    * Enabled by updateOpenDirEnabled, which checks that the run directory exists and has entries.
    */
   public MenuItem createOpenRunDirItem() {
      MenuItem openMi = new MenuItem("Open Run Directory...", ExpRunMenu_OPEN_RUN_DIRECTORY);
      openMi.addActionListener(new OpenRunDirListener(this));
      updateOpenDirEnabled(openMi);
      return openMi;
   }

   /**
    * Enabled by updateCopyRunEnabled, which also depends on HSystem.showCopyRunMenuItem().
    */
   public MenuItem createCopyRunItem() {
      MenuItem copyMi = new MenuItem("Copy Run...", HIcon.COPY, ExpRunMenu_COPY_RUN);
      copyMi.addActionListener(new ShowRunDialogListener(this));
      updateCopyRunEnabled(copyMi);
      return copyMi;
   }

   /**
    * Enabled whenever the first element resolves to a run, even in a multi-selection.
    */
   public MenuItem createViewReportsItem() {
      MenuItem statsMi = new MenuItem("View Reports...", HIcon.REPORT, ExpRunMenu_VIEW_REPORTS);
      statsMi.addActionListener(new ForceUpToDateListener(this));
      statsMi.setEnabled(hasRunSelected());
      return statsMi;
   }

   /**
    * Uses the same first-run rule as the View Reports item.
    */
   public MenuItem createMonitorRunItem() {
      MenuItem openMi = new MenuItem("Monitor Run", ExpRunMenu_MONITOR_RUN);
      openMi.addActionListener(new ForceUpToDateListener2(this));
      setEnabledIfRunSelected(openMi);
      return openMi;
   }

   /**
    * Enabled by canEditRunOptions, which is also false during a long task.
    */
   public MenuItem createEditOptionsItem() {
      MenuItem settingsMi = new MenuItem("Edit Options...", ExpRunMenu_EDIT_OPTIONS);
      settingsMi.addActionListener(new ForceUpToDateListener3(this));
      settingsMi.setEnabled(canEditRunOptions());
      return settingsMi;
   }

   /**
    * Enabled by updateMakeActiveEnabled, which only allows a single run that is not already
    * current.
    */
   public MenuItem createMakeActiveItem() {
      MenuItem actMi = new MenuItem("Make Active", ExpRunMenu_MAKE_ACTIVE);
      actMi.addActionListener(new RunStatusListener(this));
      updateMakeActiveEnabled(actMi);
      return actMi;
   }

   /**
    * Enabled by updateForceUpToDateEnabled, which needs one idle stale run somewhere in the
    * selection.
    */
   public MenuItem createForceUpToDateItem() {
      MenuItem forceMi = new MenuItem(ActionCommand.FORCE_RUN_UP_TO_DATE);
      forceMi.addActionListener(new RunListener(this));
      updateForceUpToDateEnabled(forceMi);
      return forceMi;
   }

   /**
    * The listener is given the item itself. When enabled, the command caption gets ": " and the
    * flow step name of the previous step appended, so the user sees which step the reset goes back
    * to.
    */
   public MenuItem createResetPreviousStepItem() {
      MenuItem resetPrevMi = new MenuItem(ActionCommand.RESET_RUN_TO_PREVIOUS_STEP);
      resetPrevMi.addActionListener(new ResetToPreviousStepListener(this, resetPrevMi));

      boolean enabled = canResetToPreviousStep();
      if (enabled) {
         ExperimentRun run = getSelectedRun();
         if (run != null && !run.isRunnable()) {
            resetPrevMi.setText(resetPrevMi.getText() + ": " + run.getEffectivePrevStep().getFlowStep().getName());
         }
      }

      resetPrevMi.setEnabled(enabled);
      return resetPrevMi;
   }

   /**
    * When enabled, the caption gets ": " and the run's next step name appended.
    */
   public MenuItem createLaunchNextStepItem() {
      MenuItem resetNextMi = new MenuItem(ActionCommand.LAUNCH_RUN_NEXT_STEP);
      resetNextMi.addActionListener(new LaunchNextStepListener(this));

      boolean enabled = canLaunchNextStep();
      if (enabled) {
         ExperimentRun run = getSelectedRun();
         if (run != null && !run.isRunnable()) {
            resetNextMi.setText(resetNextMi.getText() + ": " + run.getNextStepName());
         }
      }
      resetNextMi.setEnabled(enabled);
      return resetNextMi;
   }

   /**
    * Only its visibility is set, by updateExportBitstreamVisibility; its enabled state stays as
    * MenuItem creates it.
    */
   public MenuItem createExportBitstreamItem() {
      MenuItem xport = new MenuItem(ActionCommand.EXPORT_BITSTREAM_FILE);
      xport.addActionListener(new RefreshListener(this));
      updateExportBitstreamVisibility(xport);
      return xport;
   }

   /**
    * Enabled by updateViewLogEnabled, so a single resolved run is needed.
    */
   public MenuItem createViewLogItem() {
      MenuItem vwlog = new MenuItem(ActionCommand.VIEW_RUN_LOG);
      vwlog.addActionListener(new ClearListener(this));
      updateViewLogEnabled(vwlog);
      return vwlog;
   }

   /**
    * Uses the same single-selection, resolved-run rule as the log item.
    */
   public MenuItem createViewRunReportsItem() {
      MenuItem reportsMi = new MenuItem(ActionCommand.VIEW_RUN_REPORTS);
      reportsMi.addActionListener(new ApplyListener(this));
      boolean enabled = false;
      if (getData().size() == 1) {
         enabled = getSelectedRun() != null;
      }
      reportsMi.setEnabled(enabled);
      return reportsMi;
   }

   /**
    * Uses the same single-selection rule as the log and reports items.
    */
   public MenuItem createViewMessagesItem() {
      MenuItem messagesMi = new MenuItem(ActionCommand.VIEW_RUN_MESSAGES);
      messagesMi.addActionListener(new ExpandListener(this));
      boolean enabled = false;
      if (getData().size() == 1) {
         enabled = getSelectedRun() != null;
      }
      messagesMi.setEnabled(enabled);
      return messagesMi;
   }

   /**
    * Hidden for no resolved run, more than one element, synthesis runs, or runs that cannot launch
    * a step. A run with no next steps keeps a visible but empty submenu. Each step item is
    * disabled while a long task runs.
    */
   public SubMenu createLaunchStepMenu() {
      SubMenu stepMenu = new SubMenu("Launch Step To", ExpRunMenu_LAUNCH_STEP);
      ExperimentRun run = getSelectedRun();
      if (run == null || getData().size() > 1) {
         stepMenu.setVisible(false);
         return stepMenu;
      }
      if (run.isSynthesisRun() || !run.canLaunchStep(getProject())) {
         stepMenu.setVisible(false);
         return stepMenu;
      }
      ArrayList stepNames = run.getNextSteps();
      if (stepNames.isEmpty()) {
         return stepMenu;
      }
      for (Object flowStepObj : stepNames) {
         String flowStepName = (String)flowStepObj;
         MenuItem mi;
         stepMenu.add(mi = new MenuItem(flowStepName, ExpRunMenu_LAUNCH_STEP));
         mi.addActionListener(new TextSourceListener(this));
         mi.setEnabled(!HSystem.isLongTaskRunning());
      }
      return stepMenu;
   }

   /** Stops the selected run while it runs (RunToggleListener). */
   public void stopActiveRun() {
      // Does nothing unless the first resolved run reports isRunning().
      ExperimentRun run = getSelectedRun();
      if (run != null && run.isRunning()) {
         DesignLoader.stopRun(getProject(), run);
      }
   }

   /** Opens the selected run's design when it is not running (Open Run, RunToggleListener). */
   public void startRun() {
      // Takes the same path as runDefaultAction.
      openNetlistPlanning();
   }

   /** Stops every selected run that is running or waiting (StopListener). */
   public void stop() {
      // Stops only runs that are running or waiting; finished or idle runs in the selection are
      // left alone.
      for (Object obj : getSelectedRuns()) {
         ExperimentRun run = (ExperimentRun)obj;
         if (run.isRunning() || run.isWaiting()) {
            DesignLoader.stopRun(getProject(), run);
         }
      }
   }

   /** Opens the synthesized (netlist) design, as its command in the flow does (NetlistActionListener). */
   public void runNetlistAction() {
      // Does nothing when no handler is registered for the command.
      CommandHandler handler = wp.findCommand(ActionCommand.GOTO_NETLIST_DESIGN);
      if (handler != null) {
         handler.runCommand();
      }
   }

   /** Shows the netlist window of the design (ViewActionListener). */
   public void runViewAction() {
      // Does nothing when no handler is registered for the command.
      CommandHandler handler = wp.findCommand(ActionCommand.NETLIST_WINDOW);
      if (handler != null) {
         handler.runCommand();
      }
   }

   /** The "Stop Run" item, which stops the selected run while it is running. */
   public MenuItem getStopRunItem() {
      // Enabled only while the first resolved run reports isRunning().
      MenuItem item = new MenuItem("Stop Run", (HResource) null);
      item.addActionListener(e -> stopActiveRun());
      ExperimentRun run = getSelectedRun();
      item.setEnabled(run != null && run.isRunning());
      return item;
   }

   /** Opens the selected run's design in a new window: the netlist for synthesis runs. */
   public MenuItem getOpenRunInNewTabItem() {
      // Only the command chosen differs: the netlist variant for a synthesis run, the
      // implementation variant otherwise, including when no run resolves.
      ExperimentRun run = getSelectedRun();
      return createCommandItem(run != null && run.isSynthesisRun()
            ? ActionCommand.OPEN_IN_NEW_WINDOW_NETLIST : ActionCommand.OPEN_IN_NEW_WINDOW_IMPL);
   }

   /** The "Module Settings..." item: the options tab of the run's properties. */
   public MenuItem getModuleSettingsItem() {
      // Shows the reports tab through showOptionsProperties, and is enabled whenever a first run
      // resolves.
      MenuItem item = new MenuItem("Module Settings...", (HResource) null);
      item.addActionListener(e -> showOptionsProperties());
      item.setEnabled(getSelectedRun() != null);
      return item;
   }

   /** The "Netlist Properties" item: the source tab of the run's properties. */
   public MenuItem getNetlistPropertiesItem() {
      // Shows the messages tab through showSourceProperties.
      MenuItem item = new MenuItem("Netlist Properties", (HResource) null);
      item.addActionListener(e -> showSourceProperties());
      item.setEnabled(getSelectedRun() != null);
      return item;
   }

   /** The "Delete..." item, which asks before deleting the selected runs. */
   public MenuItem getDeleteRunsItem() {
      // Deletion goes through DeleteRunsDialog in DELETE mode, and only after checkReadOnlyProject
      // allows it.
      MenuItem item = new MenuItem("Delete...", (HResource) null);
      item.addActionListener(e -> {
         if (wp.checkReadOnlyProject()) {
            new DeleteRunsDialog(wp, RunAction.DELETE, getSelectedRuns()).showDialog();
         }
      });
      // Enabled when at least one element resolves under getSelectedRuns' node rule.
      item.setEnabled(!getSelectedRuns().isEmpty());
      return item;
   }

   /**
    * Like the items below, this is built by createEngineItem from a caption and an actionsi method
    * reference.
    */
   public MenuItem getImportNetlistItem() {
      return createEngineItem("Import Netlist...", actionsi::importRunNetlist);
   }

   /**
    * Passes actionsi::createRuns to createEngineItem.
    */
   public MenuItem getCreateRunsItem() {
      return createEngineItem("Create Runs...", actionsi::createRuns);
   }

   /**
    * Passes actionsi::createMultipleRuns to createEngineItem.
    */
   public MenuItem getCreateMultipleRunsItem() {
      return createEngineItem("Create Multiple Runs...", actionsi::createMultipleRuns);
   }

   /**
    * Passes actionsi::exportRunScripts to createEngineItem.
    */
   public MenuItem getExportScriptsItem() {
      return createEngineItem("Export Scripts...", actionsi::exportRunScripts);
   }

   /**
    * Passes actionsi::archiveRuns to createEngineItem.
    */
   public MenuItem getArchiveRunsItem() {
      return createEngineItem("Archive Runs...", actionsi::archiveRuns);
   }

   /**
    * Passes actionsi::cleanupRuns to createEngineItem.
    */
   public MenuItem getCleanupRunsItem() {
      return createEngineItem("Clean Up Runs...", actionsi::cleanupRuns);
   }

   /**
    * Passes actionsi::renameRun to createEngineItem.
    */
   public MenuItem getRenameRunItem() {
      return createEngineItem("Rename Run...", actionsi::renameRun);
   }
}
