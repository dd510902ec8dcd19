/*
 * Holds a raw native pointer with no ownership or release step; getCPtr maps null to 0.
 */
package ui.customizerjni;

public class ParameterId {
  private transient long swigCPtr;

  public ParameterId(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public ParameterId() {
    swigCPtr = 0;
  }

  public static long getCPtr(ParameterId obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
