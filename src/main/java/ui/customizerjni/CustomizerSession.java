/*
 * Wraps a session's native address and hands out its IP information provider; getCPtr gives 0 for
 * a null session.
 */
package ui.customizerjni;

/**
 * The customizer's session, which serves the IP information provider. Opaque pointer holder; it never frees native memory and ignores the ownership flag.
 */
public class CustomizerSession {
  private transient long swigCPtr;

  public CustomizerSession(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public static long getCPtr(CustomizerSession obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public IpInfoProvider getIpInfoProvider() {
    // Each call builds a new wrapper that does not own the address, so two calls never return the
    // same Java object.
    return new IpInfoProvider(HACGCJModelJNI.HACGCSession_getIpInfoProvider(swigCPtr), false);
  }
}
