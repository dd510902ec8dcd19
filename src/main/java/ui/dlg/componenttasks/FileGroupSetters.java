/*
 * Forwards edits of a FileGroup to packagerProperties functions, with one static setter per
 * property. Each setter gets the group's handle from NativePointers.nativePointer and passes it,
 * with the new value, to the HACGPFileGroupCommands function of the same setter name. Names,
 * language, model name and type are strings, and the env ids, dependencies and component subcores
 * are StringVectors passed as handles. No state is kept, so the setters are independent.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.FileGroup;
import ui.data.coregen.packagerProperties;
import ui.data.common.collections.StringVector;

public class FileGroupSetters {

    public static void setName(FileGroup fileGroup, String name) {
        packagerProperties.HACGPFileGroupCommands_setName(NativePointers.nativePointer(fileGroup), name);
    }

    public static void setDisplayName(FileGroup fileGroup, String displayName) {
        packagerProperties.HACGPFileGroupCommands_setDisplayName(NativePointers.nativePointer(fileGroup), displayName);
    }

    public static void setDescription(FileGroup fileGroup, String description) {
        packagerProperties.HACGPFileGroupCommands_setDescription(NativePointers.nativePointer(fileGroup), description);
    }

    public static void setLanguage(FileGroup fileGroup, String language) {
        packagerProperties.HACGPFileGroupCommands_setLanguage(NativePointers.nativePointer(fileGroup), language);
    }

    public static void setModelName(FileGroup fileGroup, String modelName) {
        packagerProperties.HACGPFileGroupCommands_setModelName(NativePointers.nativePointer(fileGroup), modelName);
    }

    public static void setEnvIds(FileGroup fileGroup, StringVector stringVector) {
        // The env id list is passed by the StringVector's handle. The native side gets the
        // vector's contents at the moment of the call, and its entries are never read here.
        packagerProperties.HACGPFileGroupCommands_setEnvIds(NativePointers.nativePointer(fileGroup), NativePointers.nativePointer(stringVector));
    }

    public static void setDependency(FileGroup fileGroup, StringVector stringVector) {
        // Dependencies and component subcores are both lists, each sent as a handle to its own
        // function.
        packagerProperties.HACGPFileGroupCommands_setDependency(NativePointers.nativePointer(fileGroup), NativePointers.nativePointer(stringVector));
    }

    public static void setComponentSubcores(FileGroup fileGroup, StringVector stringVector) {
        packagerProperties.HACGPFileGroupCommands_setComponentSubcores(NativePointers.nativePointer(fileGroup), NativePointers.nativePointer(stringVector));
    }

    public static void setType(FileGroup fileGroup, String type) {
        // The type is a free-form string with no check against the language set earlier.
        packagerProperties.HACGPFileGroupCommands_setType(NativePointers.nativePointer(fileGroup), type);
    }
}
