package ui.dlg.componenttasks;

import ui.data.coregen.AbstractionDefinition;
import ui.data.coregen.packagerProperties;

/**
 * Static forwarders that turn an AbstractionDefinition into its native handle and pass it with a
 * string to the matching packagerProperties command.
 */
public class AbstractionDefinitionSetters {

    public static void setVendor(AbstractionDefinition abstractionDefinition, String str) {
        packagerProperties.HACGPAbstractionDefinitionCommands_setVendor(NativePointers.nativePointer(abstractionDefinition), str);
    }

    public static void setLibrary(AbstractionDefinition abstractionDefinition, String str) {
        packagerProperties.HACGPAbstractionDefinitionCommands_setLibrary(NativePointers.nativePointer(abstractionDefinition), str);
    }

    public static void setName(AbstractionDefinition abstractionDefinition, String str) {
        packagerProperties.HACGPAbstractionDefinitionCommands_setName(NativePointers.nativePointer(abstractionDefinition), str);
    }

    public static void setVersion(AbstractionDefinition abstractionDefinition, String str) {
        packagerProperties.HACGPAbstractionDefinitionCommands_setVersion(NativePointers.nativePointer(abstractionDefinition), str);
    }

    /**
     * The full VLNV and its vendor, library, name and version parts each have their own setter;
     * none of them updates the others from this class.
     */
    public static void setVlnv(AbstractionDefinition abstractionDefinition, String str) {
        packagerProperties.HACGPAbstractionDefinitionCommands_setVlnv(NativePointers.nativePointer(abstractionDefinition), str);
    }

    public static void setDescription(AbstractionDefinition abstractionDefinition, String str) {
        packagerProperties.HACGPAbstractionDefinitionCommands_setDescription(NativePointers.nativePointer(abstractionDefinition), str);
    }

    public static void setExtendsVendor(AbstractionDefinition abstractionDefinition, String str) {
        packagerProperties.HACGPAbstractionDefinitionCommands_setExtendsVendor(NativePointers.nativePointer(abstractionDefinition), str);
    }

    public static void setExtendsLibrary(AbstractionDefinition abstractionDefinition, String str) {
        packagerProperties.HACGPAbstractionDefinitionCommands_setExtendsLibrary(NativePointers.nativePointer(abstractionDefinition), str);
    }

    public static void setExtendsName(AbstractionDefinition abstractionDefinition, String str) {
        packagerProperties.HACGPAbstractionDefinitionCommands_setExtendsName(NativePointers.nativePointer(abstractionDefinition), str);
    }

    public static void setExtendsVersion(AbstractionDefinition abstractionDefinition, String str) {
        packagerProperties.HACGPAbstractionDefinitionCommands_setExtendsVersion(NativePointers.nativePointer(abstractionDefinition), str);
    }

    /**
     * The extends reference follows the same pattern: the combined VLNV and each of its four parts
     * are separate native fields at this level.
     */
    public static void setExtendsVlnv(AbstractionDefinition abstractionDefinition, String str) {
        packagerProperties.HACGPAbstractionDefinitionCommands_setExtendsVlnv(NativePointers.nativePointer(abstractionDefinition), str);
    }

    public static void setBusTypeVendor(AbstractionDefinition abstractionDefinition, String str) {
        packagerProperties.HACGPAbstractionDefinitionCommands_setBusTypeVendor(NativePointers.nativePointer(abstractionDefinition), str);
    }

    public static void setBusTypeLibrary(AbstractionDefinition abstractionDefinition, String str) {
        packagerProperties.HACGPAbstractionDefinitionCommands_setBusTypeLibrary(NativePointers.nativePointer(abstractionDefinition), str);
    }

    public static void setBusTypeName(AbstractionDefinition abstractionDefinition, String str) {
        packagerProperties.HACGPAbstractionDefinitionCommands_setBusTypeName(NativePointers.nativePointer(abstractionDefinition), str);
    }

    public static void setBusTypeVersion(AbstractionDefinition abstractionDefinition, String str) {
        packagerProperties.HACGPAbstractionDefinitionCommands_setBusTypeVersion(NativePointers.nativePointer(abstractionDefinition), str);
    }

    /**
     * The bus type reference is set the same way, as a combined VLNV or as four separate parts.
     */
    public static void setBusTypeVlnv(AbstractionDefinition abstractionDefinition, String str) {
        packagerProperties.HACGPAbstractionDefinitionCommands_setBusTypeVlnv(NativePointers.nativePointer(abstractionDefinition), str);
    }

    /**
     * The file name is forwarded unchanged; this class does not resolve or check the path.
     */
    public static void setXmlFileName(AbstractionDefinition abstractionDefinition, String str) {
        packagerProperties.HACGPAbstractionDefinitionCommands_setXmlFileName(NativePointers.nativePointer(abstractionDefinition), str);
    }

    public static void setDisplayName(AbstractionDefinition abstractionDefinition, String str) {
        packagerProperties.HACGPAbstractionDefinitionCommands_setDisplayName(NativePointers.nativePointer(abstractionDefinition), str);
    }

    public static void setDisplayCategory(AbstractionDefinition abstractionDefinition, String str) {
        packagerProperties.HACGPAbstractionDefinitionCommands_setDisplayCategory(NativePointers.nativePointer(abstractionDefinition), str);
    }
}
