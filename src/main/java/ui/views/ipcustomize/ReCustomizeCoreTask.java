/*
 * Re-customizes an existing core held in coreSource. runTask regenerates it and builds the model
 * from the regenerated IP, or from coreSource if none was produced. taskEnded opens the dialog and
 * starts the license worker, whose result feeds updateEnabled. On confirm, runCustomize sends
 * IpInstance cores to ApplyParamsTask and all others to ReCustomizeIpTask. onFinish runs on close,
 * on cancel release and on launch error.
 */
package ui.views.ipcustomize;

import java.io.File;
import java.util.ArrayList;

import ui.CommandsProcessor;
import ui.cmd.DesignCommands;
import ui.customizerjni.StringPairEntryVector;
import ui.data.common.TaskStatus;
import ui.data.coregen.CoreGenModule;
import ui.data.coregen.IpDataSummary;
import ui.data.design.Design;
import ui.data.design.SourceFile;
import ui.data.model.IpInstance;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.HSwingWorker;
import ui.frmwork.TaskEndListener;
import ui.utils.HSystem;
import ui.views.ConsoleView;
import ui.views.ViewContext2;
import ui.jmodel.ConfigList;
import ui.jmodel.PairStrStrVector;

public class ReCustomizeCoreTask extends CustomizeIpDialogTask {

    CoreGenModule coreSource;
    private Runnable onFinish;
    private boolean guiMode;
    public HSwingWorker licenseWorker;
    private ModifiedResultListener dialog;

    /**
     * OK is disabled for a project IP outside GUI mode, an unavailable source file, a running
     * block run, a read-only project, or a restricted project whose run is locked, read-only or
     * missing. Otherwise it is enabled.
     */
    final void updateEnabled(CoreGenModule coreSource) {
        if ((coreSource.isProjectIp()) && (!guiMode)) {
            customizeDialog.setOkEnabled(false);
        } else {
            if (!coreSource.getSrcFile().isAvailable()) {
                customizeDialog.setOkEnabled(false);
            }

            /* disable the re-customization if the selected run is currently running */
            else if (coreSource.getRun() != null &&
                    DesignCommands.isBlockRunRunning(coreSource.getRun())) {
                customizeDialog.setOkEnabled(false);
            }
            else if (((m_project.isRestricted() && ((coreSource.getRun() != null && (coreSource.getRun().getRunState() == Design.LOCKED || coreSource.getRun().getRunState() == Design.READ_ONLY)) ||
                    coreSource.getRun() == null)) || m_project.isReadOnly())) {
                customizeDialog.setOkEnabled(false);
            } else {
                customizeDialog.setOkEnabled(true);
            }
        }
    }

    public ReCustomizeCoreTask(ViewContext2 context, IpDataSummary proxyIp, Runnable onFinish,
        CoreGenModule coreSource, boolean guiMode) {
      super(context, proxyIp);
      licenseWorker = new RecustomizeLicenseWorker(this, "Checking License");
      this.coreSource = coreSource;
      this.onFinish = onFinish;
      this.guiMode = guiMode;
      setWorker(licenseWorker);
    }

    @Override
    public void endTask(int result) {
      // Busy indicators are cleared before the base class finishes; ConsoleView's flag is the one
      // set in taskEnded.
      CommandsProcessor.sharedInstance().updateBusy(false);
      ConsoleView.setBusy(false);
      super.endTask(result);
    }

    @Override
    protected void closeDialog(final int result, final String message) {
      super.closeDialog(result, message);
      if (onFinish != null) {
        onFinish.run();
      }
      HSystem.setGuiBusy(false);
    }

    @Override
    protected void stopWorkerAndRelease() {
      super.stopWorkerAndRelease();
      if (onFinish != null) {
        onFinish.run();
      }
    }

    @Override
    public void taskEnded(int result) {
      if (result == TaskStatus.CANCELED) {
        stopWorkerAndRelease();
      } else {
        // Precedence makes this (no IP and not start-IP-GUI mode) or messages present. In
        // start-IP-GUI mode a missing IP does not abort, and the dialog falls back to coreSource.
        if ((generatedIp == null) &&
            !HSystem.isStartIPGuiMode()
            || !messages.isEmpty()) {
          showLaunchError();
          return;
        }
        ConsoleView.setBusy(true);
        runCustomization();
        updateDialogState();
        finishIfNoMessages();
      }
    }

    @Override
    protected void showLaunchError() {
      super.showLaunchError();
      if (onFinish != null) {
        onFinish.run();
      }
    }

    @Override
    public void runCustomization() {
      dialog = new ModifiedResultListener(this);
      createDialog(view.getTopLevelFrame(),
          dialog,
          generatedIp != null ? generatedIp : coreSource, customizerModel, true);

      licenseWorker.start();
    }

    @Override
    public void runCustomize(PairStrStrVector ip_ports_from_gui,
        ConfigList bus_if_from_gui,
        PairStrStrVector output_ports_only,
        ConfigList output_only_bus_if,
        StringPairEntryVector ip_parameters,
        TaskEndListener postInvokeOperation) {

      CustomizeParams param = new CustomizeParams();
      param.inputPorts = ip_ports_from_gui;
      param.inputBusMaps = bus_if_from_gui;
      param.outputPorts = output_ports_only;
      param.outputBusMaps = output_only_bus_if;
      m_project.getIpMgr();
      // Falls back to coreSource when no IP was generated, as runCustomization does.
      param.ipName = (generatedIp != null ? generatedIp : coreSource).getModuleName();
      param.bundles = ip_parameters;

      // The file list is built from coreSource but is used only by the ReCustomizeIpTask branch.
      ArrayList resultList = new ArrayList();
      SourceFile srcFile = m_project.findSourceFile(new File(coreSource
          .getFilePath()));
      if (srcFile != null && srcFile.isEnabled()) {
        resultList.add(srcFile);
      }

      if (!(coreSource instanceof IpInstance)) {
        param.resultList = resultList;
        ReCustomizeIpTask createTask = new ReCustomizeIpTask(
            postInvokeOperation, param, view, customizeDialog.isResetParamsRequested());

                TaskDialog taskDialog = new TaskDialog(customizeDialog, createTask);

                if (HSystem.isStartIPGuiMode()) {
                    // In start-IP-GUI mode the progress dialog waits five seconds before it
                    // appears.
                    taskDialog.setInitDelaySeconds(5);
                }
                taskDialog.startLongTask();
      } else {
        // IpInstance cores have their values applied in place through ApplyParamsTask.
        ApplyParamsTask applyParamsTask = new ApplyParamsTask(
            postInvokeOperation, param, view,
            coreSource);
        new TaskDialog(customizeDialog, applyParamsTask).startLongTask();
      }
    }

    @Override
    public boolean canCancelTask() {
      return false;
    }

    @Override
    public void runTask() {
      regenerateIp(coreSource);
      createCustomizerModel(generatedIp != null ? generatedIp : coreSource);
    }


    @Override
    public String getTaskInitialMessage() {
        return "Re-customizing IP...";
    }

    @Override
    public String getTaskTitle() {
        return ActionCommand.RECUSTOMIZE_CORE.getShortName(true);
    }
}
