/*
 * Java face of a native simple customizer built from CustomizerOptions. The CustomizerBase2 part
 * receives the upcast pointer, while the derived native pointer is kept here. The overridden base
 * methods for context, auto parameters and boundary forward to the derived native functions.
 * duplicate and clone return non-owning wrappers of the native copy.
 */
package ui.customizerjni;

import ui.data.coregen.IPComponentInstance;

public class SimpleCustomizer extends CustomizerBase2 {
  private transient long swigCPtr;

  public SimpleCustomizer(long cPtr, boolean cMemoryOwn) {
    // The base class gets the pointer converted to its own native type; the derived pointer stays
    // here for the derived calls.
    super(HACGCJModelJNI.HACGCSimpleCustomizer_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(SimpleCustomizer obj) {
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
        // swigCMemOwn is the inherited flag. It is cleared before the derived destructor call, and
        // it stays false when super.delete runs.
        swigCMemOwn = false;
        HACGCJModelJNI.delete_HACGCSimpleCustomizer(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public SimpleCustomizer(CustomizerOptions options) {
    // Built with ownership, so this wrapper's delete destroys the native customizer; a null
    // options object is passed as 0.
    this(HACGCJModelJNI.new_HACGCSimpleCustomizer(CustomizerOptions.getCPtr(options)), true);
  }

  public SimpleCustomizer duplicate() {
    long cPtr = HACGCJModelJNI.HACGCSimpleCustomizer_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new SimpleCustomizer(cPtr, false);
  }

  public boolean copyStateFrom(CustomizerBase2 other) {
    return HACGCJModelJNI.HACGCSimpleCustomizer_cloneState(swigCPtr, this, CustomizerBase2.getCPtr(other), other);
  }

  @Override
  public boolean setContext(NativeHandleFive componentContext) {
    return HACGCJModelJNI.HACGCSimpleCustomizer_setContext(swigCPtr, this, NativeHandleFive.getCPtr(componentContext));
  }

  @Override
  public void getAutoParams(NativeHandleN parameters) {
    HACGCJModelJNI.HACGCSimpleCustomizer_getAutoParams(swigCPtr, this, NativeHandleN.getCPtr(parameters));
  }

  @Override
  public void setAutoParam(String paramName, boolean overridden, boolean enabled, boolean userEnabled, boolean visible) {
    HACGCJModelJNI.HACGCSimpleCustomizer_setAutoParam__SWIG_0(swigCPtr, this, paramName, overridden, enabled, userEnabled, visible);
  }

  /**
   * The four-flag and five-flag overloads reach distinct native entry points.
   */
  @Override
  public void setAutoParam(String paramName, boolean overridden, boolean enabled, boolean userEnabled) {
    HACGCJModelJNI.HACGCSimpleCustomizer_setAutoParam__SWIG_1(swigCPtr, this, paramName, overridden, enabled, userEnabled);
  }

  @Override
  public void recreateBoundary() {
    HACGCJModelJNI.HACGCSimpleCustomizer_recreateBoundary(swigCPtr, this);
  }

  public IPComponentInstance getXciBom() {
    long cPtr = HACGCJModelJNI.HACGCSimpleCustomizer_getXciBom(swigCPtr, this);
    // The returned component instance wrapper does not own its native object.
    return (cPtr == 0) ? null : new IPComponentInstance(cPtr, false);
  }

  @Override
  public Object clone() {
    // Delegates to duplicate rather than Object.clone, so no CloneNotSupportedException arises and
    // the result may be null.
    return duplicate();
  }

}
