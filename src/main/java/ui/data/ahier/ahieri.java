package ui.data.ahier;

/**
 * Declares the JNI entry points that this package's wrappers call to reach the native netlist
 * hierarchy. Objects cross the boundary as long handles, and the Java callers here treat a 0
 * handle as no object. Iterators share one pattern: a create call returns a handle, hasNext and
 * next walk it, and delete_ frees it, as BusNetIter and CellviewIter do in deleteCObject. The get_
 * functions return native enumeration codes at run time, and the _SWIGUpcast functions turn a
 * typed handle into the element handle that AHElement calls expect.
 */
public class ahieri {
  /**
   * Element list: new_ returns a handle that the no-argument ElementVector constructor owns and
   * later frees through delete_. push_back takes an element handle as its second argument.
   * createIter returns an AHElementIter handle or 0, and ElementVector turns 0 into a null
   * iterator.
   */
  public final static native long new_AHElementVector();
  public final static native void delete_AHElementVector(long jarg1);
  public final static native void AHElementVector_push_back(long jarg1, long jarg2);
  public final static native int AHElementVector_size(long jarg1);
  public final static native void AHElementVector_clear(long jarg1);
  public final static native long AHElementVector_createIter(long jarg1);
  /**
   * ElementIter wraps these, and a 0 result from next becomes null on the Java side.
   */
  public final static native long AHElementIter_next(long jarg1);
  public final static native boolean AHElementIter_hasNext(long jarg1);
  public final static native void delete_AHElementIter(long jarg1);
  /**
   * Signal-type codes; because they are functions, Java reads each value from native code instead
   * of holding a literal.
   */
  public final static native int get_LogPhyTypes_SIGT_SIGNAL();
  public final static native int get_LogPhyTypes_SIGT_GLOBAL_CLOCK();
  public final static native int get_LogPhyTypes_SIGT_LOCAL_CLOCK();
  public final static native int get_LogPhyTypes_SIGT_REGIONAL_CLOCK();
  public final static native int get_LogPhyTypes_SIGT_POWER();
  public final static native int get_LogPhyTypes_SIGT_GROUND();
  public final static native int get_LogPhyTypes_SIGT_DONT_CARE();
  public final static native int get_LogPhyTypes_SIGT_UNKNOWN_SIG_TYPE();
  public final static native int get_LogPhyTypes_ST_CASE_SENSITIVE();
  public final static native int get_LogPhyTypes_ST_CASE_INSENSITIVE();
  public final static native int get_LogPhyTypes_ST_PRIORITY_CASE_INSENSITIVE();
  public final static native int get_LogPhyTypes_ST_UNKNOWN();
  /**
   * Net iteration modes for AHCellview_createNetIter: Cellview passes BITWISE from
   * createNetIterator and SCALARS_ONLY from createScalarNetIterator.
   */
  public final static native int get_LogPhyTypes_CIT_BITWISE();
  public final static native int get_LogPhyTypes_CIT_SCALARS_ONLY();
  public final static native int get_LogPhyTypes_CIT_UNKNOWN();
  /**
   * Netlist kinds; Element2 maps AHElement_getNetlistType results through NetlistType.fromId
   * instead of comparing them with these calls.
   */
  public final static native int get_LogPhyTypes_NLT_RTL();
  public final static native int get_LogPhyTypes_NLT_GATE_LEVEL();
  public final static native int get_LogPhyTypes_NLT_PHYSICAL();
  public final static native int get_LogPhyTypes_NLT_UNKNOWN();
  /**
   * Signal-type enumeration helpers; getSigTypeName takes an int code and returns a String.
   */
  public final static native int LogPhyTypes_sigTypeCount();
  public final static native long LogPhyTypes_createSigTypeIter();
  public final static native String LogPhyTypes_getSigTypeName(int jarg1);
  /**
   * Each iterator kind below has next, hasNext and delete_; BusNetIter wraps next in a new BusNet
   * and frees its handle with delete_AHBusNetIter.
   */
  public final static native long AHInstanceIter_next(long jarg1);
  public final static native boolean AHInstanceIter_hasNext(long jarg1);
  public final static native void delete_AHInstanceIter(long jarg1);
  public final static native long AHInstTermIter_next(long jarg1);
  public final static native boolean AHInstTermIter_hasNext(long jarg1);
  public final static native void delete_AHInstTermIter(long jarg1);
  public final static native long AHTerminalIter_next(long jarg1);
  public final static native boolean AHTerminalIter_hasNext(long jarg1);
  public final static native void delete_AHTerminalIter(long jarg1);
  public final static native long AHNetIter_next(long jarg1);
  public final static native boolean AHNetIter_hasNext(long jarg1);
  public final static native void delete_AHNetIter(long jarg1);
  public final static native long AHBusNetIter_next(long jarg1);
  public final static native boolean AHBusNetIter_hasNext(long jarg1);
  public final static native void delete_AHBusNetIter(long jarg1);
  /**
   * Native terminal set: new_ and delete_ bound its lifetime; insert, erase and contains take the
   * set handle and then a second handle, and createIter returns an iterator handle.
   */
  public final static native long new_AHTermSet();
  public final static native void delete_AHTermSet(long jarg1);
  public final static native void AHTermSet_insert(long jarg1, long jarg2);
  public final static native void AHTermSet_erase(long jarg1, long jarg2);
  public final static native boolean AHTermSet_contains(long jarg1, long jarg2);
  public final static native long AHTermSet_createIter(long jarg1);
  public final static native int AHTermSet_size(long jarg1);
  /**
   * Base element calls: Element2 passes getUpcastPtr here, so a typed handle must go through its
   * _SWIGUpcast function first. getNetlistType returns an int code, and the boolean passed to
   * getDebugName selects the full form.
   */
  public final static native int AHElement_getNetlistType(long jarg1);
  public final static native String AHElement_getDebugName(long jarg1, boolean jarg2);
  public final static native int AHElement_getSWIGType(long jarg1);
  public final static native boolean AHElement_isLocked(long jarg1);
  /**
   * Instance queries on an instance handle; createInstanceIter and createInstTermIter return
   * iterator handles.
   */
  public final static native boolean AHInstance_isPrimitive(long jarg1);
  public final static native boolean AHInstance_isInternal(long jarg1);
  public final static native boolean AHInstance_isEmpty(long jarg1);
  public final static native boolean AHInstance_isHierBlackBox(long jarg1);
  public final static native boolean AHInstance_isPrimMacro(long jarg1);
  public final static native boolean AHInstance_isArchLeaf(long jarg1);
  public final static native int AHInstance_instTermCount(long jarg1);
  public final static native int AHInstance_instanceCount(long jarg1);
  public final static native long AHInstance_getMasterView(long jarg1);
  public final static native long AHInstance_createInstanceIter(long jarg1);
  public final static native long AHInstance_createInstTermIter(long jarg1);
  public final static native int AHInstance_getSWIGType(long jarg1);
  public final static native int AHTerminal_getTermType(long jarg1);
  public final static native long AHTerminal_getNet(long jarg1);
  public final static native long AHTerminal_getPin(long jarg1);
  public final static native int AHTerminal_getSWIGType(long jarg1);
  /**
   * Bus terminal calls: BusTerminal matches the int from getTermType against the package type
   * constants, passes a bit index to getTerminalBit, and wraps the bit iterator handle in a
   * TerminalIter with no parent.
   */
  public final static native int AHBusTerminal_getTermType(long jarg1);
  public final static native int AHBusTerminal_bitCount(long jarg1);
  public final static native boolean AHBusTerminal_isConstrained(long jarg1);
  public final static native long AHBusTerminal_getTerminalBit(long jarg1, int jarg2);
  public final static native long AHBusTerminal_createTerminalBitIter(long jarg1);
  public final static native int AHBusTerminal_getSWIGType(long jarg1);
  /**
   * Instance terminal calls; getInstance and getTerminal return handles.
   */
  public final static native int AHInstTerm_getTermType(long jarg1);
  public final static native long AHInstTerm_getInstance(long jarg1);
  public final static native long AHInstTerm_getTerminal(long jarg1);
  public final static native int AHInstTerm_getSWIGType(long jarg1);
  /**
   * Bus instance terminal calls: BusInstTerm maps the int from getTermType through
   * TerminalType.fromId, passes a bit index to getInstTermBit, and wraps the bit iterator in
   * AHInstTermIter.
   */
  public final static native int AHBusInstTerm_bitCount(long j);
  public final static native boolean AHBusInstTerm_isConstrained(long j);
  public final static native boolean AHBusInstTerm_isDebuggable(long j);
  public final static native boolean AHInstTerm_isDebuggable(long jarg1);
  public final static native long AHBusInstTerm_getInstTermBit(long j, int n);
  public final static native long AHBusInstTerm_createInstTermBitIter(long j);
  public final static native int AHBusInstTerm_getTermType(long j);
  public final static native long AHBusInstTerm_getInstance(long j);
  public final static native int AHBusInstTerm_getSWIGType(long j);
  /**
   * Net queries; hasReplacementIn and getReplacementIn take the net handle and then a netlist
   * handle.
   */
  public final static native int AHNet_getSigType(long j);
  public final static native int AHNet_terminalCount(long j);
  public final static native int AHNet_instTermCount(long j);
  public final static native long AHNet_createTerminalIter(long j);
  public final static native long AHNet_createInstTermIter(long j);
  public final static native boolean AHNet_hasReplacementIn(long j, long netlist);
  public final static native long AHNet_getReplacementIn(long j, long netlist);
  public final static native long AHNet_getParentNet(long j);
  public final static native boolean AHNet_isPowerNet(long j);
  public final static native boolean AHNet_isGroundNet(long j);
  public final static native boolean AHNet_isConstNet(long j);
  public final static native boolean AHNet_isDontCareNet(long j);
  public final static native int AHNet_getSWIGType(long j);
  /**
   * Bus net calls; getRange returns the range as a String, and getNetBit takes a bit index.
   */
  public final static native int AHBusNet_bitCount(long j);
  public final static native boolean AHBusNet_isConstrained(long j);
  public final static native String AHBusNet_getRange(long j);
  public final static native long AHBusNet_getNetBit(long j, int n);
  public final static native long AHBusNet_createNetBitIter(long j);
  public final static native int AHBusNet_getSWIGType(long j);
  /**
   * Cellview calls keyed by the cellview handle. Cellview treats a getBaseView result of 0 as no
   * base view, and a result equal to its own handle as being its own base view.
   */
  public final static native String AHCellview_getLibName(long j);
  public final static native String AHCellview_getViewName(long j);
  public final static native long AHCellview_getBaseView(long j);
  public final static native void AHCellLibrary_getCellTypeNames(long jarg1, long jarg2);
  public final static native int AHCellview_netCount(long j);
  public final static native int AHCellview_terminalCount(long j);
  public final static native int AHCellview_instanceCount(long j);
  public final static native long AHCellview_createTerminalIter(long j);
  public final static native long AHCellview_createInstanceIter(long j);
  public final static native long AHCellview_createNetIter(long j, int value);
  public final static native long AHCellview_createBusNetIter(long j);
  public final static native int AHCellview_getSWIGType(long j);
  /**
   * Block queries on HDVPHBlock handles, with separate counts for inst terms, PH inst terms and
   * bus inst terms, and iterators for plain and bus inst terms.
   */
  public final static native long HDVPHBlock_getMasterView(long j);
  public final static native long HDVPHBlock_getParentView(long j);
  public final static native long HDVPHBlock_getParentViewLH(long j);
  public final static native boolean HDVPHBlock_isPrimitive(long j);
  public final static native boolean HDVPHBlock_isInternal(long j);
  public final static native boolean HDVPHBlock_isEmpty(long j);
  public final static native int HDVPHBlock_instTermCountPH(long j);
  public final static native int HDVPHBlock_instTermCount(long j);
  public final static native long HDVPHBlock_createInstTermIter(long j);
  public final static native int HDVPHBlock_busInstTermCount(long j);
  public final static native long HDVPHBlock_createBusInstTermIter(long j);
  public final static native int HDVPHBlock_getSWIGType(long j);
  /**
   * Both take a bit handle: one tests it, and the other returns a bus net handle.
   */
  public final static native boolean isBusNetBit(long b);
  public final static native long getBusNetFromBit(long bit);
  /**
   * Each takes an element handle and returns a bus net, bus terminal or bus inst term handle, the
   * opposite direction to the upcast calls below.
   */
  public final static native long SWIGAHBusNetFromAHElement(long j);
  public final static native long SWIGAHBusTerminalFromAHElement(long j);
  public final static native long SWIGAHBusInstTermFromAHElement(long j);
  /**
   * Each turns a typed handle into its element handle; the wrappers return these from
   * getUpcastPtr, and Element2 passes that value to each AHElement call it makes.
   */
  public final static native long AHInstance_SWIGUpcast(long j);
  public final static native long AHTerminal_SWIGUpcast(long j);
  public final static native long AHBusTerminal_SWIGUpcast(long j);
  public final static native long AHInstTerm_SWIGUpcast(long j);
  public final static native long AHBusInstTerm_SWIGUpcast(long j);
  public final static native long AHNet_SWIGUpcast(long j);
  public final static native long AHBusNet_SWIGUpcast(long j);
  public final static native long AHCellview_SWIGUpcast(long j);
  public final static native long HDVPHBlock_SWIGUpcast(long j);
}
