/*
 * Writes single properties of a parameter definition held on the native side. Each static setter
 * turns the AbstractionParameterOwner into its handle through NativePointers and forwards one
 * value to the matching packagerProperties call. The setters run directly on the caller's thread
 * rather than as a BackgroundTask, return nothing and keep no state, so they can be called in any
 * order. The owner can be the result of CreateParameterDefinition or OpenParameterDefinition.
 * SaveParameterDefinition later passes the same handle to the packager's save call.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.AbstractionParameterOwner;
import ui.data.coregen.packagerProperties;
import ui.data.common.collections.StringVector;

public class ParameterDefinitionProperties {
    /**
     * NativePointers has no AbstractionParameterOwner overload, so every setter here binds to the
     * overload for one of its supertypes. The string is passed on with no check here, including
     * null or empty.
     */
    public static void setVendor(AbstractionParameterOwner abstractionParameterOwner, String v) {
        packagerProperties.HACGPParameterDefinitionCommands_setVendor(NativePointers.nativePointer(abstractionParameterOwner), v);
    }

    public static void setLibrary(AbstractionParameterOwner abstractionParameterOwner, String v) {
        packagerProperties.HACGPParameterDefinitionCommands_setLibrary(NativePointers.nativePointer(abstractionParameterOwner), v);
    }

    public static void setName(AbstractionParameterOwner abstractionParameterOwner, String v) {
        packagerProperties.HACGPParameterDefinitionCommands_setName(NativePointers.nativePointer(abstractionParameterOwner), v);
    }

    public static void setVersion(AbstractionParameterOwner abstractionParameterOwner, String v) {
        packagerProperties.HACGPParameterDefinitionCommands_setVersion(NativePointers.nativePointer(abstractionParameterOwner), v);
    }

    /**
     * The whole vlnv string has its own setter alongside the separate vendor, library, name and
     * version setters. This class derives none of these from the others; each call forwards only
     * its own value.
     */
    public static void setVlnv(AbstractionParameterOwner abstractionParameterOwner, String v) {
        packagerProperties.HACGPParameterDefinitionCommands_setVlnv(NativePointers.nativePointer(abstractionParameterOwner), v);
    }

    public static void setDisplayName(AbstractionParameterOwner abstractionParameterOwner, String v) {
        packagerProperties.HACGPParameterDefinitionCommands_setDisplayName(NativePointers.nativePointer(abstractionParameterOwner), v);
    }

    public static void setDescription(AbstractionParameterOwner abstractionParameterOwner, String v) {
        packagerProperties.HACGPParameterDefinitionCommands_setDescription(NativePointers.nativePointer(abstractionParameterOwner), v);
    }

    /**
     * The scope is set piece by piece. Bus type and abstraction type each take a vlnv and a mode
     * through two separate calls. Component type takes only a vlnv, system tool a list and custom
     * a single string.
     */
    public static void setScopeBusTypeVlnv(AbstractionParameterOwner abstractionParameterOwner, String v) {
        packagerProperties.HACGPParameterDefinitionCommands_setScopeBusTypeVlnv(NativePointers.nativePointer(abstractionParameterOwner), v);
    }

    public static void setScopeBusTypeMode(AbstractionParameterOwner abstractionParameterOwner, String v) {
        packagerProperties.HACGPParameterDefinitionCommands_setScopeBusTypeMode(NativePointers.nativePointer(abstractionParameterOwner), v);
    }

    public static void setScopeAbstractionTypeVlnv(AbstractionParameterOwner abstractionParameterOwner, String v) {
        packagerProperties.HACGPParameterDefinitionCommands_setScopeAbstractionTypeVlnv(NativePointers.nativePointer(abstractionParameterOwner), v);
    }

    public static void setScopeAbstractionTypeMode(AbstractionParameterOwner abstractionParameterOwner, String v) {
        packagerProperties.HACGPParameterDefinitionCommands_setScopeAbstractionTypeMode(NativePointers.nativePointer(abstractionParameterOwner), v);
    }

    public static void setScopeComponentTypeVlnv(AbstractionParameterOwner abstractionParameterOwner, String v) {
        packagerProperties.HACGPParameterDefinitionCommands_setScopeComponentTypeVlnv(NativePointers.nativePointer(abstractionParameterOwner), v);
    }

    /**
     * The list goes through the StringVector overload, so a null sv is sent as handle 0 rather
     * than throwing here.
     */
    public static void setScopeSystemTool(AbstractionParameterOwner abstractionParameterOwner, StringVector sv) {
        packagerProperties.HACGPParameterDefinitionCommands_setScopeSystemTool(NativePointers.nativePointer(abstractionParameterOwner), NativePointers.nativePointer(sv));
    }

    public static void setScopeCustom(AbstractionParameterOwner abstractionParameterOwner, String v) {
        packagerProperties.HACGPParameterDefinitionCommands_setScopeCustom(NativePointers.nativePointer(abstractionParameterOwner), v);
    }

    public static void setXmlFileName(AbstractionParameterOwner abstractionParameterOwner, String v) {
        packagerProperties.HACGPParameterDefinitionCommands_setXmlFileName(NativePointers.nativePointer(abstractionParameterOwner), v);
    }

    /**
     * This setter and setExtendsVlnv take vlnv strings as they are; nothing here splits them or
     * checks their form.
     */
    public static void setAbstractionDefinitionRefVlnv(AbstractionParameterOwner abstractionParameterOwner, String v) {
        packagerProperties.HACGPParameterDefinitionCommands_setAbstractionDefinitionRefVlnv(NativePointers.nativePointer(abstractionParameterOwner), v);
    }
    public static void setExtendsVlnv(AbstractionParameterOwner abstractionParameterOwner, String v) {
        packagerProperties.HACGPParameterDefinitionCommands_setExtendsVlnv(NativePointers.nativePointer(abstractionParameterOwner), v);
    }
}
