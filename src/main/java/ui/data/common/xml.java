/*
 * Declares static native calls for XML documents and nodes. The four get_XMLTypes_VT_ getters
 * supply the codes that ProjectVersionStatus stores when that enum loads. Navigation calls return
 * node addresses that can be passed straight back into them. A tree is therefore walked by
 * repeated getFirstChild and getNextSibling calls until a 0 address comes back.
 */
package ui.data.common;

/**
 * Native entry points for XML documents and nodes held by the native side. Every long argument or
 * result is a raw native address; 0 stands for a null pointer.
 */
public class xml {

  /**
   * Each code is read once, by the matching ProjectVersionStatus constant.
   */
  public final static native int get_XMLTypes_VT_PAST();

  public final static native int get_XMLTypes_VT_PRESENT();

  public final static native int get_XMLTypes_VT_FUTURE();

  public final static native int get_XMLTypes_VT_UNKNOWN();

  /** The root element of a document */
  public final static native long XMLDocument_getDocumentElement(long jarg1);

  /**
   * These three take a node address and return Strings, not addresses.
   */
  public final static native String XMLNode_getHSTNodeName(long jarg1);

  public final static native String XMLNode_getHSTNodeValue(long jarg1);

  public final static native String XMLNode_getHSTLocalName(long jarg1);

  /** Compared with types.get_HDTRUE() */
  public final static native boolean XMLNode_anyChildNodes(long jarg1);

  /**
   * 0 means no such node, which ends a walk in that direction.
   */
  public final static native long XMLNode_getFirstChild(long jarg1);

  public final static native long XMLNode_getLastChild(long jarg1);

  public final static native long XMLNode_getPreviousSibling(long jarg1);

  public final static native long XMLNode_getNextSibling(long jarg1);

  public final static native long XMLNode_getOwnerDocument(long jarg1);

  /**
   * Takes an element address and the attribute name.
   */
  public final static native String XMLElement_getAttributeValue(long jarg1, String jarg2);
}
