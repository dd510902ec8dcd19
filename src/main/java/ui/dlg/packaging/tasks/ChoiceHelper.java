/*
 * Bridges the file-type registry and file-chooser filters: it turns file types into extension
 * filters, lists the file types of a file group type, tests file names against the VHDL and
 * Verilog extension sets, and sets a single type on a file. The only state is the static list
 * filled once at class load, and every method is static with no required call order.
 */
package ui.dlg.packaging.tasks;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.common.collections.StringVector;
import ui.data.coregen.File2;
import ui.data.coregen.FileGroupType;
import ui.data.coregen.FileType;
import ui.data.coregen.FileTypeIter;
import ui.data.coregen.FileTypeVector;
import ui.data.coregen.FileTypes;
import ui.dlg.common.ExtensionFileFilter;
import ui.dlg.componenttasks.FileCommands;
import ui.utils.file.HFileUtils;

/**
 * Convenience class for converting between Core Generator views and the
 * filtering used for File choosers.
 * 
 */
public class ChoiceHelper {
    /**
     * Every registered file type in registry index order, filled once by the static block below;
     * getEntries hands out this same list, so a change made by one caller is seen by all.
     */
    private static final ArrayList entries = new ArrayList();

    static {
        final long n = FileTypes.size();
        for (long i = 0; i < n; i++) {
            final FileType ft = FileTypes.get(i);
            entries.add(ft);
        }
    }

    private static boolean isKnownExtension(String ext) {
        // An extension counts as known when either the VHDL or the Verilog file type lists it;
        // every other file type is ignored here.
        return ((FileTypes.getVhdl().hasFileExt(ext)) || (FileTypes.getVerilog().hasFileExt(ext)));
    }

    public static boolean isSupportedFile(final String fileName) {
        final String ext = HFileUtils.getExtension(fileName);

        return isKnownExtension(ext);
    }

    public static ArrayList getEntries() {
        return entries;
    }

    /**
     * Get the ExtensionFileFilter for the given type.
     * 
     * @param ftv FileType of interest.
     * @return ExtensionFileFilter for the given FileType, or null if it has no
     *         file extensions.
     */
    private static ExtensionFileFilter toChoice(final FileType ftv) {
        final ArrayList filters = FamilyEntryConverter.toList(ftv.getFileExts());

        ExtensionFileFilter choice = null;
        // A type with no extensions yields null rather than a filter that matches nothing.
        if (!(filters.size() == 0)) {
            choice = new ExtensionFileFilter((String[]) filters.toArray(new String[filters.size()]),
                    ftv.getDisplayName());
        }

        return choice;
    }

    /**
     * Create a list of ExtensionFileFilters supported by the input
     * FileGroupType.
     * 
     * @param language FileGroupType input FileGroupType
     * @return Collection Collection of ExtensionFileFilters supported by the
     *         specified FileGroupType.
     */
    public static Collection getChoicesFor(final FileGroupType language) {
        Collection fileChoices = new ArrayList();

        final ArrayList families = listEntriesOf(language);
        for (final FileType aFamily : (ArrayList<FileType>) families) {
            // A family without extensions adds a null element, so the result can hold nulls; a
            // null language gives an empty collection.
            fileChoices.add(toChoice(aFamily));
        }

        return fileChoices;
    }

    public static Collection toChoices(FileType... families) {
        Collection fileChoices = new ArrayList();

        if (families == null || families.length == 0) {
            return fileChoices;
        }

        for (FileType family : families) {
            fileChoices.add(toChoice(family));
        }

        return fileChoices;
    }

    private static void applyFileValues(File2 object, StringVector choices) {
        FileCommands.setType(object, choices);
    }

    public static void setFileValue(File2 file, String type) {
        // The single type is wrapped in a one-element vector because the file command takes a
        // vector of types.
        final StringVector choices = new StringVector();
        choices.pushBack(type);

        applyFileValues(file, choices);
    }

    public static ArrayList listEntriesOf(final FileGroupType language) {
        // This local list shadows the static entries field, so each call returns a new list; a
        // null language or a null type vector leaves it empty.
        final ArrayList entries = new ArrayList();
        if (language == null) {
            return entries;
        }

        final FileTypeVector types = language.getFileTypes();

        if (types == null) {
            return entries;
        }

        final FileTypeIter iter = types.createIterator();
        while (iter.hasNext()) {
            entries.add(iter.nextFileType());
        }

        return entries;
    }

}
