/*
 * Wraps a native connection record with clk, dest and usequadpll fields, each read and written
 * through JNI. Wrappers come either from an existing pointer or from the three-argument
 * constructor. There is no finalizer, and delete on an owning wrapper clears ownership and throws.
 */
package ui.jmodel;

public class NetConnection {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public NetConnection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(NetConnection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public void setClk(String value) {
    XPG_JModelJNI.set_XPG_GTConnection_clk(swigCPtr, this, value);
  }

  public String getClk() {
    return XPG_JModelJNI.get_XPG_GTConnection_clk(swigCPtr, this);
  }

  public void setDest(String value) {
    XPG_JModelJNI.set_XPG_GTConnection_dest(swigCPtr, this, value);
  }

  public String getDest() {
    return XPG_JModelJNI.get_XPG_GTConnection_dest(swigCPtr, this);
  }

  public void setUsequadpll(boolean value) {
    XPG_JModelJNI.set_XPG_GTConnection_usequadpll(swigCPtr, this, value);
  }

  public boolean isUsequadpll() {
    return XPG_JModelJNI.get_XPG_GTConnection_usequadpll(swigCPtr, this);
  }

  public NetConnection(String clk, String dest, boolean useQuadpll) {
    // Ownership is set to true here. delete on such a wrapper therefore clears ownership and
    // throws rather than zeroing the pointer.
    this(XPG_JModelJNI.new_XPG_GTConnection(clk, dest, useQuadpll), true);
  }

}
