/*
 * Keeps a raw native pointer only; nothing here frees it, and getCPtr gives 0 for null.
 */
package ui.customizerjni;

public class IpConfigContext {
  private transient long swigCPtr;

  public IpConfigContext(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public IpConfigContext() {
    swigCPtr = 0;
  }

  public static long getCPtr(IpConfigContext obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
