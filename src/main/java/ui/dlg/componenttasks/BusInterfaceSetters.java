/*
 * Forwards edits of a BusInterface to packagerProperties functions, with one static setter per
 * property. Each setter gets the interface's handle from NativePointers.nativePointer and passes
 * it, with the new value, to the HACGPBusInterfaceCommands function of the same setter name. The
 * properties fall into groups: name and display text, the busType and abstractionType identifiers,
 * the interface mode with its master, slave and monitor fields, endianness and connection flags,
 * and enablement settings. Each setter writes a single property and none reads another, so the
 * Java code imposes no order. Values are strings except for three booleans and one StringVector,
 * which is passed as a handle.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.BusInterface;
import ui.data.coregen.packagerProperties;
import ui.data.common.collections.StringVector;

public class BusInterfaceSetters {

    public static void setName(BusInterface busInterface, String name) {
        // Name, display name and description go to three separate functions, so setting one never
        // changes the others.
        packagerProperties.HACGPBusInterfaceCommands_setName(NativePointers.nativePointer(busInterface), name);
    }

    public static void setDisplayName(BusInterface busInterface, String displayName) {
        packagerProperties.HACGPBusInterfaceCommands_setDisplayName(NativePointers.nativePointer(busInterface), displayName);
    }

    public static void setDescription(BusInterface busInterface, String description) {
        packagerProperties.HACGPBusInterfaceCommands_setDescription(NativePointers.nativePointer(busInterface), description);
    }

    public static void setBusTypeVendor(BusInterface busInterface, String busTypeVendor) {
        // The five busType setters each write one part of the bus identifier. busTypeVlnv is
        // forwarded as its own string and is not built from vendor, library, name and version.
        packagerProperties.HACGPBusInterfaceCommands_setBusTypeVendor(NativePointers.nativePointer(busInterface), busTypeVendor);
    }

    public static void setBusTypeLibrary(BusInterface busInterface, String busTypeLibrary) {
        packagerProperties.HACGPBusInterfaceCommands_setBusTypeLibrary(NativePointers.nativePointer(busInterface), busTypeLibrary);
    }

    public static void setBusTypeName(BusInterface busInterface, String busTypeName) {
        packagerProperties.HACGPBusInterfaceCommands_setBusTypeName(NativePointers.nativePointer(busInterface), busTypeName);
    }

    public static void setBusTypeVersion(BusInterface busInterface, String busTypeVersion) {
        packagerProperties.HACGPBusInterfaceCommands_setBusTypeVersion(NativePointers.nativePointer(busInterface), busTypeVersion);
    }

    public static void setBusTypeVlnv(BusInterface busInterface, String busTypeVlnv) {
        packagerProperties.HACGPBusInterfaceCommands_setBusTypeVlnv(NativePointers.nativePointer(busInterface), busTypeVlnv);
    }

    public static void setAbstractionTypeVendor(BusInterface busInterface, String abstractionTypeVendor) {
        // The abstractionType setters repeat the busType pattern for a second identifier. They use
        // different functions, so setting the bus type leaves the abstraction type as it was, and
        // the reverse also holds.
        packagerProperties.HACGPBusInterfaceCommands_setAbstractionTypeVendor(NativePointers.nativePointer(busInterface), abstractionTypeVendor);
    }

    public static void setAbstractionTypeLibrary(BusInterface busInterface, String abstractionTypeLibrary) {
        packagerProperties.HACGPBusInterfaceCommands_setAbstractionTypeLibrary(NativePointers.nativePointer(busInterface), abstractionTypeLibrary);
    }

    public static void setAbstractionTypeName(BusInterface busInterface, String abstractionTypeName) {
        packagerProperties.HACGPBusInterfaceCommands_setAbstractionTypeName(NativePointers.nativePointer(busInterface), abstractionTypeName);
    }

    public static void setAbstractionTypeVersion(BusInterface busInterface, String abstractionTypeVersion) {
        packagerProperties.HACGPBusInterfaceCommands_setAbstractionTypeVersion(NativePointers.nativePointer(busInterface), abstractionTypeVersion);
    }

    public static void setAbstractionTypeVlnv(BusInterface busInterface, String abstractionTypeVlnv) {
        packagerProperties.HACGPBusInterfaceCommands_setAbstractionTypeVlnv(NativePointers.nativePointer(busInterface), abstractionTypeVlnv);
    }

    public static void setInterfaceMode(BusInterface busInterface, String interfaceMode) {
        // The mode is a free-form string here. Nothing ties it to the master, slave or monitor
        // setters below, so a caller can set the fields of a mode that is not the one selected.
        packagerProperties.HACGPBusInterfaceCommands_setInterfaceMode(NativePointers.nativePointer(busInterface), interfaceMode);
    }

    public static void setMasterAddressSpaceRef(BusInterface busInterface, String masterAddressSpaceRef) {
        // The address space reference is a plain string naming the target. No lookup happens
        // before the call, so a name that matches nothing is still forwarded.
        packagerProperties.HACGPBusInterfaceCommands_setMasterAddressSpaceRef(NativePointers.nativePointer(busInterface), masterAddressSpaceRef);
    }

    public static void setMasterBaseAddress(BusInterface busInterface, String masterBaseAddress) {
        // The base address, its format, its bit string length, its resolve type and its dependency
        // are five independent string setters. For example, changing the format from one value to
        // another does not rewrite the address string already set.
        packagerProperties.HACGPBusInterfaceCommands_setMasterBaseAddress(NativePointers.nativePointer(busInterface), masterBaseAddress);
    }

    public static void setMasterBaseAddressFormat(BusInterface busInterface, String masterBaseAddressFormat) {
        packagerProperties.HACGPBusInterfaceCommands_setMasterBaseAddressFormat(NativePointers.nativePointer(busInterface), masterBaseAddressFormat);
    }

    public static void setMasterBaseAddressBitStringLength(BusInterface busInterface, String masterBaseAddressBitStringLength) {
        // The bit string length arrives as a String, not an int, so it is forwarded as text and no
        // numeric parsing happens here.
        packagerProperties.HACGPBusInterfaceCommands_setMasterBaseAddressBitStringLength(NativePointers.nativePointer(busInterface), masterBaseAddressBitStringLength);
    }

    public static void setMasterBaseAddressResolveType(BusInterface busInterface, String masterBaseAddressResolveType) {
        packagerProperties.HACGPBusInterfaceCommands_setMasterBaseAddressResolveType(NativePointers.nativePointer(busInterface), masterBaseAddressResolveType);
    }

    public static void setMasterBaseAddressDependency(BusInterface busInterface, String masterBaseAddressDependency) {
        packagerProperties.HACGPBusInterfaceCommands_setMasterBaseAddressDependency(NativePointers.nativePointer(busInterface), masterBaseAddressDependency);
    }

    public static void setSlaveMemoryMapRef(BusInterface busInterface, String slaveMemoryMapRef) {
        // The memory map reference is forwarded as a plain string, with no check against the
        // interface mode.
        packagerProperties.HACGPBusInterfaceCommands_setSlaveMemoryMapRef(NativePointers.nativePointer(busInterface), slaveMemoryMapRef);
    }

    public static void setMonitorInterfaceMode(BusInterface busInterface, String monitorInterfaceMode) {
        // The monitor's own mode is separate from setInterfaceMode. Each maps to a different
        // function, and setting one leaves the other unchanged.
        packagerProperties.HACGPBusInterfaceCommands_setMonitorInterfaceMode(NativePointers.nativePointer(busInterface), monitorInterfaceMode);
    }

    public static void setMonitorGroup(BusInterface busInterface, String monitorGroup) {
        packagerProperties.HACGPBusInterfaceCommands_setMonitorGroup(NativePointers.nativePointer(busInterface), monitorGroup);
    }

    public static void setSlaveBridges(BusInterface busInterface, StringVector stringVector) {
        // The list of bridges is handed over as the StringVector's handle, not element by element,
        // so what counts is the vector's contents at the moment of the call.
        packagerProperties.HACGPBusInterfaceCommands_setSlaveBridges(NativePointers.nativePointer(busInterface), NativePointers.nativePointer(stringVector));
    }

    public static void setConnectionRequired(BusInterface busInterface, boolean z) {
        // The boolean flag is forwarded as is, so only true or false can be set through this call.
        packagerProperties.HACGPBusInterfaceCommands_setConnectionRequired(NativePointers.nativePointer(busInterface), z);
    }

    public static void setEndianness(BusInterface busInterface, String endianness) {
        // Endianness is a free-form string with no check against any fixed set of values on the
        // Java side.
        packagerProperties.HACGPBusInterfaceCommands_setEndianness(NativePointers.nativePointer(busInterface), endianness);
    }

    public static void setEnablementDependency(BusInterface busInterface, String enablementDependency) {
        // The enablement settings are split into four setters: dependency, presence and resolve
        // type are strings, and the value is a boolean. Each can be set alone.
        packagerProperties.HACGPBusInterfaceCommands_setEnablementDependency(NativePointers.nativePointer(busInterface), enablementDependency);
    }

    public static void setEnablementPresence(BusInterface busInterface, String enablementPresence) {
        packagerProperties.HACGPBusInterfaceCommands_setEnablementPresence(NativePointers.nativePointer(busInterface), enablementPresence);
    }

    public static void setEnablementResolveType(BusInterface busInterface, String enablementResolveType) {
        packagerProperties.HACGPBusInterfaceCommands_setEnablementResolveType(NativePointers.nativePointer(busInterface), enablementResolveType);
    }

    public static void setEnablementValue(BusInterface busInterface, boolean z) {
        // The enablement value is a boolean, unlike the string-typed dependency, presence and
        // resolve type next to it.
        packagerProperties.HACGPBusInterfaceCommands_setEnablementValue(NativePointers.nativePointer(busInterface), z);
    }

    public static void setIsDeclaration(BusInterface busInterface, boolean z) {
        // The declaration flag is a plain boolean, forwarded unchanged.
        packagerProperties.HACGPBusInterfaceCommands_setIsDeclaration(NativePointers.nativePointer(busInterface), z);
    }
}
