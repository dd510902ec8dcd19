/*
 * Wraps a provider's native address; extractIpInfo passes that address and the native address of a
 * request string vector to native code.
 */
package ui.customizerjni;

/**
 * Extracts IP information for a request of the customizer session. Opaque pointer holder; it never frees native memory and ignores the ownership flag.
 */
public class IpInfoProvider {
  private transient long swigCPtr;

  public IpInfoProvider(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public static long getCPtr(IpInfoProvider obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void extractIpInfo(ui.data.common.collections.StringVector request) {
    // request must not be null: its getCPtr is called directly on it, so a null request throws
    // NullPointerException before native code runs.
    HACGCJModelJNI.HACGCIpInfoProvider_extractIpInfo(swigCPtr, request.getCPtr());
  }
}
