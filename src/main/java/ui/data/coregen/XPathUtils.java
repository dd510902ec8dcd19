/*
 * Offers static XPath helpers that pass a query, an IPComponent handle and a flag to
 * packagerEngine and return its string or validation result. The StringVector used here is
 * imported from ui.data.common.collections, not the one in this package.
 */
package ui.data.coregen;

import ui.data.common.collections.StringVector;

public class XPathUtils {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public XPathUtils(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(XPathUtils obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Releasing an owned instance throws after clearing ownership. The static helpers need no
   * instance at all.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public static String getXPathExpression(String xpathQuery, IPComponent component, boolean flattened) {
    return packagerEngine.XPathUtils_getXPathExpression(xpathQuery, IPComponent.getCPtr(component), flattened);
  }

  public static String getBasicExpression(String relativeXPath, IPComponent component, boolean flattened) {
    return packagerEngine.XPathUtils_getBasicExpression(relativeXPath, IPComponent.getCPtr(component), flattened);
  }

  public static boolean validateXPathExpression(String relativeXPath, IPComponent component, String context, StringVector errorMsgs, int elementsPer) {
    // errorMsgs goes by handle, so a null list becomes 0. elementsPer and context are passed
    // through unchanged.
    return packagerEngine.XPathUtils_validateXPathExpression(relativeXPath, IPComponent.getCPtr(component), context, StringVector.getCPtr(errorMsgs), elementsPer);
  }

}
