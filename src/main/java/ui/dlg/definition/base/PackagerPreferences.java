/*
 * Reads the packager's default vendor, library, taxonomy and excluded file extensions from the
 * shared Preferences store, passing a fallback value with each key.
 */
package ui.dlg.definition.base;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import ui.data.coregen.IPComponentUtilities;
import ui.frmwork.Preferences;
import ui.utils.Strings;

public class PackagerPreferences {
    private static final String defaultTaxonomy = "/UserIP";
            
    
    public static String getDefaultVendor() {
        // The fallback vendor is computed on every call, even when the preference is set, because
        // Java evaluates the argument first.
        return Preferences.getInstance().getPreference("PACKAGER_DEFAULT_VENDOR", IPComponentUtilities.getVendorFromDomain());
    }

    public static String getDefaultLibrary() {
        return Preferences.getInstance().getPreference("PACKAGER_DEFAULT_LIBRARY", "user");
    }
    
    public static Collection getDefaultTaxonomy() {
        String s = Preferences.getInstance().getPreference("PACKAGER_DEFAULT_TAXONOMY", defaultTaxonomy);
        // The taxonomy is stored as one comma-separated string; with the default this yields the
        // one-entry list ["/UserIP"].
        return Arrays.asList(Strings.splitc(s, ","));
    }
    
    public static boolean isNonDefaultTaxonomy() {
        // True only when the configured list differs from that one-entry default list.
        return !Strings.equals(getDefaultTaxonomy(), Arrays.asList(defaultTaxonomy));
    }
    
    public static ArrayList getExcludedExtensions() {
        ArrayList exclusions = new ArrayList<>();
        // Extensions are stored space-separated; an empty or blank value yields an empty list.
        String s = Preferences.getInstance().getPreference("PACKAGER_EXCLUDE_EXTENSIONS", "").trim();        
        if (Strings.isValid(s)) {
            exclusions.addAll(Arrays.asList(Strings.splitc(s, " ")));
        } 
        return exclusions;
    }
    
}
