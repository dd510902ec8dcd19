/*
 * Declares static native calls over a solution database: a vector and iterator of solution
 * instances, and SolApi queries whose first argument is the API handle and whose second is usually
 * an object handle. Queries that return void write their results into a container handle passed
 * last; the others return a handle, string, number or flag for the object. Handles from these
 * calls are long values with no Java-side ownership, so whoever creates a vector or iterator must
 * release it with its delete_ function.
 */
package ui.data.netlist;

public class soldbi {
  /**
   * Same lifecycle as the netlist vectors: new_ returns a handle, push_back appends, size and
   * clear work in place, createIter gives an iterator, delete_ releases.
   */
  public final static native long new_MESolutionInstVector();
  public final static native void delete_MESolutionInstVector(long jarg1);
  public final static native void MESolutionInstVector_push_back(long jarg1, long jarg2);
  public final static native int MESolutionInstVector_size(long jarg1);
  public final static native void MESolutionInstVector_clear(long jarg1);
  public final static native long MESolutionInstVector_createIter(long jarg1);
  /**
   * Call hasNext before each next, then release the iterator with delete_MESolutionInstIter.
   */
  public final static native long MESolutionInstIter_next(long jarg1);
  public final static native boolean MESolutionInstIter_hasNext(long jarg1);
  public final static native void delete_MESolutionInstIter(long jarg1);
  public final static native String SolInstance_getName(long jarg1);
  /**
   * Returns a boolean and fills the second handle, so the boolean reports success while the tree
   * comes back through that argument.
   */
  public final static native boolean SolRoute_getTree(long jarg1, long jarg2);
  public final static native boolean SolApi_empty(long jarg1);
  /**
   * The only lookup taking a Java string, matched against a solution instance's name.
   */
  public final static native long SolApi_getSolInst(long jarg1, String jarg2);
  public final static native long SolApi_getPlacementForInstance(long jarg1, long jarg2);
  public final static native long SolApi_getPlacementForInstancePin(long jarg1, long jarg2);
  public final static native long SolApi_getPlacementForSolInst(long jarg1, long jarg2);
  /**
   * These three-argument getters take the object to query second and fill the container handle
   * passed third.
   */
  public final static native void SolApi_getPlacedInstsForBel(long jarg1, long jarg2, long jarg3);
  public final static native void SolApi_getPlacedInstsForSite(long jarg1, long jarg2, long jarg3);
  public final static native void SolApi_getPlacedInstancePins(long jarg1, long jarg2, long jarg3);
  public final static native void SolApi_getPlacedSolInstsForBel(long jarg1, long jarg2, long jarg3);
  public final static native void SolApi_getPlacedSolInstsForSite(long jarg1, long jarg2, long jarg3);
  /**
   * The getAll functions take only the API handle and an output container, filling it with every
   * object of the named kind.
   */
  public final static native void SolApi_getAllPlacedInsts(long jarg1, long jarg2);
  public final static native void SolApi_getAllSolInsts(long jarg1, long jarg2);
  public final static native void SolApi_getAllMEBuffers(long jarg1, long jarg2);
  public final static native void SolApi_getAllReservedMemories(long jarg1, long jarg2);
  public final static native void SolApi_getAllDataMemories(long jarg1, long jarg2);
  public final static native void SolApi_getAllPartitions(long jarg1, long jarg2);
  public final static native void SolApi_getAllEdges(long jarg1, long jarg2);
  /**
   * Returns a handle rather than filling a container, so a caller reads one object per call.
   */
  public final static native long SolApi_getSolInstReservedMemory(long jarg1, long jarg2);
  /**
   * Relationship queries follow the three-argument pattern: the object whose links are wanted,
   * then the container to fill.
   */
  public final static native void SolApi_getInstancePinBuffers(long jarg1, long jarg2, long jarg3);
  public final static native void SolApi_getInstanceReservedMemories(long jarg1, long jarg2, long jarg3);
  public final static native void SolApi_getReservedMemoryInstances(long jarg1, long jarg2, long jarg3);
  public final static native void SolApi_getBufferInstancePins(long jarg1, long jarg2, long jarg3);
  /**
   * These predicates classify an object handle, letting a caller decide which of the typed getters
   * below apply to it.
   */
  public final static native boolean SolApi_isBuffer(long jarg1, long jarg2);
  public final static native boolean SolApi_isReservedMemory(long jarg1, long jarg2);
  public final static native boolean SolApi_isDataMemory(long jarg1, long jarg2);
  public final static native boolean SolApi_isPing(long jarg1, long jarg2);
  public final static native boolean SolApi_isPong(long jarg1, long jarg2);
  public final static native boolean SolApi_isPartition(long jarg1, long jarg2);
  public final static native boolean SolApi_isEdge(long jarg1, long jarg2);
  /**
   * Attribute getters return a plain string or int for the object handle passed second; none
   * allocates a native object the caller must free.
   */
  public final static native String SolApi_getName(long jarg1, long jarg2);
  public final static native String SolApi_getFabric(long jarg1, long jarg2);
  public final static native int SolApi_getColumn(long jarg1, long jarg2);
  public final static native int SolApi_getRow(long jarg1, long jarg2);
  public final static native int SolApi_getBankId(long jarg1, long jarg2);
  public final static native int SolApi_getOffset(long jarg1, long jarg2);
  public final static native int SolApi_getSize(long jarg1, long jarg2);
  public final static native int SolApi_getFullSize(long jarg1, long jarg2);
  /**
   * getDataSplits fills a container, unlike its neighbours, so it needs the third output handle.
   */
  public final static native void SolApi_getDataSplits(long jarg1, long jarg2, long jarg3);
  public final static native int SolApi_getAccessColumn(long jarg1, long jarg2);
  public final static native int SolApi_getAccessRow(long jarg1, long jarg2);
  public final static native boolean SolApi_getIsSelector(long jarg1, long jarg2);
  public final static native String SolApi_getBufferType(long jarg1, long jarg2);
  public final static native String SolApi_getPortLinkedTo(long jarg1, long jarg2);
  public final static native String SolApi_getColor(long jarg1, long jarg2);
  public final static native String SolApi_getReservedMemory(long jarg1, long jarg2);
  public final static native int SolApi_getWeight(long jarg1, long jarg2);
  public final static native String SolApi_getEdgeType(long jarg1, long jarg2);
  public final static native String SolApi_getDataName(long jarg1, long jarg2);
  public final static native String SolApi_getBaseName(long jarg1, long jarg2);
  public final static native String SolApi_getSrcInstance(long jarg1, long jarg2);
  public final static native String SolApi_getSrcPort(long jarg1, long jarg2);
  public final static native String SolApi_getDstInstance(long jarg1, long jarg2);
  public final static native String SolApi_getDstPort(long jarg1, long jarg2);
  public final static native int SolApi_getNumLocks(long jarg1, long jarg2);
  public final static native int SolApi_getFifoDepth(long jarg1, long jarg2);
  public final static native boolean SolApi_getEphemeral(long jarg1, long jarg2);
  /**
   * Routed nets are listed into a container first; getSolRoute then returns a route handle for one
   * of them, which SolRoute_getTree can expand.
   */
  public final static native void SolApi_getAllRoutedNets(long jarg1, long jarg2);
  public final static native long SolApi_getSolRoute(long jarg1, long jarg2);
}
