package ui.dlg.definition.base;

/**
 * A token defining the parameters semantic value type as given in the IPXACT specification.
 * Each enum constant has an associated ipxact string.
 * 
 *
 */
public enum ParamValueType {

    STATIC("immediate"), 
    /**
     * EXPRESSION and PARAMETERNAME share "dependent", so both ipxact lookups always return
     * EXPRESSION.
     */
    EXPRESSION("dependent"),
    PARAMETERNAME("dependent"),
    GENERATED("generated"),
    USER("user");
    
    private final String ipxactString;
    
    private ParamValueType(String ipxactString){
        this.ipxactString = ipxactString;
    }
    
    /**
     * Returns the ipxact representation of the enumeration constant.
     * @return the ipxact representation
     */
    public String getIpxactString(){
        return this.ipxactString;
    }
    
    /**
     * Returns the constant represented by the ipxact string or 
     * null for unknown strings.
     * 
     * @param s the string representation
     * @return the enumeration constant
     */
    public static ParamValueType fromIpxactString(String s){
        if (s == null || s.length() == 0)
            return null;
        ParamValueType[] rtypes = values();
        for (ParamValueType rtype : rtypes){
            if (s.equalsIgnoreCase(rtype.getIpxactString()))
                return rtype;
        }
        return null;
    }

    /**
     * Parses a ParamValueType from a string. Returns null
     * if not found.
     * @param s the string to parse
     * @return the enum constant or null
     */
    public static ParamValueType parse(String s) {
        if (s == null || s.length() == 0) {
            return null;
        }
        ParamValueType[] rtypes = values();
        for (ParamValueType rtype : rtypes){
            // Constant names are checked before the shared ipxact string, so "PARAMETERNAME" still
            // resolves to itself.
            if (s.equalsIgnoreCase(rtype.toString()))
                return rtype;
            else if (s.equalsIgnoreCase(rtype.getIpxactString()))
                return rtype;
        }
        return null; 
    }
}
