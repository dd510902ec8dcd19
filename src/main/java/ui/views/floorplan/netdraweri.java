/*
 * Declares the raw native bindings for the floorplan package. The wrapper classes PathNodeList,
 * PathNodeIterator, PathNode and LoadCollector call them with their stored native addresses.
 * Native objects follow a create, query, delete pattern: a new_ method returns an address, methods
 * prefixed with the type's name take that address first, and the matching delete_ method frees it.
 * Iterators come from the create...Iter methods and are walked with hasNext and then next. The
 * key-value iterator differs: its next returns nothing and the current pair is read with getKey
 * and getVal.
 */
package ui.views.floorplan;

/**
 * Native entry points used by the ui.views.floorplan package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class netdraweri {

  /**
   * Each create...Iter call returns a new native address; the count methods return a plain int and
   * create nothing.
   */
  public final static native long HANDNSLHash_createKVIter(long jarg1);

  public final static native long HANDNSLHash_createNSLIter(long jarg1);

  public final static native int HANDNSLHash_nslCount(long jarg1);

  public final static native long HANDNetBundleList_createNetBundleIter(long jarg1);

  public final static native int HANDNetBundleList_netBundleCount(long jarg1);

  public final static native long HANDNetBundle_getNetSet(long jarg1);

  public final static native long HANDNetBundle_getPBlock1(long jarg1);

  public final static native long HANDNetBundle_getPBlock2(long jarg1);

  /**
   * Returns nothing, so the bundles can only come back through one of the native objects passed
   * in.
   */
  public final static native void HANDNetBundler_getBundles(long jarg1, long jarg2, long jarg3);

  public final static native void HANDNetBundler_setMaxNetSizeToTraverse(long jarg1, int jarg2);

  public final static native void HANDNetCollector_getAllIONets(long jarg1, long jarg2);

  /**
   * The int argument is a plain number, while the three long arguments are addresses.
   */
  public final static native void HANDNetCollector_getAllNetsForAHInst(long jarg1, long jarg2, int jarg3, long jarg4);

  /**
   * Has the same signature as HANDNetDrawer_getNetStars; the two trailing booleans are passed
   * straight to the engine.
   */
  public final static native void HANDNetCollector_getNetStars(long jarg1, long jarg2, long jarg3, boolean jarg4, boolean jarg5);

  public final static native void HANDNetDrawer_getNetStars(long jarg1, long jarg2, long jarg3, boolean jarg4, boolean jarg5);

  /**
   * Each of these returns the address of a native path element for the given netlist object, to be
   * wrapped on the Java side.
   */
  public final static native long HANDNetDrawer_getPathElementForInstTerm(long jarg1, long jarg2);

  public final static native long HANDNetDrawer_getPathElementForInstance(long jarg1, long jarg2);

  public final static native long HANDNetDrawer_getPathElementForTerminal(long jarg1, long jarg2);

  public final static native long HANDNetSegList_createNetSegIter(long jarg1);

  public final static native int HANDNetSegList_netSegCount(long jarg1);

  public final static native void HANDNetSegTracer_getNetSegs(long jarg1, long jarg2, long jarg3, long jarg4);

  public final static native long HANDNetSeg_getFromElement(long jarg1);

  public final static native long HANDNetSeg_getToElement(long jarg1);

  public final static native long HANDNetStarList_createNetStarIter(long jarg1);

  public final static native int HANDNetStarList_netStarCount(long jarg1);

  public final static native long HANDNetStar_createInstIter(long jarg1);

  public final static native long HANDNetStar_createInstTermIter(long jarg1);

  public final static native long HANDNetStar_getTerm(long jarg1);

  public final static native int HANDNetStar_instCount(long jarg1);

  public final static native int HANDNetStar_instTermCount(long jarg1);

  public final static native void HANDNetUtils_traceNet__SWIG_0(long jarg1, long jarg2, long jarg3);
  /**
   * Called by LoadCollector.collectLoads with the netlist address, the net's abstract address and
   * the result vector's address, in that order.
   */
  public final static native void HANDNetUtils_collectLoads(long jarg1, long jarg2, long jarg3);

  /**
   * hasNext reports whether another element remains, and next returns that element's address.
   */
  public final static native boolean NetBundleIter_hasNext(long jarg1);

  public final static native long NetBundleIter_next(long jarg1);

  public final static native boolean NetSegIter_hasNext(long jarg1);

  public final static native long NetSegIter_next(long jarg1);

  public final static native boolean NetStarIter_hasNext(long jarg1);

  public final static native long NetStarIter_next(long jarg1);

  public final static native boolean NetStarListIter_hasNext(long jarg1);

  public final static native long NetStarListIter_next(long jarg1);

  /**
   * Read the current pair with getKey and getVal; NetStarListKVIter_next only moves the iterator
   * and returns nothing.
   */
  public final static native long NetStarListKVIter_getKey(long jarg1);

  public final static native long NetStarListKVIter_getVal(long jarg1);

  public final static native boolean NetStarListKVIter_hasNext(long jarg1);

  public final static native void NetStarListKVIter_next(long jarg1);

  /**
   * Each delete_ method frees the native object at the address, so that address must not be used
   * afterwards.
   */
  public final static native void delete_HANDNSLHash(long jarg1);

  public final static native void delete_HANDNetBundleList(long jarg1);

  public final static native void delete_HANDNetBundler(long jarg1);

  public final static native void delete_HANDNetCollector(long jarg1);

  public final static native void delete_HANDNetDrawer(long jarg1);

  public final static native void delete_HANDNetSegList(long jarg1);

  public final static native void delete_HANDNetSegTracer(long jarg1);

  public final static native void delete_HANDNetStarList(long jarg1);

  public final static native void delete_NetBundleIter(long jarg1);

  public final static native void delete_NetSegIter(long jarg1);

  public final static native void delete_NetStarIter(long jarg1);

  public final static native void delete_NetStarListIter(long jarg1);

  public final static native void delete_NetStarListKVIter(long jarg1);

  /**
   * Each new_ method returns a new native address. The ones that take an argument are given the
   * address of an existing native object when they are built.
   */
  public final static native long new_HANDNSLHash();

  public final static native long new_HANDNetBundleList();

  public final static native long new_HANDNetBundler(long jarg1);

  public final static native long new_HANDNetCollector(long jarg1);

  public final static native long new_HANDNetDrawer(long jarg1);

  public final static native long new_HANDNetSegList();

  public final static native long new_HANDNetSegTracer(long jarg1);

  public final static native long new_HANDNetStarList();

  /**
   * Called by PathNode.getElement, which passes the result to AHFactory.newElement.
   */
  public final static native long PathNode_getElement(long jarg1);

  /**
   * Called by the PathNodeList constructor; the matching delete_PathNodeList is called from its
   * deleteCObject.
   */
  public final static native long new_PathNodeList();

  public final static native void delete_PathNodeList(long jarg1);

  /**
   * Called by PathNodeList.nodeIterator; the three PathNodeIter methods below back
   * PathNodeIterator.
   */
  public final static native long PathNodeList_createNodeIter(long jarg1);

  public final static native boolean PathNodeIter_hasNext(long jarg1);

  public final static native long PathNodeIter_next(long jarg1);

  public final static native void delete_PathNodeIter(long jarg1);
}
