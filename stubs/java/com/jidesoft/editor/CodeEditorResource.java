package com.jidesoft.editor;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/*
 * Stand-in for com.jidesoft.editor.CodeEditorResource of the commercial component suite, which Maven
 * Central does not serve. The code editor's strings, in English.
 */
public class CodeEditorResource {
    private CodeEditorResource() {
    }

    public static ResourceBundle getResourceBundle(Locale locale) {
        // The locale argument is ignored in this stub, which always builds the same English bundle
        // of find-and-replace strings, unlike the suite's bundle, which follows the locale.
        return new ListResourceBundle() {
            @Override
            protected Object[][] getContents() {
                return new Object[][] {
                    {"FindAndReplace.usage", "usage"},
                    {"FindAndReplace.usages", "usages"},
                    {"FindAndReplace.noUsages", "No usages"},
                    {"FindAndReplace.find", "Find:"},
                    {"FindAndReplace.replaceWith", "Replace with:"},
                    {"FindAndReplace.options", "Options"},
                    {"FindAndReplace.matchCase", "Match case"},
                    {"FindAndReplace.matchWholeWord", "Match whole word"},
                    {"FindAndReplace.use", "Use:"},
                    {"FindAndReplace.regularExpressions", "Regular Expressions"},
                    {"FindAndReplace.wildcards", "Wildcards"},
                    {"FindAndReplace.direction", "Direction"},
                    {"FindAndReplace.forward", "Forward"},
                    {"FindAndReplace.backward", "Backward"},
                    {"FindAndReplace.origin", "Origin"},
                    {"FindAndReplace.fromCursor", "From cursor"},
                    {"FindAndReplace.entireScope", "Entire scope"},
                };
            }
        };
    }
}
