/*
 * The address given to the constructor is kept unchanged for the wrapper's life. getCPtr hands it
 * to native calls and turns a null wrapper into address 0.
 */
package ui.jmodel;

/**
 * Holds the native pointer of a bus interfaces a port belongs to only; the ownership flag is ignored, so nothing
 * is ever freed from here.
 */
public class BusInterfaceVector {
  private transient long swigCPtr;

  public BusInterfaceVector(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public static long getCPtr(BusInterfaceVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
