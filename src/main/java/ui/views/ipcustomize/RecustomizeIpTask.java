/*
 * Long task that regenerates an existing IP and writes its parameters back into the design.
 * runTask regenerates the IP and builds its model, stops on a missing or mismatched IP or on
 * messages, then generates and checks. In the new MIG 7 flow it keeps a MIG model for endTask to
 * open. Otherwise it calls hookBeforeMigration directly, which sets properties on an IP instance's
 * parent or component params for a module. endTask then opens the wizard if needed, and finishTask
 * clears the busy flags, releases the IP and shows the design dialog unless an error state is
 * found.
 */
package ui.views.ipcustomize;

import java.io.File;

import javax.swing.JOptionPane;

import ui.CommandsProcessor;
import ui.cmd.DesignCommands;
import ui.cmd.DesignCommands2;
import ui.data.common.ProjectSettings;
import ui.data.common.TaskStatus;
import ui.data.coregen.CoreGenModule;
import ui.data.coregen.IpDataSummary;
import ui.data.design.SourceFile;
import ui.data.model.Block;
import ui.data.model.Component2;
import ui.data.model.IpInstance;
import ui.dlg.custompart.WizardDialog2;
import ui.dlg.migcfg.views.MigDeviceSupport;
import ui.frmwork.ActionCommand;
import ui.utils.HSystem;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.utils.swing.MessageDialogs;
import ui.views.ConsoleView;
import ui.views.ViewContext2;

public class RecustomizeIpTask extends IpMigrationTask {

  protected CoreGenModule coreGenInfo;
  protected Runnable completionCallback;
  /**
   * Set to CANCELED when the task is cancelled, or when generateAndCheck reports a cancel outside
   * the MIG 7 flow.
   */
  protected int taskResult = TaskStatus.DONE;

  public RecustomizeIpTask(ViewContext2 context, IpDataSummary customizer,
      Runnable callback, CoreGenModule ipInfo) {
    super(context, customizer);
    completionCallback = callback;
    coreGenInfo = ipInfo;
    // Starts null, and runTask stops early if it is still null after regeneration.
    generatedIp = null;
  }

  @Override
  public String getTaskInitialMessage() {
    return "Recustomizing IP...";
  }
  
  @Override
  public String getTaskTitle() {
    return ActionCommand.RECUSTOMIZE_CORE.getShortName(true);
  }

  @Override
  public String getUserPreference() {
    return "SHOW_CW_MSG_DIALOG_GENERATE";
  }

  @Override
  public boolean showProgressBarImmediately() {
    return true;
  }

  @Override
  public void runTask() {
    super.runTask();
    
    // The GUI stays busy until finishTask() runs.
    HSystem.setGuiBusy(true);
    
    // Regeneration and model creation come before the checks below, which read generatedIp and
    // messages.
    regenerateIp(coreGenInfo);

    createCustomizerModel(coreGenInfo);
    
    // These early returns leave taskResult at DONE.
    if (generatedIp == null 
        || !messages.isEmpty() 
        || !coreGenInfo.matchesIdentifier(generatedIp.getIpId())) {
      return;
    }
    
    // The child whose key matches the original design component is disabled before the cancel
    // check.
    generatedIp.getDesignComponent().findChild(coreGenInfo.getDesignComponent().getKey()).setEnabled(false);

    if (isCancelled()) {
      taskResult = TaskStatus.CANCELED;
      return;
    }
    
    // Migrate
    if (ProjectSettings.isMig7NewFlow()) {
      // The MIG dialog is opened in endTask() with this model.
      boolean canceled = generateAndCheck();
      // In the MIG 7 flow a cancel returns without setting CANCELED, unlike the branch below.
      if (canceled) {
        return;
      }
      // hookBeforeMigration runs later through RecustomizeCompletionListener, once the wizard ends
      // with DONE.
      migDialogModel = openIpFileRef(generatedIp);
    } else {
      boolean canceled = generateAndCheck();
      if (canceled) {
        taskResult = TaskStatus.CANCELED;
        return;
      }
      hookBeforeMigration();
      
    }    
  }

  /**
   * Set only by the MIG 7 branch of runTask. endTask opens the wizard only when it is non-null.
   */
  private MigDeviceSupport migDialogModel;

  @Override
  protected void hookBeforeMigration() {
    // Does nothing unless the generated IP still matches the original's identifier.
    if (!generatedIp.matchesIdentifier(coreGenInfo.getIpId())) {
      return;
    }
    
    pendingFiles.clear();
    // The old list is cleared, then replaced by the list readPortParams returns.
    pendingFiles = this.readPortParams();
    
    // In the MIG 7 flow each XML_INPUT_FILE entry, matched case-sensitively, is pointed at
    // newXmlName.
    if (ProjectSettings.isMig7NewFlow()) {
      for (Pair elm : (Iterable<Pair>) pendingFiles) {
        if (((String) elm.getFirst()).compareTo("XML_INPUT_FILE") == 0) {
          elm.setSecond(newXmlName);
        }
      }
    }
    
    // For an IP instance, each parameter becomes a config property on its parent. Anything else
    // goes through setComponentParams and postGuiIPCreate by file path.
    if (coreGenInfo instanceof IpInstance) {
      Component2 modInst = ((IpInstance)coreGenInfo).getParent();
      // Only a Block parent gets an UnusedObjectRemover, and it runs once after all properties are
      // set.
      UnusedObjectRemover connectionRemover = null;
      if (modInst instanceof Block) {
        connectionRemover = new UnusedObjectRemover(m_project,
            view.getDesign().getDesignSource(), (Block)modInst);
      }

      for (Pair entry : (Iterable<Pair>) pendingFiles) {
        // The component name and fixed parameters are not written back.
        if (((String) entry.getFirst()).compareToIgnoreCase("COMPONENT_NAME") == 0 
            || coreGenInfo.isFixedParam((String) entry.getFirst())) {
          continue;
        }
        DesignCommands2.setConfigProperty(m_project, view.getDesign().getDesignSource(), modInst,
            (String) entry.getFirst(), (String) entry.getSecond());
      }

      if (connectionRemover != null) {
        connectionRemover.removeUnused();
      }
    } else {

      setComponentParams(coreGenInfo.getModuleName(),
            pendingFiles);
      DesignCommands.postGuiIPCreate(coreGenInfo.getFilePath()); 
    }
    // The IP's file is looked up in the default source set and added to generatedDesigns only when
    // found.
    SourceFile coreGenUI = m_project.getDesignMgr().getDefaultSrcSet()
        .findFile(new File(coreGenInfo.getFilePath()));
    if (coreGenUI != null) {
        generatedDesigns.add(coreGenUI);
    }
  }

  @Override
  public void endTask(int status) {
    super.endTask(status);
    // With the new MIG 7 flow, bring up the MIG dialog
    if (ProjectSettings.isMig7NewFlow() && migDialogModel != null) {
      RecustomizeCompletionListener listener = new RecustomizeCompletionListener(this);
      // An unsupported part ends the listener with CANCELED, so hookBeforeMigration does not run.
      if (!migDialogModel.isSelectedPartSupported()) {
        // Show unsupported device dialog.
        MessageDialogs.showMessage(view.getTopLevelFrame(),
                "Selected device is not supported by MIG version 4.2.",
                "Unsupported Device", JOptionPane.WARNING_MESSAGE);
        listener.endTask(TaskStatus.CANCELED);
      } else {
        TimingWizardDialog.show(new WizardDialog2(
          view.getTopLevelFrame(), "Memory Interface Generator", migDialogModel, listener));
      } 
    }
    // finishTask runs for every status, after the wizard has been shown when one is opened.
    finishTask(status);
  }
    
  
  
  private void finishTask(int status) {
    if (completionCallback != null) {
      // The callback runs before the busy flags are cleared.
      completionCallback.run();
    }

    // Clears the GUI busy flag set in runTask, along with the command processor and console busy
    // states.
    CommandsProcessor.sharedInstance().updateBusy(false);
    HSystem.setGuiBusy(false);
    ConsoleView.setBusy(false);

    // The generated IP is released before the error check, so it is released even when an error
    // stops the dialog.
    releaseGeneratedIp();

    // The design dialog is shown only when checkErrorState reports no error for this status.
    if (checkErrorState(status)) {
      return;
    }
    showDesignDialog();
  } 
  
}
