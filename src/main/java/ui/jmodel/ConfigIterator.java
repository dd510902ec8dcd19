/*
 * Walks a native list of string pairs and hands out each item as a ConfigEntry built with
 * ownership true. When the iterator is created by ConfigList.createIterator, this wrapper does not
 * own the native iterator, so delete only zeroes its pointer.
 */
package ui.jmodel;

public class ConfigIterator {
  private transient long swigCPtr;

  protected transient boolean swigCMemOwn;

  public ConfigIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ConfigIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        XPG_JModelJNI.delete_VectorPairstrstrItr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ConfigEntry next() {
    return new ConfigEntry(XPG_JModelJNI.VectorPairstrstrItr_next(swigCPtr, this), true);
  }

  public boolean hasNext() {
    return XPG_JModelJNI.VectorPairstrstrItr_hasNext(swigCPtr, this);
  }

}
