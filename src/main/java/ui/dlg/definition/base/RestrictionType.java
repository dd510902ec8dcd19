package ui.dlg.definition.base;

/**
 * An enum constant that can be mapped directly to both the data type
 * and display name of a restriction.
 *
 */
public enum RestrictionType {

    /**
     * Only the range types carry a data type; the others leave it null.
     */
    LIST(null, "List of values"),
    CHECK_BOX(null, "Check box"),
    RANGE_FLOAT (ParamDataType.FLOAT,"Range of values"),
    RANGE_LONG(ParamDataType.LONG, "Range of integers"),
    PAIRS(null, "Pairs");  
    
    private final ParamDataType dataType;
    private final String displayName;
    
    private RestrictionType(ParamDataType dtype, String displayName){
        this.dataType = dtype;
        this.displayName = displayName;
    }

    /**
     * Gets the component parameter restriction from the given name. The name should
     * be the same as returned by method {@link #getDisplayName}
     * @param displayName the display name
     * @return the restriction represented by displayName
     */
    public static RestrictionType fromDisplayName(String displayName){
        // Only the display name is matched, not the constant name.
        if (displayName==null || displayName.length()==0)
            return null;
        RestrictionType[] values = values();
        for (RestrictionType type : values){
            if (displayName.equalsIgnoreCase(type.getDisplayName()))
                return type;
        }
        return null;
    }

    /**
     * The data type of the restriction: LONG for 'RANGE_LONG', 
     * FLOAT for 'RANGE_FLOAT' and null otherwise.
     * @return the data type or null
     */
    public ParamDataType getDataType(){
        return dataType;
    }

    /**
     * Gets the display name.
     * @return the display name
     */
    public String getDisplayName(){
        return displayName;
    }
    
}
