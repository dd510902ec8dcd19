/*
 * Forwards edits of a BusDefinition to packagerProperties functions, with one static setter per
 * property. Each setter gets the definition's handle from NativePointers.nativePointer and passes
 * it, with the new value, to the HACGPBusDefinitionCommands function of the same setter name. Most
 * values are strings, but the master and slave counts are ints, two flags are booleans and the
 * system group names are a StringVector. Each value is handed over in the type the setter
 * receives, and the StringVector travels as its own handle. No state is kept, so the calls are
 * independent and the Java code sets no order on them.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.BusDefinition;
import ui.data.coregen.packagerProperties;
import ui.data.common.collections.StringVector;

public class BusDefinitionSetters {

    public static void setVendor(BusDefinition busDefinition, String vendor) {
        packagerProperties.HACGPBusDefinitionCommands_setVendor(NativePointers.nativePointer(busDefinition), vendor);
    }

    public static void setLibrary(BusDefinition busDefinition, String library) {
        packagerProperties.HACGPBusDefinitionCommands_setLibrary(NativePointers.nativePointer(busDefinition), library);
    }

    public static void setName(BusDefinition busDefinition, String name) {
        packagerProperties.HACGPBusDefinitionCommands_setName(NativePointers.nativePointer(busDefinition), name);
    }

    public static void setVersion(BusDefinition busDefinition, String version) {
        packagerProperties.HACGPBusDefinitionCommands_setVersion(NativePointers.nativePointer(busDefinition), version);
    }

    public static void setVlnv(BusDefinition busDefinition, String vlnv) {
        // As with the AbstractionDefinition setters, vlnv is forwarded separately. Changing
        // vendor, library, name or version here does not update the combined string, and changing
        // the combined string does not update the parts.
        packagerProperties.HACGPBusDefinitionCommands_setVlnv(NativePointers.nativePointer(busDefinition), vlnv);
    }

    public static void setDescription(BusDefinition busDefinition, String description) {
        packagerProperties.HACGPBusDefinitionCommands_setDescription(NativePointers.nativePointer(busDefinition), description);
    }

    public static void setExtendsVendor(BusDefinition busDefinition, String extendsVendor) {
        // The extends setters write the parts of a second identifier, one independent call per
        // part, and share nothing with the setters above.
        packagerProperties.HACGPBusDefinitionCommands_setExtendsVendor(NativePointers.nativePointer(busDefinition), extendsVendor);
    }

    public static void setExtendsLibrary(BusDefinition busDefinition, String extendsLibrary) {
        packagerProperties.HACGPBusDefinitionCommands_setExtendsLibrary(NativePointers.nativePointer(busDefinition), extendsLibrary);
    }

    public static void setExtendsName(BusDefinition busDefinition, String extendsName) {
        packagerProperties.HACGPBusDefinitionCommands_setExtendsName(NativePointers.nativePointer(busDefinition), extendsName);
    }

    public static void setExtendsVersion(BusDefinition busDefinition, String extendsVersion) {
        packagerProperties.HACGPBusDefinitionCommands_setExtendsVersion(NativePointers.nativePointer(busDefinition), extendsVersion);
    }

    public static void setExtendsVlnv(BusDefinition busDefinition, String extendsVlnv) {
        packagerProperties.HACGPBusDefinitionCommands_setExtendsVlnv(NativePointers.nativePointer(busDefinition), extendsVlnv);
    }

    public static void setMaxMasters(BusDefinition busDefinition, int i) {
        // The count is a plain int and is passed on unchanged. Zero or negative values are not
        // rejected on the Java side, so a call with -1 reaches the native function as -1.
        packagerProperties.HACGPBusDefinitionCommands_setMaxMasters(NativePointers.nativePointer(busDefinition), i);
    }

    public static void setMaxSlaves(BusDefinition busDefinition, int i) {
        // This works like setMaxMasters but goes to its own function. The two counts are never
        // compared here, so any pair of values is forwarded.
        packagerProperties.HACGPBusDefinitionCommands_setMaxSlaves(NativePointers.nativePointer(busDefinition), i);
    }

    public static void setDirectConnection(BusDefinition busDefinition, boolean z) {
        // The flag goes over as a Java boolean, so this setter can only choose true or false and
        // cannot clear the property to an unset state.
        packagerProperties.HACGPBusDefinitionCommands_setDirectConnection(NativePointers.nativePointer(busDefinition), z);
    }

    public static void setIsAddressable(BusDefinition busDefinition, boolean z) {
        packagerProperties.HACGPBusDefinitionCommands_setIsAddressable(NativePointers.nativePointer(busDefinition), z);
    }

    public static void setSystemGroupNames(BusDefinition busDefinition, StringVector stringVector) {
        // Both arguments go through NativePointers.nativePointer. The vector is passed as a single
        // handle, and its entries are never read here, so the native side receives whatever that
        // StringVector holds at the moment of the call.
        packagerProperties.HACGPBusDefinitionCommands_setSystemGroupNames(NativePointers.nativePointer(busDefinition), NativePointers.nativePointer(stringVector));
    }

    public static void setXmlFileName(BusDefinition busDefinition, String xmlFileName) {
        // The file name, display name and display category are plain strings forwarded with no
        // checks, each to its own function.
        packagerProperties.HACGPBusDefinitionCommands_setXmlFileName(NativePointers.nativePointer(busDefinition), xmlFileName);
    }

    public static void setDisplayName(BusDefinition busDefinition, String displayName) {
        packagerProperties.HACGPBusDefinitionCommands_setDisplayName(NativePointers.nativePointer(busDefinition), displayName);
    }

    public static void setDisplayCategory(BusDefinition busDefinition, String displayCategory) {
        packagerProperties.HACGPBusDefinitionCommands_setDisplayCategory(NativePointers.nativePointer(busDefinition), displayCategory);
    }
}
