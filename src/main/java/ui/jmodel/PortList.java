/*
 * Carries the address of a component's port list from construction to getCPtr, which gives 0 for a
 * null wrapper.
 */
package ui.jmodel;

/**
 * Holds the native pointer of a port list of a component only; the ownership flag is ignored, so nothing
 * is ever freed from here.
 */
public class PortList {
  private transient long swigCPtr;

  public PortList(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public static long getCPtr(PortList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
