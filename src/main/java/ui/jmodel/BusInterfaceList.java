/*
 * The constructor sets the native address once and nothing changes it afterwards. getCPtr reads it
 * back for native calls and gives 0 for a null wrapper.
 */
package ui.jmodel;

/**
 * Holds the native pointer of a bus interface list of a component only; the ownership flag is ignored, so nothing
 * is ever freed from here.
 */
public class BusInterfaceList {
  private transient long swigCPtr;

  public BusInterfaceList(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public static long getCPtr(BusInterfaceList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
