/*
 * Drives the customization dialog for a new IP. runTask builds a temporary IP and its customizer
 * model. taskEnded then releases everything on cancel, reports a launch error, or opens the dialog
 * through runCustomization. When the user confirms, runCustomize packs the GUI lists into a
 * CustomizeParams and runs a CreateIpTask in a progress dialog. closeDialog refreshes the project
 * views after success and clears the GUI busy flag.
 */
package ui.views.ipcustomize;

import java.awt.Window;

import javax.swing.SwingUtilities;

import ui.customizerjni.StringPairEntryVector;
import ui.data.common.TaskStatus;
import ui.data.coregen.IpDataSummary;
import ui.dlg.common.TaskDialog;
import ui.frmwork.HSwingWorker;
import ui.frmwork.TaskEndListener;
import ui.utils.HSystem;
import ui.utils.TimeUtils;
import ui.views.BaseView;
import ui.views.ViewContext2;
import ui.jmodel.ConfigList;
import ui.jmodel.PairStrStrVector;

public class IpCustomizeTask extends CustomizeIpDialogTask {

  public IpCustomizeTask(ViewContext2 context, IpDataSummary proxyIp) {
    super(context, proxyIp);
    // The worker is registered here but started only at the end of runCustomization.
    licenseWorker = new LicenseCheckWorker(this, "Checking License");
    setWorker(licenseWorker);
  }

    public HSwingWorker licenseWorker;

    @Override
  public void runTask() {
    createTempIp();
    createCustomizerModel(generatedIp);
  }

  @Override
  public void runCustomization() {
    BaseView focusView = view.getActiveView();
    Window owner;
    // The dialog is owned by the window of the focused view, or by the top-level frame when no
    // view is active.
    if (focusView != null) {
      owner = SwingUtilities.windowForComponent(focusView);
    } else {
      owner = view.getTopLevelFrame();
    }
        // Both timestamps bracket only createDialog; "display XGUI" instead measures from
        // startTime, so it includes the earlier task work.
        long start = TimeUtils.getCurrentTimeMillis(false);

    ResultListener resultListener = new ResultListener(this);
    createDialog(owner, resultListener, generatedIp, customizerModel, false);
        long end = TimeUtils.getCurrentTimeMillis(false);

        if (generatedIp != null) {
            generatedIp.getTimingLog().logDuration("create Java GUI", generatedIp.getModuleName(), (end - start));
            generatedIp.getTimingLog().logDuration("display XGUI ", generatedIp.getModuleName(), (end - startTime));
        }
        // Started last so finished() sees customizeDialog already set by createDialog.
        licenseWorker.start();
    }

  @Override
  public void runCustomize(PairStrStrVector ip_ports_from_gui,
      ConfigList bus_if_from_gui, PairStrStrVector output_ports_only,
      ConfigList output_only_bus_if,
      StringPairEntryVector ip_parameters, TaskEndListener postInvokeOperation) {

    CustomizeParams param = new CustomizeParams();
    param.inputPorts = ip_ports_from_gui;
    param.inputBusMaps = bus_if_from_gui;
    param.outputPorts = output_ports_only;
    param.outputBusMaps = output_only_bus_if;
    // The instance name comes from the dialog, not from the generated IP.
    param.ipName = customizeDialog.getInstanceName();
    param.bundles = ip_parameters;
    // Without IP data no CreateIpTask is built, so postInvokeOperation is not handed to any task.
    if (generatedIp.getIPData() != null) {
      IpDataSummary ipPubUnit = new IpDataSummary(generatedIp.getIPData());
      param.internalName = ipPubUnit.getInternalName();
      param.displayName = ipPubUnit.getDisplayName();
      param.family = ipPubUnit.getFamily();
      param.m_version = ipPubUnit.getVersion();
      param.ipLocation = customizeDialog.getIpLocation();
      CreateIpTask createTask = new CreateIpTask(postInvokeOperation, param, view);
      TaskDialog taskDialog = new TaskDialog(view.getTopLevelFrame(), createTask);
      taskDialog.startLongTask();
    }

  }

  @Override
  public void taskEnded(int result) {
    if (result == TaskStatus.CANCELED) {
      stopWorkerAndRelease();
    } else {
      // Any collected message, or a missing generated IP, aborts before the dialog is opened.
      if (generatedIp == null || !messages.isEmpty()) {
        showLaunchError();
        return;
      }
      runCustomization();
      updateDialogState();
      finishIfNoMessages();
    }
  }

  @Override
  protected void closeDialog(final int result, final String message) {
    super.closeDialog(result, message);
    // Views are refreshed only on DONE in project mode, but the busy flag below is cleared for
    // every result.
    if (result == TaskStatus.DONE && m_project != null) {
      if (!m_project.isNonProjectMode()) {
        view.getPlanAheadTab().refreshViews();

        view.showPropertiesView();
      }
    }
        HSystem.setGuiBusy(false);
    }
}
