/*
 * Customize task for an existing IP. runCustomize copies every entry of the input and output port
 * groups into parameterList. When the generated IP needs a customize step, it runs a
 * ReCustomizeIpTask in a task dialog; otherwise it reports DONE at once. Each overridden exit
 * (closing the dialog, a launch error, stopping the worker, or errors found before the dialog
 * opens) hands parameterList to GuiModeSupport.closeGuiMode. closeDialog passes the port base, and
 * the other exits pass a single space.
 */
package ui.views.ipcustomize;

import java.io.File;
import java.util.ArrayList;

import ui.customizerjni.StringPairEntryVector;
import ui.data.common.TaskStatus;
import ui.data.coregen.CoreGenModule;
import ui.data.coregen.IpDataSummary;
import ui.data.design.SourceFile;
import ui.dlg.common.TaskDialog;
import ui.dlg.ip.BlockDialog;
import ui.frmwork.TaskEndListener;
import ui.utils.HSystem;
import ui.utils.sdx.rtlkernel.HRTLKernelUtils;
import ui.views.ViewContext2;
import ui.views.ipactions.GuiModeSupport;
import ui.jmodel.ConfigEntry;
import ui.jmodel.ConfigIterator;
import ui.jmodel.ConfigList;
import ui.jmodel.PairStrStrIterator;
import ui.jmodel.PairStrStrVector;

public class ExistingIpWizardTask extends ReCustomizeCoreTask {
  
  /**
   * Filled by runCustomize and read by every closeGuiMode call in this class.
   */
  private ConfigList parameterList = new ConfigList();

  public ExistingIpWizardTask(ViewContext2 ip, IpDataSummary selectedIp, Runnable callback,
      CoreGenModule coreGenInfo, boolean openProjFiles) {
    super(ip, selectedIp, callback, coreGenInfo, openProjFiles);
  }
 
  @Override
  public void runCustomize(PairStrStrVector inPorts,
                                       ConfigList inBusMaps,
                                       PairStrStrVector outPorts,
                                       ConfigList outBusMaps,
                                       StringPairEntryVector pairEntrys,
                                       TaskEndListener endListener) {

    // Each port group yields a list of entries, and each entry is copied into a new ConfigEntry.
    // For example, groups of 3 and 2 entries add 5 entries.
    for (PairStrStrIterator iterator = inPorts.iterator(); iterator.hasNext();) {
      ConfigIterator configListIterator = iterator.next().createIterator();
      while (configListIterator.hasNext()) {
        ConfigEntry configEntry = configListIterator.next();
        ConfigEntry configEntry2 = new ConfigEntry();
        configEntry2.setFirst(configEntry.getFirst());
        configEntry2.setSecond(configEntry.getSecond());
        
        parameterList.pushBack(configEntry2);
      }
    }

    // Output entries are appended after the input entries, in iteration order.
    for (PairStrStrIterator iterator = outPorts.iterator(); iterator.hasNext();) {
      ConfigIterator configListIterator = iterator.next().createIterator();
      while (configListIterator.hasNext()) {
        ConfigEntry configEntry = configListIterator.next();
        ConfigEntry configEntry2 = new ConfigEntry();
        configEntry2.setFirst(configEntry.getFirst());
        configEntry2.setSecond(configEntry.getSecond());
        
        parameterList.pushBack(configEntry2);
      }
    }

    // The ports, bus maps and bundles go to the ReCustomizeIpTask. The end listener passes along
    // to that task instead of being called here.
    if (BlockDialog.needsCustomizeTask(generatedIp)) {
      CustomizeParams params = new CustomizeParams();
      params.inputPorts = inPorts;
      params.inputBusMaps = inBusMaps;
      params.outputPorts = outPorts;
      params.outputBusMaps = outBusMaps;
      params.bundles = pairEntrys;
      // The name is the generated IP's module name, not the dialog's instance name as in
      // IpWizardTask.
      params.ipName = generatedIp.getModuleName();

      ArrayList customFiles = new ArrayList();

      // The generated IP's file is included only if the project knows it as a source file and it
      // is enabled. Otherwise resultList stays empty.
      SourceFile file = m_project.findSourceFile(
          new File(generatedIp.getFilePath()));
      if (file != null && file.isEnabled()) {
        customFiles.add(file);
      }

      params.resultList = customFiles;

      ReCustomizeIpTask task = new ReCustomizeIpTask(endListener, params, view,
          customizeDialog.isResetParamsRequested());
      TaskDialog dialog = new TaskDialog(customizeDialog, task);
      dialog.startLongTask();
    } else {
      // With no customize step needed, the end listener gets DONE directly.
      endListener.endTask(TaskStatus.DONE);
    }
  }

  @Override
  protected void closeDialog(int taskEndStatus, String ipModePortBase) {
    super.closeDialog(taskEndStatus, ipModePortBase);
    // The RTL kernel hook needs IP GUI start mode, a DONE status and an RTL kernel project. The
    // third argument is true here, where IpWizardTask passes false.
    if (HSystem.isStartIPGuiMode() && taskEndStatus == TaskStatus.DONE && BlockDialog.isRtlKernelProject(m_project)) {
      HRTLKernelUtils.processRTLKernelWizardTaskDone(m_project, ipModePortBase, true, false);
    }
    // Unlike in IpWizardTask, closeGuiMode runs whether or not IP GUI start mode is on.
    GuiModeSupport.closeGuiMode(view, ipModePortBase, parameterList);
  }
  
  @Override
  protected void showLaunchError() {
    super.showLaunchError();
    // Error paths pass a single space instead of a port base.
    GuiModeSupport.closeGuiMode(view, " ", parameterList);
  }
  
  @Override
  protected void stopWorkerAndRelease() {
    super.stopWorkerAndRelease();
    GuiModeSupport.closeGuiMode(view, " ", parameterList);
  }
  
  @Override
  protected void finishIfNoMessages() {
    // If errors were collected before the dialog opened, the first is shown, any generated IP is
    // released and GUI mode is closed. With none, the customize dialog is shown.
    if (messages.size() != 0) {
      showFirstError();
      if (generatedIp != null) {
        coreGenService.release(generatedIp);
      }
      GuiModeSupport.closeGuiMode(view, " ", parameterList);
    } else {
      customizeDialog.showDialog();
    }
  } 
}
