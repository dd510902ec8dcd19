/*
 * Wraps a parameter-map object held through a long handle, layered on BaseObject: the constructor
 * hands the upcast handle to the superclass and keeps its own handle for the ParameterMap calls.
 * Objects built by the public constructors own their handle and free it in delete, which finalize
 * also calls; objects returned by assign and getParentObj do not own theirs.
 */
package ui.data.coregen;

public class ParameterMap extends BaseObject {
  private transient long swigCPtr;

  public ParameterMap(long cPtr, boolean cMemoryOwn) {
    super(packagerEngine.ParameterMap_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(ParameterMap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    // Frees the object only when owned, and clears ownership first so a repeat call cannot free it
    // twice, then lets BaseObject release its own part.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_ParameterMap(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public ParameterMap() {
    this(packagerEngine.new_ParameterMap__SWIG_0(), true);
  }

  public ParameterMap(String name) {
    this(packagerEngine.new_ParameterMap__SWIG_1(name), true);
  }

  public ParameterMap(ParameterMap other) {
    this(packagerEngine.new_ParameterMap__SWIG_2(getCPtr(other)), true);
  }

  public ParameterMap assign(ParameterMap other) {
    return new ParameterMap(packagerEngine.ParameterMap_assign(swigCPtr, getCPtr(other)), false);
  }

  @Override
  public int getPackagerObjectType() {
    return packagerEngine.ParameterMap_getPackagerObjectType(swigCPtr);
  }

  public ParameterAbstractionMap getParentObj() {
    long cPtr = packagerEngine.ParameterMap_getParentObj(swigCPtr);
    return (cPtr == 0) ? null : new ParameterAbstractionMap(cPtr, false);
  }

  @Override
  public String getTclIdName() {
    return packagerEngine.ParameterMap_getTclIdName(swigCPtr);
  }
}
