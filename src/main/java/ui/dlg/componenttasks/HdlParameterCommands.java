/*
 * Sets properties on an HdlParameter. Each static method sends the parameter's pointer from
 * NativePointers.nativePointer, with the value, to the packagerProperties function of the same
 * name. Most values are Strings. Lists use StringVector, whose pointer is passed as well, and only
 * setEnablementValue and setOrder take non-String types. The Java side keeps no state and checks
 * no values.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.HdlParameter;
import ui.data.coregen.packagerProperties;
import ui.data.common.collections.StringVector;

public class HdlParameterCommands {
    /**
     * The config groups are passed as a vector pointer, so an empty vector still reaches the call.
     */
    public static void setConfigGroups(HdlParameter param, StringVector value) {
            packagerProperties.HACGPHdlParameterCommands_setConfigGroups(NativePointers.nativePointer(param), NativePointers.nativePointer(value));
    }

    public static void setDataType(HdlParameter param, String value) {
            packagerProperties.HACGPHdlParameterCommands_setDataType(NativePointers.nativePointer(param), value);
    }

    public static void setDescription(HdlParameter param, String value) {
            packagerProperties.HACGPHdlParameterCommands_setDescription(NativePointers.nativePointer(param), value);
    }

    public static void setDisplayName(HdlParameter param, String value) {
            packagerProperties.HACGPHdlParameterCommands_setDisplayName(NativePointers.nativePointer(param), value);
    }

    /**
     * The enablement dependency, presence and resolve type are three separate String setters.
     * Setting one does not set the others through this code.
     */
    public static void setEnablementDependency(HdlParameter param, String value) {
            packagerProperties.HACGPHdlParameterCommands_setEnablementDependency(NativePointers.nativePointer(param), value);
    }

    public static void setEnablementPresence(HdlParameter param, String value) {
            packagerProperties.HACGPHdlParameterCommands_setEnablementPresence(NativePointers.nativePointer(param), value);
    }

    public static void setEnablementResolveType(HdlParameter param, String value) {
            packagerProperties.HACGPHdlParameterCommands_setEnablementResolveType(NativePointers.nativePointer(param), value);
    }

    /**
     * The enablement value is a boolean, while its dependency and resolve type above are Strings.
     */
    public static void setEnablementValue(HdlParameter param, boolean value) {
            packagerProperties.HACGPHdlParameterCommands_setEnablementValue(NativePointers.nativePointer(param), value);
    }

    public static void setName(HdlParameter param, String value) {
            packagerProperties.HACGPHdlParameterCommands_setName(NativePointers.nativePointer(param), value);
    }

    public static void setIpxactId(HdlParameter param, String value) {
        packagerProperties.HACGPHdlParameterCommands_setIpxactId(NativePointers.nativePointer(param), value);
    }

    /**
     * Order is a double, so fractional values such as 1.5 pass through unchanged. Nothing rounds
     * the value to an integer here.
     */
    public static void setOrder(HdlParameter param, double value) {
            packagerProperties.HACGPHdlParameterCommands_setOrder(NativePointers.nativePointer(param), value);
    }

    public static void setValue(HdlParameter param, String value) {
            packagerProperties.HACGPHdlParameterCommands_setValue(NativePointers.nativePointer(param), value);
    }

    /**
     * The bit string length is passed as a String, not an int, so non-numeric text is not rejected
     * before the call.
     */
    public static void setValueBitStringLength(HdlParameter param, String value) {
            packagerProperties.HACGPHdlParameterCommands_setValueBitStringLength(NativePointers.nativePointer(param), value);
    }

    public static void setValueDependency(HdlParameter param, String value) {
            packagerProperties.HACGPHdlParameterCommands_setValueDependency(NativePointers.nativePointer(param), value);
    }

    public static void setValueFormat(HdlParameter param, String value) {
            packagerProperties.HACGPHdlParameterCommands_setValueFormat(NativePointers.nativePointer(param), value);
    }

    public static void setValueResolveType(HdlParameter param, String value) {
            packagerProperties.HACGPHdlParameterCommands_setValueResolveType(NativePointers.nativePointer(param), value);
    }

    public static void setValueSource(HdlParameter param, String value) {
            packagerProperties.HACGPHdlParameterCommands_setValueSource(NativePointers.nativePointer(param), value);
    }

    /**
     * The validation list and, in setValueValidationPairs below, the pairs are both StringVectors
     * passed as pointers. How the pairs are laid out in the vector is not shaped here.
     */
    public static void setValueValidationList(HdlParameter param, StringVector value) {
            packagerProperties.HACGPHdlParameterCommands_setValueValidationList(NativePointers.nativePointer(param), NativePointers.nativePointer(value));
    }

    public static void setValueValidationPairs(HdlParameter param, StringVector value) {
            packagerProperties.HACGPHdlParameterCommands_setValueValidationPairs(NativePointers.nativePointer(param), NativePointers.nativePointer(value));
    }

    /**
     * The maximum and minimum are Strings, not numbers. This code does not compare them, so a
     * minimum larger than the maximum is not caught here.
     */
    public static void setValueValidationRangeMaximum(HdlParameter param, String value) {
            packagerProperties.HACGPHdlParameterCommands_setValueValidationRangeMaximum(NativePointers.nativePointer(param), value);
    }

    public static void setValueValidationRangeMinimum(HdlParameter param, String value) {
            packagerProperties.HACGPHdlParameterCommands_setValueValidationRangeMinimum(NativePointers.nativePointer(param), value);
    }

    public static void setValueValidationType(HdlParameter param, String value) {
            packagerProperties.HACGPHdlParameterCommands_setValueValidationType(NativePointers.nativePointer(param), value);
    }

    /**
     * The Tcl expression text is passed as a String and is not evaluated in Java. The same holds
     * for setValueTclExpr.
     */
    public static void setEnablementTclExpr(HdlParameter param, String value) {
            packagerProperties.HACGPHdlParameterCommands_setEnablementTclExpr(NativePointers.nativePointer(param), value);
    }

    public static void setValueTclExpr(HdlParameter param, String value) {
            packagerProperties.HACGPHdlParameterCommands_setValueTclExpr(NativePointers.nativePointer(param), value);
    }

    /**
     * The arguments for the enablement expression go in their own vector. They are not merged with
     * the expression String set by setEnablementTclExpr.
     */
    public static void setEnablementTclExprArguments(HdlParameter param, StringVector value) {
            packagerProperties.HACGPHdlParameterCommands_setEnablementTclExprArguments(NativePointers.nativePointer(param), NativePointers.nativePointer(value));
    }

    public static void setValueTclExprArguments(HdlParameter param, StringVector value) {
            packagerProperties.HACGPHdlParameterCommands_setValueTclExprArguments(NativePointers.nativePointer(param), NativePointers.nativePointer(value));
    }

    /**
     * The types go over as a vector pointer, with no check on the entries.
     */
    public static void setParameterTypes(HdlParameter param, StringVector value) {
            packagerProperties.HACGPHdlParameterCommands_setParameterTypes(NativePointers.nativePointer(param), NativePointers.nativePointer(value));
    }

};
