/*
 * Wraps a user parameter held through a long handle, as a Parameter subclass whose overrides route
 * dependency, Tcl expression and XPath evaluation calls to UserParameter entry points in
 * packagerEngine. The three public constructors create and own a new object (empty, named, or
 * copied from another), while assign, getComponentDefinition and getParentObj hand back wrappers
 * without ownership. delete frees an owned object before Parameter.delete runs, and finalize calls
 * delete.
 */
package ui.data.coregen;

public class UserParameter extends Parameter {
  private transient long swigCPtr;

  public UserParameter(long cPtr, boolean cMemoryOwn) {
    super(packagerEngine.UserParameter_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(UserParameter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_UserParameter(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public UserParameter() {
    this(packagerEngine.new_UserParameter__SWIG_0(), true);
  }

  public UserParameter(String name) {
    this(packagerEngine.new_UserParameter__SWIG_1(name), true);
  }

  /**
   * A null other is passed on as handle 0 through getCPtr.
   */
  public UserParameter(UserParameter other) {
    this(packagerEngine.new_UserParameter__SWIG_2(getCPtr(other)), true);
  }

  /**
   * The result is wrapped with ownership false, so deleting it does not call delete_UserParameter.
   */
  public UserParameter assign(UserParameter other) {
    return new UserParameter(packagerEngine.UserParameter_assign(swigCPtr, getCPtr(other)), false);
  }

  @Override
  public int getPackagerObjectType() {
    return packagerEngine.UserParameter_getPackagerObjectType(swigCPtr);
  }

  /**
   * The component definition the parameter belongs to, or null when the native side has none.
   */
  public IPComponentDefinition getComponentDefinition() {
    long cPtr = packagerEngine.UserParameter_getComponentDefinition(swigCPtr);
    return (cPtr == 0) ? null : new IPComponentDefinition(cPtr, false);
  }

  /**
   * Returns null for handle 0; otherwise the IPComponent wrapper does not own the object.
   */
  public IPComponent getParentObj() {
    long cPtr = packagerEngine.UserParameter_getParentObj(swigCPtr);
    return (cPtr == 0) ? null : new IPComponent(cPtr, false);
  }

  /**
   * Each override below passes swigCPtr, the UserParameter handle, not the upcast handle given to
   * Parameter.
   */
  @Override
  public void setEnablementDependency(String value) {
    packagerEngine.UserParameter_setEnablementDependency(swigCPtr, value);
  }

  @Override
  public void setEnablementTclExpr(String value) {
    packagerEngine.UserParameter_setEnablementTclExpr(swigCPtr, value);
  }

  @Override
  public void setValueDependency(String value) {
    packagerEngine.UserParameter_setValueDependency(swigCPtr, value);
  }

  @Override
  public void setValueTclExpr(String value) {
    packagerEngine.UserParameter_setValueTclExpr(swigCPtr, value);
  }

  @Override
  public void evaluateXPathExpressions() {
    packagerEngine.UserParameter_evaluateXPathExpressions(swigCPtr);
  }
}
