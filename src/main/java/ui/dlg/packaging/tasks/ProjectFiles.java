/*
 * Static queries that read a component's file groups, files, bus interfaces, supported families
 * and taxonomy into plain Java lists and maps. Most methods return an empty result for a null
 * component, group or group vector instead of failing, and the file-group queries share the rule
 * that groups whose type matches the docs group type are left out. getLanguageList builds on
 * getFilesOfComponent, and getFileNameArray on getFileNames.
 */
package ui.dlg.packaging.tasks;

import java.util.ArrayList;
import java.util.HashMap;

import ui.data.common.collections.StringVector;
import ui.data.coregen.BusInterface;
import ui.data.coregen.BusInterfaceVector;
import ui.data.coregen.File2;
import ui.data.coregen.FileGroup;
import ui.data.coregen.FileGroupIter;
import ui.data.coregen.FileGroupType;
import ui.data.coregen.FileGroupTypes;
import ui.data.coregen.FileGroupVector;
import ui.data.coregen.IPComponentDefinition;
import ui.utils.file.HFileUtils;

/**
 * Query convenience methods for accessing component data.
 * 
 */
public class ProjectFiles {

    public static ArrayList getFilesOfComponent(final IPComponentDefinition component) {
        final ArrayList result = new ArrayList();

        if (component == null) {
            return result;
        }

        final FileGroupVector fileGroupVector = component.getAllFileGroup();
        if (fileGroupVector == null) {
            return result;
        }

        final FileGroupIter iterator = fileGroupVector.createIter();
        // The iterator is null-checked as well; groups are kept in vector order.
        while ((iterator != null) && iterator.hasNext()) {
            FileGroup fileGroup = iterator.nextFileGroup();
            // A group with no type is kept, since only a type that matches docs excludes it.
            if ((fileGroup.getFileGroupType() != null)
                    && (fileGroup.getFileGroupType().matches(FileGroupTypes.docs()))) {
                // documentation groups are skipped
                continue;
            }

            result.add(fileGroup);
        }

        return result;
    }

    public static ArrayList<String> getFileNames(final FileGroup fileGroup) {
        final ArrayList result = new ArrayList();

        if (fileGroup == null) {
            return result;
        }

        final Iterable<File2> allFiles = (Iterable<File2>) fileGroup.getAllFiles();

        for (final File2 currentFile : allFiles) {

            // Null entries in the group are skipped, so the list can be shorter than the group's
            // file count.
            if (currentFile == null) {
                continue;
            }

            result.add(currentFile.getName());
        }

        return result;
    }

    /**
     * Keys are the parent paths of the files and each value collects the extension of every file
     * under that path, in visit order with repeats kept; two files under one parent path give one
     * key whose vector has two entries. Documentation groups and null files are skipped.
     */
    public static HashMap getFileNamesByPath(final IPComponentDefinition component) {
        final HashMap<String, StringVector> result = new HashMap<String, StringVector>();

        if (component == null) {
            return result;
        }

        final FileGroupVector fileGroupVector = component.getAllFileGroup();

        if (fileGroupVector == null) {
            return result;
        }

        final FileGroupIter iterator = fileGroupVector.createIter();
        while ((iterator != null) && iterator.hasNext()) {
            FileGroup fileGroup = iterator.nextFileGroup();
            if ((fileGroup.getFileGroupType() != null)
                    && (fileGroup.getFileGroupType().matches(FileGroupTypes.docs()))) {
                // documentation groups are skipped
                continue;
            }

            final Iterable<File2> allFiles = (Iterable<File2>) fileGroup.getAllFiles();

            for (final File2 currentFile : allFiles) {

                if (currentFile == null) {
                    continue;
                }

                String directory = HFileUtils.getParentPath(currentFile.getName());
                // The vector is created the first time a directory is seen so that later files
                // under it append to the same vector.
                if (!result.containsKey(directory)) {
                    result.put(directory, new StringVector());
                }
                result.get(directory).pushBack(HFileUtils.getExtension(currentFile.getName()));
            }
        }

        return result;
    }

    public static String[] getFileNameArray(final FileGroup fileGroup) {
        final ArrayList theFiles = getFileNames(fileGroup);

        // Copies the names into a new array; an empty or null group gives an empty array.
        return (String[]) theFiles.toArray(new String[theFiles.size()]);
    }

    /**
     * Get the names of the bus interfaces of the component.
     * 
     * @param component IPComponentDefinition of interest
     * @return ArrayList ArrayList of the names of all bus interfaces in the
     *         component.
     */
    public static ArrayList getParameterNames(final IPComponentDefinition component) {
        // Reads the bus interfaces directly, so component must not be null; the list is presized
        // to the vector size and null interfaces are skipped.
        final BusInterfaceVector iFaces = component.getAllBusInterface();

        final ArrayList result = new ArrayList(iFaces.size());

        final Iterable<BusInterface> i = (Iterable<BusInterface>) iFaces;
        for (final BusInterface iface : i) {

            if (iface == null) {
                continue;
            }

            result.add(iface.getName());
        }

        return result;
    }

    /**
     * Get the entries for the families supported by the component.
     * 
     * @param component IPComponentDefinition of interest
     * @return ArrayList Family entries, empty if there are none.
     */
    public static ArrayList getPortNames(final IPComponentDefinition component) {
        final ArrayList result = new ArrayList();

        if (component == null) {
            return result;
        }

        final StringVector familyStrings = new StringVector();

        // The component fills the vector through its out parameter; an empty vector returns the
        // fresh empty list without calling the converter, otherwise the converter's pairs list is
        // returned.
        component.getSupportedFamilies(familyStrings);

        if (familyStrings.isEmpty()) {
            return result;
        }

        return FamilyEntryConverter.toPairs(familyStrings);
    }

    /**
     * Returns the component's taxonomy strings converted to a list; a null component hands null to
     * the converter, whose result decides what is returned.
     */
    public static ArrayList getStringValues(final IPComponentDefinition component) {
        if (component == null) {
            return FamilyEntryConverter.toList(null);
        }

        final StringVector strings = new StringVector();
        component.getTaxonomy(strings);

        return FamilyEntryConverter.toList(strings);
    }

    /**
     * Return the FileGroupTypes of the component's file groups.
     * 
     * @param component IPComponentDefinition
     * @return ParameterList List of the FileGroupTypes of the file groups.
     */
    public static ParameterList getLanguageList(final IPComponentDefinition component) {
        final ParameterList filteredList = new ParameterList();

        if (component == null) {
            return filteredList;
        }

        // Documentation groups are already filtered out by getFilesOfComponent; groups with no
        // type are skipped here, and a repeated type is added again, so the list can hold
        // duplicates.
        final ArrayList fileGroups = getFilesOfComponent(component);

        for (final FileGroup currentGroup : (ArrayList<FileGroup>) fileGroups) {
            FileGroupType language = currentGroup.getFileGroupType();

            if (language == null) {
                continue;
            }

            filteredList.add(language);
        }

        return filteredList;
    }

}
