/*
 * Declares the JNI native methods behind the debug core wrappers: core specs, cores, ports, port
 * specs, channels and bus interfaces. Every method is static and keeps no state. The first long is
 * the native object acted on, and long results are addresses of other native objects. An iterator
 * from a create...Iter call is walked with the matching hasNext/next pair, then passed to its
 * delete_ entry.
 */
package ui.data.chipscope;

/**
 * Native entry points used by the ui.data.chipscope package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class debugcorei {

  /**
   * next returns the address of a bus interface and is called only after hasNext returns true.
   */
  public final static native boolean DebugBusInterfaceIter_hasNext(long jarg1);

  public final static native long DebugBusInterfaceIter_next(long jarg1);

  /**
   * A channel gives its index as an int; its other getters return addresses of the instance
   * terminal, port, probed terminal and probed net.
   */
  public final static native int DebugChannel_getIndex(long jarg1);

  public final static native long DebugChannel_getInstTerm(long jarg1);

  public final static native long DebugChannel_getPort(long jarg1);

  public final static native long DebugChannel_getProbedITerm(long jarg1);

  public final static native long DebugChannel_getProbedNet(long jarg1);

  /**
   * The returned address is walked with DebugPortSpecIter_hasNext/next and released by
   * delete_DebugPortSpecIter.
   */
  public final static native long DebugCoreSpec_createPortSpecIter(long jarg1);

  public final static native String DebugCoreSpec_getCoreGenName(long jarg1);

  public final static native String DebugCoreSpec_getDescription(long jarg1);

  public final static native String DebugCoreSpec_getName(long jarg1);

  public final static native long DebugCoreSpec_getParamSpec(long jarg1);

  public final static native String DebugCoreSpec_getURL(long jarg1);

  public final static native String DebugCoreSpec_getVersion(long jarg1);

  public final static native boolean DebugCoreSpec_isCreatableDeletable(long jarg1);

  /**
   * Both core iterators return addresses to walk and then release through the delete_ entries
   * below.
   */
  public final static native long DebugCore_createPortIter(long jarg1);

  public final static native long DebugCore_createReportFilePathIter(long jarg1);

  public final static native long DebugCore_getChannel(long jarg1, long jarg2);

  public final static native long DebugCore_getCoreSpec(long jarg1);

  public final static native long DebugCore_getHubCore(long jarg1);

  public final static native long DebugCore_getInstanceLH(long jarg1);

  public final static native String DebugCore_getName(long jarg1);

  /**
   * Takes the core and a port spec address and returns an int count. getPortAtIndex takes the same
   * two addresses plus an int index.
   */
  public final static native int DebugCore_getNumPortSpecPorts(long jarg1, long jarg2);

  public final static native long DebugCore_getParamSet(long jarg1);

  public final static native long DebugCore_getPortAtIndex(long jarg1, long jarg2, int jarg3);

  public final static native boolean DebugCore_isFromHDL(long jarg1);

  public final static native boolean DebugCore_isImplemented(long jarg1);

  public final static native boolean DebugPortIter_hasNext(long jarg1);

  public final static native long DebugPortIter_next(long jarg1);

  public final static native boolean DebugPortSpecIter_hasNext(long jarg1);

  public final static native long DebugPortSpecIter_next(long jarg1);

  /**
   * Port spec sizes come back as plain ints: the default width, the maximum width and the maximum
   * number of instances.
   */
  public final static native int DebugPortSpec_getDefaultWidth(long jarg1);

  public final static native String DebugPortSpec_getDescription(long jarg1);

  public final static native int DebugPortSpec_getMaxNumInstances(long jarg1);

  public final static native int DebugPortSpec_getMaxWidth(long jarg1);

  public final static native String DebugPortSpec_getName(long jarg1);

  public final static native long DebugPortSpec_getParamSpec(long jarg1);

  public final static native boolean DebugPortSpec_isCreatableDeletable(long jarg1);

  /**
   * Takes a context string in addition to the spec address.
   */
  public final static native boolean DebugPortSpec_isRestrictedInGUIContext(long jarg1, String jarg2);

  public final static native boolean DebugPortSpec_isVisibleInGUI(long jarg1);

  /**
   * Picks the channel by int index, unlike DebugCore_getChannel, which takes an address.
   */
  public final static native long DebugPort_getChannel(long jarg1, int jarg2);

  public final static native long DebugPort_getCoreInst(long jarg1);

  public final static native String DebugPort_getName(long jarg1);

  public final static native long DebugPort_getParamSet(long jarg1);

  public final static native int DebugPort_getPortIndex(long jarg1);

  public final static native long DebugPort_getPortSpec(long jarg1);

  /**
   * Term type is a raw int code, not an enum.
   */
  public final static native int DebugPort_getTermType(long jarg1);

  public final static native int DebugPort_getWidth(long jarg1);

  public final static native boolean DebugPort_isClock(long jarg1);

  public final static native String HDDCBusInterface_getBusDefName(long jarg1);

  public final static native String HDDCBusInterface_getBusDefVLNV(long jarg1);

  public final static native String HDDCBusInterface_getConnectedBus(long jarg1);

  /**
   * Returns nothing; the logical ports are written into the native object at the second address.
   */
  public final static native void HDDCBusInterface_getLogicalPorts(long jarg1, long jarg2);

  public final static native String HDDCBusInterface_getName(long jarg1);

  /**
   * Looks up by a string key and returns an address.
   */
  public final static native long HDDCBusInterface_getPhysicalPortProbe(long jarg1, String jarg2);

  public final static native String HDDCBusInterface_getProtocol(long jarg1);

  /**
   * Release iterators from the create...Iter entries above; each takes the iterator's own address.
   */
  public final static native void delete_DebugBusInterfaceIter(long jarg1);

  public final static native void delete_DebugPortIter(long jarg1);

  public final static native void delete_DebugPortSpecIter(long jarg1);

  /**
   * Returns nothing and takes two addresses, so its result lands in the object at the second one.
   */
  public final static native void getTclAnyForDebugPort(long jarg1, long jarg2);
}
