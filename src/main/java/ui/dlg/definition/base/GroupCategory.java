/*
 * Names the categories that parameter groups are sorted into, each with a display label, and turns
 * text back into a category.
 */
package ui.dlg.definition.base;

import ui.utils.Strings;

public enum GroupCategory {
    AXI("AXI"),
    SIGNAL("Signal"),
    IO("IO Interfaces"),
    ADVANCED("Advanced"),
    DISPLAY_ONLY("Display-only"),
    USER("User"),
    CUSTOM("Custom"),
    HIDDEN("Hidden");

    private String m_displayName;

    private GroupCategory(String displayName) {
        m_displayName = displayName;
    }

    public String getDisplayName() {
        return m_displayName;
    }
    
    public static GroupCategory fromString(String s) {
        if (Strings.isValid(s)) {
            for (GroupCategory groupCategory : GroupCategory.values()) {
                // Each constant is tried in declaration order, first by its label and then by its
                // constant name, both ignoring case, so "IO Interfaces" and "io" both give IO;
                // unmatched text or text rejected by Strings.isValid gives null.
                if (s.equalsIgnoreCase(groupCategory.getDisplayName())) {
                    return groupCategory;
                } 
                
                if (s.equalsIgnoreCase(groupCategory.name())) {
                    return groupCategory;
                } 
            }
        }
        return null;
    };
}
