package ui.data.coregen;

/**
 * Container which manages and serializes a collection of NoC connection Quality of Service parameter collections.
 */
public class HACGNocConnections {
  /**
   * Wrapper around the native connection collection; it frees the native object on delete or
   * finalize when owning.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public HACGNocConnections(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr    = cPtr;
  }

  public static long getCPtr(HACGNocConnections obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        coregenCommon.delete_HACGNocConnections(swigCPtr);
      }

      swigCPtr = 0;
    }
  }

  public HACGNocConnections() {
    this(coregenCommon.new_HACGNocConnections(), true);
  }

  /**
   * Returns whether a QoS params collection for a connection with the given name is present.
   *
   * @return true iff a QoS params collection exists with name <code>connectionName</code>.
   */
  public boolean hasConnection(String connectionName) {
    return coregenCommon.HACGNocConnections_hasConnection(swigCPtr, connectionName);
  }

  /**
   * Returns the QoS parameter collection with name <code>connectionName</code>.
   * @return the HACGNocQosParams collection for connection <code>connectionName</code>, or null if the native side returns none.
   */
  public HACGNocQosParams getQosParams(String connectionName) {
    // The returned params belong to this collection, so they must not be used after this
    // collection is deleted.
    long cPtr = coregenCommon.HACGNocConnections_getQosParams(swigCPtr, connectionName);
    return (cPtr == 0) ? null : new HACGNocQosParams(cPtr, false);
  }

  /**
   * Returns the number of connections in this instance.
   * @return the number of connections in this instance.
   */
  public int getNumConnections() {
    return coregenCommon.HACGNocConnections_getNumConnections(swigCPtr);
  }

  /**
   * Returns an iterator over the connection name-QoS params pairs controlled by this instance.
   *
   * @return an iterator over the entries in this instance.
   */
  public ConnParamsVecIter createConnParamsIterator() {
    // Returns null when the native side yields no iterator; the iterator does not own its memory.
    long cPtr = coregenCommon.HACGNocConnections_createConnParamsIter(swigCPtr);
    return (cPtr == 0) ? null : new ConnParamsVecIter(cPtr, false);
  }

  /**
   * Adds a QoS params collection with name <code>connectionName</code> to this instance.
   *
   * @param connectionName the name of the entry to add.
   */
  public void addConnection(String connectionName) {
    // Only the name is given, so the parameter values come from the native side.
    coregenCommon.HACGNocConnections_addConnection(swigCPtr, connectionName);
  }

  /**
   * Adds or updates a QoS params collection with name <code>connectionName</code> in this instance.
   */
  public void addOrUpdateConnection(String connectionName, HACGNocQosParams qosParams) {
    coregenCommon.HACGNocConnections_addOrUpdateConnection(swigCPtr, connectionName, HACGNocQosParams.getCPtr(qosParams));
  }

  /**
   * Removes the named connection from the collection.
   * @param connectionName the name of the connection to remove from the collection.
   */
  public void removeConnection(String connectionName) {
    coregenCommon.HACGNocConnections_removeConnection(swigCPtr, connectionName);
  }

  /**
   * Passes <code>tclText</code> to the native Tcl string generation; nothing is returned to the caller.
   */
  public void getTclString(String tclText) {
    coregenCommon.HACGNocConnections_getTclString(swigCPtr, tclText);
  }

  /**
   * Returns the native success flag; false means the file was not written or read.
   */
  public boolean serialize(String filename) {
    return coregenCommon.HACGNocConnections_serialize(swigCPtr, filename);
  }

  public boolean deserialize(String filename) {
    return coregenCommon.HACGNocConnections_deserialize(swigCPtr, filename);
  }

  /**
   * Fills this instance from a CONNECTIONS parameter value (the connection names with their QoS
   * params), as the engine parses it.
   */
  public void parse(String connectionsValue) {
    coregenCommon.HACGNocConnections_parse(swigCPtr, connectionsValue);
  }
}
