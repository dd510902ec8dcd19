/*
 * Extends XpgBusInterface over a derived native object. It keeps the derived pointer here and
 * hands the base the upcast pointer, so inherited calls reach the base part, while the overridden
 * update calls and getBusParamValue reach the derived part. Both levels share the inherited
 * ownership flag.
 */
package ui.jmodel;

import ui.data.coregen.BusInterface;

public class XpgBusInterfacePseudoData extends XpgBusInterface {
  private transient long swigCPtr;

  public XpgBusInterfacePseudoData(long cPtr, boolean cMemoryOwn) {
    super(XPG_JModelJNI.XPG_BusInterfacePsuedoData_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(XpgBusInterfacePseudoData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * An owned instance throws before super.delete runs. An unowned instance zeroes this pointer and
   * then the base pointer, without freeing either.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public XpgBusInterfacePseudoData(ModelState a0, BusInterface a1) {
    this(XPG_JModelJNI.new_XPG_BusInterfacePsuedoData(ModelState.getCPtr(a0), a0, BusInterface.getCPtr(a1), a1), true);
  }

  @Override
  public boolean updateEnablement() {
    return XPG_JModelJNI.XPG_BusInterfacePsuedoData_updateBusEnablement(swigCPtr, this);
  }

  public String getEnablementDependencyExpression() {
    return XPG_JModelJNI.XPG_BusInterfacePsuedoData_getEnablementDependencyExpression(swigCPtr, this);
  }

  @Override
  public void updateBom() {
    XPG_JModelJNI.XPG_BusInterfacePsuedoData_updateBom(swigCPtr, this);
  }

  public String getBusParamValue(String a0) {
    return XPG_JModelJNI.XPG_BusInterfacePsuedoData_getBusParamValue(swigCPtr, this, a0);
  }

}
