package ui.dlg.componenttasks;

import ui.data.coregen.BusInterface;
import ui.data.coregen.packagerProperties;
import ui.data.common.collections.StringVector;

/**
 * Static forwarders that turn a BusInterface into its native handle and pass the value to the
 * matching packagerProperties command.
 */
public class BusInterfaceSetters {

    public static void setName(BusInterface busInterface, String str) {
        packagerProperties.HACGPBusInterfaceCommands_setName(NativePointers.nativePointer(busInterface), str);
    }

    public static void setDisplayName(BusInterface busInterface, String str) {
        packagerProperties.HACGPBusInterfaceCommands_setDisplayName(NativePointers.nativePointer(busInterface), str);
    }

    public static void setDescription(BusInterface busInterface, String str) {
        packagerProperties.HACGPBusInterfaceCommands_setDescription(NativePointers.nativePointer(busInterface), str);
    }

    public static void setBusTypeVendor(BusInterface busInterface, String str) {
        packagerProperties.HACGPBusInterfaceCommands_setBusTypeVendor(NativePointers.nativePointer(busInterface), str);
    }

    public static void setBusTypeLibrary(BusInterface busInterface, String str) {
        packagerProperties.HACGPBusInterfaceCommands_setBusTypeLibrary(NativePointers.nativePointer(busInterface), str);
    }

    public static void setBusTypeName(BusInterface busInterface, String str) {
        packagerProperties.HACGPBusInterfaceCommands_setBusTypeName(NativePointers.nativePointer(busInterface), str);
    }

    public static void setBusTypeVersion(BusInterface busInterface, String str) {
        packagerProperties.HACGPBusInterfaceCommands_setBusTypeVersion(NativePointers.nativePointer(busInterface), str);
    }

    /**
     * The bus type and abstraction type each take either a combined VLNV or separate parts, and
     * these setters do not keep the two forms in step.
     */
    public static void setBusTypeVlnv(BusInterface busInterface, String str) {
        packagerProperties.HACGPBusInterfaceCommands_setBusTypeVlnv(NativePointers.nativePointer(busInterface), str);
    }

    public static void setAbstractionTypeVendor(BusInterface busInterface, String str) {
        packagerProperties.HACGPBusInterfaceCommands_setAbstractionTypeVendor(NativePointers.nativePointer(busInterface), str);
    }

    public static void setAbstractionTypeLibrary(BusInterface busInterface, String str) {
        packagerProperties.HACGPBusInterfaceCommands_setAbstractionTypeLibrary(NativePointers.nativePointer(busInterface), str);
    }

    public static void setAbstractionTypeName(BusInterface busInterface, String str) {
        packagerProperties.HACGPBusInterfaceCommands_setAbstractionTypeName(NativePointers.nativePointer(busInterface), str);
    }

    public static void setAbstractionTypeVersion(BusInterface busInterface, String str) {
        packagerProperties.HACGPBusInterfaceCommands_setAbstractionTypeVersion(NativePointers.nativePointer(busInterface), str);
    }

    public static void setAbstractionTypeVlnv(BusInterface busInterface, String str) {
        packagerProperties.HACGPBusInterfaceCommands_setAbstractionTypeVlnv(NativePointers.nativePointer(busInterface), str);
    }

    /**
     * The interface mode is a free string; this class does not check it against the master, slave
     * or monitor setters further down.
     */
    public static void setInterfaceMode(BusInterface busInterface, String str) {
        packagerProperties.HACGPBusInterfaceCommands_setInterfaceMode(NativePointers.nativePointer(busInterface), str);
    }

    public static void setMasterAddressSpaceRef(BusInterface busInterface, String str) {
        packagerProperties.HACGPBusInterfaceCommands_setMasterAddressSpaceRef(NativePointers.nativePointer(busInterface), str);
    }

    /**
     * The base address is a string, with its format, bit string length, resolve type and
     * dependency set by separate calls, so it can hold expressions as well as literals.
     */
    public static void setMasterBaseAddress(BusInterface busInterface, String str) {
        packagerProperties.HACGPBusInterfaceCommands_setMasterBaseAddress(NativePointers.nativePointer(busInterface), str);
    }

    public static void setMasterBaseAddressFormat(BusInterface busInterface, String str) {
        packagerProperties.HACGPBusInterfaceCommands_setMasterBaseAddressFormat(NativePointers.nativePointer(busInterface), str);
    }

    public static void setMasterBaseAddressBitStringLength(BusInterface busInterface, String str) {
        packagerProperties.HACGPBusInterfaceCommands_setMasterBaseAddressBitStringLength(NativePointers.nativePointer(busInterface), str);
    }

    public static void setMasterBaseAddressResolveType(BusInterface busInterface, String str) {
        packagerProperties.HACGPBusInterfaceCommands_setMasterBaseAddressResolveType(NativePointers.nativePointer(busInterface), str);
    }

    public static void setMasterBaseAddressDependency(BusInterface busInterface, String str) {
        packagerProperties.HACGPBusInterfaceCommands_setMasterBaseAddressDependency(NativePointers.nativePointer(busInterface), str);
    }

    public static void setSlaveMemoryMapRef(BusInterface busInterface, String str) {
        packagerProperties.HACGPBusInterfaceCommands_setSlaveMemoryMapRef(NativePointers.nativePointer(busInterface), str);
    }

    public static void setMonitorInterfaceMode(BusInterface busInterface, String str) {
        packagerProperties.HACGPBusInterfaceCommands_setMonitorInterfaceMode(NativePointers.nativePointer(busInterface), str);
    }

    public static void setMonitorGroup(BusInterface busInterface, String str) {
        packagerProperties.HACGPBusInterfaceCommands_setMonitorGroup(NativePointers.nativePointer(busInterface), str);
    }

    /**
     * Bridge names go over as a StringVector handle and are read when the native command runs.
     */
    public static void setSlaveBridges(BusInterface busInterface, StringVector stringVector) {
        packagerProperties.HACGPBusInterfaceCommands_setSlaveBridges(NativePointers.nativePointer(busInterface), NativePointers.nativePointer(stringVector));
    }

    public static void setConnectionRequired(BusInterface busInterface, boolean z) {
        packagerProperties.HACGPBusInterfaceCommands_setConnectionRequired(NativePointers.nativePointer(busInterface), z);
    }

    public static void setEndianness(BusInterface busInterface, String str) {
        packagerProperties.HACGPBusInterfaceCommands_setEndianness(NativePointers.nativePointer(busInterface), str);
    }

    public static void setEnablementDependency(BusInterface busInterface, String str) {
        packagerProperties.HACGPBusInterfaceCommands_setEnablementDependency(NativePointers.nativePointer(busInterface), str);
    }

    public static void setEnablementPresence(BusInterface busInterface, String str) {
        packagerProperties.HACGPBusInterfaceCommands_setEnablementPresence(NativePointers.nativePointer(busInterface), str);
    }

    public static void setEnablementResolveType(BusInterface busInterface, String str) {
        packagerProperties.HACGPBusInterfaceCommands_setEnablementResolveType(NativePointers.nativePointer(busInterface), str);
    }

    /**
     * The enablement value is a boolean, while the dependency, presence and resolve type beside it
     * are strings.
     */
    public static void setEnablementValue(BusInterface busInterface, boolean z) {
        packagerProperties.HACGPBusInterfaceCommands_setEnablementValue(NativePointers.nativePointer(busInterface), z);
    }

    /**
     * A Java boolean is sent straight to the native command with no conversion.
     */
    public static void setIsDeclaration(BusInterface busInterface, boolean z) {
        packagerProperties.HACGPBusInterfaceCommands_setIsDeclaration(NativePointers.nativePointer(busInterface), z);
    }
}
