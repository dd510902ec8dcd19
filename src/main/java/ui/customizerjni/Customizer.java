/*
 * Wraps a customizer object held through a long handle. Each method forwards that handle and this
 * wrapper to a static HACGCJModelJNI call and returns its result. The two public constructors
 * build an owned object from a Customizer2 or a SimpleCustomizer. The getters hand back wrappers
 * that do not own what they point to, and delete() releases this class's handle before the base
 * class's.
 */
package ui.customizerjni;

import ui.data.common.collections.StringVector;

public class Customizer extends ActionListener2 {
  private transient long swigCPtr;

  @SuppressWarnings("deprecation")
  public Customizer(long cPtr, boolean cMemoryOwn) {
    // The base wrapper gets the upcast handle, while this class keeps the original handle for its
    // own forwarding calls.
    super(HACGCJModelJNI.HACGCJCustomizer_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(Customizer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared and swigCPtr zeroed before super.delete(), so a second delete(),
        // such as one from finalize(), skips the free here.
        swigCMemOwn = false;
        HACGCJModelJNI.delete_HACGCJCustomizer(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public Customizer(Customizer2 customizer) {
    this(HACGCJModelJNI.new_HACGCJCustomizer__SWIG_0(Customizer2.getCPtr(customizer), customizer), true);
  }

  public Customizer(SimpleCustomizer rhs) {
    this(HACGCJModelJNI.new_HACGCJCustomizer__SWIG_1(SimpleCustomizer.getCPtr(rhs), rhs), true);
  }

  public Customizer2 getCustomizer() {
    long cPtr = HACGCJModelJNI.HACGCJCustomizer_getCustomizer(swigCPtr, this);
    return (cPtr == 0) ? null : new Customizer2(cPtr, false);
  }

  public SimpleCustomizer getSimpleCustomizer() {
    long cPtr = HACGCJModelJNI.HACGCJCustomizer_getSimpleCustomizer(swigCPtr, this);
    return (cPtr == 0) ? null : new SimpleCustomizer(cPtr, false);
  }

  @Override
  public void update() {
    HACGCJModelJNI.HACGCJCustomizer_update(swigCPtr, this);
  }

  @Override
  public String getName() {
    return HACGCJModelJNI.HACGCJCustomizer_getName(swigCPtr, this);
  }

  public StringVector getInitializationErrors() {
    // The vector wrapper is built with ownership true, so it is responsible for the list returned
    // here.
    return new StringVector(HACGCJModelJNI.HACGCJCustomizer_getInitializationErrors(swigCPtr, this), true);
  }

  public void updateBoundary() {
    HACGCJModelJNI.HACGCJCustomizer_updateBoundary(swigCPtr, this);
  }

}
