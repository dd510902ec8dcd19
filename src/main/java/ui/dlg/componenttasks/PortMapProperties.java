/*
 * Sets individual fields of a port map held on the native side. Each static method converts the
 * PortMap wrapper to its handle with NativePointers and forwards one value to the matching
 * packagerProperties call, synchronously and with no return value. The fields come in two mirrored
 * sets, logical and physical. Each set has a name, a left and a right part, and a vector flag.
 * Every left or right part has an int value plus dependency, resolve type, format type and
 * bit-string length strings.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.PortMap;
import ui.data.coregen.packagerProperties;

public class PortMapProperties {
    /**
     * Names are forwarded as given, so null or empty strings reach the native call unchanged.
     */
    public static void setLogicalName(PortMap portMap, String v) {
        packagerProperties.HACGPPortMapCommands_setLogicalName(NativePointers.nativePointer(portMap), v);
    }

    public static void setPhysicalName(PortMap portMap, String v) {
        packagerProperties.HACGPPortMapCommands_setPhysicalName(NativePointers.nativePointer(portMap), v);
    }

    /**
     * The int goes through without a range check. For example, setLogicalLeft(map, 7) sends the
     * map's handle and 7, and a negative value is sent just the same.
     */
    public static void setLogicalLeft(PortMap portMap, int v) {
        packagerProperties.HACGPPortMapCommands_setLogicalLeft(NativePointers.nativePointer(portMap), v);
    }

    /**
     * Each string attribute of a part is a separate call. Setting the int value does not update or
     * clear the dependency, resolve type, format type or bit-string length here.
     */
    public static void setLogicalLeftDependency(PortMap portMap, String v) {
        packagerProperties.HACGPPortMapCommands_setLogicalLeftDependency(NativePointers.nativePointer(portMap), v);
    }

    public static void setLogicalLeftResolveType(PortMap portMap, String v) {
        packagerProperties.HACGPPortMapCommands_setLogicalLeftResolveType(NativePointers.nativePointer(portMap), v);
    }

    public static void setLogicalLeftFormatType(PortMap portMap, String v) {
        packagerProperties.HACGPPortMapCommands_setLogicalLeftFormatType(NativePointers.nativePointer(portMap), v);
    }

    /**
     * The bit-string length is passed as a String, unlike the int left and right values, so no
     * numeric parsing happens in this class.
     */
    public static void setLogicalLeftBitStringLength(PortMap portMap, String v) {
        packagerProperties.HACGPPortMapCommands_setLogicalLeftBitStringLength(NativePointers.nativePointer(portMap), v);
    }

    public static void setLogicalRight(PortMap portMap, int v) {
        packagerProperties.HACGPPortMapCommands_setLogicalRight(NativePointers.nativePointer(portMap), v);
    }

    public static void setLogicalRightDependency(PortMap portMap, String v) {
        packagerProperties.HACGPPortMapCommands_setLogicalRightDependency(NativePointers.nativePointer(portMap), v);
    }

    public static void setLogicalRightResolveType(PortMap portMap, String v) {
        packagerProperties.HACGPPortMapCommands_setLogicalRightResolveType(NativePointers.nativePointer(portMap), v);
    }

    public static void setLogicalRightFormatType(PortMap portMap, String v) {
        packagerProperties.HACGPPortMapCommands_setLogicalRightFormatType(NativePointers.nativePointer(portMap), v);
    }

    public static void setLogicalRightBitStringLength(PortMap portMap, String v) {
        packagerProperties.HACGPPortMapCommands_setLogicalRightBitStringLength(NativePointers.nativePointer(portMap), v);
    }

    /**
     * The vector flag is independent of the left and right values. This class never sets one from
     * the other, so a caller must set each one explicitly.
     */
    public static void setIsLogicalVector(PortMap portMap, boolean v) {
        packagerProperties.HACGPPortMapCommands_setIsLogicalVector(NativePointers.nativePointer(portMap), v);
    }

    /**
     * The physical setters mirror the logical ones field for field and differ only in the native
     * call they reach.
     */
    public static void setPhysicalLeft(PortMap portMap, int v) {
        packagerProperties.HACGPPortMapCommands_setPhysicalLeft(NativePointers.nativePointer(portMap), v);
    }

    public static void setPhysicalLeftDependency(PortMap portMap, String v) {
        packagerProperties.HACGPPortMapCommands_setPhysicalLeftDependency(NativePointers.nativePointer(portMap), v);
    }

    public static void setPhysicalLeftResolveType(PortMap portMap, String v) {
        packagerProperties.HACGPPortMapCommands_setPhysicalLeftResolveType(NativePointers.nativePointer(portMap), v);
    }

    public static void setPhysicalLeftFormatType(PortMap portMap, String v) {
        packagerProperties.HACGPPortMapCommands_setPhysicalLeftFormatType(NativePointers.nativePointer(portMap), v);
    }

    public static void setPhysicalLeftBitStringLength(PortMap portMap, String v) {
        packagerProperties.HACGPPortMapCommands_setPhysicalLeftBitStringLength(NativePointers.nativePointer(portMap), v);
    }

    /**
     * As on the logical side, the right part has the same int value and four string attributes as
     * the left part, each forwarded on its own.
     */
    public static void setPhysicalRight(PortMap portMap, int v) {
        packagerProperties.HACGPPortMapCommands_setPhysicalRight(NativePointers.nativePointer(portMap), v);
    }

    public static void setPhysicalRightDependency(PortMap portMap, String v) {
        packagerProperties.HACGPPortMapCommands_setPhysicalRightDependency(NativePointers.nativePointer(portMap), v);
    }

    public static void setPhysicalRightResolveType(PortMap portMap, String v) {
        packagerProperties.HACGPPortMapCommands_setPhysicalRightResolveType(NativePointers.nativePointer(portMap), v);
    }

    public static void setPhysicalRightFormatType(PortMap portMap, String v) {
        packagerProperties.HACGPPortMapCommands_setPhysicalRightFormatType(NativePointers.nativePointer(portMap), v);
    }

    public static void setPhysicalRightBitStringLength(PortMap portMap, String v) {
        packagerProperties.HACGPPortMapCommands_setPhysicalRightBitStringLength(NativePointers.nativePointer(portMap), v);
    }

    /**
     * Like setIsLogicalVector, this only forwards the boolean.
     */
    public static void setIsPhysicalVector(PortMap portMap, boolean v) {
        packagerProperties.HACGPPortMapCommands_setIsPhysicalVector(NativePointers.nativePointer(portMap), v);
    }
}
