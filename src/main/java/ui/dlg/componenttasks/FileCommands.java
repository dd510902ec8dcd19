/*
 * Sets properties on a File2 object. Each static method passes the file's pointer from
 * NativePointers.nativePointer, with the value, to the matching packagerProperties function.
 * String and boolean values go through unchanged. StringVector values are converted to pointers as
 * well. No state is kept between calls.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.File2;
import ui.data.coregen.packagerProperties;
import ui.data.common.collections.StringVector;

public class FileCommands {
    public static void setName(File2 file, String value) {
            packagerProperties.HACGPFileCommands_setName(NativePointers.nativePointer(file), value);
    }

    public static void setLibraryName(File2 file, String value) {
            packagerProperties.HACGPFileCommands_setLibraryName(NativePointers.nativePointer(file), value);
    }

    /**
     * The file type is a StringVector rather than a single String, so one file can carry several
     * type entries. The vector goes over as a pointer.
     */
    public static void setType(File2 file, StringVector value) {
            packagerProperties.HACGPFileCommands_setType(NativePointers.nativePointer(file), NativePointers.nativePointer(value));
    }

    public static void setDescription(File2 file, String value) {
            packagerProperties.HACGPFileCommands_setDescription(NativePointers.nativePointer(file), value);
    }

    /**
     * The include flag is a plain boolean, with nothing else set alongside it.
     */
    public static void setIsInclude(File2 file, boolean value) {
            packagerProperties.HACGPFileCommands_setIsInclude(NativePointers.nativePointer(file), value);
    }

    public static void setDependency(File2 file, StringVector value) {
            packagerProperties.HACGPFileCommands_setDependency(NativePointers.nativePointer(file), NativePointers.nativePointer(value));
    }
    
    public static void setExportedNames(File2 file, StringVector value) {
            packagerProperties.HACGPFileCommands_setExportedNames(NativePointers.nativePointer(file), NativePointers.nativePointer(value));
    }
    
    /**
     * The processing order is text, not a number, so no ordering or range check happens here.
     */
    public static void setProcessingOrder(File2 file, String value) {
        packagerProperties.HACGPFileCommands_setProcessingOrder(NativePointers.nativePointer(file), value);
    }

    public static void setUsedIn(File2 file, StringVector value) {
        packagerProperties.HACGPFileCommands_setUsedIn(NativePointers.nativePointer(file), NativePointers.nativePointer(value));
    }
    
    public static void setScopedToRef(File2 file, String value) {
        packagerProperties.HACGPFileCommands_setScopedToRef(NativePointers.nativePointer(file), value);
    }
    
    /**
     * The cell list goes over as a vector pointer. setScopedToRef, just above, takes a single
     * String separately.
     */
    public static void setScopedToCells(File2 file, StringVector value) {
        packagerProperties.HACGPFileCommands_setScopedToCells(NativePointers.nativePointer(file), NativePointers.nativePointer(value));
    }
    
    public static void setXguiVersion(File2 file, String value) {
        packagerProperties.HACGPFileCommands_setXguiVersion(NativePointers.nativePointer(file), value);
    }
    
    public static void setFileGroupName(File2 file, String value) {
        packagerProperties.HACGPFileCommands_setFileGroupName(NativePointers.nativePointer(file), value);
    }
};
