/*
 * Static JNI bindings for walking a tree of nodes, headers, ports and values, and for reading
 * result summaries. Children are reached through an int index bounded by an int count, while ports
 * are reached through an iterator address with hasNext and next, so tree walks and port walks
 * follow different loops. Each method throws UnsatisfiedLinkError until the native library is
 * loaded.
 */
package ui.data.ssn;

/**
 * Native entry points used by the ui.data.ssn package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class ssni {

  public final static native long SSNBank_createIter(long jarg1);

  public final static native long SSNBank_getNative(long jarg1);

  public final static native int SSNBank_size(long jarg1);

  /**
   * Takes an int index that pairs with SSNHeader_getChildCount; nothing on the Java side checks
   * that it lies between 0 and count minus one.
   */
  public final static native long SSNHeader_getChild(long jarg1, int jarg2);

  public final static native int SSNHeader_getChildCount(long jarg1);

  public final static native long SSNHeader_getParent(long jarg1);

  public final static native String SSNHeader_getText(long jarg1);

  public final static native boolean SSNHeader_isLeaf(long jarg1);

  public final static native boolean SSNHeader_isVisible(long jarg1);

  public final static native long SSNMgr_getDesign(long jarg1, long jarg2, String jarg3);

  /**
   * The only method here that takes no argument and returns a long, so it is the one way to get an
   * address without already holding one.
   */
  public final static native long SSNMgr_getGlobal();

  public final static native long SSNMgr_newTree(long jarg1, long jarg2);

  public final static native boolean SSNMgr_supportsPart(long jarg1, long jarg2);

  public final static native long SSNNode_getBank(long jarg1);

  public final static native long SSNNode_getChild(long jarg1, int jarg2);

  public final static native int SSNNode_getChildCount(long jarg1);

  public final static native long SSNNode_getDesign(long jarg1);

  public final static native long SSNNode_getPort(long jarg1);

  public final static native long SSNNode_getPorts(long jarg1);

  /**
   * SSNValue_empty and SSNValue_which return a boolean and an int that a caller can test before
   * choosing among the four as- readers, each of which returns a different Java type.
   */
  public final static native long SSNNode_getValue(long jarg1, long jarg2, int jarg3);

  public final static native boolean SSNNode_isLeaf(long jarg1);

  public final static native int SSNNode_which(long jarg1);

  public final static native boolean SSNPortIter_hasNext(long jarg1);

  public final static native long SSNPortIter_next(long jarg1);

  public final static native String SSNPort_getName(long jarg1);

  public final static native long SSNPorts_createIter(long jarg1);

  public final static native int SSNPorts_size(long jarg1);

  public final static native String SSNResults_asCsv(long jarg1);

  /**
   * Unlike asCsv, this takes an extra int, as getIssueCount does.
   */
  public final static native String SSNResults_asHtml(long jarg1, int jarg2);

  public final static native int SSNResults_getIssueCount(long jarg1, int jarg2);

  public final static native int SSNResults_getMessageCount(long jarg1);

  public final static native String SSNResults_getResultName(long jarg1);

  public final static native boolean SSNResults_hasErrorOrCWarn(long jarg1);

  public final static native long SSNTree_getHeader(long jarg1);

  public final static native long SSNTree_getRoot(long jarg1);

  public final static native double SSNValue_asDouble(long jarg1);

  public final static native int SSNValue_asInt(long jarg1);

  public final static native int SSNValue_asMsgType(long jarg1);

  public final static native String SSNValue_asString(long jarg1);

  public final static native boolean SSNValue_empty(long jarg1);

  public final static native int SSNValue_which(long jarg1);

  /**
   * delete_ entries exist only for the port iterator, results, tree and value; none is declared
   * for nodes, headers, banks or ports.
   */
  public final static native void delete_SSNPortIter(long jarg1);

  public final static native void delete_SSNResults(long jarg1);

  public final static native void delete_SSNTree(long jarg1);

  public final static native void delete_SSNValue(long jarg1);
}
