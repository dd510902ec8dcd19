/*
 * Java peer of a native top-level listener that holds a ModelState, forwarding update, getName and
 * updateBoundary to native code. It keeps its own pointer beside the converted one given to the
 * superclass. delete frees the native object only when owned, then lets the superclass clear its
 * own pointer.
 */
package ui.jmodel;

public class JTop extends XpgActionListener {
  private transient long swigCPtr;
  
  public JTop(long cPtr, boolean cMemoryOwn) {
    // The superclass gets the pointer converted to its base type; this class keeps the unconverted
    // one.
    super(XPG_JModelJNI.XPG_JTop_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(JTop obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        XPG_JModelJNI.delete_XPG_JTop(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs even when this wrapper was already deleted, so the base wrapper also drops its pointer.
    super.delete();
  }
  
  public JTop(ModelState xpgTop) {
    // The new native object is owned (true), so delete or finalization frees it.
    this(XPG_JModelJNI.new_XPG_JTop(ModelState.getCPtr(xpgTop), xpgTop), true);
  }
  
  public ModelState getXPGTop() {
    long cPtr = XPG_JModelJNI.XPG_JTop_getXPG_Top(swigCPtr, this);
    return (cPtr == 0) ? null : new ModelState(cPtr, false);
  }
  
  @Override
  public void update() {
    XPG_JModelJNI.XPG_JTop_update(swigCPtr, this);
  }
  
  @Override
  public String getName() {
    return XPG_JModelJNI.XPG_JTop_getName(swigCPtr, this);
  }
  
  public void updateBoundary() {
    XPG_JModelJNI.XPG_JTop_updateBoundary(swigCPtr, this);
  }
}
