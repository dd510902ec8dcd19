/*
 * Steps through a native vector of presets. hasNext and next query the native iterator, and next
 * wraps each element as a Preset. delete, remove or finalize free the native iterator only when
 * this wrapper owns it. The owner field can keep the source vector alive.
 */
package ui.customizerjni;

public class PresetIterator implements java.util.Iterator {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  private Object owner;
  
  public PresetIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(PresetIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized and zeroes the address after the first call, so repeated calls and a later
   * finalize do nothing.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        HACGCJModelJNI.delete_HSTVectorHACGCPresetItr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  protected void addReference(Object reference) {
    owner = reference;
  }
  
  public void remove() {
    delete();
  }
  
  /**
   * Address 0 yields null; otherwise a Preset wrapper that does not own its native object.
   */
  public Preset nextPreset() {
    long cPtr = HACGCJModelJNI.HSTVectorHACGCPresetItr_next(swigCPtr, this);
    return (cPtr == 0) ? null : new Preset(cPtr, false);
  }
  
  public boolean hasNext() {
    return HACGCJModelJNI.HSTVectorHACGCPresetItr_hasNext(swigCPtr, this);
  }
  
  public Object next() {
    return nextPreset();
  }
  
}
