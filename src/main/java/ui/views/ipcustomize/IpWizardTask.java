/*
 * Customize task that creates a new IP from the wizard dialog. runCustomize copies every port
 * entry into parameterList. If a customize step is needed, it starts a CreateIpTask built from the
 * dialog's instance name and location and the generated IP's summary. Otherwise it ensures a
 * Component_Name entry and reports DONE. The constructor title chooses the BlockDialog flag and,
 * unless empty, replaces the IP source text. The overridden exits hand parameterList to
 * GuiModeSupport.closeGuiMode, and closeDialog does so only in IP GUI start mode.
 */
package ui.views.ipcustomize;

import java.awt.Component;

import ui.customizerjni.HACGCJModel;
import ui.customizerjni.StringPairEntryVector;
import ui.data.common.TaskStatus;
import ui.data.coregen.CoreGenModule;
import ui.data.coregen.IpDataSummary;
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

public class IpWizardTask extends IpCustomizeTask {
  /**
   * Holds copied port entries plus, on the no-customize path, a Component_Name entry.
   */
  private ConfigList parameterList = new ConfigList();
  
  /**
   * An empty title keeps the base readIpSource and passes false to BlockDialog. Any other text is
   * returned as the source and passes true. createDialog calls isEmpty on it, so it must be
   * non-null there.
   */
  private String defaultTitle;

  public IpWizardTask(ViewContext2 ip, IpDataSummary selectedIp,
      String title) {
    super(ip, selectedIp);
    defaultTitle = title;
  }

  /**
   * Adds a Component_Name entry, taken from the customize dialog, if the
   * parameter list does not contain one yet.
   */
  private void ensureComponentNameParam() {
    if (parameterList != null) {
      boolean hasComponentName = false;
  
      // The name match ignores case, so component_name counts as present. The scan stops at the
      // first hit.
      for (ConfigIterator i = parameterList.createIterator(); i.hasNext(); ) {
        if (i.next().getFirst().compareToIgnoreCase("Component_Name") == 0) {
          hasComponentName = true;
          break;
        }
      }
  
      if (!hasComponentName) {
        ConfigEntry componentName = new ConfigEntry();
        componentName.setFirst("Component_Name");
        // The value is the instance name in the customize dialog at the time of the call.
        componentName.setSecond(customizeDialog.getInstanceName());
        parameterList.pushBack(componentName);
      }
    }
  }


  @Override
  public void runCustomize(PairStrStrVector inPorts,
                                 ConfigList inBusMaps,
                                 PairStrStrVector outPorts,
                                 ConfigList outBusMaps,
                                 StringPairEntryVector pairEntrys,
                                 TaskEndListener endListener) {

    // Each port group's entries are copied into new ConfigEntry objects. Inputs come first, then
    // outputs.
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

    // CreateIpTask gets the dialog's instance name and location plus the internal name, display
    // name, family and version read through a new IpDataSummary of the generated IP.
    if (BlockDialog.needsCustomizeTask(generatedIp)) {
      CustomizeParams params = new CustomizeParams();
      params.inputPorts = inPorts;
      params.inputBusMaps = inBusMaps;
      params.outputPorts = outPorts;
      params.outputBusMaps = outBusMaps;
      params.ipName = customizeDialog.getInstanceName();
      params.bundles = pairEntrys;
      IpDataSummary summary = 
          new IpDataSummary(generatedIp.getIPData());
      params.internalName = summary.getInternalName();
      params.displayName = summary.getDisplayName();
      params.family = summary.getFamily();
      params.m_version = summary.getVersion();
      params.ipLocation = customizeDialog.getIpLocation();
      CreateIpTask task =
          new CreateIpTask(endListener, params, view);
      // This task dialog is owned by the view's top-level frame, not by the customize dialog.
      TaskDialog dialog = new TaskDialog(view.getTopLevelFrame(), task);
      dialog.startLongTask();
    } else {
      // Component_Name is added only on this branch, before DONE reaches the end listener.
      ensureComponentNameParam();
      endListener.endTask(TaskStatus.DONE);
    }
  }

    
  @Override
  protected void closeDialog(int taskEndStatus, String ipModePortBase) {
    super.closeDialog(taskEndStatus, ipModePortBase);
    // In IP GUI start mode, closeGuiMode runs, and the RTL kernel hook also runs when the status
    // is DONE on an RTL kernel project. Outside that mode neither runs.
    if (HSystem.isStartIPGuiMode()) {
      if (taskEndStatus == TaskStatus.DONE && BlockDialog.isRtlKernelProject(m_project)) {
        // The third argument is false here, where ExistingIpWizardTask passes true.
        HRTLKernelUtils.processRTLKernelWizardTaskDone(m_project, ipModePortBase, false, false);
      }
      GuiModeSupport.closeGuiMode(view, ipModePortBase, parameterList);
    }
  }
  
  @Override
  protected void stopWorkerAndRelease() {
    super.stopWorkerAndRelease();
    // Like the other error exits, this passes a single space as the port base.
    GuiModeSupport.closeGuiMode(view, " ", parameterList);
  }

  @Override
  protected void showLaunchError() {
    super.showLaunchError();
    GuiModeSupport.closeGuiMode(view, " ", parameterList);
  }
  
  @Override
  protected void finishIfNoMessages() {
    // If errors were collected, the first is shown, any generated IP is released and GUI mode is
    // closed. Otherwise the customize dialog opens.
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
  
  @Override
  protected String readIpSource() {
    // Only an empty title falls back to the base source. Null or any non-empty title is returned
    // as is.
    if (defaultTitle != null && defaultTitle.isEmpty()){
      return super.readIpSource();
    } else {
      return defaultTitle;
    }
  }
    
  @Override
  protected void createDialog(Component parent, TaskEndListener endListener,
      CoreGenModule ipInfo, HACGCJModel cModel, boolean isExpress) {
    // The two BlockDialog calls differ only in the last flag: false for an empty title, true
    // otherwise.
    if (defaultTitle.isEmpty())
      customizeDialog = new BlockDialog(parent, view, m_project, ipInfo,
        cModel, isExpress, messages, endListener, false);
    else
      customizeDialog = new BlockDialog(parent, view, m_project, ipInfo,
              cModel, isExpress, messages, endListener, true);      
  } 
}
