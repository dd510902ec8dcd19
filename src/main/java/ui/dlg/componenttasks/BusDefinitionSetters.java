package ui.dlg.componenttasks;

import ui.data.coregen.BusDefinition;
import ui.data.coregen.packagerProperties;
import ui.data.common.collections.StringVector;

/**
 * Static forwarders that turn a BusDefinition into its native handle and pass the value to the
 * matching packagerProperties command.
 */
public class BusDefinitionSetters {

    public static void setVendor(BusDefinition busDefinition, String str) {
        packagerProperties.HACGPBusDefinitionCommands_setVendor(NativePointers.busDefinitionPointer(busDefinition), str);
    }

    public static void setLibrary(BusDefinition busDefinition, String str) {
        packagerProperties.HACGPBusDefinitionCommands_setLibrary(NativePointers.busDefinitionPointer(busDefinition), str);
    }

    public static void setName(BusDefinition busDefinition, String str) {
        packagerProperties.HACGPBusDefinitionCommands_setName(NativePointers.busDefinitionPointer(busDefinition), str);
    }

    public static void setVersion(BusDefinition busDefinition, String str) {
        packagerProperties.HACGPBusDefinitionCommands_setVersion(NativePointers.busDefinitionPointer(busDefinition), str);
    }

    /**
     * The VLNV and its vendor, library, name and version parts are separate setters, and nothing
     * here keeps them consistent with each other.
     */
    public static void setVlnv(BusDefinition busDefinition, String str) {
        packagerProperties.HACGPBusDefinitionCommands_setVlnv(NativePointers.busDefinitionPointer(busDefinition), str);
    }

    public static void setDescription(BusDefinition busDefinition, String str) {
        packagerProperties.HACGPBusDefinitionCommands_setDescription(NativePointers.busDefinitionPointer(busDefinition), str);
    }

    public static void setExtendsVendor(BusDefinition busDefinition, String str) {
        packagerProperties.HACGPBusDefinitionCommands_setExtendsVendor(NativePointers.busDefinitionPointer(busDefinition), str);
    }

    public static void setExtendsLibrary(BusDefinition busDefinition, String str) {
        packagerProperties.HACGPBusDefinitionCommands_setExtendsLibrary(NativePointers.busDefinitionPointer(busDefinition), str);
    }

    public static void setExtendsName(BusDefinition busDefinition, String str) {
        packagerProperties.HACGPBusDefinitionCommands_setExtendsName(NativePointers.busDefinitionPointer(busDefinition), str);
    }

    public static void setExtendsVersion(BusDefinition busDefinition, String str) {
        packagerProperties.HACGPBusDefinitionCommands_setExtendsVersion(NativePointers.busDefinitionPointer(busDefinition), str);
    }

    public static void setExtendsVlnv(BusDefinition busDefinition, String str) {
        packagerProperties.HACGPBusDefinitionCommands_setExtendsVlnv(NativePointers.busDefinitionPointer(busDefinition), str);
    }

    /**
     * The maximum counts are Java ints passed straight through; negative values are not rejected
     * here.
     */
    public static void setMaxMasters(BusDefinition busDefinition, int i) {
        packagerProperties.HACGPBusDefinitionCommands_setMaxMasters(NativePointers.busDefinitionPointer(busDefinition), i);
    }

    public static void setMaxSlaves(BusDefinition busDefinition, int i) {
        packagerProperties.HACGPBusDefinitionCommands_setMaxSlaves(NativePointers.busDefinitionPointer(busDefinition), i);
    }

    public static void setDirectConnection(BusDefinition busDefinition, boolean z) {
        packagerProperties.HACGPBusDefinitionCommands_setDirectConnection(NativePointers.busDefinitionPointer(busDefinition), z);
    }

    public static void setIsAddressable(BusDefinition busDefinition, boolean z) {
        packagerProperties.HACGPBusDefinitionCommands_setIsAddressable(NativePointers.busDefinitionPointer(busDefinition), z);
    }

    /**
     * The group names go over as a native StringVector handle, so the vector has to stay valid for
     * the duration of the call.
     */
    public static void setSystemGroupNames(BusDefinition busDefinition, StringVector stringVector) {
        packagerProperties.HACGPBusDefinitionCommands_setSystemGroupNames(NativePointers.busDefinitionPointer(busDefinition), NativePointers.stringVectorPointer(stringVector));
    }

    public static void setXmlFileName(BusDefinition busDefinition, String str) {
        packagerProperties.HACGPBusDefinitionCommands_setXmlFileName(NativePointers.busDefinitionPointer(busDefinition), str);
    }

    public static void setDisplayName(BusDefinition busDefinition, String str) {
        packagerProperties.HACGPBusDefinitionCommands_setDisplayName(NativePointers.busDefinitionPointer(busDefinition), str);
    }

    public static void setDisplayCategory(BusDefinition busDefinition, String str) {
        packagerProperties.HACGPBusDefinitionCommands_setDisplayCategory(NativePointers.busDefinitionPointer(busDefinition), str);
    }
}
