/*
 * Forwards edits of a BusParameter to packagerProperties functions, with one static setter per
 * property. Each setter gets the parameter's handle from NativePointers.nativePointer and passes
 * it, with the new value, to the HACGPBusParameterCommands function of the same setter name. Most
 * values are strings, and the order is a double and the enablement value a boolean. Seven setters
 * take a StringVector, which is passed as its own handle rather than as its elements. No state is
 * kept, so each call writes one property, independent of the others.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.BusParameter;
import ui.data.coregen.packagerProperties;
import ui.data.common.collections.StringVector;

public class BusParameterSetters {

    public static void setConfigGroups(BusParameter busParameter, StringVector stringVector) {
        // The config group list goes over as a StringVector handle, so the native side receives
        // whatever the vector holds when the call is made.
        packagerProperties.HACGPBusParameterCommands_setConfigGroups(NativePointers.nativePointer(busParameter), NativePointers.nativePointer(stringVector));
    }

    public static void setDescription(BusParameter busParameter, String description) {
        packagerProperties.HACGPBusParameterCommands_setDescription(NativePointers.nativePointer(busParameter), description);
    }

    public static void setDisplayName(BusParameter busParameter, String displayName) {
        packagerProperties.HACGPBusParameterCommands_setDisplayName(NativePointers.nativePointer(busParameter), displayName);
    }

    public static void setEnablementDependency(BusParameter busParameter, String enablementDependency) {
        // The enablement settings are four separate setters: dependency, presence and resolve type
        // are strings, and the value is a boolean. Setting one does not touch the others.
        packagerProperties.HACGPBusParameterCommands_setEnablementDependency(NativePointers.nativePointer(busParameter), enablementDependency);
    }

    public static void setEnablementPresence(BusParameter busParameter, String enablementPresence) {
        packagerProperties.HACGPBusParameterCommands_setEnablementPresence(NativePointers.nativePointer(busParameter), enablementPresence);
    }

    public static void setEnablementResolveType(BusParameter busParameter, String enablementResolveType) {
        packagerProperties.HACGPBusParameterCommands_setEnablementResolveType(NativePointers.nativePointer(busParameter), enablementResolveType);
    }

    public static void setEnablementValue(BusParameter busParameter, boolean z) {
        packagerProperties.HACGPBusParameterCommands_setEnablementValue(NativePointers.nativePointer(busParameter), z);
    }

    public static void setName(BusParameter busParameter, String name) {
        // The name and the ipxactId go to different functions, so changing one leaves the other as
        // it was.
        packagerProperties.HACGPBusParameterCommands_setName(NativePointers.nativePointer(busParameter), name);
    }

    public static void setIpxactId(BusParameter busParameter, String ipxactId) {
        packagerProperties.HACGPBusParameterCommands_setIpxactId(NativePointers.nativePointer(busParameter), ipxactId);
    }

    public static void setUsage(BusParameter busParameter, StringVector stringVector) {
        // Usage is a list, not a single string, and is handed over as a StringVector handle.
        packagerProperties.HACGPBusParameterCommands_setUsage(NativePointers.nativePointer(busParameter), NativePointers.nativePointer(stringVector));
    }

    public static void setOrder(BusParameter busParameter, double d) {
        // The order is a double and is forwarded unchanged, so fractional values such as 1.5 are
        // kept as they are.
        packagerProperties.HACGPBusParameterCommands_setOrder(NativePointers.nativePointer(busParameter), d);
    }

    public static void setValue(BusParameter busParameter, String value) {
        // The value and its companions (bit string length, dependency, format, resolve type and
        // source) are six independent string setters. Setting the format, for example, does not
        // convert the value already stored.
        packagerProperties.HACGPBusParameterCommands_setValue(NativePointers.nativePointer(busParameter), value);
    }

    public static void setValueBitStringLength(BusParameter busParameter, String valueBitStringLength) {
        packagerProperties.HACGPBusParameterCommands_setValueBitStringLength(NativePointers.nativePointer(busParameter), valueBitStringLength);
    }

    public static void setValueDependency(BusParameter busParameter, String valueDependency) {
        packagerProperties.HACGPBusParameterCommands_setValueDependency(NativePointers.nativePointer(busParameter), valueDependency);
    }

    public static void setValueFormat(BusParameter busParameter, String valueFormat) {
        packagerProperties.HACGPBusParameterCommands_setValueFormat(NativePointers.nativePointer(busParameter), valueFormat);
    }

    public static void setValueResolveType(BusParameter busParameter, String valueResolveType) {
        packagerProperties.HACGPBusParameterCommands_setValueResolveType(NativePointers.nativePointer(busParameter), valueResolveType);
    }

    public static void setValueSource(BusParameter busParameter, String valueSource) {
        packagerProperties.HACGPBusParameterCommands_setValueSource(NativePointers.nativePointer(busParameter), valueSource);
    }

    public static void setValueValidationList(BusParameter busParameter, StringVector stringVector) {
        // The validation list and the validation pairs are both StringVectors, each sent as its
        // own handle to its own function. Nothing here checks that the pairs have an even count.
        packagerProperties.HACGPBusParameterCommands_setValueValidationList(NativePointers.nativePointer(busParameter), NativePointers.nativePointer(stringVector));
    }

    public static void setValueValidationPairs(BusParameter busParameter, StringVector stringVector) {
        packagerProperties.HACGPBusParameterCommands_setValueValidationPairs(NativePointers.nativePointer(busParameter), NativePointers.nativePointer(stringVector));
    }

    public static void setValueValidationRangeMaximum(BusParameter busParameter, String valueValidationRangeMaximum) {
        // The range maximum and minimum are strings forwarded separately and never compared. A
        // maximum of "4" and a minimum of "8" both pass through unchanged.
        packagerProperties.HACGPBusParameterCommands_setValueValidationRangeMaximum(NativePointers.nativePointer(busParameter), valueValidationRangeMaximum);
    }

    public static void setValueValidationRangeMinimum(BusParameter busParameter, String valueValidationRangeMinimum) {
        packagerProperties.HACGPBusParameterCommands_setValueValidationRangeMinimum(NativePointers.nativePointer(busParameter), valueValidationRangeMinimum);
    }

    public static void setValueValidationType(BusParameter busParameter, String valueValidationType) {
        // The validation type is a free-form string, and no check ties it to which of the list,
        // pairs or range setters have been used.
        packagerProperties.HACGPBusParameterCommands_setValueValidationType(NativePointers.nativePointer(busParameter), valueValidationType);
    }

    public static void setEnablementTclExpr(BusParameter busParameter, String enablementTclExpr) {
        // The enablement expression and the value expression are plain strings. Their argument
        // lists are set by the two StringVector setters below, each through its own call.
        packagerProperties.HACGPBusParameterCommands_setEnablementTclExpr(NativePointers.nativePointer(busParameter), enablementTclExpr);
    }

    public static void setValueTclExpr(BusParameter busParameter, String valueTclExpr) {
        packagerProperties.HACGPBusParameterCommands_setValueTclExpr(NativePointers.nativePointer(busParameter), valueTclExpr);
    }

    public static void setEnablementTclExprArguments(BusParameter busParameter, StringVector stringVector) {
        // The arguments go over as a StringVector handle, separate from the expression string, so
        // setting one does not update the other.
        packagerProperties.HACGPBusParameterCommands_setEnablementTclExprArguments(NativePointers.nativePointer(busParameter), NativePointers.nativePointer(stringVector));
    }

    public static void setValueTclExprArguments(BusParameter busParameter, StringVector stringVector) {
        packagerProperties.HACGPBusParameterCommands_setValueTclExprArguments(NativePointers.nativePointer(busParameter), NativePointers.nativePointer(stringVector));
    }

    public static void setParameterTypes(BusParameter busParameter, StringVector stringVector) {
        // The parameter types are a list sent by handle; the Java side does not read its entries.
        packagerProperties.HACGPBusParameterCommands_setParameterTypes(NativePointers.nativePointer(busParameter), NativePointers.nativePointer(stringVector));
    }
}
