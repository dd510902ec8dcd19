/*
 * Declares static native entry points for hierarchical netlist objects: instances, terminals, bus
 * bits, instance terminals, nets, cellviews and libraries, each taking and returning native
 * handles as long values. Containers and iterators are used by creating a handle, reading it with
 * hasNext and next, then calling the matching delete. The SWIGLH conversion and SWIGUpcast
 * functions move a handle between related native types; TerminalObject uses one in each direction.
 * Calls returning LH handles can yield 0, which TerminalObject.getNet2 treats as no net.
 */
package ui.data.netlist;

/**
 * No instances are needed; calling any method whose native implementation is not bound throws
 * UnsatisfiedLinkError.
 */
public class lhier {
  /**
   * Each Vector family here follows one pattern: new_ returns a handle, push_back appends an
   * element handle, size and clear work in place, createIter returns an iterator handle and
   * delete_ releases the vector, after which the handle must not be used.
   */
  public final static native long new_InstanceVector();
  public final static native void delete_InstanceVector(long jarg1);
  public final static native void InstanceVector_push_back(long jarg1, long jarg2);
  public final static native int InstanceVector_size(long jarg1);
  public final static native void InstanceVector_clear(long jarg1);
  public final static native long InstanceVector_createIter(long jarg1);
  public final static native long new_NetVector();
  public final static native void delete_NetVector(long jarg1);
  public final static native void NetVector_push_back(long jarg1, long jarg2);
  public final static native int NetVector_size(long jarg1);
  public final static native void NetVector_clear(long jarg1);
  public final static native long NetVector_createIter(long jarg1);
  public final static native long new_NetVectorVector();
  public final static native void delete_NetVectorVector(long jarg1);
  public final static native void NetVectorVector_push_back(long jarg1, long jarg2);
  public final static native int NetVectorVector_size(long jarg1);
  public final static native void NetVectorVector_clear(long jarg1);
  public final static native long NetVectorVector_createIter(long jarg1);
  public final static native long new_CellviewVector();
  public final static native void delete_CellviewVector(long jarg1);
  public final static native void CellviewVector_push_back(long jarg1, long jarg2);
  public final static native int CellviewVector_size(long jarg1);
  public final static native void CellviewVector_clear(long jarg1);
  public final static native long CellviewVector_createIter(long jarg1);
  /**
   * Iterator handles are read by calling hasNext before each next; each iterator type has its own
   * delete_ for releasing the handle when reading is done.
   */
  public final static native long InstanceIter_next(long jarg1);
  public final static native boolean InstanceIter_hasNext(long jarg1);
  public final static native void delete_InstanceIter(long jarg1);
  public final static native long CellviewIter_next(long jarg1);
  public final static native boolean CellviewIter_hasNext(long jarg1);
  public final static native void delete_CellviewIter(long jarg1);
  public final static native long InstTermIter_next(long jarg1);
  public final static native boolean InstTermIter_hasNext(long jarg1);
  public final static native void delete_InstTermIter(long jarg1);
  public final static native long new_TerminalVector();
  public final static native void delete_TerminalVector(long jarg1);
  public final static native void TerminalVector_push_back(long jarg1, long jarg2);
  public final static native int TerminalVector_size(long jarg1);
  public final static native void TerminalVector_clear(long jarg1);
  public final static native long TerminalVector_createIter(long jarg1);
  /**
   * Bus terminals get a separate vector and iterator from plain terminals, with the same create,
   * fill, iterate and delete sequence.
   */
  public final static native long new_BusTerminalVector();
  public final static native void delete_BusTerminalVector(long jarg1);
  public final static native void BusTerminalVector_push_back(long jarg1, long jarg2);
  public final static native int BusTerminalVector_size(long jarg1);
  public final static native void BusTerminalVector_clear(long jarg1);
  public final static native long BusTerminalVector_createIter(long jarg1);
  public final static native long TerminalIter_next(long jarg1);
  public final static native boolean TerminalIter_hasNext(long jarg1);
  public final static native void delete_TerminalIter(long jarg1);
  public final static native long BusTerminalIter_next(long jarg1);
  public final static native boolean BusTerminalIter_hasNext(long jarg1);
  public final static native void delete_BusTerminalIter(long jarg1);
  /**
   * NetIter and NetVectorIter are distinct iterator types, so a handle from one must be read and
   * deleted with its own functions.
   */
  public final static native long NetIter_next(long jarg1);
  public final static native boolean NetIter_hasNext(long jarg1);
  public final static native void delete_NetIter(long jarg1);
  public final static native long NetVectorIter_next(long jarg1);
  public final static native boolean NetVectorIter_hasNext(long jarg1);
  public final static native void delete_NetVectorIter(long jarg1);
  public final static native long new_InstTermVector();
  public final static native void delete_InstTermVector(long jarg1);
  public final static native void InstTermVector_push_back(long jarg1, long jarg2);
  public final static native int InstTermVector_size(long jarg1);
  public final static native void InstTermVector_clear(long jarg1);
  public final static native long InstTermVector_createIter(long jarg1);
  /**
   * Instance functions take an instance handle; the LH-suffixed ones return further native
   * handles, such as the master cellview or new iterators, rather than Java objects.
   */
  public final static native String Instance_getName(long jarg1);
  public final static native String Instance_getCockpitName(long jarg1);
  public final static native int Instance_instTermCount(long jarg1);
  public final static native int Instance_instanceCount(long jarg1);
  public final static native long Instance_getMasterViewLH(long jarg1);
  public final static native long Instance_createInstanceIterLH(long jarg1);
  public final static native long Instance_createInstTermIterLH(long jarg1);
  public final static native long Instance_createLeafIterLH(long jarg1);
  public final static native boolean Instance_isGroupLH(long jarg1);
  public final static native boolean Instance_isUndefined(long jarg1);
  public final static native boolean Instance_isFlattened(long jarg1);
  public final static native boolean Instance_isPlaced(long jarg1);
  public final static native boolean Instance_isPrimitiveCell(long jarg1);
  public final static native boolean Instance_isEncrypted(long jarg1);
  public final static native boolean Instance_isReadOnly(long jarg1);
  public final static native boolean Instance_isRtl(long jarg1);
  public final static native boolean Instance_isGlobal(long jarg1);
  /**
   * Terminal functions expect the handle produced by SWIGLHTerminalFromAHTerminal, which is what
   * TerminalObject.getCPtr supplies; Terminal_getNetLH's result is wrapped in a Net only when
   * nonzero.
   */
  public final static native String Terminal_getName(long jarg1);
  public final static native int Terminal_getTermType(long jarg1);
  public final static native long Terminal_getNetLH(long jarg1);
  public final static native boolean Terminal_isBusBit(long jarg1);
  /**
   * The bus-bit getters apply to handles for which Terminal_isBusBit or InstTerm_isBusBit hold,
   * and their LH calls return another native handle.
   */
  public final static native String HDLHBusTerminalBit_getName(long jarg1);
  public final static native long HDLHBusTerminalBit_getBusTerminalLH(long jarg1);
  public final static native String InstTerm_getName(long jarg1);
  public final static native long InstTerm_getNetLH(long jarg1);
  public final static native long InstTerm_getInstanceLH(long jarg1);
  public final static native long InstTerm_getTerminalLH(long jarg1);
  public final static native boolean InstTerm_isBusBit(long jarg1);
  /**
   * Unlike the other InstTerm queries, isSwappable and isIncluded take a second handle that the
   * answer depends on.
   */
  public final static native boolean InstTerm_isSwappable(long jarg1, long jarg2);
  public final static native boolean InstTerm_isFixed(long jarg1);
  public final static native boolean InstTerm_isIncluded(long jarg1, long jarg2);
  public final static native String HDLHBusInstTermBit_getName(long jarg1);
  public final static native long HDLHBusInstTermBit_getBusInstTermLH(long jarg1);
  /**
   * Net counts and flags come straight from the native net; the LH calls return iterator or
   * related-object handles, with zero possible as for other LH results.
   */
  public final static native String Net_getName(long jarg1);
  public final static native int Net_getSigType(long jarg1);
  public final static native int Net_terminalCount(long jarg1);
  public final static native int Net_instTermCount(long jarg1);
  public final static native int Net_getNumDrivers(long jarg1);
  public final static native int Net_getNumLoads(long jarg1);
  public final static native boolean Net_isMultiDriver(long jarg1);
  public final static native boolean Net_isUndriven(long jarg1);
  public final static native boolean Net_isScalar(long jarg1);
  public final static native boolean Net_isBusBit(long jarg1);
  public final static native long Net_createTerminalIterLH(long jarg1);
  public final static native long Net_createInstTermIterLH(long jarg1);
  public final static native long Net_getParentNetDriverInstTermLH(long jarg1);
  public final static native long Net_getParentNetDriverTerminalLH(long jarg1);
  public final static native long Net_getParentNetLH(long jarg1);
  public final static native boolean Net_isDebuggable(long jarg1);
  /**
   * Cellview_getCellPorts returns nothing, so its result is written into the handle passed as the
   * second argument.
   */
  public final static native String Cellview_getLibName(long jarg1);
  public final static native String Cellview_getName(long jarg1);
  public final static native String Cellview_getViewName(long jarg1);
  public final static native String Cellview_getFileName(long jarg1);
  public final static native int Cellview_netCount(long jarg1);
  public final static native int Cellview_terminalCount(long jarg1);
  public final static native void Cellview_getCellPorts(long jarg1, long jarg2);
  public final static native int Cellview_instanceCount(long jarg1);
  public final static native long Cellview_createTerminalIterLH(long jarg1);
  public final static native long Cellview_createInstanceIterLH(long jarg1);
  public final static native long Cellview_createNetIterLH(long jarg1);
  /**
   * Each SWIGLH function maps a handle from one native type family to the matching handle of
   * another; passing a handle of the wrong family is not checked on the Java side.
   */
  public final static native long SWIGLHCellviewFromAHElement(long jarg1);
  public final static native long SWIGLHCellviewFromAHCellview(long jarg1);
  public final static native long SWIGLHInstanceFromAHElement(long jarg1);
  public final static native long SWIGLHInstanceFromAHInstance(long jarg1);
  public final static native long SWIGLHNetFromAHElement(long jarg1);
  public final static native long SWIGLHTerminalFromAHElement(long jarg1);
  public final static native long SWIGLHTerminalFromAHTerminal(long jarg1);
  public final static native long SWIGLHInstTermFromAHElement(long jarg1);
  public final static native long SWIGLHInstTermFromAHInstTerm(long jarg1);
  /**
   * Each getDbObjectFrom function takes a handle of the named kind and returns another handle.
   */
  public final static native long getDbObjectFromInstance(long jarg1);
  public final static native long getDbObjectFromTerminal(long jarg1);
  public final static native long getDbObjectFromNet(long jarg1);
  public final static native long getDbObjectFromCellview(long jarg1);
  /**
   * A library's cellviews are read by creating a LibCVIter from the library handle, stepping it
   * with hasNext and next, and releasing it with delete_LibCVIter.
   */
  public final static native String Library_getName(long jarg1);
  public final static native int Library_cellCount(long jarg1);
  public final static native long new_LibCVIter(long jarg1);
  public final static native void delete_LibCVIter(long jarg1);
  public final static native long LibCVIter_next(long jarg1);
  public final static native boolean LibCVIter_hasNext(long jarg1);
  /**
   * These write into the TclAny handle passed second; TerminalObject.getSelf creates a TclAny and
   * passes its pointer here.
   */
  public final static native void getTclAnyForInstance(long jarg1, long jarg2);
  public final static native void getTclAnyForInstTerm(long jarg1, long jarg2);
  public final static native void getTclAnyForNet(long jarg1, long jarg2);
  public final static native void getTclAnyForTerminal(long jarg1, long jarg2);
  /**
   * TerminalObject's constructor stores the result of Terminal_SWIGUpcast, and getCPtr converts
   * back with SWIGLHTerminalFromAHTerminal, so the stored handle and the one given to Terminal
   * functions differ.
   */
  public final static native long Instance_SWIGUpcast(long jarg1);
  public final static native long Terminal_SWIGUpcast(long jarg1);
  public final static native long HDLHBusTerminalBit_SWIGUpcast(long jarg1);
  public final static native long InstTerm_SWIGUpcast(long jarg1);
  public final static native long HDLHBusInstTermBit_SWIGUpcast(long jarg1);
  public final static native long Net_SWIGUpcast(long jarg1);
  public final static native long Cellview_SWIGUpcast(long jarg1);
}
