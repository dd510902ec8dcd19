/*
 * Wraps a native pair of two strings, read and written field by field through XPG_JModelJNI with
 * no copy held in Java. The no-argument constructor allocates a new pair and owns it, so delete or
 * finalize frees it once. Wrappers built with cMemoryOwn false leave the memory alone.
 */
package ui.jmodel;

public class ConfigEntry {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ConfigEntry(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ConfigEntry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        XPG_JModelJNI.delete_pairstrstr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setFirst(String value) {
    XPG_JModelJNI.set_pairstrstr_first(swigCPtr, this, value);
  }

  public String getFirst() {
    return XPG_JModelJNI.get_pairstrstr_first(swigCPtr, this);
  }

  public void setSecond(String value) {
    XPG_JModelJNI.set_pairstrstr_second(swigCPtr, this, value);
  }

  public String getSecond() {
    return XPG_JModelJNI.get_pairstrstr_second(swigCPtr, this);
  }

  public ConfigEntry() {
    this(XPG_JModelJNI.new_pairstrstr(), true);
  }

}
