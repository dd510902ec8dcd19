/*
 * Creates a new IP in the active design group from the shared CustomizeParams, then applies the
 * merged port and bus-map lists to it. Afterwards it looks up the created instance and stores its
 * enabled source file in ipParams.resultList for the caller.
 */
package ui.views.ipcustomize;

import java.io.File;
import java.util.ArrayList;

import ui.cmd.DesignCommands;
import ui.data.coregen.CoreGenModule;
import ui.data.coregen.CoreGenService;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.frmwork.TaskEndListener;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.jmodel.ConfigIterator;
import ui.jmodel.PairStrStrIterator;

// Create and customize a new IP instance
public class CreateIpTask extends IpSetupTask {

  public CreateIpTask(TaskEndListener listener,
      CustomizeParams param, ViewContext2 v) {
    super(listener, param, v);
  }

  @Override
  public void runTask() {
    DesignGroup group = m_project.getDesignMgr().getActiveGroup();
    DesignCommands.createIP(m_project, group, ipParams.ipName,
        ipParams.displayName, ipParams.family, ipParams.internalName, ipParams.m_version,
        ipParams.ipLocation);

    PairStrStrIterator iter;
    // Output ports and bus maps are appended to the input lists, which mutates the shared
    // CustomizeParams, so that one setIpParamsFromLists call covers both.
    iter = ipParams.outputPorts.iterator();
    while (iter.hasNext()) {
      ipParams.inputPorts.add(iter.next());
    }
    ConfigIterator busMapIter = ipParams.outputBusMaps.createIterator();
    while (busMapIter.hasNext()) {
      ipParams.inputBusMaps.pushBack(busMapIter.next());
    }

    setIpParamsFromLists(ipParams.ipName, ipParams.inputPorts, ipParams.inputBusMaps);

    // Get the ip core
    CoreGenService coreGenService = m_project.getIpMgr();

    ArrayList resultList = new ArrayList();
    CoreGenModule te = coreGenService.findIPInstByName(ipParams.ipName);
    // If the instance is not found, resultList is left untouched, which is null on a freshly built
    // CustomizeParams.
    if (te == null) {
      return;
    }

    SourceFile srcFile = m_project.findSourceFile(new File(te.getFilePath()));

    if (srcFile != null && srcFile.isEnabled()) {
      resultList.add(srcFile);
      // The post-create GUI step is skipped in start-IP-GUI mode.
      if (!HSystem.isStartIPGuiMode()) {
        DesignCommands.postGuiIPCreate(srcFile.getFullPath());
      }
    }

    ipParams.resultList = resultList;
  }

  /**
   * Return task message for the progress dialog
   */
  @Override
  public String getTaskInitialMessage() {
    return "Customizing IP...";
  }

  @Override
  public String getTaskTitle() {
    return "Customize IP";
  }

}
