/*
 * Wraps a native record, reached through a long pointer, that holds two string lists and a file
 * name, and offers static calls that fetch, add and remove such records by a string key. The
 * ownership flag decides whether delete also frees the native record: the no-argument constructor
 * creates one and owns it, while wrappers returned by getCoeDataByName do not.
 */
package ui.jmodel;

import ui.data.common.collections.StringVector;

public class CoeFile {
  private transient long swigCPtr;

  protected transient boolean swigCMemOwn;

  public CoeFile(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CoeFile obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit call and the finalizer cannot both free the record;
   * afterwards the pointer is zero and repeat calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        XPG_JModelJNI.delete_XPG_COEData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CoeFile() {
    this(XPG_JModelJNI.new_XPG_COEData(), true);
  }

  public void setKeylist(StringVector value) {
    XPG_JModelJNI.set_XPG_COEData_keylist(swigCPtr, this, StringVector.getCPtr(value), value);
  }

  public StringVector getKeylist() {
    long cPtr = XPG_JModelJNI.get_XPG_COEData_keylist(swigCPtr, this);
    // A zero pointer from native code becomes null; otherwise the list wrapper is built with the
    // ownership flag false.
    return (cPtr == 0) ? null : new StringVector(cPtr, false);
  }

  public void setVallist(StringVector value) {
    XPG_JModelJNI.set_XPG_COEData_vallist(swigCPtr, this, StringVector.getCPtr(value), value);
  }

  public StringVector getVallist() {
    long cPtr = XPG_JModelJNI.get_XPG_COEData_vallist(swigCPtr, this);
    return (cPtr == 0) ? null : new StringVector(cPtr, false);
  }

  public void setFileName(String value) {
    XPG_JModelJNI.set_XPG_COEData_fileName(swigCPtr, this, value);
  }

  public String getFileName() {
    return XPG_JModelJNI.get_XPG_COEData_fileName(swigCPtr, this);
  }

  public static CoeFile getCoeDataByName(String a0) {
    long cPtr = XPG_JModelJNI.XPG_COEData_getCoeDataByName(a0);
    return (cPtr == 0) ? null : new CoeFile(cPtr, false);
  }

  public static void addCoeData(String a0, CoeFile a1) {
    XPG_JModelJNI.XPG_COEData_addCoeData(a0, CoeFile.getCPtr(a1), a1);
  }

  public static void removeCoeData(String a0) {
    XPG_JModelJNI.XPG_COEData_removeCoeData(a0);
  }

}
