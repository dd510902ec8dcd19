/*
 * Wraps a native bus interface. Ports are added by name with a PortMap, the display name and
 * enablement are read and set, and updateEnablement and updateBom ask native code to recompute.
 * All state lives on the native side, and every call passes the pointer along with the wrapper.
 * XpgBusInterfacePseudoData overrides the two update calls with its own native entry points.
 */
package ui.jmodel;

import ui.data.coregen.PortMap;

public class XpgBusInterface {
  private transient long swigCPtr;

  protected transient boolean swigCMemOwn;

  public XpgBusInterface(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(XpgBusInterface obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native object only when owned, and only once. The finalizer reaches this through
   * delete, which resolves to a subclass override when there is one.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        XPG_JModelJNI.delete_XPG_BusInterface(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean addPort(String a0, PortMap a1) {
    return XPG_JModelJNI.XPG_BusInterface_addPort(swigCPtr, this, a0, PortMap.getCPtr(a1), a1);
  }

  public void copyFrom(XpgBusInterface a0) {
    XPG_JModelJNI.XPG_BusInterface_copy(swigCPtr, this, XpgBusInterface.getCPtr(a0), a0);
  }

  public String getName() {
    return XPG_JModelJNI.XPG_BusInterface_getName(swigCPtr, this);
  }

  public String getDisplayName() {
    return XPG_JModelJNI.XPG_BusInterface_getDisplayName(swigCPtr, this);
  }

  public void setDisplayName(String x) {
    XPG_JModelJNI.XPG_BusInterface_setDisplayName(swigCPtr, this, x);
  }

  public boolean isEnabled() {
    return XPG_JModelJNI.XPG_BusInterface_isEnabled(swigCPtr, this);
  }

  public boolean isVisible() {
    return XPG_JModelJNI.XPG_BusInterface_isVisible(swigCPtr, this);
  }

  public boolean updateEnablement() {
    return XPG_JModelJNI.XPG_BusInterface_updateBusEnablement(swigCPtr, this);
  }

  public void setEnablementValue(String a0) {
    XPG_JModelJNI.XPG_BusInterface_setEnablementValue__SWIG_0(swigCPtr, this, a0);
  }

  /**
   * The two overloads let enablement be given either as text or as a boolean.
   */
  public void setEnablementValue(boolean a0) {
    XPG_JModelJNI.XPG_BusInterface_setEnablementValue__SWIG_1(swigCPtr, this, a0);
  }

  public void updateBom() {
    XPG_JModelJNI.XPG_BusInterface_updateBom(swigCPtr, this);
  }

}
