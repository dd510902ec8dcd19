/*
 * Wraps a native customizer parameter behind a Java handle. Each instance keeps the raw native
 * address in swigCPtr, and the GuiParam superclass receives that address as converted by the
 * upcast call. Every method forwards swigCPtr, together with this object, to an HACGCJModelJNI
 * function. The public constructors create the native object and own it, while the (long, boolean)
 * constructor adopts an existing address with whatever ownership the caller states. delete, called
 * directly or through finalize, releases the native object at most once; later calls then pass
 * address 0 to the native side.
 */
package ui.customizerjni;

public class HACGCGuiParam extends GuiParam {
  private transient long swigCPtr;

  /**
   * The superclass gets the address returned by HACGCGuiParam_SWIGUpcast, while swigCPtr keeps the
   * unconverted one for the calls made in this class. cMemoryOwn decides whether delete frees the
   * native object.
   */
  public HACGCGuiParam(long cPtr, boolean cMemoryOwn) {
    super(HACGCJModelJNI.HACGCGuiParam_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so a missing object reaches native calls as address 0 instead of
   * causing a NullPointerException here.
   */
  public static long getCPtr(HACGCGuiParam obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Routes finalization into delete, so an owned native object is still freed when the wrapper is
   * finalized if nobody deleted it first.
   */
  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and repeatable: the ownership flag is cleared before the native delete and
   * swigCPtr is zeroed after it, so a second call, from user code or from finalize, frees nothing.
   * A non-owning wrapper only forgets its address. The superclass's delete runs last in every
   * case.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        HACGCJModelJNI.delete_HACGCGuiParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Each shorter overload below calls its own native constructor and drops arguments from the end
   * of this list. All of them pass ownership true, so delete frees the new native parameter.
   */
  public HACGCGuiParam(HACGCGuiData data, GuiElement parent, UserParameter lparm, String lindexName, String idName, boolean dataTypeBool, boolean val, boolean cmdLV, String lbd_key, String lbd_val) {
    this(HACGCJModelJNI.new_HACGCGuiParam__SWIG_0(HACGCGuiData.getCPtr(data), data, GuiElement.getCPtr(parent), parent, UserParameter.getCPtr(lparm), lparm, lindexName, idName, dataTypeBool, val, cmdLV, lbd_key, lbd_val), true);
  }

  public HACGCGuiParam(HACGCGuiData data, GuiElement parent, UserParameter lparm, String lindexName, String idName, boolean dataTypeBool, boolean val, boolean cmdLV, String lbd_key) {
    this(HACGCJModelJNI.new_HACGCGuiParam__SWIG_1(HACGCGuiData.getCPtr(data), data, GuiElement.getCPtr(parent), parent, UserParameter.getCPtr(lparm), lparm, lindexName, idName, dataTypeBool, val, cmdLV, lbd_key), true);
  }

  public HACGCGuiParam(HACGCGuiData data, GuiElement parent, UserParameter lparm, String lindexName, String idName, boolean dataTypeBool, boolean val, boolean cmdLV) {
    this(HACGCJModelJNI.new_HACGCGuiParam__SWIG_2(HACGCGuiData.getCPtr(data), data, GuiElement.getCPtr(parent), parent, UserParameter.getCPtr(lparm), lparm, lindexName, idName, dataTypeBool, val, cmdLV), true);
  }

  public HACGCGuiParam(HACGCGuiData data, GuiElement parent, UserParameter lparm, String lindexName, String idName, boolean dataTypeBool, boolean val) {
    this(HACGCJModelJNI.new_HACGCGuiParam__SWIG_3(HACGCGuiData.getCPtr(data), data, GuiElement.getCPtr(parent), parent, UserParameter.getCPtr(lparm), lparm, lindexName, idName, dataTypeBool, val), true);
  }

  public HACGCGuiParam(HACGCGuiData data, GuiElement parent, UserParameter lparm, String lindexName, String idName, boolean dataTypeBool) {
    this(HACGCJModelJNI.new_HACGCGuiParam__SWIG_4(HACGCGuiData.getCPtr(data), data, GuiElement.getCPtr(parent), parent, UserParameter.getCPtr(lparm), lparm, lindexName, idName, dataTypeBool), true);
  }

  public HACGCGuiParam(HACGCGuiData data, GuiElement parent, UserParameter lparm, String lindexName, String idName) {
    this(HACGCJModelJNI.new_HACGCGuiParam__SWIG_5(HACGCGuiData.getCPtr(data), data, GuiElement.getCPtr(parent), parent, UserParameter.getCPtr(lparm), lparm, lindexName, idName), true);
  }

  public HACGCGuiParam(HACGCGuiData data, GuiElement parent, UserParameter lparm, String lindexName) {
    this(HACGCJModelJNI.new_HACGCGuiParam__SWIG_6(HACGCGuiData.getCPtr(data), data, GuiElement.getCPtr(parent), parent, UserParameter.getCPtr(lparm), lparm, lindexName), true);
  }

  @Override
  public UserParameter getXMLParam() {
    long cPtr = HACGCJModelJNI.HACGCGuiParam_getXMLParam(swigCPtr, this);
    // Returns a non-owning view that is null when the native side has no parameter. Deleting the
    // returned UserParameter never frees the underlying object.
    return (cPtr == 0) ? null : new UserParameter(cPtr, false);
  }

  /**
   * The propagation string is stored and read only through the native object; nothing is kept in
   * Java.
   */
  public void setBDPropagate(String bdProp) {
    HACGCJModelJNI.HACGCGuiParam_setBDPropagate(swigCPtr, this, bdProp);
  }

  public String getBDPropagate() {
    return HACGCJModelJNI.HACGCGuiParam_getBDPropagate(swigCPtr, this);
  }

  /** The tooltip the native customizer holds for the named parameter. */
  public String lookupTooltip(String name) {
    return HACGCJModelJNI.HACGCGuiParam_lookupTooltip(swigCPtr, this, name);
  }

  /**
   * The user parameter the native customizer resolves the given name to; null when it resolves to
   * none. The view does not own it.
   */
  public UserParameter resolve(String name) {
    long cPtr = HACGCJModelJNI.HACGCGuiParam_resolve(swigCPtr, this, name);
    return (cPtr == 0) ? null : new UserParameter(cPtr, false);
  }

  public boolean canOverrideByBDOrXgui() {
    return HACGCJModelJNI.HACGCGuiParam_canOverrideByBDOrXgui(swigCPtr, this);
  }

  /**
   * meta is handed over only as its native address, not alongside its Java object as data and
   * parent are in the constructors.
   */
  @Override
  public void dump2(NativeHandleEight meta) {
    HACGCJModelJNI.HACGCGuiParam_dump__SWIG_0(swigCPtr, this, NativeHandleEight.getCPtr(meta));
  }

  @Override
  public void dump() {
    HACGCJModelJNI.HACGCGuiParam_dump__SWIG_1(swigCPtr, this);
  }

}
