/*
 * Applies the debug wizard's pending debug-core edits to the design through DebugCommands as a
 * background task. runTask first suspends the debug graph, records each new port's net instances,
 * and removes the cores marked for removal. It then makes this task the broker's one Tcl listener
 * and, only in floorplan mode, disconnects, resizes and removes ports. Last, it creates and
 * configures cores and then creates, configures and connects ports. bitLists is filled by
 * loadBitLists and read by connectDebugNets in step with a second call to getPortsToCreate, so
 * both calls must list ports in the same order. endTask moves the wrap-up onto the Swing event
 * thread, where the listener is cleared, the graph resumed, and the debug layout or frame shown.
 */
package ui.dlg.clockdomain;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import ui.cmd.DebugCommands;
import ui.data.Netlist;
import ui.data.chipscope.DebugChannel;
import ui.data.chipscope.DebugChannelIter;
import ui.data.chipscope.DebugChannelVector;
import ui.data.chipscope.DebugCore;
import ui.data.chipscope.DebugCoreIter;
import ui.data.chipscope.DebugCoreMgr;
import ui.data.chipscope.DebugCoreSpecVector;
import ui.data.chipscope.DebugCoreWizardMgr;
import ui.data.chipscope.DebugGraph;
import ui.data.chipscope.DebugPort;
import ui.data.chipscope.DebugPortIter;
import ui.data.chipscope.DebugPortSpec;
import ui.data.chipscope.DebugPortSpecIter;
import ui.data.chipscope.DebugPortSpecVector;
import ui.data.chipscope.DebugPortVector;
import ui.data.common.AttrSpec;
import ui.data.common.OptGroup;
import ui.data.common.OptGroupIter;
import ui.data.common.OptGroupVec;
import ui.data.common.collections.IntIterator;
import ui.data.common.collections.IntVector;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.netlist.collections.NetIter;
import ui.data.netlist.collections.NetVectorIter;
import ui.data.netlist.collections.NetVectorVector;
import ui.frmwork.ActionCommand;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.utils.HSystem;
import ui.views.LayoutRegistry;
import ui.views.ViewContext;
import ui.views.ViewType;
import ui.views.commands.ViewLayoutCmd;
import ui.views.hardware.DebugView;
import ui.views.messages.BackgroundTask;

class CreateDebugCoresTask extends BackgroundTask implements HTclEventListener {
  final DebugWizard wizard;
  /**
   * Cores found by name from the wizard's removal list; filled by loadDebugNets and sent in one
   * removal command.
   */
  private ArrayList debugNets;
  /**
   * One list per port to create, in port order, each holding the parent instance of every net that
   * port will probe.
   */
  ArrayList bitLists;

  CreateDebugCoresTask(DebugWizard wizard) {
    this.wizard = wizard;
  }

  @Override
  public String getTaskTitle() {
    return ActionCommand.DEBUG_WIZARD.getShortName(true);
  }

  @Override
  public String getTaskInitialMessage() {
    return "Creating debug cores...";
  }

  @Override
  public boolean canCancelTask() {
    return false;
  }

  @Override
  public void runTask() {
    // Suspended here and resumed in finishTask; when the manager has no graph, both steps are
    // skipped.
    DebugGraph graph = wizard.mainWindowContext.getProject().getDebugCoreMgr(wizard.mainWindowContext.getNetlist()).getGraph();
    if (graph != null)
      graph.setSuspended(true);

    DebugCommands cmd = new DebugCommands();
    // The bit lists are read before any command changes the design, and they must exist before
    // connectDebugNets, which walks them in port order.
    loadBitLists();
    loadDebugNets();
    addDebugNets(cmd);

    // While registered, the broker hands events to this task, whose handleTclEvent does nothing.
    // connectDebugNets clears it before the final connect, and finishTask clears it again.
    HTclEventBroker.sharedInstance().setOneListener(this);
    // Port disconnects, width changes and removals only happen in floorplan mode; core creation
    // and port connection run in both modes.
    if (wizard.floorplanMode)
      addDebugPorts(cmd);
    applyNetProperties(cmd);
    connectDebugNets(cmd);
  }

  @Override
  public void handleTclEvent(HTclEvent event) {
  }

  /**
   * Turns each name in the wizard's removal list into the core of that name; a name with no
   * matching core is dropped without notice.
   */
  private void loadDebugNets() {
    debugNets = new ArrayList();

    DebugCoreWizardMgr mgr = wizard.getDebugNetlist();
    StringVector names = new StringVector();
    mgr.getCoresToRemove(names);
    StringIterator ni = names.createIter();
    while (ni.hasNext()) {
      String name = ni.next();
      DebugCore debugNet = findDebugNet(name);
      if (debugNet != null)
        debugNets.add(debugNet);
    }
  }

  /**
   * Removes every core gathered by loadDebugNets in one command; with an empty list no command is
   * sent.
   */
  private void addDebugNets(DebugCommands cmd) {
    if (debugNets.size() > 0) {
      cmd.removeDebugCore(wizard.mainWindowContext.getProject(), wizard.mainWindowContext.getDesign(), debugNets);
    }
  }

  /**
   * Scans the manager's cores in order and returns the first whose name equals the given one
   * exactly, or null if none does.
   */
  private DebugCore findDebugNet(String name) {
    DebugCoreMgr mgr = wizard.mainWindowContext.getProject().getDebugCoreMgr(wizard.mainWindowContext.getNetlist());

    DebugCoreIter ni = mgr.createCoreIter();
    while (ni.hasNext()) {
      DebugCore net = ni.nextCore();
      if (name.equals(net.getName()))
        return net;
    }
    return null;
  }

  /**
   * Creates one core per name from the wizard and configures it from the option group at the same
   * position. For each attribute, a wizard override from defaultParamValue wins; otherwise the
   * group's value is used; if both are null, the attribute is left out. In non-floorplan mode,
   * C_DATA_DEPTH therefore adds the pair C_DATA_DEPTH and the depth chosen on the probe options
   * page.
   */
  private void applyNetProperties(DebugCommands cmd) {
    DebugCoreWizardMgr mgr = wizard.getDebugNetlist();
    DebugCoreSpecVector specs = new DebugCoreSpecVector();
    StringVector names = new StringVector();
    OptGroupVec groups = new OptGroupVec();
    mgr.getCoresToCreate(names, specs, groups);

    StringIterator ni = names.createIter();
    OptGroupIter gi = groups.createIter();
    while (ni.hasNext()) {
      String name = ni.next();
      // Every core created here is of type "ila", whatever its spec.
      String type = "ila";
      OptGroup group = gi.nextGroup();
      DebugCore net = cmd.createDebugCore(wizard.mainWindowContext.getProject(), wizard.mainWindowContext.getDesign(), type, name);

      ArrayList props = new ArrayList();
      Object spec = null;
      Iterator specIter = group.getAttrSpecs().iterator();
      while (specIter.hasNext()) {
        AttrSpec attrSpec = (AttrSpec)specIter.next();
        String value = defaultParamValue(attrSpec);
        if (value != null) {
          props.add(attrSpec.getName());
          props.add(value);
        }
        else {
          value = group.getValueString(attrSpec);
          if (value != null) {
            props.add(attrSpec.getName());
            props.add(value);
          }
        }
      }
      // props holds name/value pairs, so a size above one means at least one pair and the
      // configure command is skipped when there are none.
      if (props.size() > 1)
        cmd.configDebugCore(wizard.mainWindowContext.getProject(), wizard.mainWindowContext.getDesign(), net, props);

      // One call is made when either option is on, passing both flags so the unchecked one goes
      // through as false.
      if (wizard.probeOptionsPage.isAdvancedTriggerSelected() || wizard.probeOptionsPage.isCaptureControlSelected()) {
        cmd.enableTriggerCapture(wizard.mainWindowContext.getProject(), wizard.mainWindowContext.getDesign(), name,
                                 wizard.probeOptionsPage.isAdvancedTriggerSelected(),
                                 wizard.probeOptionsPage.isCaptureControlSelected());
      }
    }
  }

  /**
   * Builds one list per port to create, even when the port has no nets, so the lists line up with
   * the port order that connectDebugNets reads again later.
   */
  private void loadBitLists() {
    Netlist netlist = wizard.mainWindowContext.getNetlist();
    bitLists = new ArrayList();

    StringVector portNames = new StringVector();
    DebugPortSpecVector portSpecs = new DebugPortSpecVector();
    IntVector portWidths = new IntVector();
    OptGroupVec portGroups = new OptGroupVec();
    NetVectorVector portBitVectors = new NetVectorVector();
    wizard.getDebugNetlist().getPortsToCreate(portNames, portSpecs, portWidths,
                                              portGroups, portBitVectors);

    StringIterator nameIter = portNames.createIter();
    NetVectorIter bitIter = portBitVectors.createIter();
    while (nameIter.hasNext()) {
      // The name itself is not used; advancing this iterator only keeps the loop to one pass per
      // port.
      nameIter.next();
      ArrayList bitList = new ArrayList();
      bitLists.add(bitList);

      NetIter ni = bitIter.nextNetVector().createIter();
      while (ni.hasNext()) {
        bitList.add(netlist.getParentInstance(ni.nextNet()));
      }
    }
  }

  /**
   * Since && binds tighter than ||, the first test reads as (not floorplan and C_DATA_DEPTH) or
   * (floorplan and C_MEM_DATA_DEPTH); both take the page's depth. Pipe stages are only overridden
   * outside floorplan mode. A null result tells the caller to fall back to the group's value.
   */
  private String defaultParamValue(AttrSpec attrSpec) {
    String paramName = attrSpec.getName();
    if (!wizard.floorplanMode && paramName.equals("C_DATA_DEPTH") ||
        wizard.floorplanMode && paramName.equals("C_MEM_DATA_DEPTH"))
      return wizard.probeOptionsPage.getDataDepthValue();
    else if (!wizard.floorplanMode && paramName.equals("C_INPUT_PIPE_STAGES"))
      return wizard.probeOptionsPage.getPipeStageValue();
    else
      return null;
  }

  /**
   * When the wizard reports no port changes, it returns before sending any command. Otherwise it
   * disconnects channels, then sets probe widths, then removes ports in one batch, in that order.
   */
  private void addDebugPorts(DebugCommands cmd) {
    DebugChannelVector channelsToDisconnect = new DebugChannelVector();
    DebugPortVector probeVector = new DebugPortVector();
    IntVector probeWidthVector = new IntVector();
    DebugPortVector removeVector = new DebugPortVector();
    if (!wizard.getDebugNetlist().getPortsToDisconnect(channelsToDisconnect, probeVector,
                                                       probeWidthVector, removeVector))
      return;

    DebugChannelIter channelsIterator = channelsToDisconnect.createIter();
    while (channelsIterator.hasNext()) {
      DebugChannel channel = channelsIterator.nextChannel();
      // Channels without a port or without a name are skipped
      if(channel != null && channel.getPort() != null) {
        if(channel.getName().isEmpty()) {
          continue;
        }
        cmd.disconnectDebugPortByIndex(wizard.mainWindowContext.getProject(), wizard.mainWindowContext.getDesign(), channel);
      }
    }

    DebugPortIter probeIter = probeVector.createIter();
    // Widths are paired by position with the probes, so both vectors must be the same length and
    // order.
    IntIterator probeWidthIterator = probeWidthVector.createIter();
    while (probeIter.hasNext()) {
      DebugPort port = probeIter.nextPort();
      int width = probeWidthIterator.next();
      cmd.setDebugPortWidth(wizard.mainWindowContext.getProject(), wizard.mainWindowContext.getDesign(), port, width);
    }

    ArrayList ports = new ArrayList();
    DebugPortIter removeIter = removeVector.createIter();
    while (removeIter.hasNext())
      ports.add(removeIter.nextPort());
    if (ports.size() > 0)
      cmd.removeDebugPort(wizard.mainWindowContext.getProject(), wizard.mainWindowContext.getDesign(), ports);
  }

  /**
   * Walks five sequences in lockstep: port names, specs, option groups, widths and the bit lists
   * from loadBitLists. Each port name is also used to find the instance whose core owns the port.
   */
  private void connectDebugNets(DebugCommands cmd) {
    StringVector portNames = new StringVector();
    DebugPortSpecVector portSpecs = new DebugPortSpecVector();
    IntVector portWidths = new IntVector();
    OptGroupVec portGroups = new OptGroupVec();
    NetVectorVector portBitVectors = new NetVectorVector();
    wizard.getDebugNetlist().getPortsToCreate(portNames, portSpecs, portWidths,
                                              portGroups, portBitVectors);

    StringIterator portNameIterator = portNames.createIter();
    DebugPort port = null;
    DebugPortSpec spec = null;
    DebugPortSpecIter portSpecIter = portSpecs.createIter();
    OptGroupIter portGroupIter = portGroups.createIter();
    IntIterator portWidthIter = portWidths.createIter();
    Iterator bitListIter = bitLists.iterator();
    DebugCoreMgr mgr = wizard.mainWindowContext.getProject().getDebugCoreMgr(wizard.mainWindowContext.getNetlist());

    while (portNameIterator.hasNext()) {
      String name = portNameIterator.next();
      spec = portSpecIter.nextSpec();
      OptGroup group = portGroupIter.nextGroup();
      int width = portWidthIter.next();
      ArrayList bitList = (ArrayList)bitListIter.next();

      Netlist netlist = wizard.mainWindowContext.getNetlist();
      DebugCore core = mgr.getCoreForInstance(netlist.findInstance(name));

      // Takes the last existing port of this spec on the core; its index is the spec's port count
      // minus one. When there is no such port, the entry is skipped.
      port = core.getPortAtIndex(spec, core.countPortSpecPorts(spec) - 1);
      if (port == null)
        continue;
      // A probe is reused only if it is one bit wide and its first channel probes no net; a probe
      // that is wider, or already connected, gets a new port of the same spec. For example, a
      // fresh 1-bit probe is reused, but an 8-bit one is not.
      if (port.isProbe() && (port.getWidth() != 1 || port.getChannel(0).getProbedNet() != null))
        port = cmd.createDebugPort(wizard.mainWindowContext.getProject(), wizard.mainWindowContext.getDesign(), name, spec.getName());

      if (port.isProbe())
        cmd.setDebugPortWidth(wizard.mainWindowContext.getProject(), wizard.mainWindowContext.getDesign(), port, width);

      // Unlike cores, ports take only the group's own values, with no wizard overrides, and again
      // need at least one name/value pair to be configured.
      ArrayList props = new ArrayList();
      Iterator specIter = group.getAttrSpecs().iterator();
      while (specIter.hasNext()) {
        AttrSpec attrSpec = (AttrSpec)specIter.next();
        String value = group.getValueString(attrSpec);
        if (value != null) {
          props.add(attrSpec.getName());
          props.add(value);
        }
      }
      if (props.size() > 1)
        cmd.configDebugPort(wizard.mainWindowContext.getProject(), wizard.mainWindowContext.getDesign(), port, props);

      // On the last port, the one-listener is cleared before that port's connect command is sent.
      if (!portNameIterator.hasNext())
        HTclEventBroker.sharedInstance().setOneListener(null);

      // A port whose bit list is empty is created and configured but not connected.
      if (bitList.size() > 0)
        cmd.connectDebugPortToNames(wizard.mainWindowContext.getProject(), wizard.mainWindowContext.getDesign(), port, bitList);
    }
  }

  @Override
  public void endTask(int status) {
    // The status is not used; finishTask is queued with invokeLater so that all view and layout
    // work runs on the Swing event thread.
    SwingUtilities.invokeLater(() -> finishTask());
  }

  private void finishTask() {
    // The robot wait flag is set at the start and cleared at the end, bracketing all the view
    // updates below.
    HSystem.setRobotShouldWait(true);
    wizard.updateDebugViewSelectionMode();
    HTclEventBroker.sharedInstance().setOneListener(null);

    // Saves the review page's open-in-layout choice as a preference; the same choice decides the
    // layout switch below.
    Preferences.getInstance().setPreference("OPEN_IN_DEBUG_LAYOUT", wizard.reviewPage.isOpenInLayoutSelected());

    DebugView debugView = wizard.mainWindowContext.getDebugView();
    // Tables are refreshed only when the debug view exists and is visible.
    if (debugView != null && debugView.isVisible())
      debugView.refreshTables();

    DebugGraph graph = wizard.mainWindowContext.getProject().getDebugCoreMgr(wizard.mainWindowContext.getNetlist()).getGraph();
    if (graph != null)
      graph.setSuspended(false);

    ViewContext ctx = wizard.mainWindowContext.asCompositeTab();
    // Switches to the debug layout only when it was chosen and is not already current. In every
    // other case, including when the debug layout is already open, the debug frame is just shown.
    if (wizard.reviewPage.isOpenInLayoutSelected() &&
        !ctx.getViewLayoutName().equals(LayoutRegistry.DEBUG_LAYOUT)) {
      new ViewLayoutCmd(ctx.getPlanAheadTab(), LayoutRegistry.DEBUG_LAYOUT).runCommand();
    }
    else {
      wizard.mainWindowContext.getDockingManager().showFrame(ViewType.DEBUG.getName());
    }
    HSystem.setRobotShouldWait(false);
  }

  @Override
  public boolean isIndeterminate() {
    return true;
  }

  @Override
  public boolean showProgressBarImmediately() {
    return false;
  }
}
