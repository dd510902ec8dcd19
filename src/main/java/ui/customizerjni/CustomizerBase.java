/*
 * Wraps an object held on the HACGCJModelJNI side, reached through the long handle swigCPtr that
 * each call forwards. swigCMemOwn decides whether delete() frees that object. delete() clears the
 * flag and zeroes the handle, so repeated calls, including the one from finalize(), free it at
 * most once.
 */
package ui.customizerjni;

public class CustomizerBase {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CustomizerBase(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CustomizerBase obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        HACGCJModelJNI.delete_HACGCBase(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CustomizerBase(CustomizerComponent parent) {
    // A wrapper built here owns the object it creates, so delete() or finalization frees it.
    this(HACGCJModelJNI.new_HACGCBase(CustomizerComponent.getCPtr(parent), parent), true);
  }

  public boolean setInstConfigValue(ParameterId instConfig, String value, ErrorMessageHandle errMsg) {
    return HACGCJModelJNI.HACGCBase_setInstConfigValue__SWIG_0(swigCPtr, this, ParameterId.getCPtr(instConfig), value, ErrorMessageHandle.getCPtr(errMsg));
  }

  public boolean setInstConfigValue(ParameterId instConfig, String value) {
    return HACGCJModelJNI.HACGCBase_setInstConfigValue__SWIG_1(swigCPtr, this, ParameterId.getCPtr(instConfig), value);
  }

  public String getName() {
    return HACGCJModelJNI.HACGCBase_getName(swigCPtr, this);
  }

  public CustomizerComponent getComponent() {
    long cPtr = HACGCJModelJNI.HACGCBase_getComponent(swigCPtr, this);
    // A returned handle of 0 becomes null; otherwise the wrapper does not own its object, so
    // deleting it never frees it.
    return (cPtr == 0) ? null : new CustomizerComponent(cPtr, false);
  }

  public ObjectType getObjectType() {
    return ObjectType.fromSwigValue(HACGCJModelJNI.HACGCBase_getObjectType(swigCPtr, this));
  }

}
