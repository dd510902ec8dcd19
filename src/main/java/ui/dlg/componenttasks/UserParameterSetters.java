/*
 * Forwards edits of a UserParameter to packagerProperties functions, with one static setter per
 * property and the same call pattern as BusParameterSetters but through HACGPUserParameterCommands
 * functions. Each setter gets the parameter's handle from NativePointers.nativePointer and passes
 * it, with the new value, to the function of the same setter name. Unlike BusParameterSetters,
 * this class has no setters for valueDependency or valueSource. No state is kept, and each call
 * writes one property without reading another.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.UserParameter;
import ui.data.coregen.packagerProperties;
import ui.data.common.collections.StringVector;

public class UserParameterSetters {

    public static void setConfigGroups(UserParameter userParameter, StringVector stringVector) {
        // The config group list goes over as a StringVector handle, not as its elements.
        packagerProperties.HACGPUserParameterCommands_setConfigGroups(NativePointers.nativePointer(userParameter), NativePointers.nativePointer(stringVector));
    }

    public static void setDescription(UserParameter userParameter, String description) {
        packagerProperties.HACGPUserParameterCommands_setDescription(NativePointers.nativePointer(userParameter), description);
    }

    public static void setDisplayName(UserParameter userParameter, String displayName) {
        packagerProperties.HACGPUserParameterCommands_setDisplayName(NativePointers.nativePointer(userParameter), displayName);
    }

    public static void setEnablementDependency(UserParameter userParameter, String enablementDependency) {
        // The four enablement setters work independently: dependency, presence and resolve type
        // are strings, and the value is a boolean.
        packagerProperties.HACGPUserParameterCommands_setEnablementDependency(NativePointers.nativePointer(userParameter), enablementDependency);
    }

    public static void setEnablementPresence(UserParameter userParameter, String enablementPresence) {
        packagerProperties.HACGPUserParameterCommands_setEnablementPresence(NativePointers.nativePointer(userParameter), enablementPresence);
    }

    public static void setEnablementResolveType(UserParameter userParameter, String enablementResolveType) {
        packagerProperties.HACGPUserParameterCommands_setEnablementResolveType(NativePointers.nativePointer(userParameter), enablementResolveType);
    }

    public static void setEnablementValue(UserParameter userParameter, boolean z) {
        packagerProperties.HACGPUserParameterCommands_setEnablementValue(NativePointers.nativePointer(userParameter), z);
    }

    public static void setName(UserParameter userParameter, String name) {
        // The name and the ipxactId map to different functions, so changing one leaves the other
        // as it was.
        packagerProperties.HACGPUserParameterCommands_setName(NativePointers.nativePointer(userParameter), name);
    }

    public static void setIpxactId(UserParameter userParameter, String ipxactId) {
        packagerProperties.HACGPUserParameterCommands_setIpxactId(NativePointers.nativePointer(userParameter), ipxactId);
    }

    public static void setUsage(UserParameter userParameter, StringVector stringVector) {
        // Usage is a list passed by handle; the Java side does not read its entries.
        packagerProperties.HACGPUserParameterCommands_setUsage(NativePointers.nativePointer(userParameter), NativePointers.nativePointer(stringVector));
    }

    public static void setOrder(UserParameter userParameter, double d) {
        // The order is a double forwarded unchanged, so a value such as 2.5 arrives as 2.5.
        packagerProperties.HACGPUserParameterCommands_setOrder(NativePointers.nativePointer(userParameter), d);
    }

    public static void setValue(UserParameter userParameter, String value) {
        // The value, bit string length, format and resolve type are four independent string
        // setters. The format is not applied to the value here.
        packagerProperties.HACGPUserParameterCommands_setValue(NativePointers.nativePointer(userParameter), value);
    }

    public static void setValueBitStringLength(UserParameter userParameter, String valueBitStringLength) {
        packagerProperties.HACGPUserParameterCommands_setValueBitStringLength(NativePointers.nativePointer(userParameter), valueBitStringLength);
    }

    public static void setValueFormat(UserParameter userParameter, String valueFormat) {
        packagerProperties.HACGPUserParameterCommands_setValueFormat(NativePointers.nativePointer(userParameter), valueFormat);
    }

    public static void setValueResolveType(UserParameter userParameter, String valueResolveType) {
        packagerProperties.HACGPUserParameterCommands_setValueResolveType(NativePointers.nativePointer(userParameter), valueResolveType);
    }

    public static void setValueValidationList(UserParameter userParameter, StringVector stringVector) {
        // The validation list and the validation pairs are StringVectors, each sent by handle to
        // its own function.
        packagerProperties.HACGPUserParameterCommands_setValueValidationList(NativePointers.nativePointer(userParameter), NativePointers.nativePointer(stringVector));
    }

    public static void setValueValidationPairs(UserParameter userParameter, StringVector stringVector) {
        packagerProperties.HACGPUserParameterCommands_setValueValidationPairs(NativePointers.nativePointer(userParameter), NativePointers.nativePointer(stringVector));
    }

    public static void setValueValidationRangeMaximum(UserParameter userParameter, String valueValidationRangeMaximum) {
        // The range maximum and minimum are strings, never compared on the Java side, so a maximum
        // below the minimum is forwarded as given.
        packagerProperties.HACGPUserParameterCommands_setValueValidationRangeMaximum(NativePointers.nativePointer(userParameter), valueValidationRangeMaximum);
    }

    public static void setValueValidationRangeMinimum(UserParameter userParameter, String valueValidationRangeMinimum) {
        packagerProperties.HACGPUserParameterCommands_setValueValidationRangeMinimum(NativePointers.nativePointer(userParameter), valueValidationRangeMinimum);
    }

    public static void setValueValidationType(UserParameter userParameter, String valueValidationType) {
        // The validation type is a free-form string, not tied to which validation setters have
        // been called.
        packagerProperties.HACGPUserParameterCommands_setValueValidationType(NativePointers.nativePointer(userParameter), valueValidationType);
    }

    public static void setEnablementTclExpr(UserParameter userParameter, String enablementTclExpr) {
        // The expression strings and their argument lists are set through separate calls, so
        // updating an expression does not update its arguments.
        packagerProperties.HACGPUserParameterCommands_setEnablementTclExpr(NativePointers.nativePointer(userParameter), enablementTclExpr);
    }

    public static void setValueTclExpr(UserParameter userParameter, String valueTclExpr) {
        packagerProperties.HACGPUserParameterCommands_setValueTclExpr(NativePointers.nativePointer(userParameter), valueTclExpr);
    }

    public static void setEnablementTclExprArguments(UserParameter userParameter, StringVector stringVector) {
        // The argument lists go over as StringVector handles, one per expression.
        packagerProperties.HACGPUserParameterCommands_setEnablementTclExprArguments(NativePointers.nativePointer(userParameter), NativePointers.nativePointer(stringVector));
    }

    public static void setValueTclExprArguments(UserParameter userParameter, StringVector stringVector) {
        packagerProperties.HACGPUserParameterCommands_setValueTclExprArguments(NativePointers.nativePointer(userParameter), NativePointers.nativePointer(stringVector));
    }

    public static void setParameterTypes(UserParameter userParameter, StringVector stringVector) {
        // The parameter types are a list sent by handle, with its entries unread on the Java side.
        packagerProperties.HACGPUserParameterCommands_setParameterTypes(NativePointers.nativePointer(userParameter), NativePointers.nativePointer(stringVector));
    }
}
