/*
 * Re-applies the collected parameters to an existing IP by name. It optionally resets the IP's
 * parameters first, appends the output ports and bus maps to the input lists, and applies the
 * merged lists with setIpParamsFromLists.
 */
package ui.views.ipcustomize;

import ui.cmd.DesignCommands;
import ui.frmwork.TaskEndListener;
import ui.views.ViewContext2;
import ui.jmodel.ConfigIterator;
import ui.jmodel.PairStrStrIterator;

public class ReCustomizeIpTask extends IpSetupTask {

    private boolean resetParams = false;

    public ReCustomizeIpTask(TaskEndListener listener,
        CustomizeParams param, ViewContext2 v , boolean resetParams) {
      super(listener, param, v);
      this.resetParams = resetParams;
    }

    @Override
    public void runTask() {
      // Flag for whether or not we should reset IP Parameters
      if (resetParams)
        DesignCommands.resetIPParam(ipParams.ipName);

      // The merge mutates the shared CustomizeParams. Because the reset comes first, the values
      // applied afterwards are not cleared by it.
      PairStrStrIterator portIter = ipParams.outputPorts.iterator();
      while (portIter.hasNext()) {
        ipParams.inputPorts.add(portIter.next());
      }

      ConfigIterator busMapIter = ipParams.outputBusMaps.createIterator();
      while (busMapIter.hasNext()) {
        ipParams.inputBusMaps.pushBack(busMapIter.next());
      }

      setIpParamsFromLists(ipParams.ipName, ipParams.inputPorts, ipParams.inputBusMaps);
    }


    /**
     * Return task message for the progress dialog.
     */
    @Override
    public String getTaskInitialMessage() {
      return "Re-customizing IP...";
    }

    @Override
    public String getTaskTitle() {
      return "Re-customize IP";
    }
  }
