/*
 * Applies port, bus-interface and HDL parameter values from the customization GUI to an existing
 * IP instance. runTask casts ipCore to IpInstance and takes its parent. When the parent is a
 * Block, it records that block's connections in an UnusedObjectRemover before anything changes. It
 * then decides whether to open a command group, applies the values through applyParams, and
 * deletes whatever the edit left disconnected. endTask closes the group only when runTask opened
 * it, then clears the GUI busy flag and hands the result to the wrapped listener.
 */
package ui.views.ipcustomize;

import ui.CommandsProcessor;
import ui.cmd.DesignCommands2;
import ui.customizerjni.StringPair;
import ui.customizerjni.StringPairEntry;
import ui.customizerjni.StringPairEntryIterator;
import ui.customizerjni.StringPairEntryVector;
import ui.customizerjni.StringPairVectorIterator;
import ui.data.coregen.CoreGenModule;
import ui.data.model.Block;
import ui.data.model.Component2;
import ui.data.model.IpInstance;
import ui.frmwork.TaskEndListener;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.jmodel.ConfigEntry;
import ui.jmodel.ConfigIterator;
import ui.jmodel.ConfigList;
import ui.jmodel.PairStrStrIterator;
import ui.jmodel.PairStrStrVector;

//  apply parameters to IP Instance Task
  public class ApplyParamsTask extends IpSetupTask {

    private CoreGenModule ipCore;
    /**
     * Shared between runTask and endTask. It is set only when this task opened the group itself,
     * so a group already pending from another caller is never closed here.
     */
    boolean groupStarted = false;

    public ApplyParamsTask(TaskEndListener listener,
        CustomizeParams param, ViewContext2 v,
        CoreGenModule ipCore) {

      super(listener, param, v);

      this.ipCore = ipCore;
    }

    @Override
    public boolean canCancelTask() {
      return false;
    }

    @Override
    public void runTask() {
      Component2 comp = ((IpInstance) ipCore).getParent();

      UnusedObjectRemover removedObjects = null;
      // The snapshot must be taken before applyParams runs, because it records the nets that were
      // connected before the change so they can be checked again afterwards.
      if (comp instanceof Block) {
        removedObjects = new UnusedObjectRemover(m_project, view.getDesign().getDesignSource(),
            (Block) comp);
      }

      boolean startCommandGroup = false;
      // A group is opened when several commands are expected: deletions are pending, or there is
      // more than one port list or bundle. With one port list, one bundle and nothing removable,
      // no group is opened.
      if (removedObjects != null && removedObjects.hasRemovable()) {
        startCommandGroup = true;
      } else if (ipParams.inputPorts.size() > 1 || ipParams.bundles.size() > 1) {
        startCommandGroup = true;
      }

      // Skipped while a group start is already pending, so groups are not nested.
      if (startCommandGroup
          && !CommandsProcessor.sharedInstance().isStartGroupPending()) {
        CommandsProcessor.sharedInstance().startSourceCommand();
        CommandsProcessor.sharedInstance().startCommandGroup();
        groupStarted = true;
      }

      applyParams(comp, ipParams.inputPorts, ipParams.inputBusMaps, ipParams.bundles);
      // Runs after applyParams so it judges connections as they stand after the new parameters are
      // in place.
      if (removedObjects != null) {
        removedObjects.removeUnused();
      }
    }

    @Override
    public void endTask(int result) {
      if (groupStarted) {
        CommandsProcessor.sharedInstance().finishCommandGroup();
        CommandsProcessor.sharedInstance().finishSourceCommand();
      }

      if (wrappedListener != null) {
        HSystem.setGuiBusy(false);
        wrappedListener.endTask(result);
      }
    }

    @Override
    public boolean isIndeterminate() {
      return false;
    }

    private void applyParams(Component2 coreInst,
        PairStrStrVector ipPortsFromGui, ConfigList busIfFromGui,
        StringPairEntryVector hdlParams) {

      // Returns only when all three lists are empty. If just one list has entries, the other steps
      // still run with their empty lists.
      if (ipPortsFromGui.size() < 1 && busIfFromGui.size() < 1
          && hdlParams.size() < 1) {
        return;
      }
      // Bus-interface values are written only for Block parents.
      if (coreInst instanceof Block) {
        DesignCommands2.setConfigValueSource(m_project,
            view.getDesign().getDesignSource(),
            coreInst, busIfFromGui);
      }

      PairStrStrIterator portIter = ipPortsFromGui.iterator();
      // Each element is itself a ConfigList. It is copied entry by entry into a fresh list and
      // sent as one setConfigDict call, and empty lists are skipped.
      while (portIter.hasNext()) {
        ConfigList portParams = portIter.next();
        // copy the port parameters into a new ConfigEntry list
        ConfigList configEntryVect = new ConfigList();
        ConfigIterator paramIter = portParams.createIterator();
        while (paramIter.hasNext()) {
          ConfigEntry portParam = paramIter.next();

          String feature0 = portParam.getFirst();
          String feature1 = portParam.getSecond();

          ConfigEntry tempConf = new ConfigEntry();
          tempConf.setFirst(feature0);
          tempConf.setSecond(feature1);
          configEntryVect.pushBack(tempConf);
        }

        if (configEntryVect.size() >= 1) {
          DesignCommands2.setConfigDict(m_project, view.getDesign().getDesignSource(),
              coreInst, configEntryVect);
        }
        configEntryVect.clear();
      }
      // now handle HDL parameters
      ConfigEntry tempConf;
      String hdlParamFName;
      ConfigList hdlParamConfList;
      // Each bundle pairs a name with a list of string pairs, which is converted into a ConfigList
      // before it is applied.
      StringPairEntryIterator hdlParamIterator = hdlParams.createIterator();
      while (hdlParamIterator.hasNext()) {
        hdlParamConfList = new ConfigList();
        hdlParamConfList.clear();
        StringPairEntry hdlParam = hdlParamIterator.nextPair();
        hdlParamFName = hdlParam.getFirst();
        StringPairVectorIterator hdlParamValuesIterator
            = hdlParam.getSecond().iterator();
        while (hdlParamValuesIterator.hasNext()) {
          StringPair hdlParamValue = hdlParamValuesIterator.next();
          tempConf = new ConfigEntry();
          tempConf.setFirst(hdlParamValue.getFirst());
          tempConf.setSecond(hdlParamValue.getSecond());
          hdlParamConfList.pushBack(tempConf);
        }

        if (hdlParamConfList.size() >= 1) {
          // Names containing "clk" are treated as ports and all others as bus interfaces. Either
          // way the object must exist under the instance path: instance "top/u0" with name
          // "s_axi_clk" looks up port "top/u0/s_axi_clk". Names that don't resolve are skipped
          // silently.
          if (hdlParamFName.contains("clk")) {
            if (view.getDesign().getDesignSource().getPortByPath(
                coreInst.getFullName()
                    + "/"
                    + hdlParamFName) != null) {
              DesignCommands2
                  .setPinConfig(m_project, view.getDesign()
                          .getDesignSource(), coreInst,
                      hdlParamFName, hdlParamConfList);
            }
          } else {
            if (view.getDesign().getDesignSource().getBifByPath(
                coreInst.getFullName()
                    + "/"
                    + hdlParamFName) != null) {
              DesignCommands2.setIntfPinConfig(m_project,
                  view.getDesign().getDesignSource(),
                  coreInst, hdlParamFName,
                  hdlParamConfList);
            }
          }
        }
      }
    }
  }
