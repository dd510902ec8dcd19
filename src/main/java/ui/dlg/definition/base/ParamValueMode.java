package ui.dlg.definition.base;

/**
 * Represents the link between value-mode and resolve-type.
 * CONSTANT corresponds to the STATIC and USER resolve-types,
 * GENERATED to the GENERATED, EXPRESSION and PARAMETERNAME resolve-types.
 *
 */
public enum ParamValueMode {

    CONSTANT("Constant Value"),
    GENERATED("Expression");

    private final String displayName;

    private ParamValueMode(String displayName) {
        this.displayName = displayName;
    }

    public String getName() {
        return displayName;
    }

    /**
     * Maps several resolve types onto two modes; null, or a type not listed here, gives null.
     */
    public static ParamValueMode fromResolveType(ParamValueType ptype) {

        if (ptype == null)
            return null;
        if (ptype == ParamValueType.GENERATED)
            return GENERATED;
        
        if (ptype == ParamValueType.EXPRESSION || ptype == ParamValueType.PARAMETERNAME)
            return GENERATED;
        if (ptype == ParamValueType.STATIC || ptype == ParamValueType.USER)
            return CONSTANT;
        return null;
    }

    public static ParamValueType toResolveType(ParamValueMode mode) {
        if (mode == null)
            return null;
        // The mapping does not round-trip: USER maps to CONSTANT, but CONSTANT maps back to
        // STATIC, and EXPRESSION maps back to GENERATED.
        if (mode==CONSTANT)
            return ParamValueType.STATIC;
        if (mode==GENERATED)
            return ParamValueType.GENERATED;
        return null;            
    }

    /**
     * Parses the string and returns the constant with the given displayName or 
     * null if not possible. The string is ignored when null or empty and the
     * comparison is done case-insensitive.
     * @param s the display name
     * @return the enum constant or null
     */
    public static ParamValueMode parseDisplayName(String s) {
        if (s==null || s.length()==0)
            return null;
        ParamValueMode[] values = values();
        for (ParamValueMode mode : values){
            if (mode.displayName.equalsIgnoreCase(s))
                return mode;
        }
        return null;
    }
    
}
