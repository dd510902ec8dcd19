/*
 * Groups the registered file group types into fixed, shared lists built once at class load: every
 * type, the documentation-like common types, and three choice lists for synthesis source,
 * synthesis and simulation. Lookups go by display name through a map, and membership tests compare
 * view names or use the types' own matches method. Display text comes from the type or from its
 * category, with a leading "Any Language" removed.
 */
package ui.dlg.packaging.tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import ui.data.coregen.FileGroup;
import ui.data.coregen.FileGroupType;
import ui.data.coregen.FileGroupTypes;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.OutputLanguage;
import ui.dlg.componenttasks.PackagerActions;

/**
 * Simplified access to Core Generator concept of Language with convenience
 * filtering capabilities.
 * 
 */
public class Languages {

    private static final ParameterList allLanguages = new ParameterList();
    private static final ParameterList commonLanguages;
    private static final ParameterList primaryChoices;
    private static final ParameterList secondaryChoices;
    private static final ParameterList tertiaryChoices;
    /**
     * Keyed by display name; when two types share one, the type with the higher registry index
     * wins because later puts overwrite earlier ones.
     */
    private static final HashMap languagesByName = new HashMap();

    static {
        for (int i = 0; i < FileGroupTypes.size(); i++) {
            FileGroupType language = FileGroupTypes.getAt(i);
            allLanguages.add(language);
            languagesByName.put(language.getDisplayName(), language);
        }

        commonLanguages = new ParameterList(FileGroupTypes.datasheet(), FileGroupTypes.encryptedDatasheet(),
                FileGroupTypes.readme(), FileGroupTypes.gettingStartedGuide(), FileGroupTypes.versionInfo(),
                FileGroupTypes.productGuide(), FileGroupTypes.docs(), FileGroupTypes.cgDatasheet(),
                FileGroupTypes.cgEncryptedDatasheet(), FileGroupTypes.cgReadme(),
                FileGroupTypes.cgGettingStartedGuide(), FileGroupTypes.cgVersionInfo(), FileGroupTypes.cgDocs()

        );

        // Each choice list keeps the order all, VHDL, Verilog; findMatchingLanguage depends on
        // that order for the primary list.
        primaryChoices = new ParameterList(FileGroupTypes.allSynthSrc(), FileGroupTypes.vhdlSynthSrc(),
                FileGroupTypes.verilogSynthSrc());

        secondaryChoices = new ParameterList(FileGroupTypes.allSynth(), FileGroupTypes.vhdlSynth(),
                FileGroupTypes.verilogSynth());

        tertiaryChoices = new ParameterList(FileGroupTypes.allSim(), FileGroupTypes.vhdlSim(),
                FileGroupTypes.verilogSim());

    }

    /**
     * The getters return the shared static lists, not copies.
     */
    public static ParameterList getCommonLanguages() {
        return commonLanguages;
    }

    public static ParameterList getPrimaryChoices() {
        return primaryChoices;
    }

    public static ParameterList getSecondaryChoices() {
        return secondaryChoices;
    }

    public static ParameterList getTertiaryChoices() {
        return tertiaryChoices;
    }

    public static ArrayList getChoiceList() {
        // Unlike the getters, this builds a fresh mutable list on each call.
        return new ArrayList(Arrays.asList(new FileGroupType[] {FileGroupTypes.allSynth(),
                FileGroupTypes.allSynthSrc(), FileGroupTypes.vhdlSynth(), FileGroupTypes.vhdlSynthSrc(),
                FileGroupTypes.verilogSynth(), FileGroupTypes.verilogSynthSrc(), FileGroupTypes.synthNetlist(),
                FileGroupTypes.allSim(), FileGroupTypes.vhdlSim(), FileGroupTypes.verilogSim(), }));
    }

    public static ParameterList getAllLanguages() {
        return allLanguages;
    }

    public static FileGroupType findByDisplayName(String name) {
        // A null or empty name returns null without touching the map; any name not in the map also
        // returns null.
        if (name == null || name.isEmpty()) {
            return null;
        }

        if (languagesByName.containsKey(name)) {
            return (FileGroupType) languagesByName.get(name);
        }

        return null;
    }

    public static boolean isCommonLanguage(final FileGroupType language) {
        if (language == null) {
            return false;
        }

        boolean result = false;
        for (final FileGroupType common : (Iterable<FileGroupType>) commonLanguages) {
            // Matching is by view name, so a distinct object with the same view name as a common
            // type still counts.
            if (common.getViewName().equals(language.getViewName())) {
                result = true;
                break;
            }
        }

        return result;
    }

    public static String getLanguageName(final FileGroup fileGroup) {
        final FileGroupType fileGroupType = fileGroup.getFileGroupType();
        String name = getDisplayText(fileGroupType);

        // A group whose type or category is unknown falls back to the group's own display name;
        // getDisplayText returns null in exactly that case, so the fallback always replaces that
        // null.
        if ((fileGroupType == null) || (fileGroupType.getCategory() == null)
                || !fileGroupType.getCategory().isKnown()) {
            name = fileGroup.getDisplayName();
        }

        return stripAnyLanguage(name);
    }

    /**
     * Get the display text from a FileGroupType.
     * 
     * @param fileGroupType FileGroupType to be represented as text.
     * @return String Simple language text, or null if the category is not known.
     */
    public static String getDisplayText(final FileGroupType fileGroupType) {
        if ((fileGroupType == null) || (fileGroupType.getCategory() == null)
                || !fileGroupType.getCategory().isKnown()) {
            return null;
        }

        String name = null;

        if (fileGroupType.getCategory().isLanguageDependent()) {
            name = fileGroupType.getDisplayName();
        } else {
            // Fill in Any Language
            name = fileGroupType.getCategory().getDisplayName();
        }

        return stripAnyLanguage(name);
    }

    private static String stripAnyLanguage(final String name) {
        String result = name;

        // Only a name that starts with the prefix is touched, but replace then removes every
        // occurrence, and trim drops the space left behind; for example "Any Language Synthesis"
        // becomes " Synthesis" and then "Synthesis".
        if (name.startsWith("Any Language")) {
            result = name.replace("Any Language", "");
        }

        return result.trim();
    }

    public static ArrayList getKnownLanguages() {
        final ArrayList knownLanguages = new ArrayList();

        for (int i = 0; i < FileGroupTypes.size(); i++) {
            final FileGroupType fileGroupType = FileGroupTypes.getAt(i);

            // Only types flagged as recommended for the GUI are kept, in registry index order.
            if (fileGroupType.isGuiRecommended()) {
                knownLanguages.add(fileGroupType);
            }
        }

        return knownLanguages;
    }

    public static boolean containsFileNamed(final Iterable files, final FileGroup fileGroup) {
        boolean result = false;
        for (final FileGroup candidate : (Iterable<FileGroup>) files) {
            // Groups are compared by name only, so any group in files with the same name counts.
            if (candidate.getName().equals(fileGroup.getName())) {
                result = true;
                break;
            }
        }

        return result;
    }

    public static boolean containsLanguage(final Iterable groups, final FileGroupType fileGroupType) {
        boolean result = false;
        for (final FileGroup fileGroup : (Iterable<FileGroup>) groups) {
            // Groups without a type are skipped rather than matched.
            if ((fileGroup.getFileGroupType() != null) && fileGroup.getFileGroupType().matches(fileGroupType)) {
                result = true;
                break;
            }
        }

        return result;
    }

    public static FileGroup createDefaultFile(IPComponentDefinition component, FileGroupType fileGroupType) {
        // The new group is created through the packager actions with an empty string and the type
        // name of fileGroupType.
        return PackagerActions.createSubcore(component, "", fileGroupType.getTypeName());
    }

    /**
     * Find the primary choice FileGroupType corresponding to the input
     * OutputLanguage.
     * 
     * @param language the OutputLanguage.
     * @return FileGroupType allSynthSrc is returned if no primary choice matches.
     */
    public static FileGroupType findMatchingLanguage(final OutputLanguage language) {
        for (final FileGroupType candidate : (Iterable<FileGroupType>) getPrimaryChoices()) {
            // The first primary choice in list order whose language matches wins, so allSynthSrc
            // is tried before the VHDL and Verilog entries.
            if (candidate.getLanguage().matches(language)) {
                return candidate;
            }
        }

        return FileGroupTypes.allSynthSrc();
    }
}
