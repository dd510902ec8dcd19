/*
 * Typed holder of a settings object's native address. isConstantMode asks native code on every
 * call, since nothing is cached here, and getCPtr gives 0 for a null wrapper.
 */
package ui.customizerjni;

/**
 * Settings of a customizer. Opaque pointer holder; it never frees native memory and ignores the ownership flag.
 */
public class CustomizerSettings {
  private transient long swigCPtr;

  public CustomizerSettings(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public static long getCPtr(CustomizerSettings obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /** Whether the customizer shows parameters in constant mode. */
  public boolean isConstantMode() {
    return HACGCJModelJNI.HACGCSettings_isConstantMode(swigCPtr);
  }
}
