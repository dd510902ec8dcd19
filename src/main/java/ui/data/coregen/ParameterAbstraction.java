/*
 * Wraps a native parameter abstraction, which has a name, default value, required flag, display
 * name, order and value-format settings. It follows the same pattern as Parameter: swigCPtr holds
 * the native pointer, an upcast copy goes to BaseObject, and each property method forwards
 * swigCPtr to packagerEngine. The no-argument and copy constructors create new native objects that
 * this wrapper owns, while assign and getParentObj return non-owning wrappers. delete() frees only
 * an owned object and then calls BaseObject's delete().
 */
package ui.data.coregen;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;

public class ParameterAbstraction extends BaseObject
    implements Selectable
{
  /**
   * Native address of the abstraction, 0 after delete(); never serialized.
   */
  private transient long swigCPtr;

  public ParameterAbstraction(
      long cPtr,
      boolean cMemoryOwn)
  {
    // BaseObject needs the pointer as seen through its own type, so it gets the upcast value while
    // this class keeps the original.
    super(
        packagerEngine.ParameterAbstraction_SWIGUpcast(
            cPtr),
        cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * A null argument becomes 0, so the copy constructor and assign pass a null pointer to the
   * native call when given null.
   */
  public static long getCPtr(
      ParameterAbstraction obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees an owned native object when the wrapper is garbage-collected.
   */
  @Override
  protected void finalize()
  {
    delete();
  }

  @Override
  public synchronized void delete()
  {
    // Skips the native free on a second call, for example finalize() after an explicit delete().
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before freeing so the same native object is freed at most once
        // through this wrapper.
        swigCMemOwn = false;
        packagerEngine.
          delete_ParameterAbstraction(
              swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs after this level's pointer is cleared, so teardown goes derived level first, then base.
    super.delete();
  }

  /**
   * The argument is not used; the label is the abstraction's name.
   */
  @Override
  public String formatName(
      Object object)
  {

    return getName();
  }

  /**
   * Creates a fresh native abstraction that this wrapper owns and frees in delete().
   */
  public ParameterAbstraction() {
    this(packagerEngine.new_ParameterAbstraction__SWIG_0(), true);
  }

  /**
   * The native side builds a new object from the argument's pointer, and this wrapper owns the
   * result.
   */
  public ParameterAbstraction(ParameterAbstraction parameterAbstraction) {
    this(packagerEngine.new_ParameterAbstraction__SWIG_1(getCPtr(parameterAbstraction)), true);
  }

  /**
   * The wrapper returned does not own its pointer, so deleting it leaves native memory alone.
   */
  public ParameterAbstraction assign(ParameterAbstraction parameterAbstraction) {
    return new ParameterAbstraction(packagerEngine.ParameterAbstraction_assign(swigCPtr, getCPtr(parameterAbstraction)), false);
  }

  @Override
  public int getPackagerObjectType() {
    return packagerEngine.ParameterAbstraction_getPackagerObjectType(swigCPtr);
  }

  /**
   * A zero pointer means no parent and yields null; otherwise each call builds a new non-owning
   * wrapper, so two calls give distinct Java objects.
   */
  public AbstractionParameterOwner getParentObj() {
    long cPtr = packagerEngine.ParameterAbstraction_getParentObj(swigCPtr);
    return (cPtr == 0) ? null : new AbstractionParameterOwner(cPtr, false);
  }

  @Override
  public String getName() {
    return packagerEngine.ParameterAbstraction_getName(swigCPtr);
  }

  public void setName(String name) {
    packagerEngine.ParameterAbstraction_setName(swigCPtr, name);
  }

  public String getDefaultValue() {
    return packagerEngine.ParameterAbstraction_getDefaultValue(swigCPtr);
  }

  public void setDefaultValue(String defaultValue) {
    packagerEngine.ParameterAbstraction_setDefaultValue(swigCPtr, defaultValue);
  }

  /**
   * The required flag is stored and read on the native side.
   */
  public boolean getRequired() {
    return packagerEngine.ParameterAbstraction_getRequired(swigCPtr);
  }

  public void setRequired(boolean required) {
    packagerEngine.ParameterAbstraction_setRequired(swigCPtr, required);
  }

  @Override
  public String getDisplayName() {
    return packagerEngine.ParameterAbstraction_getDisplayName(swigCPtr);
  }

  public void setDisplayName(String displayName) {
    packagerEngine.ParameterAbstraction_setDisplayName(swigCPtr, displayName);
  }

  /**
   * A double order lets an entry sit between two others, e.g. 2.5 between 2 and 3.
   */
  public double getOrder() {
    return packagerEngine.ParameterAbstraction_getOrder(swigCPtr);
  }

  public void setOrder(double order) {
    packagerEngine.ParameterAbstraction_setOrder(swigCPtr, order);
  }

  public void setValueFormat(String format) {
    packagerEngine.ParameterAbstraction_setValueFormat(swigCPtr, format);
  }

  public void setValueResolveType(String resolveType) {
    packagerEngine.ParameterAbstraction_setValueResolveType(swigCPtr, resolveType);
  }

  public void setValueDependency(String valueDependency) {
    packagerEngine.ParameterAbstraction_setValueDependency(swigCPtr, valueDependency);
  }

  public void setValueBitStringLength(String valueBitStringLength) {
    packagerEngine.ParameterAbstraction_setValueBitStringLength(swigCPtr, valueBitStringLength);
  }

  /**
   * Reads the vector's native pointer; a null vector passes 0.
   */
  public void setValueValidationList(ui.data.common.collections.StringVector valueValidationList) {
    packagerEngine.ParameterAbstraction_setValueValidationList(swigCPtr, ui.data.common.collections.StringVector.getCPtr(valueValidationList));
  }

  public void setValueValidationPairs(ui.data.common.collections.StringVector valueValidationPairs) {
    packagerEngine.ParameterAbstraction_setValueValidationPairs(swigCPtr, ui.data.common.collections.StringVector.getCPtr(valueValidationPairs));
  }

  public void setValueValidationRangeMaximum(String valueValidationRangeMaximum) {
    packagerEngine.ParameterAbstraction_setValueValidationRangeMaximum(swigCPtr, valueValidationRangeMaximum);
  }

  public void setValueValidationRangeMinimum(String valueValidationRangeMinimum) {
    packagerEngine.ParameterAbstraction_setValueValidationRangeMinimum(swigCPtr, valueValidationRangeMinimum);
  }

  public void setValueValidationType(String validationType) {
    packagerEngine.ParameterAbstraction_setValueValidationType(swigCPtr, validationType);
  }

  public String getDescription() {
    return packagerEngine.ParameterAbstraction_getDescription(swigCPtr);
  }

  public void setDescription(String description) {
    packagerEngine.ParameterAbstraction_setDescription(swigCPtr, description);
  }

  /**
   * A fixed constant, separate from the one Parameter returns.
   */
  @Override
  public ResourceItem getKind() {
    return ObjectType.IP_PARAMETER_ABSTRACTION;
  }

  @Override
  public String getTypeName()
  {
    return getKind().getName();
  }

  /**
   * The plural flag is ignored.
   */
  @Override
  public String getDescription2(boolean plural) {
    return getName();
  }
}
