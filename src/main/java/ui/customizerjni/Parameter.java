/*
 * Java handle for a native parameter. Its accessors forward to native functions with the stored
 * pointer, so it holds no parameter state besides that pointer and its ownership flag. The
 * constructor gives CustomizerBase an upcast pointer and keeps the original for its own calls.
 * Native memory is freed only by an owning wrapper, through delete or finalize, after which the
 * pointer is cleared. Native overloads appear under separate Java names, and several getters fill
 * a vector supplied by the caller instead of returning one.
 */
package ui.customizerjni;

import ui.data.common.collections.StringVector;

public class Parameter extends CustomizerBase {
    /**
     * Native pointer as this type, used by every call below; it is 0 after delete.
     */
    private transient long swigCPtr;

    /**
     * The base class receives the value from HACGCParameter_SWIGUpcast, while this class keeps
     * cPtr itself. The owned flag goes to the base class and decides whether delete frees the
     * native object.
     */
    public Parameter(long cPtr, boolean owned) {
        super(HACGCJModelJNI.HACGCParameter_SWIGUpcast(cPtr), owned);
        this.swigCPtr = cPtr;
    }

    /**
     * Returns 0 for a null wrapper, so a null argument reaches native code as a null pointer.
     */
    public static long getCPtr(Parameter obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    /**
     * Frees the native object when the wrapper is collected without an explicit delete.
     */
    @Override
    protected void finalize() {
        delete();
    }

    /**
     * Synchronized and repeatable. The ownership flag is cleared before the native delete and the
     * pointer is zeroed afterwards, so a later call, whether from code or from finalize, frees
     * nothing more. The base delete runs on every call.
     */
    @Override
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                HACGCJModelJNI.delete_HACGCParameter(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
    }

    /**
     * Has native code build a new parameter from other, and the new wrapper owns that result.
     */
    public Parameter(Parameter other) {
        this(HACGCJModelJNI.new_HACGCParameter(getCPtr(other), other), true);
    }

    @Override
    public String getName() {
        return HACGCJModelJNI.HACGCParameter_getName(this.swigCPtr, this);
    }

    public double getOrder() {
        return HACGCJModelJNI.HACGCParameter_getOrder(this.swigCPtr, this);
    }

    /**
     * The returned ParameterId is created with ownership false. By contrast, the StringPair from
     * getItem, the vector from getCurrentRange and the handle from getDependentMetaParams are
     * created with ownership true.
     */
    public ParameterId getId() {
        return new ParameterId(HACGCJModelJNI.HACGCParameter_getId(this.swigCPtr, this), false);
    }

    public String getDefaultValue() {
        return HACGCJModelJNI.HACGCParameter_getDefaultValue(this.swigCPtr, this);
    }

    public String getDefaultRangeAsString() {
        return HACGCJModelJNI.HACGCParameter_getDefaultRangeAsString(this.swigCPtr, this);
    }

    public String getCurrentValue() {
        return HACGCJModelJNI.HACGCParameter_getCurrentValue(this.swigCPtr, this);
    }

    public void setCurrentValue(String value) {
        HACGCJModelJNI.HACGCParameter_setCurrentValue(this.swigCPtr, this, value);
    }

    public String getStringRange() {
        return HACGCJModelJNI.HACGCParameter_getStringRange(this.swigCPtr, this);
    }

    public String getValueXpathExpr() {
        return HACGCJModelJNI.HACGCParameter_getValueXpathExpr(this.swigCPtr, this);
    }

    public String getEnablementXpathExpr() {
        return HACGCJModelJNI.HACGCParameter_getEnablementXpathExpr(this.swigCPtr, this);
    }

    public boolean isFloatType() {
        return HACGCJModelJNI.HACGCParameter_isFloatType(this.swigCPtr, this);
    }

    public boolean isBitStringType() {
        return HACGCJModelJNI.HACGCParameter_isBitStringType(this.swigCPtr, this);
    }

    /**
     * The choices vector crosses as a pointer, and a new owning StringPair is built around the
     * native result.
     */
    public StringPair getItem(String name, StringPairVector choices) {
        return new StringPair(HACGCJModelJNI.HACGCParameter_getItem(this.swigCPtr, this, name, StringPairVector.getCPtr(choices), choices), true);
    }

    public void setEnabled(boolean enabled) {
        HACGCJModelJNI.HACGCParameter_setEnabled(this.swigCPtr, this, enabled);
    }

    /**
     * These three each map to one native overload, taking the range as a string, as a
     * StringVector, or as the coregen package's StringVector. The two vector types are distinct
     * classes.
     */
    public void setCurrentRangeFromString(String range) {
        HACGCJModelJNI.HACGCParameter_setCurrentRange__SWIG_0(this.swigCPtr, this, range);
    }

    public void setCurrentRange(StringVector range) {
        HACGCJModelJNI.HACGCParameter_setCurrentRange__SWIG_1(this.swigCPtr, this, StringVector.getCPtr(range), range);
    }

    public void setCurrentRangeFromCoreVector(ui.data.coregen.StringVector range) {
        HACGCJModelJNI.HACGCParameter_setCurrentRange__SWIG_2(this.swigCPtr, this, ui.data.coregen.StringVector.getCPtr(range), range);
    }

    /**
     * Returns a new owning StringVector on every call.
     */
    public StringVector getCurrentRange() {
        return new StringVector(HACGCJModelJNI.HACGCParameter_getCurrentRange(this.swigCPtr, this), true);
    }

    public void setCurrentValueRange(String value, String range) {
        HACGCJModelJNI.HACGCParameter_setCurrentValueRange__SWIG_0(this.swigCPtr, this, value, range);
    }

    public void setCurrentValueRangeWithRange(String value, StringVector range) {
        HACGCJModelJNI.HACGCParameter_setCurrentValueRange__SWIG_1(this.swigCPtr, this, value, StringVector.getCPtr(range), range);
    }

    public void setDescription(String description) {
        HACGCJModelJNI.HACGCParameter_setDescription(this.swigCPtr, this, description);
    }

    public boolean getEnabled() {
        return HACGCJModelJNI.HACGCParameter_getEnabled(this.swigCPtr, this);
    }

    public void setMinimumValue(String min) {
        HACGCJModelJNI.HACGCParameter_setMinimumValue(this.swigCPtr, this, min);
    }

    public void setMaximumValue(String max) {
        HACGCJModelJNI.HACGCParameter_setMaximumValue(this.swigCPtr, this, max);
    }

    public void setChoicesList(StringVector list) {
        HACGCJModelJNI.HACGCParameter_setChoicesList(this.swigCPtr, this, StringVector.getCPtr(list), list);
    }

    public boolean setRangeLabels(StringVector labels) {
        return HACGCJModelJNI.HACGCParameter_setRangeLabels(this.swigCPtr, this, StringVector.getCPtr(labels), labels);
    }

    public void setValueValidationChoices(StringPairVector choices) {
        HACGCJModelJNI.HACGCParameter_setValueValidationChoices(this.swigCPtr, this, StringPairVector.getCPtr(choices), choices);
    }

    public int getBitStringLength() {
        return HACGCJModelJNI.HACGCParameter_getBitStringLength(this.swigCPtr, this);
    }

    public void setBitStringLengthByRadix(NativeIntHandle radix) {
        HACGCJModelJNI.HACGCParameter_setBitStringLength__SWIG_0(this.swigCPtr, this, NativeIntHandle.getCPtr(radix));
    }

    public void setBitStringLengthByMode(NativeHandleNine mode) {
        HACGCJModelJNI.HACGCParameter_setBitStringLength__SWIG_1(this.swigCPtr, this, NativeHandleNine.getCPtr(mode));
    }

    /**
     * If native code returns an int that matches no RangeType, fromSwigValue throws
     * IllegalArgumentException.
     */
    public RangeType getRangeType() {
        return RangeType.fromSwigValue(HACGCJModelJNI.HACGCParameter_getRangeType(this.swigCPtr, this));
    }

    public String getMinimumValue() {
        return HACGCJModelJNI.HACGCParameter_getMinimumValue(this.swigCPtr, this);
    }

    public String getMaximumValue() {
        return HACGCJModelJNI.HACGCParameter_getMaximumValue(this.swigCPtr, this);
    }

    /**
     * Fills the caller's choices vector instead of returning one; getChoicesListInto does the same
     * with a plain StringVector.
     */
    public void getChoicesList(StringPairVector choices) {
        HACGCJModelJNI.HACGCParameter_getChoicesList__SWIG_0(this.swigCPtr, this, StringPairVector.getCPtr(choices), choices);
    }

    public void getChoicesListInto(StringVector values) {
        HACGCJModelJNI.HACGCParameter_getChoicesList__SWIG_1(this.swigCPtr, this, StringVector.getCPtr(values), values);
    }

    public boolean basicValidation(String val, boolean caseSensitive) {
        return HACGCJModelJNI.HACGCParameter_basicValidation(this.swigCPtr, this, val, caseSensitive);
    }

    public boolean getCaseSensitiveValue(NativeHandleNine caseSensitive) {
        return HACGCJModelJNI.HACGCParameter_getCaseSensitiveValue(this.swigCPtr, this, NativeHandleNine.getCPtr(caseSensitive));
    }

    public boolean isValidState() {
        return HACGCJModelJNI.HACGCParameter_isValidState(this.swigCPtr, this);
    }

    @Override
    public ObjectType getObjectType() {
        return ObjectType.fromSwigValue(HACGCJModelJNI.HACGCParameter_getObjectType(this.swigCPtr, this));
    }

    public String getDescription() {
        return HACGCJModelJNI.HACGCParameter_getDescription(this.swigCPtr, this);
    }

    public void setDisplayName(String displayName) {
        HACGCJModelJNI.HACGCParameter_setDisplayName(this.swigCPtr, this, displayName);
    }

    public String getDisplayName() {
        return HACGCJModelJNI.HACGCParameter_getDisplayName(this.swigCPtr, this);
    }

    /**
     * dumpTo writes to the native stream handle it is given, while dump takes no target.
     */
    public void dumpTo(NativeHandleEight os) {
        HACGCJModelJNI.HACGCParameter_dump__SWIG_0(this.swigCPtr, this, NativeHandleEight.getCPtr(os));
    }

    public void dump() {
        HACGCJModelJNI.HACGCParameter_dump__SWIG_1(this.swigCPtr, this);
    }

    public boolean isRangeUpdated() {
        return HACGCJModelJNI.HACGCParameter_isRangeUpdated(this.swigCPtr, this);
    }

    public void setRangeUpdated(boolean isRangeUpdated) {
        HACGCJModelJNI.HACGCParameter_setRangeUpdated(this.swigCPtr, this, isRangeUpdated);
    }

    public boolean validateType(String paramType) {
        return HACGCJModelJNI.HACGCParameter_validateType(this.swigCPtr, this, paramType);
    }

    public void addValidationDepParams(ParameterId depParamId) {
        HACGCJModelJNI.HACGCParameter_addValidationDepParams(this.swigCPtr, this, ParameterId.getCPtr(depParamId));
    }

    public void getFormattedValue(NativeHandleNine value) {
        HACGCJModelJNI.HACGCParameter_getFormattedValue(this.swigCPtr, this, NativeHandleNine.getCPtr(value));
    }

    /**
     * The vector form and the string form call separate native overloads.
     */
    public void setCurrentValueForNewRangeFromRange(StringVector range) {
        HACGCJModelJNI.HACGCParameter_setCurrentValueForNewRange__SWIG_0(this.swigCPtr, this, StringVector.getCPtr(range), range);
    }

    public void setCurrentValueForNewRange(String range) {
        HACGCJModelJNI.HACGCParameter_setCurrentValueForNewRange__SWIG_1(this.swigCPtr, this, range);
    }

    /**
     * Here radix is a plain int. getRadix instead writes through a NativeIntHandle and returns a
     * boolean.
     */
    public String getRadixValue(int radix) {
        return HACGCJModelJNI.HACGCParameter_getRadixValue(this.swigCPtr, this, radix);
    }

    public boolean getRadix(NativeIntHandle radix) {
        return HACGCJModelJNI.HACGCParameter_getRadix(this.swigCPtr, this, NativeIntHandle.getCPtr(radix));
    }

    public void getParameterTypes(StringVector types) {
        HACGCJModelJNI.HACGCParameter_getParameterTypes(this.swigCPtr, this, StringVector.getCPtr(types), types);
    }

    public void addDependentMetaParam(int dependentMetaParamId) {
        HACGCJModelJNI.HACGCParameter_addDependentMetaParam(this.swigCPtr, this, dependentMetaParamId);
    }

    public NativeMetaParamHandle getDependentMetaParams() {
        return new NativeMetaParamHandle(HACGCJModelJNI.HACGCParameter_getDependentMetaParams(this.swigCPtr, this), true);
    }
}
