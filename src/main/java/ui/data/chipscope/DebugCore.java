/*
 * Wraps one native debug core and exposes its name, instance, hub core, parameters, spec and
 * ports, mostly as direct native calls wrapped in new Java objects. Several helpers walk the ports
 * by creating a fresh port iterator and draining it with hasNext and nextPort, so each call
 * rescans the native list. Deletability is decided by two checks, HDL origin and the core spec's
 * creatable flag. getRelatedObjects gathers the core, its instance, its hub core and the objects
 * each port connects to.
 */
package ui.data.chipscope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.common.OptGroup;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.netlist.InstTerm;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;

public class DebugCore extends NativeObject implements Selectable {
  public final static String ADV_TRIGGER_KEY = "C_ADV_TRIGGER";
  public final static String ALL_PROBE_SAME_MU_KEY = "ALL_PROBE_SAME_MU";
  public final static String ALL_PROBE_SAME_MU_CNT_KEY = "ALL_PROBE_SAME_MU_CNT";
  public final static String INPUT_PIPE_STAGES_KEY = "C_INPUT_PIPE_STAGES";
  public final static String EN_STRG_QUAL_KEY = "C_EN_STRG_QUAL";

  public DebugCore(long cPtr) {
    super(cPtr);
  }

  public boolean isImplemented() {
    return debugcorei.DebugCore_isImplemented(m_cPtr);
  }

  public StringIterator createReportFilePathIter() {
    return (new StringIterator(debugcorei.DebugCore_createReportFilePathIter(m_cPtr)));
  }

  public String getName() {
    return debugcorei.DebugCore_getName(m_cPtr);
  }
  
  public String formatName(Object theObj) {
    return getName();
  }

  public HierInstance getInstance() {
    return new HierInstance(debugcorei.DebugCore_getInstanceLH(m_cPtr));
  }

  public DebugCore getHubCore() {
    // A native result of 0 means no hub core and is reported as null; getRelatedObjects and
    // DebugCoreMgr.hasDeletableCore rely on this.
    long cPtr = debugcorei.DebugCore_getHubCore(m_cPtr);
    return (cPtr != 0 ? new DebugCore(cPtr) : null);
  }

  public OptGroup getParamSet() {
    return new OptGroup(debugcorei.DebugCore_getParamSet(m_cPtr));
  }

  public DebugCoreSpec getCoreSpec() {
    return new DebugCoreSpec(debugcorei.DebugCore_getCoreSpec(m_cPtr));
  }

  public DebugPortIter createPortIter() {
    // The iterator is created with no owner object.
    return new DebugPortIter(debugcorei.DebugCore_createPortIter(m_cPtr), null);
  }

  public int countPortSpecPorts(DebugPortSpec spec) {
    return debugcorei.DebugCore_getNumPortSpecPorts(m_cPtr, spec.getCPtr());
  }

  public DebugPort getPortAtIndex(DebugPortSpec spec, int index) {
    return new DebugPort(debugcorei.DebugCore_getPortAtIndex(m_cPtr, spec.getCPtr(), index));
  }

  public DebugChannel getChannel(InstTerm it) {
    return new DebugChannel(debugcorei.DebugCore_getChannel(m_cPtr, it.getCPtr()));
  }

  public ObjectType getCoreType() {
    return ObjectType.DEBUG_CORE;
  }
  
  public String getTypeName() {
    return getCoreType().getName();
  }
  
  /**
   * With boldTypeName set, the plain text is passed through HTMLUtils.createHTMLString instead of
   * being returned as is.
   */
  public String getDescription2(boolean boldTypeName) {
    String d = "Debug Core: " + getName();
    if (boldTypeName) return HTMLUtils.createHTMLString(d);
    return d;
  }
  
  public int compareTo(Object o) {
    // Ordering uses the shared natural comparator from Strings rather than comparing names here.
    return Strings.getNaturalComparator().compare(this, o);
  }

  @Override
  public String toString() {
    return getName();
  }

  // Gets the total number of ports in this core
  public int countPorts() {
    int ct = 0;
    DebugPortIter portIter = this.createPortIter();

    while (portIter.hasNext()) {
      ++ct;
      // The port is fetched only to advance the iterator; its value is dropped.
      portIter.nextPort();
    }
    return ct;
  }

  public String getDisplayName() {
    return (getCoreSpec().getName());
  }

  public String getLabel() {
    return getName();
  }

  // Returns all the ports within this core
  public ArrayList getPorts() {
    ArrayList ports = new ArrayList();
    DebugPortIter portIter = this.createPortIter();

    while (portIter.hasNext()) {
      ports.add(portIter.nextPort());
    }
    return ports;
  }

  // Counts the ports within this core whose port spec has the same name as the given one
  public int countMatchingPorts(DebugPortSpec matchingPortSpec) {
    int ct = 0;
    DebugPortIter portIter = this.createPortIter();

    while (portIter.hasNext()) {
      DebugPort port = portIter.nextPort();
      DebugPortSpec portSpec = port.getPortSpec();

      // matchingPortSpec and its name must be non-null, or equals throws NullPointerException.
      if (matchingPortSpec.getName().equals(portSpec.getName())) {
        ++ct;
      }
    }
    return ct;
  }

  // Finds a port by name.
  // If found, returns the found port else returns null
  public DebugPort findPortByName(String matchingPortName) {
    DebugPort retPort = null;
    DebugPortIter portIter = this.createPortIter();

    while (portIter.hasNext()) {
      DebugPort port = portIter.nextPort();
      String portName = port.getName();
      // matchingPortName must be non-null; the first port with an equal name wins, so a duplicate
      // name later in the list is never returned.
      if (matchingPortName.equals(portName)) {
        retPort = port;
        break;
      }
    }
    return retPort;
  }

  public boolean isFromHdl() {
    return debugcorei.DebugCore_isFromHDL(m_cPtr);
  }

  public boolean checkDeletable(StringVector messages) {
    // HDL-defined cores are rejected before the spec check, so such a core gets only the one
    // message.
    if (isFromHdl()) {
      // messages may be null, in which case the reason is dropped and only the boolean result is
      // reported; canDelete uses this.
      if (messages != null) {
        messages.pushBack("defined in HDL");
      }
      return false;
    }
    if (!getCoreSpec().isCreatableDeletable()) {
      if (messages != null) {
        messages.pushBack("of type: " + getCoreSpec().getName());
      }
      return false;
    }
    return true;
  }
  
  public boolean canDelete() {
    return checkDeletable(null);
  }

  public Collection getRelatedObjects() {
    // A HashSet stores repeated objects once, according to their equals and hashCode.
    Set set = new HashSet();
    set.add(this);

    set.add(this.getInstance());
    // a core without a hub core has no hub instance to add
    if (this.getHubCore() != null) {
      set.add(this.getHubCore());
      set.add(this.getHubCore().getInstance());
    }

    // Each port contributes every object reported by getConnectedObjects.
    for (Iterator iter = this.getPorts().iterator(); iter.hasNext();) {
      DebugPort port = (DebugPort) iter.next();
      set.addAll(port.getConnectedObjects());
    }

    return (set);
  }

  public ResourceItem getKind() {
    return (getCoreType());
  }
}
