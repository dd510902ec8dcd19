package ui.dlg.definition.base;

/**
 * Semantics for map types: address blocks, bank and subspaces. 
 *
 */
public enum MapElementType {

    /**
     * SUBSPACEMAP's ipxact string "subspace" differs from its name, so parse accepts both forms.
     */
    ADDRESSBLOCK ("addressBlock"),
    BANK ("bank"),
    SUBSPACEMAP ("subspace");
    
    
    private final String ipxactString;
    
    private MapElementType(String ipxactString){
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
    public static MapElementType fromIpxactString(String s){
        if (s == null || s.length() == 0)
            return null;
        MapElementType[] mtypes = values();
        for (MapElementType mtype : mtypes){
            if (s.equalsIgnoreCase(mtype.getIpxactString()))
                return mtype;
        }
        return null;
    }

    /**
     * Returns the constant whose 'toString()' or ipxact string matches the string s. 
     * @param s the string (case is ignored)
     * @return the constant or null if not found 
     */
    public static MapElementType parse(String s){
        // Tries the constant name first, then the ipxact string, for each constant.
        if (s == null || s.length() == 0)
            return null;
        
        MapElementType[] mtypes = values();
        for (MapElementType mtype : mtypes){
            if (s.equalsIgnoreCase(mtype.toString()))
                return mtype;
            else if (s.equalsIgnoreCase(mtype.getIpxactString()))
                return mtype;
        }
        return null; 
    }
}
