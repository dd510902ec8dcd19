package com.jidesoft.editor.language;

import java.util.LinkedHashMap;
import java.util.Map;

/*
 * Stand-in for com.jidesoft.editor.language.LanguageSpecManager of the commercial component suite,
 * which Maven Central does not serve. The registry of languages, by name and by file extension.
 */
public class LanguageSpecManager {
    private static final LanguageSpecManager INSTANCE = new LanguageSpecManager();
    private final Map<String, LanguageSpec> byName = new LinkedHashMap<>();

    public static LanguageSpecManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerLanguageSpec(LanguageSpec spec) {
        byName.put(spec.getName(), spec);
    }

    public synchronized LanguageSpec[] getLanguageSpecs() {
        return byName.values().toArray(new LanguageSpec[0]);
    }

    public synchronized LanguageSpec getLanguageSpec(String name) {
        return name == null ? null : byName.get(name);
    }

    /** The language whose extensions include the one of the file name, or null. */
    public synchronized LanguageSpec getLanguageSpecByFileName(String fileName) {
        if (fileName == null) {
            return null;
        }
        int dot = fileName.lastIndexOf('.');
        String ext = dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase();
        for (LanguageSpec s : byName.values()) {
            for (String e : s.getExtensions()) {
                if (e.equalsIgnoreCase(ext)) {
                    return s;
                }
            }
        }
        return null;
    }
}
