package ui.dlg.definition.base;

/**
 * Describes the enabled mode of the input-control for a parameter. 
 * <p>
 * A parameter is either constantly enabled (ALWAYS), constantly 
 * disabled (NEVER) or 'dependent' (EXPRESSION).
 * </p>
 *
 */
public enum EnablementMode{
    /**
     * The display names double as the parse keys for fromDisplayName.
     */
    ALWAYS("Yes"),
    EXPRESSION("Dependent"),
    NEVER("No");
    
    private final String displayName;
    
    private EnablementMode(String displayName){
        this.displayName = displayName;
    }
    
    public String getName(){
        return displayName;
    }

    /**
     * Parses the string and returns the constant with the given displayName or 
     * null if not possible. The string is ignored when null or empty and the
     * comparison is done case-insensitive.
     * @param s the display name
     * @return the enum constant or null
     */
    public static EnablementMode fromDisplayName(String s) {
        // Only display names such as "Yes" are matched, not constant names such as "ALWAYS".
        if (s==null || s.length()==0)
            return null;
        EnablementMode[] values = values();
        for (EnablementMode mode : values){
            if (mode.displayName.equalsIgnoreCase(s))
                return mode;
        }
        return null;
    }
    
}
