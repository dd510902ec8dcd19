/*
 * Sets properties on an IPPort. Each static method passes the port's pointer from
 * NativePointers.nativePointer, with the value, to the packagerProperties function of the same
 * name. Most values are Strings. Latency and the left and right sizes take ints, two flags take
 * booleans, and the view name references go over as a StringVector pointer. Nothing is stored or
 * checked on the Java side.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.IPPort;
import ui.data.coregen.packagerProperties;
import ui.data.common.collections.StringVector;

public class PortCommands {
    public static void setBufferType(IPPort port, String value) {
            packagerProperties.HACGPPortCommands_setBufferType(NativePointers.nativePointer(port), value);
    }

    public static void setDescription(IPPort port, String value) {
            packagerProperties.HACGPPortCommands_setDescription(NativePointers.nativePointer(port), value);
    }

    /**
     * The direction is free text rather than an enum, so any String is accepted before the call.
     */
    public static void setDirection(IPPort port, String value) {
            packagerProperties.HACGPPortCommands_setDirection(NativePointers.nativePointer(port), value);
    }

    public static void setDisplayName(IPPort port, String value) {
            packagerProperties.HACGPPortCommands_setDisplayName(NativePointers.nativePointer(port), value);
    }

    /**
     * The driver value and its format, length, resolve type and dependency are set by five
     * separate calls. None of them sets another.
     */
    public static void setDriverValue(IPPort port, String value) {
            packagerProperties.HACGPPortCommands_setDriverValue(NativePointers.nativePointer(port), value);
    }

    public static void setDriverValueFormat(IPPort port, String value) {
            packagerProperties.HACGPPortCommands_setDriverValueFormat(NativePointers.nativePointer(port), value);
    }

    public static void setDriverValueBitStringLength(IPPort port, String value) {
            packagerProperties.HACGPPortCommands_setDriverValueBitStringLength(NativePointers.nativePointer(port), value);
    }

    public static void setDriverValueResolveType(IPPort port, String value) {
            packagerProperties.HACGPPortCommands_setDriverValueResolveType(NativePointers.nativePointer(port), value);
    }

    public static void setDriverValueDependency(IPPort port, String value) {
            packagerProperties.HACGPPortCommands_setDriverValueDependency(NativePointers.nativePointer(port), value);
    }

    public static void setEnablementDependency(IPPort port, String value) {
            packagerProperties.HACGPPortCommands_setEnablementDependency(NativePointers.nativePointer(port), value);
    }

    public static void setEnablementPresence(IPPort port, String value) {
            packagerProperties.HACGPPortCommands_setEnablementPresence(NativePointers.nativePointer(port), value);
    }

    public static void setEnablementResolveType(IPPort port, String value) {
            packagerProperties.HACGPPortCommands_setEnablementResolveType(NativePointers.nativePointer(port), value);
    }

    /**
     * The enablement value is a boolean, while the other enablement settings above are Strings.
     */
    public static void setEnablementValue(IPPort port, boolean value) {
            packagerProperties.HACGPPortCommands_setEnablementValue(NativePointers.nativePointer(port), value);
    }

    public static void setEndianness(IPPort port, String value) {
            packagerProperties.HACGPPortCommands_setEndianness(NativePointers.nativePointer(port), value);
    }

    public static void setSampleRate(IPPort port, String value) {
            packagerProperties.HACGPPortCommands_setSampleRate(NativePointers.nativePointer(port), value);
    }

    /**
     * Latency is a Java int. Negative values and zero are passed through without a range check.
     */
    public static void setLatency(IPPort port, int value) {
            packagerProperties.HACGPPortCommands_setLatency(NativePointers.nativePointer(port), value);
    }

    public static void setName(IPPort port, String value) {
            packagerProperties.HACGPPortCommands_setName(NativePointers.nativePointer(port), value);
    }

    /**
     * The left size is an int, while its dependency, resolve type, format type and bit string
     * length, set just below, are Strings.
     */
    public static void setSizeLeft(IPPort port, int value) {
            packagerProperties.HACGPPortCommands_setSizeLeft(NativePointers.nativePointer(port), value);
    }

    public static void setSizeLeftDependency(IPPort port, String value) {
            packagerProperties.HACGPPortCommands_setSizeLeftDependency(NativePointers.nativePointer(port), value);
    }

    public static void setSizeLeftResolveType(IPPort port, String value) {
            packagerProperties.HACGPPortCommands_setSizeLeftResolveType(NativePointers.nativePointer(port), value);
    }

    public static void setSizeLeftFormatType(IPPort port, String value) {
            packagerProperties.HACGPPortCommands_setSizeLeftFormatType(NativePointers.nativePointer(port), value);
    }

    public static void setSizeLeftBitStringLength(IPPort port, String value) {
            packagerProperties.HACGPPortCommands_setSizeLeftBitStringLength(NativePointers.nativePointer(port), value);
    }

    /**
     * The right size mirrors the left one: an int value with four String companions. Setting the
     * left size does not touch the right one.
     */
    public static void setSizeRight(IPPort port, int value) {
            packagerProperties.HACGPPortCommands_setSizeRight(NativePointers.nativePointer(port), value);
    }

    public static void setSizeRightDependency(IPPort port, String value) {
            packagerProperties.HACGPPortCommands_setSizeRightDependency(NativePointers.nativePointer(port), value);
    }

    public static void setSizeRightResolveType(IPPort port, String value) {
            packagerProperties.HACGPPortCommands_setSizeRightResolveType(NativePointers.nativePointer(port), value);
    }

    public static void setSizeRightFormatType(IPPort port, String value) {
            packagerProperties.HACGPPortCommands_setSizeRightFormatType(NativePointers.nativePointer(port), value);
    }

    public static void setSizeRightBitStringLength(IPPort port, String value) {
            packagerProperties.HACGPPortCommands_setSizeRightBitStringLength(NativePointers.nativePointer(port), value);
    }

    public static void setTypeDefinition(IPPort port, String value) {
            packagerProperties.HACGPPortCommands_setTypeDefinition(NativePointers.nativePointer(port), value);
    }

    public static void setTypeName(IPPort port, String value) {
            packagerProperties.HACGPPortCommands_setTypeName(NativePointers.nativePointer(port), value);
    }

    /**
     * The view names are passed as a vector pointer, and an empty vector is still sent.
     */
    public static void setViewNameRefs(IPPort port, StringVector value) {
            packagerProperties.HACGPPortCommands_setViewNameRefs(NativePointers.nativePointer(port), NativePointers.nativePointer(value));
    }

    /**
     * A plain boolean. It is not derived here from the left and right sizes set above.
     */
    public static void setIsVector(IPPort port, boolean value) {
            packagerProperties.HACGPPortCommands_setIsVector(NativePointers.nativePointer(port), value);
    }

};
