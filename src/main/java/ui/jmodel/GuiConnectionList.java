/*
 * Wraps a native vector of NetConnection entries so Java code can add to it, count it, clear it
 * and iterate over it. Each call forwards the stored pointer through XPG_JModelJNI. delete, also
 * run by finalize, frees the vector only when this wrapper owns it, and clears the flag first so a
 * repeat call frees nothing.
 */
package ui.jmodel;

public class GuiConnectionList implements java.lang.Iterable {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GuiConnectionList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GuiConnectionList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        XPG_JModelJNI.delete_HSTVectorXPG_GTConnection(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public java.util.Iterator iterator() {
    return createIterator();
  }
  public GuiConnectionList() {
    this(XPG_JModelJNI.new_HSTVectorXPG_GTConnection(), true);
  }

  public void add(NetConnection x) {
    // Both the native pointer and the Java object are passed; a null x gives pointer 0.
    XPG_JModelJNI.HSTVectorXPG_GTConnection_push_back(swigCPtr, this, NetConnection.getCPtr(x), x);
  }

  public int size() {
    return XPG_JModelJNI.HSTVectorXPG_GTConnection_size(swigCPtr, this);
  }

  public void clear() {
    XPG_JModelJNI.HSTVectorXPG_GTConnection_clear(swigCPtr, this);
  }

  public ConnectionIterator createIterator() {
    long cPtr = XPG_JModelJNI.HSTVectorXPG_GTConnection_createIter(swigCPtr, this);
    ConnectionIterator iter = null;
    // A zero native iterator yields null, which iterator() returns as is.
    if (cPtr != 0) {
      iter = new ConnectionIterator(cPtr, false);
      // The iterator holds this list, so the list's finalizer cannot free the vector during
      // iteration.
      iter.addReference(this);
    }
    return iter;
  }

}
