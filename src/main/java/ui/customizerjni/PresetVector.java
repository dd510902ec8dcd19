/*
 * Wraps a native vector of Preset elements. The no-argument constructor allocates one this wrapper
 * owns. add, size and clear forward to it. Iteration goes through createIterator, whose iterator
 * holds this vector. delete or finalize frees the native vector only when owned.
 */
package ui.customizerjni;

public class PresetVector implements java.lang.Iterable {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public PresetVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(PresetVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        HACGCJModelJNI.delete_HSTVectorHACGCPreset(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public java.util.Iterator iterator() {
    return createIterator();
  }
  
  public PresetVector() {
    this(HACGCJModelJNI.new_HSTVectorHACGCPreset(), true);
  }
  
  /**
   * Passes the preset's address and wrapper; null is sent as address 0.
   */
  public void add(Preset t) {
    HACGCJModelJNI.HSTVectorHACGCPreset_push_back(swigCPtr, this, Preset.getCPtr(t), t);
  }
  
  public int size() {
    return HACGCJModelJNI.HSTVectorHACGCPreset_size(swigCPtr, this);
  }
  
  public void clear() {
    HACGCJModelJNI.HSTVectorHACGCPreset_clear(swigCPtr, this);
  }
  
  /**
   * Returns null for native address 0, which iterator() passes on, so callers must check before
   * looping.
   */
  public PresetIterator createIterator() {
    long cPtr = HACGCJModelJNI.HSTVectorHACGCPreset_createIter(swigCPtr, this);
    PresetIterator iterator = null;
    if (cPtr != 0) {
      // Non-owning, so deleting the iterator never frees the native iterator.
      iterator = new PresetIterator(cPtr, false);
      // keep this vector reachable while the iterator is in use
      iterator.addReference(this);
    }
    return iterator;
  }
  
}
