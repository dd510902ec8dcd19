/*
 * Wraps a native parameter object so the Java UI can read and edit it. The pointer given to the
 * constructor is kept in swigCPtr for this class's own calls, and an upcast form of it goes to
 * EnabledObject, so both levels refer to the same native object. The property getters and setters
 * each pass swigCPtr to a static packagerEngine call and keep no Java-side copy of the value.
 * delete() first releases this level's native object, and only when the wrapper owns it, then
 * hands over to the superclass.
 */
package ui.data.coregen;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;

public class Parameter extends EnabledObject
    implements
        Selectable
{
  /**
   * Native address of the wrapped parameter, or 0 once delete() has run; transient so it is never
   * serialized with the Java object.
   */
  private transient long swigCPtr;

  /**
   * cMemoryOwn decides whether delete() frees the native object; wrappers built from returned
   * pointers, as in assign, pass false.
   */
  public Parameter(
      long cPtr,
      boolean cMemoryOwn)
  {
    // The superclass needs the pointer as seen through the base type, so it gets the upcast value
    // while this class keeps the original.
    super(
        packagerEngine.Parameter_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers pass this parameter into native calls; a null argument becomes 0, which is
   * what the native side receives for null.
   */
  public static long getCPtr(
      Parameter obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete() when the garbage collector reclaims the wrapper, so an owned native object is
   * freed even without an explicit call.
   */
  @Override
  protected void finalize()
  {
    delete();
  }

  @Override
  public synchronized void delete()
  {
    // A zero pointer means the wrapper was already deleted, so repeated calls from user code and
    // from finalize() skip the native free.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is dropped before the native free, so this wrapper frees the object at most
        // once.
        swigCMemOwn = false;
        packagerEngine.delete_Parameter(swigCPtr);
      }
      // Cleared for owning and non-owning wrappers alike; accessors must not be called afterwards,
      // since they would pass 0 to the native layer.
      swigCPtr = 0;
    }
    // Teardown runs derived level first, then base, after this level's pointer is already 0.
    super.delete();
  }

  /**
   * The argument is ignored; the label is always the parameter's current name.
   */
  @Override
  public String formatName(final Object object)
  {

    return getName();
  }

  /**
   * The returned wrapper does not own its pointer, so deleting it never frees native memory; a
   * null argument is passed as 0.
   */
  public Parameter assign(Parameter cOther) {
    return new Parameter(packagerEngine.Parameter_assign(swigCPtr, getCPtr(cOther)), false);
  }

  /**
   * Equality is decided on the native side, not by comparing Java wrapper identity.
   */
  public boolean isEqualTo(Parameter cOther) {
    return packagerEngine.Parameter_equal(swigCPtr, getCPtr(cOther));
  }

  /**
   * Ordering comes from the native comparison, so Java sorting with this method follows whatever
   * order the native side defines.
   */
  public boolean isLessThan(Parameter cOther) {
    return packagerEngine.Parameter_isLessThan(swigCPtr, getCPtr(cOther));
  }

  @Override
  public int getPackagerObjectType() {
    return packagerEngine.Parameter_getPackagerObjectType(swigCPtr);
  }

  public String getPageName() {
    return packagerEngine.Parameter_getPageName(swigCPtr);
  }

  public void setPageName(String pageName) {
    packagerEngine.Parameter_setPageName(swigCPtr, pageName);
  }

  public String getGroupName() {
    return packagerEngine.Parameter_getGroupName(swigCPtr);
  }

  public void setGroupName(String groupName) {
    packagerEngine.Parameter_setGroupName(swigCPtr, groupName);
  }

  public String getWidget() {
    return packagerEngine.Parameter_getWidget(swigCPtr);
  }

  public void setWidget(String widget) {
    packagerEngine.Parameter_setWidget(swigCPtr, widget);
  }

  public String getDescription() {
    return packagerEngine.Parameter_getDescription(swigCPtr);
  }

  public void setDescription(String description) {
    packagerEngine.Parameter_setDescription(swigCPtr, description);
  }

  @Override
  public String getDisplayName(){
    return packagerEngine.Parameter_getDisplayName(swigCPtr);
  }

  public void setDisplayName(String displayName) {
    packagerEngine.Parameter_setDisplayName(swigCPtr, displayName);
  }

  @Override
  public String getName() {
    return packagerEngine.Parameter_getName(swigCPtr);
  }

  public void setName(String name) {
    packagerEngine.Parameter_setName(swigCPtr, name);
  }

  /**
   * Order is a double, so a parameter can be placed between two others, e.g. 1.5 between 1 and 2,
   * without renumbering.
   */
  public double getOrder() {
    return packagerEngine.Parameter_getOrder(swigCPtr);
  }

  public void setOrder(double order) {
    packagerEngine.Parameter_setOrder(swigCPtr, order);
  }

  public String getValue() {
    return packagerEngine.Parameter_getValue(swigCPtr);
  }

  public void setValue(String value) {
    packagerEngine.Parameter_setValue(swigCPtr, value);
  }

  public String getValueBitStringLength() {
    return packagerEngine.Parameter_getValueBitStringLength(swigCPtr);
  }

  public void setValueBitStringLength(String valueBitStringLength) {
    packagerEngine.Parameter_setValueBitStringLength(swigCPtr, valueBitStringLength);
  }

  public String getValueDependency() {
    return packagerEngine.Parameter_getValueDependency(swigCPtr);
  }

  public void setValueDependency(String valueDependency) {
    packagerEngine.Parameter_setValueDependency(swigCPtr, valueDependency);
  }

  public String getValueFormat() {
    return packagerEngine.Parameter_getValueFormat(swigCPtr);
  }

  public void setValueFormat(String format) {
    packagerEngine.Parameter_setValueFormat(swigCPtr, format);
  }

  public String getValueResolveType() {
    return packagerEngine.Parameter_getValueResolveType(swigCPtr);
  }

  public void setValueResolveType(String resolveType) {
    packagerEngine.Parameter_setValueResolveType(swigCPtr, resolveType);
  }

  public String getValueSource() {
    return packagerEngine.Parameter_getValueSource(swigCPtr);
  }

  /**
   * Unlike the other setters this one returns the native call's boolean result, which callers can
   * check.
   */
  public boolean setValueSource(String valueSource) {
    return packagerEngine.Parameter_setValueSource(swigCPtr, valueSource);
  }

  /**
   * Returns nothing itself; the result is written through the native pointer of the vector the
   * caller supplies, so the caller must create that vector first.
   */
  public void getValueValidationList(ui.data.common.collections.StringVector valueValidationList) {
    packagerEngine.Parameter_getValueValidationList(swigCPtr, ui.data.common.collections.StringVector.getCPtr(valueValidationList));
  }

  public void setValueValidationList(ui.data.common.collections.StringVector valueValidationList) {
    packagerEngine.Parameter_setValueValidationList(swigCPtr, ui.data.common.collections.StringVector.getCPtr(valueValidationList));
  }

  /**
   * Same output-parameter pattern as getValueValidationList: the caller's vector receives the
   * pairs.
   */
  public void getValueValidationPairs(ui.data.common.collections.StringVector valueValidationPairs) {
    packagerEngine.Parameter_getValueValidationPairs(swigCPtr, ui.data.common.collections.StringVector.getCPtr(valueValidationPairs));
  }

  public void setValueValidationPairs(ui.data.common.collections.StringVector valueValidationPairs) {
    packagerEngine.Parameter_setValueValidationPairs(swigCPtr, ui.data.common.collections.StringVector.getCPtr(valueValidationPairs));
  }

  public String getValueValidationRangeMaximum() {
    return packagerEngine.Parameter_getValueValidationRangeMaximum(swigCPtr);
  }

  public void setValueValidationRangeMaximum(String valueValidationRangeMaximum) {
    packagerEngine.Parameter_setValueValidationRangeMaximum(swigCPtr, valueValidationRangeMaximum);
  }

  public String getValueValidationRangeMinimum() {
    return packagerEngine.Parameter_getValueValidationRangeMinimum(swigCPtr);
  }

  public void setValueValidationRangeMinimum(String valueValidationRangeMinimum) {
    packagerEngine.Parameter_setValueValidationRangeMinimum(swigCPtr, valueValidationRangeMinimum);
  }

  public String getValueValidationType() {
    return packagerEngine.Parameter_getValueValidationType(swigCPtr);
  }

  public void setValueValidationType(String validationType) {
    packagerEngine.Parameter_setValueValidationType(swigCPtr, validationType);
  }

  public String getValueTclExpr() {
    return packagerEngine.Parameter_getValueTclExpr(swigCPtr);
  }

  public void setValueTclExpr(String tclExpr) {
    packagerEngine.Parameter_setValueTclExpr(swigCPtr, tclExpr);
  }

  /**
   * Uses the StringVector type of this package, not the one in ui.data.common.collections used by
   * the validation methods.
   */
  public void getParameterTypes(ui.data.coregen.StringVector parameterTypes) {
    packagerEngine.Parameter_getParameterTypes(swigCPtr, ui.data.coregen.StringVector.getCPtr(parameterTypes));
  }

  public void setParameterTypes(ui.data.coregen.StringVector parameterTypes) {
    packagerEngine.Parameter_setParameterTypes(swigCPtr, ui.data.coregen.StringVector.getCPtr(parameterTypes));
  }

  /**
   * Takes and returns nothing in Java; any effect is on the native object's state.
   */
  public void evaluateXPathExpressions() {
    packagerEngine.Parameter_evaluateXPathExpressions(swigCPtr);
  }

  public String getBDDependentValueExpression() {
    return packagerEngine.Parameter_getBDDependentValueExpression(swigCPtr);
  }

  /**
   * The kind is a fixed constant and does not depend on the native object.
   */
  @Override
  public ResourceItem getKind() {
    return ObjectType.IP_PARAMETER;
  }

  /**
   * Derived from getKind(), so it changes only if the kind constant does.
   */
  @Override
  public String getTypeName()
  {
    return getKind().getName();
  }
  
  /**
   * The plural flag is ignored; the description is the name in both cases.
   */
  @Override
  public String getDescription2(boolean plural) {
    return getName();
  }
}
