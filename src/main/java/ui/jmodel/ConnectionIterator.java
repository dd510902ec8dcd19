/*
 * Walks the native connection vector held by a GuiConnectionList, which creates the iterator
 * unowned and registers itself as owner so the list outlives the walk. next delegates to
 * nextGTConnection. That method returns null for a zero native result and otherwise a
 * NetConnection that does not own its memory.
 */
package ui.jmodel;

public class ConnectionIterator implements java.util.Iterator {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  private Object owner;

  public ConnectionIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ConnectionIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        XPG_JModelJNI.delete_HSTVectorXPG_GTConnectionItr(swigCPtr);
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
  public NetConnection nextGTConnection() {
    long cPtr = XPG_JModelJNI.HSTVectorXPG_GTConnectionItr_next(swigCPtr, this);
    return (cPtr == 0) ? null : new NetConnection(cPtr, false);
  }

  public boolean hasNext() {
    return XPG_JModelJNI.HSTVectorXPG_GTConnectionItr_hasNext(swigCPtr, this);
  }

  public Object next() {
      return nextGTConnection();
    }

}
