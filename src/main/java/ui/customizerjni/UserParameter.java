/*
 * Java face of a native user parameter, extending Parameter. The constructor hands the upcast
 * pointer to Parameter and keeps the derived one here, and every method forwards through the
 * derived pointer. Its methods query and change naming, defaults and range, override and
 * propagation state, bus and file flags, and the current value and file path.
 */
package ui.customizerjni;

public class UserParameter extends Parameter {
  private transient long swigCPtr;

  public UserParameter(long cPtr, boolean cMemoryOwn) {
    super(HACGCJModelJNI.HACGCUserParameter_SWIGUpcast(cPtr), cMemoryOwn);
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
    // The inherited ownership flag is cleared before the derived native destructor runs.
    // Parameter.delete is then called every time, also when the pointer was already 0.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        HACGCJModelJNI.delete_HACGCUserParameter(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public UserParameter(UserParameter param) {
    // Creates a new native parameter from param's pointer and owns it, so this wrapper's delete
    // destroys it; a null param is passed as 0.
    this(HACGCJModelJNI.new_HACGCUserParameter(UserParameter.getCPtr(param), param), true);
  }

  @Override
  public String getName() {
    return HACGCJModelJNI.HACGCUserParameter_getName(swigCPtr, this);
  }

  public ParameterId getEnabledId() {
    // The id is wrapped without ownership.
    return new ParameterId(HACGCJModelJNI.HACGCUserParameter_getEnabledId(swigCPtr, this), false);
  }

  @Override
  public String getDefaultValue() {
    return HACGCJModelJNI.HACGCUserParameter_getDefaultValue(swigCPtr, this);
  }

  @Override
  public String getDefaultRangeAsString() {
    return HACGCJModelJNI.HACGCUserParameter_getDefaultRangeAsString(swigCPtr, this);
  }

  public void setUserOverride(boolean override) {
    HACGCJModelJNI.HACGCUserParameter_setUserOverride(swigCPtr, this, override);
  }

  public void setOverriddenByUser(boolean overridden) {
    HACGCJModelJNI.HACGCUserParameter_setOverriddenByUser(swigCPtr, this, overridden);
  }

  public boolean canOverride() {
    return HACGCJModelJNI.HACGCUserParameter_canOverride(swigCPtr, this);
  }

  public boolean isOverridden() {
    return HACGCJModelJNI.HACGCUserParameter_isOverridden(swigCPtr, this);
  }

  public boolean isPropagated() {
    return HACGCJModelJNI.HACGCUserParameter_isPropagated(swigCPtr, this);
  }

  public void setPropagatedParameter(boolean propagated) {
    HACGCJModelJNI.HACGCUserParameter_setPropagatedParameter(swigCPtr, this, propagated);
  }

  public void setConstantParameter(boolean constant) {
    HACGCJModelJNI.HACGCUserParameter_setConstantParameter(swigCPtr, this, constant);
  }

  public boolean isConstant() {
    return HACGCJModelJNI.HACGCUserParameter_isConstant(swigCPtr, this);
  }

  public boolean isDerived() {
    return HACGCJModelJNI.HACGCUserParameter_isDerived(swigCPtr, this);
  }

  public boolean isDependent() {
    return HACGCJModelJNI.HACGCUserParameter_isDependent(swigCPtr, this);
  }

  @Override
  public ObjectType getObjectType() {
    // The native int is turned into an ObjectType constant by ObjectType.fromSwigValue.
    return ObjectType.fromSwigValue(HACGCJModelJNI.HACGCUserParameter_getObjectType(swigCPtr, this));
  }

  public String getFullName() {
    return HACGCJModelJNI.HACGCUserParameter_getFullName(swigCPtr, this);
  }

  public String getParameterName() {
    return HACGCJModelJNI.HACGCUserParameter_getParameterName(swigCPtr, this);
  }

  public String getInterfaceName() {
    return HACGCJModelJNI.HACGCUserParameter_getInterfaceName(swigCPtr, this);
  }

  public boolean isBusParameter() {
    return HACGCJModelJNI.HACGCUserParameter_isBusParameter(swigCPtr, this);
  }

  public boolean isStaticBusInterface() {
    return HACGCJModelJNI.HACGCUserParameter_isStaticBusInterface(swigCPtr, this);
  }

  public boolean isFileType() {
    return HACGCJModelJNI.HACGCUserParameter_isFileType(swigCPtr, this);
  }

  public void updateFilePath() {
    // updateFilePath and updateFilePathTo reach two native overloads: the first passes no path,
    // the second passes one explicitly.
    HACGCJModelJNI.HACGCUserParameter_updateFilePath__SWIG_0(swigCPtr, this);
  }

  public void updateFilePathTo(String path) {
    HACGCJModelJNI.HACGCUserParameter_updateFilePath__SWIG_1(swigCPtr, this, path);
  }

  @Override
  public void setCurrentValue(String value) {
    // Overrides Parameter.setCurrentValue, so a call through a Parameter reference still reaches
    // the user-parameter native setter.
    HACGCJModelJNI.HACGCUserParameter_setCurrentValue(swigCPtr, this, value);
  }

  public String getFilePath() {
    return HACGCJModelJNI.HACGCUserParameter_getFilePath(swigCPtr, this);
  }

}
