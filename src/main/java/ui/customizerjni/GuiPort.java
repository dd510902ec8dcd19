/*
 * Wraps a port description behind a long handle for GUI use. A GuiPort is built from a Port, and
 * its name, direction, vector range and enabled or visible state are read through HACGCJModelJNI;
 * visibility is the only setting it can change.
 */
package ui.customizerjni;

public class GuiPort {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GuiPort(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GuiPort obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // Frees only a port this wrapper owns, and only once, because the flag is cleared first.
        HACGCJModelJNI.delete_HACGCGuiPort(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public GuiPort(Port p) {
    // Both the Port's handle and the Port itself are passed, which keeps the Port reachable for
    // the duration of the call; a null Port is sent as handle 0.
    this(HACGCJModelJNI.new_HACGCGuiPort(Port.getCPtr(p), p), true);
  }

  public String getName() {
    return HACGCJModelJNI.HACGCGuiPort_getName(swigCPtr, this);
  }

  public boolean isVector() {
    return HACGCJModelJNI.HACGCGuiPort_isVector(swigCPtr, this);
  }

  public int getLeftVal() {
    return HACGCJModelJNI.HACGCGuiPort_getLeftVal(swigCPtr, this);
  }

  public int getRightVal() {
    return HACGCJModelJNI.HACGCGuiPort_getRightVal(swigCPtr, this);
  }

  public boolean isEnabled() {
    return HACGCJModelJNI.HACGCGuiPort_isEnabled(swigCPtr, this);
  }

  public boolean isVisible() {
    return HACGCJModelJNI.HACGCGuiPort_isVisible(swigCPtr, this);
  }

  public void setVisible(boolean visible) {
    HACGCJModelJNI.HACGCGuiPort_setVisible(swigCPtr, this, visible);
  }

  public String getDirection() {
    return HACGCJModelJNI.HACGCGuiPort_getDirection(swigCPtr, this);
  }

}
