/*
 * Java proxy over the native customizer base type. Each method passes its pointer, plus the
 * pointers of wrapper arguments, to a HACGCCustomizerBase entry in HACGCJModelJNI. Customizer2
 * extends it with an upcast pointer and overrides several forwarders to reach the derived entries.
 * Pointer results come back as non-owning wrappers, or null for 0, and backup() and restore() take
 * a CustomizerBaseState.
 */
package ui.customizerjni;

public class CustomizerBase2 {
  /**
   * Base-type address used by every forwarder here. It is 0 after delete().
   */
  private transient long swigCPtr;
  /**
   * Set from the constructor. Customizer2 clears it before calling this class's delete(), so that
   * call never reaches the throw below.
   */
  protected transient boolean swigCMemOwn;

  public CustomizerBase2(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CustomizerBase2 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // An owning proxy cannot free the native object from here, so the flag is cleared and an
        // exception is thrown with the pointer still set. A second call then finds the flag false
        // and only zeroes the pointer.
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public boolean setContext(NativeHandleFive e) {
    return HACGCJModelJNI.HACGCCustomizerBase_setContext(swigCPtr, this, NativeHandleFive.getCPtr(e));
  }

  public boolean getUserParamValues(DataHandle dataVals) {
    return HACGCJModelJNI.HACGCCustomizerBase_getUserParamValues(swigCPtr, this, DataHandle.getCPtr(dataVals));
  }

  public boolean setUserParamValues(DataHandle vals, NativeHandleP device) {
    return HACGCJModelJNI.HACGCCustomizerBase_setUserParamValues__SWIG_0(swigCPtr, this, DataHandle.getCPtr(vals), NativeHandleP.getCPtr(device));
  }

  public boolean setUserParamValues(DataHandle vals) {
    // The device-less overloads call their own native entries rather than passing a null device
    // pointer.
    return HACGCJModelJNI.HACGCCustomizerBase_setUserParamValues__SWIG_1(swigCPtr, this, DataHandle.getCPtr(vals));
  }

  public boolean applyStaticParamValues(boolean part, NativeHandleP device) {
    return HACGCJModelJNI.HACGCCustomizerBase_applyStaticParamValues__SWIG_0(swigCPtr, this, part, NativeHandleP.getCPtr(device));
  }

  public boolean applyStaticParamValues(boolean part) {
    return HACGCJModelJNI.HACGCCustomizerBase_applyStaticParamValues__SWIG_1(swigCPtr, this, part);
  }

  public boolean applyDynamicParamValues(NativeHandleP device) {
    return HACGCJModelJNI.HACGCCustomizerBase_applyDynamicParamValues__SWIG_0(swigCPtr, this, NativeHandleP.getCPtr(device));
  }

  public boolean applyDynamicParamValues() {
    return HACGCJModelJNI.HACGCCustomizerBase_applyDynamicParamValues__SWIG_1(swigCPtr, this);
  }

  public void getAutoParams(NativeHandleN autoParms) {
    HACGCJModelJNI.HACGCCustomizerBase_getAutoParams(swigCPtr, this, NativeHandleN.getCPtr(autoParms));
  }

  public void setAutoParams(NativeHandleN autoParms) {
    HACGCJModelJNI.HACGCCustomizerBase_setAutoParams(swigCPtr, this, NativeHandleN.getCPtr(autoParms));
  }

  public void setAutoParam(String name, boolean propagateUpward, boolean fromModel, boolean forceSet, boolean fromGetParameters) {
    HACGCJModelJNI.HACGCCustomizerBase_setAutoParam__SWIG_0(swigCPtr, this, name, propagateUpward, fromModel, forceSet, fromGetParameters);
  }

  public void setAutoParam(String name, boolean fromModel, boolean forceSet, boolean fromGetParameters) {
    HACGCJModelJNI.HACGCCustomizerBase_setAutoParam__SWIG_1(swigCPtr, this, name, fromModel, forceSet, fromGetParameters);
  }

  public void recreateBoundary() {
    HACGCJModelJNI.HACGCCustomizerBase_recreateBoundary(swigCPtr, this);
  }

  public CustomizerOptions getIPXactInst() {
    long cPtr = HACGCJModelJNI.HACGCCustomizerBase_getIPXactInst(swigCPtr, this);
    // Pointer getters in this class wrap without ownership and return null for 0.
    return (cPtr == 0) ? null : new CustomizerOptions(cPtr, false);
  }

  public boolean backup(CustomizerBaseState state) {
    // The same CustomizerBaseState object can be given to backup() and later to restore(). Each
    // passes its pointer, which is 0 for null.
    return HACGCJModelJNI.HACGCCustomizerBase_backup(swigCPtr, this, CustomizerBaseState.getCPtr(state), state);
  }

  public boolean restore(CustomizerBaseState state, NativeHandleP device) {
    return HACGCJModelJNI.HACGCCustomizerBase_restore(swigCPtr, this, CustomizerBaseState.getCPtr(state), state, NativeHandleP.getCPtr(device));
  }

  public NativeHandleV getXPGTop() {
    long cPtr = HACGCJModelJNI.HACGCCustomizerBase_getXPGTop(swigCPtr, this);
    return (cPtr == 0) ? null : new NativeHandleV(cPtr, false);
  }

  public Customizer2 getCustomizer() {
    long cPtr = HACGCJModelJNI.HACGCCustomizerBase_getCustomizer(swigCPtr, this);
    // Wraps the derived customizer without ownership. The Customizer2 constructor upcasts the
    // pointer again for its own base part, and getModel() on it shares the map entry for that
    // address.
    return (cPtr == 0) ? null : new Customizer2(cPtr, false);
  }

  public SimpleCustomizer getSimpleCustomizer() {
    long cPtr = HACGCJModelJNI.HACGCCustomizerBase_getSimpleCustomizer(swigCPtr, this);
    return (cPtr == 0) ? null : new SimpleCustomizer(cPtr, false);
  }

  public String getIPInstPath() {
    return HACGCJModelJNI.HACGCCustomizerBase_getIPInstPath(swigCPtr, this);
  }

  public String getIPMessagingName() {
    return HACGCJModelJNI.HACGCCustomizerBase_getIPMessagingName(swigCPtr, this);
  }

  public void printInitTime(String p1, String p2, double initMethodTime) {
    HACGCJModelJNI.HACGCCustomizerBase_printInitTime(swigCPtr, this, p1, p2, initMethodTime);
  }

  public boolean applyBDParameters(NameHandle bdParamHandler) {
    return HACGCJModelJNI.HACGCCustomizerBase_applyBDParameters(swigCPtr, this, NameHandle.getCPtr(bdParamHandler));
  }

}
