/*
 * Exposes two native calls, update and getName, on an object this wrapper can never free. There is
 * no finalizer, and delete on an owned instance throws UnsupportedOperationException instead of
 * calling native code, while an unowned instance just zeroes its pointer.
 */
package ui.jmodel;

public class XpgActionListener {
  private transient long swigCPtr;

  protected transient boolean swigCMemOwn;

  public XpgActionListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(XpgActionListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public void update() {
    XPG_JModelJNI.XPG_ActionListener_update(swigCPtr, this);
  }

  public String getName() {
    return XPG_JModelJNI.XPG_ActionListener_getName(swigCPtr, this);
  }

}
