/*
 * Java facade over the native debug core manager of a project: almost every method forwards its
 * pointer and argument pointers to chipscopei and wraps a non-zero result, turning 0 into null. On
 * top of these calls it builds queries that scan cores, ports and channels through fresh native
 * iterators, such as finding the channel that probes a pin or deciding whether the debug wizard
 * may run. The default core name is held in a static field shared by all managers, and graph
 * getters fall back to creating a graph when none exists yet.
 */
package ui.data.chipscope;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusInstTerm;
import ui.data.ahier.BusNet;
import ui.data.ahier.Element2;
import ui.data.common.NativeObject;
import ui.data.common.collections.StringVector;
import ui.data.netlist.CellView;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.collections.InstTermVector;
import ui.data.netlist.collections.NetIter;
import ui.data.netlist.collections.NetVector;
import ui.project.projecti;
import ui.utils.Strings;

public class DebugCoreMgr extends NativeObject {
  /**
   * Removal-mode codes kept as Java constants; chipscopei separately exposes native getters for
   * the wizard's removal modes.
   */
  public final static int WIZARD_REMOVE_ALL_EXISTING = 0;
  public final static int WIZARD_DONT_TOUCH_EXISTING = 1;
  public final static int WIZARD_MERGE_WITH_EXISTING = 2;
  public final static int WIZARD_REMOVE_ONLY = 3;

  public DebugCoreMgr(long cPtr) {
    super(cPtr);
  }

  public static DebugCoreMgr fromProject(long project_cptr, long kc) {
    long cptr = projecti.Project_getDebugCoreMgr(project_cptr, kc);
    return new DebugCoreMgr(cptr);
  }

  public boolean isNetConnected(Element2 ahn) {
    long cptr = 0;

    // Only AHNet and BusNet elements yield a pointer; any other Element2 stays at 0 and the method
    // returns false without calling native code.
    if (ahn instanceof AHNet) {
      cptr = ahn.getUpcastPtr();
    } else if (ahn instanceof BusNet) {
      cptr = ahn.getUpcastPtr();
    }

    return cptr != 0 ? chipscopei.DebugCoreMgr_isNetOrBusConnected(m_cPtr, cptr) : false;
  }

  public boolean isMarkDebugNet(Element2 ahn) {
    long cptr = 0;

    // Same type filter as isNetConnected: other element kinds are reported as not marked.
    if (ahn instanceof AHNet) {
      cptr = ahn.getUpcastPtr();
    } else if (ahn instanceof BusNet) {
      cptr = ahn.getUpcastPtr();
    }

    return cptr != 0 ? chipscopei.DebugCoreMgr_isMarkDebugNetOrBus(m_cPtr, cptr) : false;
  }

  public boolean isDebuggableDesign(StringVector messages) {
    // messages must be non-null, since its pointer is read before the native call.
    return (chipscopei.DebugCoreMgr_isDebuggableDesign(m_cPtr, messages.getCPtr()));
  }

  public DebugCoreSpecIter createCoreSpecIter() {
    return new DebugCoreSpecIter(chipscopei.DebugCoreMgr_createDebugCoreSpecIter(m_cPtr), null);
  }

  public DebugCoreSpec getCoreSpec(String name) {
    long cPtr = chipscopei.DebugCoreMgr_getCoreSpec(m_cPtr, name);
    return (cPtr != 0 ? new DebugCoreSpec(cPtr) : null);
  }

  public DebugCoreIter createCoreIter() {
    return new DebugCoreIter(chipscopei.DebugCoreMgr_createDebugCoreIter(m_cPtr), null);
  }

  /**
   * Whether the netlist has nets marked MARK_DEBUG but no debug core, the case the Set Up Debug
   * alert (ClockDomainFrame) warns of.
   */
  public boolean hasDebugCores(Netlist netlist) {
    NetIter markedNets = createMarkedNetIter();
    // A null marked-net iterator counts as no marked nets and gives false; the result is true only
    // when at least one marked net exists and the core iterator is empty.
    return markedNets != null && markedNets.hasNext() && !createCoreIter().hasNext();
  }

  public DebugCore getCoreForInstance(HierInstance instance) {
    // A null instance short-circuits to null before any native call.
    if (instance == null) return null;
    long cPtr = chipscopei.DebugCoreMgr_getDebugCoreForInstance(m_cPtr, instance.getCPtr());
    return (cPtr != 0 ? new DebugCore(cPtr) : null);
  }

  public boolean canEditDebug(StringVector messages) {
    return chipscopei.DebugCoreMgr_canEditDebug(m_cPtr, messages.getCPtr());
  }

  public boolean canRemovePort(DebugPort port, StringVector messages) {
    return chipscopei.DebugCoreMgr_canRemoveDebugPort(m_cPtr, port.getCPtr(), messages.getCPtr());
  }

  public NetIter createMarkedNetIter() {
    long c = chipscopei.DebugCoreMgr_createMarkedDebugNetIter(m_cPtr);

    if (c != 0) {
      return new NetIter(c);
    } else {
      return null;
    }
  }

  public void collectUnconnectedMarkNets(NetVector nets) {
    chipscopei.DebugCoreMgr_getUnconnectedMarkDebugNets(m_cPtr, nets.getCPtr());
  }

  public Net getClocksForNet(AHNet ahn, NetVector nets) {
    long c = chipscopei.DebugCoreMgr_getClocksForNetOrBusNet(m_cPtr, ahn.getAbstrCPtr(), nets
        .getCPtr());
    if (c != 0) {
      return new Net(c);
    } else {
      return null;
    }
  }

  /**
   * Traces the net back to the net it originates from, collecting the nets passed on the way;
   * null when no origin is found.
   */
  public Net traceOriginNet(AHNet ahn, NetVector origins) {
    long c = chipscopei.DebugCoreMgr_traceOriginNet(m_cPtr, ahn.getAbstrCPtr(), origins.getCPtr());
    if (c != 0) {
      return new Net(c);
    } else {
      return null;
    }
  }

  public Net getCoreClockNet(DebugCore core) {
    long c = chipscopei.DebugCoreMgr_getCoreClockNet(m_cPtr, core.getCPtr());
    if (c != 0) {
      return new Net(c);
    } else {
      return null;
    }
  }

  public boolean isTriggerPort(DebugPort dp) {
    return (chipscopei.isTriggerPort(m_cPtr, dp.getCPtr()));
  }

  public boolean filterNonDebuggableNets(NetVector nets, StringVector warnMsgs,
      StringVector errMsgs) {
    return (chipscopei.DebugCoreMgr_filterNonDebuggableNets(m_cPtr, nets.getCPtr(), warnMsgs
        .getCPtr(), errMsgs.getCPtr()));
  }

  public boolean isDebuggableNet(Element2 elm) {
    // The netlist argument of the native check is passed as 0.
    return (chipscopei.DebugCoreMgr_isDebuggableNet(m_cPtr, elm.getCPtr(), 0));
  }

  public boolean checkMultiDriver(DebugCore core, DebugPort port, NetVector busNets,
      InstTermVector irVec, StringBuilder sb) {
    // Native messages are collected in a temporary StringVector and then appended to sb, so sb
    // receives them whatever the result.
    StringVector msgs = new StringVector();
    boolean result = (chipscopei.DebugCoreMgr_checkConnectionsForMultiDriver(m_cPtr, core
        .getCPtr(), port.getCPtr(), busNets.getCPtr(), irVec.getCPtr(), msgs.getCPtr()));
    msgs.appendTo(sb);
    return (result);
  }

  public boolean isRpDesign() {
    return (chipscopei.DebugCoreMgr_isRPDesign(m_cPtr));
  }

  public Collection getCoreNames(boolean isWizard) {
    ArrayList coreNames = new ArrayList();

    // The wizard path lists only ila without consulting the specs; otherwise the list follows the
    // spec iterator order and keeps only creatable specs.
    if (isWizard) {
      // if it's wizard, show ila
      coreNames.add("ila");
    } else {
      // show every debug core type that can be created
      DebugCoreSpecIter coreSpecIter = createCoreSpecIter();
      while (coreSpecIter.hasNext()) {
        DebugCoreSpec coreSpec = coreSpecIter.nextSpec();
        if (coreSpec.isCreatableDeletable()) coreNames.add(coreSpec.getName());

      }
    }
    return (coreNames);
  }

  /**
   * Static, so a default name set through any manager is seen by all of them; starts empty.
   */
  private static String cachedCoreName = "";

  public String getUniqueCoreName(HierInstance hi, Netlist nl) {
    // Names are checked against the top view of the netlist, or against the master view of hi when
    // hi is given.
    CellView cv = nl.getTopView2();

    if (hi != null) {
      cv = hi.getMasterView();
    }
    int ila_ct = 0;

    // The starting seed is the count of cores whose display name contains ila; for example, two
    // such cores make the first try use seed 2.
    for (DebugCoreIter coreIter = createCoreIter(); coreIter.hasNext();) {
      if (coreIter.nextCore().getDisplayName().contains("ila")) ++ila_ct;
    }

    StringVector sv = new StringVector();

    // Seeds run up to 9998; the first generated name with no instance in cv is returned, and an
    // empty string means every seed clashed.
    for (int seed = ila_ct; seed < 9999; ++seed) {
      // sv is an empty vector whose pointer fills the native call's last argument.
      String name = chipscopei.DebugCoreMgr_getUniqueCoreName(m_cPtr, seed, sv.getCPtr());

      if (nl.findInstanceInView(name, cv) == null) {
        return (name);
      }
    }

    return ("");
  }

  public boolean hasDeletableCore() {
    DebugCore core;

    for (DebugCoreIter coreIter = this.createCoreIter(); coreIter.hasNext();) {
      core = coreIter.nextCore();
      // Cores without a hub core are skipped, so only cores with a hub core can make this true.
      if (core.getHubCore() == null) {
        continue;
      }
      if (core.canDelete()) {
        return true;
      }
    }

    return false;
  }

  public boolean hasUnimplementedCore() {
    DebugCore core;

    for (DebugCoreIter iter = this.createCoreIter(); iter.hasNext();) {
      core = iter.nextCore();
      if (!core.isImplemented()) {
        return true;
      }
    }

    return false;
  }

  public boolean hasCoreForInstance(HierInstance hi) {
    return getCoreForInstance(hi) != null;
  }

  // Finds the existing debug port added for this netPin
  // Returns null if not found and the DebugChannel if found
  // The reason for returning DebugChannel is because based on the DebugChannel
  // the underlying debug core, debug port, width could be determined
  public DebugChannel findPortForNet(InstTerm iTerm) {
    HierInstance hierInst = iTerm.getInstance2();
    DebugCore core;

    // The pin's instance must have a core, else null; after that every core is searched, not only
    // that instance's core.
    core = getCoreForInstance(hierInst);
    if (core == null) {
      return (null);
    }

    InstTerm debugIT;
    DebugChannel dbc;
    DebugPort portToAdd;

    for (DebugCoreIter dcIter = createCoreIter(); dcIter.hasNext();) {
      core = dcIter.nextCore();
      for (DebugPortIter portIter = core.createPortIter(); portIter.hasNext();) {
        portToAdd = portIter.nextPort();

        int width = portToAdd.getWidth();
        // Each bit of a port has one channel, so a width-4 port is checked at channel indexes 0 to
        // 3 against iTerm.
        for (int w = 0; w < width; ++w) {
          dbc = portToAdd.getChannel(w);

          debugIT = dbc.getInstTerm();

          if (debugIT.equals(iTerm)) {
            return (dbc);
          }
        }
      }
    }
    return (null);
  }

  // Finds the existing debug port added for this bus net pin
  // Returns null if not found and the debug port if found and that bus net pin
  // is CONNECTED to this debug port
  public DebugPort findPortForBusNet(BusInstTerm biTerm) {
    // Only the first bit of the bus pin is looked up; its channel's port stands for the whole bus.
    InstTerm it = (InstTerm) biTerm.createInstTermBitIter().nextInstTerm();
    DebugChannel port = findPortForNet(it);
    if (port != null) return (port.getPort());
    return (null);
  }

  public boolean isEligible(Netlist nlForBgDlg) {
    // Eligibility fails if the design is not debuggable; the messages are discarded.
    if (!isDebuggableDesign(new StringVector())) return false;

    DebugCore dcore;
    for (DebugCoreIter iter = createCoreIter(); iter.hasNext();) {
      dcore = iter.nextCore();
      // Any core not from HDL whose display name contains ila makes the design ineligible; HDL
      // cores and other core types are passed over.
      if (dcore.isFromHdl()) continue;
      if (!dcore.getDisplayName().contains("ila")) continue;
      return (false);
    }

    // requires at least one driver in the netlist
    if (!nlForBgDlg.getDriverIterator().hasNext()) return false;
    return true;
  }

  // Stores the default core name; an empty or null name resets it
  public void setDefaultCoreName(String name) {
    cachedCoreName = Strings.isEmpty(name) ? "" : name;
  }

  public String getDefaultCoreName() {
    return cachedCoreName;
  }

  public DebugGraph createGraph() {
    long cptr = chipscopei.DebugCoreMgr_createDebugGraph(m_cPtr);
    return (cptr != 0 ? new DebugGraph(cptr) : null);
  }

  public DebugGraph getGraph() {
    long cptr = chipscopei.DebugCoreMgr_getDebugGraph(m_cPtr);
    // When no graph exists yet, one is created through createGraph, which may still return null.
    return (cptr != 0 ? new DebugGraph(cptr) : createGraph());
  }

  public DebugGraph createAssignGraph() {
    long cptr = chipscopei.DebugCoreMgr_createAssignDebugNetGraph(m_cPtr);
    return (cptr != 0 ? new DebugGraph(cptr) : null);
  }

  public DebugGraph getAssignGraph() {
    long cptr = chipscopei.DebugCoreMgr_getAssignDebugNetGraph(m_cPtr);
    // Same fallback as getGraph, for the assign-net graph.
    return (cptr != 0 ? new DebugGraph(cptr) : createAssignGraph());
  }

  public String getTopRpInstanceName(DebugPort dp) {
    // The Rp name getters pass native strings through unchanged.
    return (chipscopei.DebugCoreMgr_getTopRPInstanceNameForPort(m_cPtr, dp.getCPtr()));
  }

  public String getTopRpModuleName(DebugPort dp) {
    return (chipscopei.DebugCoreMgr_getTopRPModuleNameForPort(m_cPtr, dp.getCPtr()));
  }

  public String getTopRpInstanceNameForBus(BusInterface bi) {
    return (chipscopei.DebugCoreMgr_getTopRPInstanceNameForBusInterface(m_cPtr, bi.getCPtr()));
  }

  public String getTopRpModuleNameForBus(BusInterface bi) {
    return (chipscopei.DebugCoreMgr_getTopRPModuleNameForBusInterface(m_cPtr, bi.getCPtr()));
  }
}
