/*
 * Wraps a native list of string pairs that Java can fill with ConfigEntry items, count, empty and
 * walk through a ConfigIterator. A list made by the no-argument constructor owns its native list
 * and frees it on delete or finalize.
 */
package ui.jmodel;

public class ConfigList {
  private transient long swigCPtr;

  protected transient boolean swigCMemOwn;

  public ConfigList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ConfigList obj) {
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
        XPG_JModelJNI.delete_VectorPairstrstr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ConfigList() {
    this(XPG_JModelJNI.new_VectorPairstrstr(), true);
  }

  public void pushBack(ConfigEntry x) {
    XPG_JModelJNI.VectorPairstrstr_push_back(swigCPtr, this, ConfigEntry.getCPtr(x), x);
  }

  public int size() {
    return XPG_JModelJNI.VectorPairstrstr_size(swigCPtr, this);
  }

  public void clear() {
    XPG_JModelJNI.VectorPairstrstr_clear(swigCPtr, this);
  }

  public ConfigIterator createIterator() {
    long cPtr = XPG_JModelJNI.VectorPairstrstr_createIter(swigCPtr, this);
    // The iterator is built with ownership false, so ConfigIterator.delete never frees it; a zero
    // pointer becomes null.
    return (cPtr == 0) ? null : new ConfigIterator(cPtr, false);
  }

}
