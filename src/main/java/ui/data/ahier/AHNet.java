/*
 * Abstract base for net wrappers. The root net is resolved lazily from the native parent net and
 * cached in rootNet. The clock checks read the root's signal type, so all segments of a
 * hierarchical net agree. Driver, load and multi-drive queries go through getDbNetFromParent and
 * fall back to 0 or false when there is no database net. Load collection fills a native
 * InstTermVector through LoadCollector, copies it into a Java collection and then frees the
 * vector.
 */
package ui.data.ahier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import ui.data.HierarchyCollector;
import ui.data.Netlist;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.common.TclAnyAccessor;
import ui.data.common.collections.IntIterator;
import ui.data.fed.RouteApi;
import ui.data.netlist.InstTerm;
import ui.data.netlist.lhier;
import ui.data.netlist.collections.InstTermIter;
import ui.data.netlist.collections.InstTermVector;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.views.floorplan.LoadCollector;

public abstract class AHNet
        extends Element2
        implements Comparable, HierarchyCollector, TclAnyAccessor
{
  /*
   * FIELDS
   */
  private AHNet rootNet;

  /*
   * CONSTRUCTORS
   */
  public AHNet (long cptr)
  {
    super(cptr);
  }

  @Override
  public long getUpcastPtr ()
  {
    return ahieri.AHNet_SWIGUpcast(m_cPtr);
  }

  // PROPER METHODS
  public boolean isRoot (ui.data.ahier.Netlist flatNetlist)
  {
    resolveRoot(flatNetlist);
    // The comparison is against the cached root, so a net that is its own parent, or has none, is
    // a root.
    return equals(rootNet);
  }

  public AHNet getRoot (ui.data.ahier.Netlist flatNetlist)
  {
    resolveRoot(flatNetlist);
    return rootNet;
  }

  /** True for a segment of a net that crosses hierarchy: its root net is another net. */
  public boolean isHierarchical ()
  {
    // Passing null is possible because resolveRoot never reads its netlist argument.
    return !isRoot(null);
  }

  private void resolveRoot (ui.data.ahier.Netlist flatNetlist)
  {
    // Once set, rootNet is never reassigned, so later native reparenting is not seen by this
    // wrapper.
    if (rootNet != null) {
      return;
    }
    long parentNetCPtr = ahieri.AHNet_getParentNet(getAbstrCPtr());
    // A net whose parent is itself or zero is its own root. Otherwise the parent is wrapped
    // through AHFactory.newNet, which returns null for a non-NET_TYPE parent; in that case rootNet
    // stays null and resolution is retried on the next call.
    if (getAbstrCPtr() == parentNetCPtr || parentNetCPtr == 0) {
      rootNet = this;
    }
    else {
      rootNet = AHFactory.newNet(parentNetCPtr);
    }
  }

  public boolean isExternal (ui.data.ahier.Netlist flatNetlist)
  {
    return false;
  }

  public NetTraversal createConnectionIter (ui.data.ahier.Netlist flatNetlist)
  {
    // The traversal receives the flat netlist and true, but not this net.
    return new NetTraversal(flatNetlist, true);
  }

  public int getTerminalCount ()
  {
    return ahieri.AHNet_terminalCount(getAbstrCPtr());
  }

  public int getInstTermCountOfNet ()
  {
    return ahieri.AHNet_instTermCount(getAbstrCPtr());
  }

  public boolean isMultiDriven ()
  {
    boolean isMultiDriven = false;
    // The flag is read from the database net of the parent; with no such net the result is false.
    long dbNetCPtr = getDbNetFromParent(this.getAbstrCPtr());
    if (dbNetCPtr != 0) {
      isMultiDriven = lhier.Net_isMultiDriver(dbNetCPtr);
    }
    return isMultiDriven;
  }

  public boolean isUndriven ()
  {
    boolean isUndriven = false;
    long dbNetCPtr = getDbNetFromParent(this.getAbstrCPtr());
    if (dbNetCPtr != 0) {
      isUndriven = lhier.Net_isUndriven(dbNetCPtr);
    }
    return isUndriven;
  }

  public boolean isScalar ()
  {
    boolean isScalar = false;
    long dbNetCPtr = getDbNetFromParent(this.getAbstrCPtr());
    if (dbNetCPtr != 0) {
      isScalar = lhier.Net_isScalar(dbNetCPtr);
    }
    return isScalar;
  }

  // pins in the flattened netlist
  public int countIn (ui.data.ahier.Netlist flatNetlist)
  {
    return flatNetlist.getFlatPinCount(this);
  }

  public SignalType getSigType ()
  {
    return SignalType.fromId(ahieri.AHNet_getSigType(m_cPtr));
  }

  public RoutingState getRoutingState (RouteApi routeApi)
  {
    return routeApi.getNetRoutingState(this);
  }

  public static String getSigTypeName (int sigTypeValue)
  {
    return ahieri.LogPhyTypes_getSigTypeName(sigTypeValue);
  }

  public static IntIterator createSigTypeIter ()
  {
    return new IntIterator(ahieri.LogPhyTypes_createSigTypeIter(), null);
  }

  public TerminalIter createTerminalIter ()
  {
    return new TerminalIter(ahieri.AHNet_createTerminalIter(m_cPtr), null);
  }

  public AHInstTermIter createInstTermIter ()
  {
    return new AHInstTermIter(ahieri.AHNet_createInstTermIter(m_cPtr));
  }

  /** True when the given netlist replaces this net with another one. */
  public boolean hasReplacementIn (Netlist netlist)
  {
    return ahieri.AHNet_hasReplacementIn(m_cPtr, netlist.getCPtr());
  }

  /** The net that replaces this one in the given netlist, or null if it has none. */
  public AHNet getReplacementIn (Netlist netlist)
  {
    return AHFactory.newNet(ahieri.AHNet_getReplacementIn(m_cPtr, netlist.getCPtr()));
  }

  public ArrayList getConnectedInsts (Netlist flatNetlist)
  {
    ArrayList rval;
    InstTerm it;
    TerminalIter iter;

    // Starts with the direct inst terms, then adds the flat netlist's parent inst term for each
    // terminal on the net. The contains check keeps the list free of duplicates.
    rval = this.getInstTerms();
    if ((iter = this.createTerminalIter()) != null) {
      while (iter.hasNext()) {
        it = flatNetlist.getParentInstTerm(
                iter.next());
        if (it != null && !rval.contains(it)) {
          rval.add(it);
        }
      }
    }
    return rval;
  }

  public ArrayList getInstTerms ()
  {
    InstTermIter iter;
    ArrayList array;
    array = new ArrayList();
    iter = this.getInstTermIter();
    while (iter.hasNext()) {
      array.add(iter.nextInstTerm());
    }
    return array;
  }

  public int countInstTerms ()
  {
    return getInstTerms().size();
  }

  public int countLoads (Netlist flatNetlist)
  {
    return this.collectInstTerms(flatNetlist).size();
  }

  /**
   * Collects the inst terms of this net in the flat netlist.
   */
  public ArrayList collectInstTerms (Netlist flatNetlist)
  {
    ArrayList allTerms;
    InstTermVector instTerms;
    InstTermIter iter;
    InstTerm term;

    allTerms = new ArrayList();
    instTerms = new InstTermVector();
    // LoadCollector fills the native vector; its contents are copied out before the vector is
    // freed below.
    LoadCollector.collectLoads(flatNetlist, this, instTerms);
    iter = instTerms.createIter();
    while (iter.hasNext()) {
      term = iter.nextInstTerm();
      allTerms.add(term);
    }
    // The native vector is freed only after the loop has finished reading it.
    instTerms.deleteCObject();
    return allTerms;
  }

  public abstract InstTermIter getInstTermIter ();

  public boolean isPower ()
  {
    return ahieri.AHNet_isPowerNet(m_cPtr);
  }

  public boolean isGround ()
  {
    return ahieri.AHNet_isGroundNet(m_cPtr);
  }

  public boolean isConst ()
  {
    return ahieri.AHNet_isConstNet(m_cPtr);
  }

  public boolean isDontCare ()
  {
    return ahieri.AHNet_isDontCareNet(m_cPtr);
  }

  private SignalType getRootSigType ()
  {
    // If the root cannot be wrapped, getRootSigType falls back to this net's own signal type.
    AHNet root = getRoot(null);
    return (root != null) ? root.getSigType() : getSigType();
  }

  public boolean isGlobalClock ()
  {
    // The signal type is read from the root net, so all bits of a hierarchy agree. If the root
    // cannot be wrapped, this net's own signal type is used.
    return getRootSigType() == SignalType.GLOBAL_CLOCK;
  }

  public boolean isLocalClock ()
  {
    return getRootSigType() == SignalType.LOCAL_CLOCK;
  }

  public boolean isRegionalClock ()
  {
    return getRootSigType() == SignalType.REGIONAL_CLOCK;
  }

  public boolean isClock ()
  {
    SignalType type = getRootSigType();
    // Any of the three clock kinds counts; for example, a net whose root is REGIONAL_CLOCK is a
    // clock but not a global clock.
    return (type == SignalType.REGIONAL_CLOCK
            || type == SignalType.LOCAL_CLOCK
            || type == SignalType.GLOBAL_CLOCK);
  }

  public boolean isClockOrSupply ()
  {
    return isClock() || isPower() || isGround();
  }

  @Override
  public boolean isPhysicalNetlist ()
  {
    // Only power and ground nets count as part of the physical netlist.
    return (isPower() || isGround());
  }

  // return lhdb net assoc with ahier net c ptr
  public static long getDbNetFromParent (long netCPtr)
  {
    // A zero parent pointer means there is no database net; 0 is returned without calling lhier.
    long parentNetCPtr = ahieri.AHNet_getParentNet(netCPtr);
    if (parentNetCPtr == 0) {
      return 0;
    }
    return lhier.getDbObjectFromNet(parentNetCPtr);
  }

  @Override
  public abstract String getName ();

  public ObjectType getObjectType ()
  {
    return ObjectType.NET;
  }

  public String getSignalTypeName ()
  {
    return getSigType().getName();
  }

  @Override
  public String getTypeName ()
  {
    return getObjectType().getName();
  }

  @Override
  public String getDescription2 (boolean htmlFormat)
  {
    String desc = new String("Net: " + getName()); //$NON-NLS-1$
    if (htmlFormat) {
      desc = HTMLUtils.createHTMLString(desc);
    }
    return desc;
  }

  @Override
  public String toString ()
  {
    return getName();
  }

  @Override
  public Collection collectItems (ui.data.ahier.Netlist flatNetlist)
  {
    Collection items;
    InstTermVector ptVec;
    InstTerm pt;
    InstTermIter iter;
    // A HashSet collapses loads that share the same source term. Loads are only gathered when
    // flatNetlist is a ui.data.Netlist; otherwise the vector stays empty and an empty set is
    // returned.
    items = new HashSet(128);
    ptVec = new InstTermVector();
    if (flatNetlist instanceof Netlist) {
      LoadCollector.collectLoads((Netlist) flatNetlist, this, ptVec);
    }
    for (iter = ptVec.createIter(); iter.hasNext();) {
      pt = iter.nextInstTerm();
      items.add(flatNetlist.getSourceTerm(pt.getInstance2()));
    }
    ptVec.deleteCObject();
    return items;
  }

  /**
   * Builds a human-readable name of this net in the context of a flat netlist.
   *
   * @param flatNetlist flat netlist
   * @return hierarchical name of the net
   */
  public String describe (ui.data.ahier.Netlist flatNetlist)
  {
    return flatNetlist.getHierName(this);
  }

  public int compareByName (AHNet other)
  {
    String myName = getName();
    String theirName = other.getName();
    return Strings.getNaturalComparator().compare(myName, theirName);
  }

  /**
   * Determines whether a net is a bus net bit.
   *
   * @param net any net
   * @return true if it is a bit of a BusNet, false otherwise
   */
  public static boolean isBusBit (AHNet net)
  {
    return ahieri.isBusNetBit(net.getAbstrCPtr());
  }

  /**
   * Returns bus net containing netBit.
   *
   * @param netBit a bus net bit
   * @return bus net if netBit is a bit of a BusNet, null otherwise
   */
  public static BusNet getBusNet (AHNet netBit)
  {
    BusNet rBusNet;
    long retBusNet = ahieri.getBusNetFromBit(netBit.getAbstrCPtr());
    // A zero native result means netBit is not a bus bit, and null is returned.
    rBusNet = (retBusNet != 0) ? new BusNet(retBusNet) : null;
    return rBusNet;
  }

  public int getDriverCount ()
  {
    long dbNet = getDbNetFromParent(this.getAbstrCPtr());
    // With no database net, the count is 0 instead of a native call; getLoadCount below does the
    // same.
    if (dbNet == 0) {
      return 0;
    }
    return lhier.Net_getNumDrivers(dbNet);
  }

  public int getLoadCount ()
  {
    long dbNet = getDbNetFromParent(this.getAbstrCPtr());
    if (dbNet == 0) {
      return 0;
    }
    return lhier.Net_getNumLoads(dbNet);
  }

  public static boolean sameMembers (ArrayList a1, ArrayList a2)
  {
    Iterator i1iter;
    AHNet i1item;
    // Null input or differing sizes give false. Otherwise each a1 item must be found in a2 using
    // equals. Duplicates are not counted: [a, a, b] against [a, b, b] returns true.
    if (a1 == null || a2 == null) {
      return false;
    }
    if (a1.size() != a2.size()) {
      return false;
    }
    for (i1iter = a1.iterator(); i1iter.hasNext();) {
      i1item = (AHNet) i1iter.next();
      if (!a2.contains(i1item)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public ResourceItem getKind ()
  {
    return getObjectType();
  }

  @Override
  public int compareTo (Object other)
  {
    // Ordering is by name only; a non-AHNet argument throws ClassCastException from the cast.
    return this.compareByName((AHNet) other);
  }
}
