/*
 * Tests File objects by file-name extension, so a stream of chosen files can keep only those whose
 * extension is in the array given at construction.
 */
package ui.dlg.configruns;

import java.io.File;
import java.util.function.Predicate;

import ui.utils.file.HFileUtils;

class FileExtensionPredicate implements Predicate
{
    final String extensions[];
    final ReconfigModuleDialog2 dialog;

    FileExtensionPredicate(ReconfigModuleDialog2 dialog, String[] extensions) {
        this.dialog = dialog;
        this.extensions = extensions;
    }

    public boolean matchesExtension(File file)
    {
        return HFileUtils.hasExtension(file.getName(), extensions);
    }

    @Override
    public boolean test(Object obj)
    {
        // The raw Predicate receives Object, so each element is cast to File; any other element
        // type throws ClassCastException.
        return matchesExtension((File)obj);
    }
}
