/*
 * Forwards edits of an AbstractionDefinition's properties to static functions of
 * packagerProperties, with one setter per property. Every method does the same two steps:
 * NativePointers.nativePointer turns the Java object into the handle the packagerProperties
 * function takes, and that handle goes, with the new value, to the
 * HACGPAbstractionDefinitionCommands function of the same setter name. The class holds no fields
 * and keeps no state between calls. The Java code therefore sets no order on the setters, and each
 * call writes only its own property.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.AbstractionDefinition;
import ui.data.coregen.packagerProperties;

/**
 * All members are static, so callers never create an instance; the class adds nothing beyond the
 * handle lookup and the forwarded call.
 */
public class AbstractionDefinitionSetters {

    public static void setVendor(AbstractionDefinition abstractionDefinition, String vendor) {
        // The string reaches the native call exactly as given: an empty string or null is not
        // filtered here, so the caller gets whatever the packagerProperties function does with it.
        packagerProperties.HACGPAbstractionDefinitionCommands_setVendor(NativePointers.nativePointer(abstractionDefinition), vendor);
    }

    public static void setLibrary(AbstractionDefinition abstractionDefinition, String library) {
        packagerProperties.HACGPAbstractionDefinitionCommands_setLibrary(NativePointers.nativePointer(abstractionDefinition), library);
    }

    public static void setName(AbstractionDefinition abstractionDefinition, String name) {
        packagerProperties.HACGPAbstractionDefinitionCommands_setName(NativePointers.nativePointer(abstractionDefinition), name);
    }

    public static void setVersion(AbstractionDefinition abstractionDefinition, String version) {
        packagerProperties.HACGPAbstractionDefinitionCommands_setVersion(NativePointers.nativePointer(abstractionDefinition), version);
    }

    public static void setVlnv(AbstractionDefinition abstractionDefinition, String vlnv) {
        // The combined vlnv is forwarded through its own function. This class neither builds it
        // from the vendor, library, name and version set above nor splits it into them, so the
        // Java code does nothing to keep the parts and the combined string in step.
        packagerProperties.HACGPAbstractionDefinitionCommands_setVlnv(NativePointers.nativePointer(abstractionDefinition), vlnv);
    }

    public static void setDescription(AbstractionDefinition abstractionDefinition, String description) {
        packagerProperties.HACGPAbstractionDefinitionCommands_setDescription(NativePointers.nativePointer(abstractionDefinition), description);
    }

    public static void setExtendsVendor(AbstractionDefinition abstractionDefinition, String extendsVendor) {
        // The extends setters repeat the vendor, library, name, version and vlnv pattern for a
        // second identifier. Each one goes to its own function, so setting one part leaves the
        // other four as they were.
        packagerProperties.HACGPAbstractionDefinitionCommands_setExtendsVendor(NativePointers.nativePointer(abstractionDefinition), extendsVendor);
    }

    public static void setExtendsLibrary(AbstractionDefinition abstractionDefinition, String extendsLibrary) {
        packagerProperties.HACGPAbstractionDefinitionCommands_setExtendsLibrary(NativePointers.nativePointer(abstractionDefinition), extendsLibrary);
    }

    public static void setExtendsName(AbstractionDefinition abstractionDefinition, String extendsName) {
        packagerProperties.HACGPAbstractionDefinitionCommands_setExtendsName(NativePointers.nativePointer(abstractionDefinition), extendsName);
    }

    public static void setExtendsVersion(AbstractionDefinition abstractionDefinition, String extendsVersion) {
        packagerProperties.HACGPAbstractionDefinitionCommands_setExtendsVersion(NativePointers.nativePointer(abstractionDefinition), extendsVersion);
    }

    public static void setExtendsVlnv(AbstractionDefinition abstractionDefinition, String extendsVlnv) {
        packagerProperties.HACGPAbstractionDefinitionCommands_setExtendsVlnv(NativePointers.nativePointer(abstractionDefinition), extendsVlnv);
    }

    public static void setBusTypeVendor(AbstractionDefinition abstractionDefinition, String busTypeVendor) {
        // The busType setters follow the same pattern for a third identifier: five independent
        // calls. Here too busTypeVlnv is forwarded on its own and is not put together from the
        // four parts.
        packagerProperties.HACGPAbstractionDefinitionCommands_setBusTypeVendor(NativePointers.nativePointer(abstractionDefinition), busTypeVendor);
    }

    public static void setBusTypeLibrary(AbstractionDefinition abstractionDefinition, String busTypeLibrary) {
        packagerProperties.HACGPAbstractionDefinitionCommands_setBusTypeLibrary(NativePointers.nativePointer(abstractionDefinition), busTypeLibrary);
    }

    public static void setBusTypeName(AbstractionDefinition abstractionDefinition, String busTypeName) {
        packagerProperties.HACGPAbstractionDefinitionCommands_setBusTypeName(NativePointers.nativePointer(abstractionDefinition), busTypeName);
    }

    public static void setBusTypeVersion(AbstractionDefinition abstractionDefinition, String busTypeVersion) {
        packagerProperties.HACGPAbstractionDefinitionCommands_setBusTypeVersion(NativePointers.nativePointer(abstractionDefinition), busTypeVersion);
    }

    public static void setBusTypeVlnv(AbstractionDefinition abstractionDefinition, String busTypeVlnv) {
        packagerProperties.HACGPAbstractionDefinitionCommands_setBusTypeVlnv(NativePointers.nativePointer(abstractionDefinition), busTypeVlnv);
    }

    public static void setXmlFileName(AbstractionDefinition abstractionDefinition, String xmlFileName) {
        // The file name is passed as a plain string; no path check or change happens before the
        // call.
        packagerProperties.HACGPAbstractionDefinitionCommands_setXmlFileName(NativePointers.nativePointer(abstractionDefinition), xmlFileName);
    }

    public static void setDisplayName(AbstractionDefinition abstractionDefinition, String displayName) {
        // Display name, display category and name each map to a different packagerProperties
        // function, so setting one never changes another.
        packagerProperties.HACGPAbstractionDefinitionCommands_setDisplayName(NativePointers.nativePointer(abstractionDefinition), displayName);
    }

    public static void setDisplayCategory(AbstractionDefinition abstractionDefinition, String displayCategory) {
        packagerProperties.HACGPAbstractionDefinitionCommands_setDisplayCategory(NativePointers.nativePointer(abstractionDefinition), displayCategory);
    }
}
