/*
 * Declares the static native calls for netlists and their net containers. The class holds no
 * state, and every call crosses into native code with addresses taken from the wrapper objects.
 * Most entries take the address of the object they act on as the first argument. They return
 * either a plain value or another address for the caller to wrap. NetCollection pairs new_LHNetSet
 * with delete_LHNetSet in its release step, and the other new_/delete_ pairs in this class have
 * the same shape.
 */
package ui.data.netlist;

/**
 * Native entry points used by the ui.data.netlist package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class netlisti {

  public final static native boolean HANEUtils_checkLUTInitAttr(long jarg1);

  /**
   * The make and split checks take the same five addresses, so a caller can test either direction
   * with one set of arguments. makeDiffPair takes only four.
   */
  public final static native boolean HANLPortIn_canMakeDiffPair(long jarg1, long jarg2, long jarg3, long jarg4, long jarg5);

  public final static native boolean HANLPortIn_canSplitDiffPair(long jarg1, long jarg2, long jarg3, long jarg4, long jarg5);

  public final static native void HANLPortIn_makeDiffPair(long jarg1, long jarg2, long jarg3, long jarg4);

  /**
   * LHNetSet exposes only a size and an iterator. NetCollection creates and frees one, and a net
   * search fills it in place.
   */
  public final static native long LHNetSet_createIter(long jarg1);

  public final static native int LHNetSet_size(long jarg1);

  /**
   * The NetVector entries address the vector by int position. get returns the address of the net
   * at a position. set and insertNet take a net's address, while insertVec and insertRange take
   * the address of a second vector.
   */
  public final static native void NetVector_clear(long jarg1);

  public final static native boolean NetVector_empty(long jarg1);

  public final static native void NetVector_erase(long jarg1, int jarg2);

  public final static native void NetVector_eraseRange(long jarg1, int jarg2, int jarg3);

  public final static native long NetVector_get(long jarg1, int jarg2);

  public final static native void NetVector_insertNet(long jarg1, int jarg2, long jarg3);

  public final static native void NetVector_insertRange(long jarg1, int jarg2, long jarg3, int jarg4, int jarg5);

  public final static native void NetVector_insertVec(long jarg1, int jarg2, long jarg3);

  /**
   * moveRange takes a second vector's address. moveRangeWithin works inside one vector and returns
   * a boolean for the outcome.
   */
  public final static native void NetVector_moveRange(long jarg1, int jarg2, long jarg3, int jarg4, int jarg5);

  public final static native boolean NetVector_moveRangeWithin(long jarg1, int jarg2, int jarg3, int jarg4);

  public final static native void NetVector_push_back(long jarg1, long jarg2);

  public final static native void NetVector_reserve(long jarg1, int jarg2);

  public final static native void NetVector_set(long jarg1, int jarg2, long jarg3);

  public final static native int NetVector_size(long jarg1);

  /**
   * sortVector takes a second address besides the vector; the ordering is decided natively.
   */
  public final static native void NetVector_sortVector(long jarg1, long jarg2);

  /**
   * The iterator entries return the address of an iterator for the caller to wrap and walk.
   */
  public final static native long Netlist_createMappedInstanceIterLH(long jarg1, long jarg2);

  public final static native long Netlist_createInstanceIter(long jarg1);
  public final static native long Netlist_createNetIter(long jarg1);

  public final static native boolean Netlist_isLoaded(long jarg1);

  public final static native boolean Netlist_containsElement(long jarg1, long jarg2);
  public final static native String Netlist_getToolTip(long jarg1, long jarg2);
  public final static native String Netlist_getConstraintPathName(long jarg1, long jarg2);

  /**
   * The find entries return an address, where 0 stands for a null pointer, as the class comment
   * states.
   */
  public final static native long Netlist_findInstTermLH(long jarg1, String jarg2, String jarg3, int jarg4, int jarg5, int jarg6);

  public final static native long Netlist_findInstanceLH(long jarg1, String jarg2, int jarg3, int jarg4);

  public final static native long Netlist_findNetLH(long jarg1, String jarg2, int jarg3, int jarg4, int jarg5);

  /**
   * This entry returns nothing, so its results can only come back through the addresses it is
   * given. The top-level findNetsLH further down has the same shape plus one more address.
   */
  public final static native void Netlist_findNetsLH(long jarg1, String jarg2, int jarg3, int jarg4, long jarg5, boolean jarg6, long jarg7);

  public final static native long Netlist_findObjectByName(long jarg1, String jarg2);

  /**
   * The type code is a plain int returned as is; its values are defined natively.
   */
  public final static native int Netlist_getObjectTypeCode(long jarg1);

  public final static native long Netlist_findTerminalLH(long jarg1, String jarg2, int jarg3, int jarg4, int jarg5);

  public final static native String Netlist_getGuiMessage(long jarg1);

  public final static native long Netlist_getParentInstTermLH(long jarg1, long jarg2);

  public final static native long Netlist_getParentInstanceLH(long jarg1, long jarg2);

  public final static native long Netlist_getParentViewLH(long jarg1, long jarg2);

  public final static native long Netlist_getPart(long jarg1);

  public final static native long Netlist_getTopTermLH(long jarg1, long jarg2);

  public final static native long Netlist_getTopViewLH(long jarg1);
  public final static native long Netlist_getCellUnderEditLH(long jarg1);
  public final static native long Netlist_findCellLH(long jarg1, String jarg2, long jarg3);
  /**
   * Both debug-net entries return nothing, so what they produce goes through the second address
   * they take.
   */
  public final static native void Netlist_getDebugNetsLH(long jarg1, long jarg2);
  public final static native void Netlist_getUnassignedDebugNetsLH(long jarg1, long jarg2);
  public final static native long Netlist_getLibrary(long jarg1);
  public final static native int Netlist_getCellCount(long jarg1);

  public final static native boolean Netlist_isCoreCell(long jarg1, long jarg2);
  public final static native boolean Netlist_isVirtualNet(long jarg1, long jarg2);

  public final static native boolean Netlist_isEmpty(long jarg1);

  public final static native boolean Netlist_isFlat(long jarg1);
  /**
   * collectPath likewise returns nothing and takes four addresses.
   */
  public final static native void Netlist_collectPath(long jarg1, long jarg2, long jarg3, long jarg4);

  public final static native long Netlist_getRootInstance(long jarg1);
  /**
   * hasReplacement and getReplacement take the same pair of addresses, so a caller can check
   * before it looks up.
   */
  public final static native boolean Netlist_hasReplacement(long jarg1, long jarg2);
  public final static native long Netlist_getReplacement(long jarg1, long jarg2);
  public final static native long Netlist_getGroup(long jarg1, long jarg2);
  public final static native boolean Netlist_isPortCell(long jarg1, long jarg2);
  public final static native String Netlist_getScopeName(long jarg1);

  /**
   * Each delete_ entry takes the address that the matching new_ entry returned.
   */
  public final static native void delete_LHNetSet(long jarg1);

  public final static native void delete_NetVector(long jarg1);

  public final static native void findNetsLH(long jarg1, String jarg2, int jarg3, int jarg4, long jarg5, long jarg6, boolean jarg7, long jarg8);

  public final static native long new_LHNetSet();

  public final static native long new_NetVector();

  /**
   * The name entries take the netlist's address and the object's address and return Java strings
   * directly, with no out parameter.
   */
  public final static native String Netlist_getFullName(long jarg1, long jarg2);

  public final static native String Netlist_getNetName(long jarg1, long jarg2);

  public final static native String Netlist_getNetAlias(long jarg1, long jarg2);

  public final static native String Netlist_getCockpitNetName(long jarg1, long jarg2);

  public final static native String Netlist_getCockpitAliasName(long jarg1, long jarg2);

  /**
   * HANLPortIn has its own create and delete pair; creating one takes no arguments.
   */
  public final static native long new_HANLPortIn();

  public final static native void delete_HANLPortIn(long jarg1);
}
