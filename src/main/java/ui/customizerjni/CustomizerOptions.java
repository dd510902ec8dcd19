/*
 * Holds a raw native pointer without ownership, delete or finalize, so Java never frees it;
 * getCPtr maps null to 0.
 */
package ui.customizerjni;

public class CustomizerOptions {
  private transient long swigCPtr;

  public CustomizerOptions(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public CustomizerOptions() {
    swigCPtr = 0;
  }

  public static long getCPtr(CustomizerOptions obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
