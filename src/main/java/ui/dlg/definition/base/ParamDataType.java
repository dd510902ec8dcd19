package ui.dlg.definition.base;

import java.math.BigInteger;

/**
 * Represents the ipxact parameter datatypes. 
 *
 */
public enum ParamDataType {

    /**
     * Constant order matters because parse() returns the first case-insensitive match from
     * values().
     */
    LONG("long", Long.class),
    FLOAT("float", Float.class),
    BOOL("bool", Boolean.class),
    BITSTRING("bitString", BitStringValue.class),
    STRING("string", String.class);
    
    private final String ipxactString;
    private final Class clazz;
    
    private ParamDataType(String ipxactString, Class clazz){
        this.ipxactString = ipxactString;
        this.clazz = clazz;
    }
    
    /**
     * Returns the ipxact representation of the enumeration constant.
     * @return the ipxact representation
     */
    public String getIpxactString(){
        return this.ipxactString;
    }
    
    public Class getClazz() { 
        return clazz; 
    }
    
    /**
     * Returns the constant represented by the ipxact string or 
     * null for unknown strings.
     * Note: Some datatypes are supported after being parsed to another
     * type, e.g. short can be parsed to LONG.
     * 
     * @param s the string representation
     * @return the enumeration constant
     */
    public static ParamDataType parse(String s){
        // Null and empty both give null, so callers cannot tell "missing" from "unknown".
        if (s == null || s.length() == 0)
            return null;
        ParamDataType[] dtypes = values();
        for (ParamDataType dtype : dtypes){
            if (s.equalsIgnoreCase(dtype.getIpxactString()))
                return dtype;
        }
        
        /*
         * Check for additional ipxact constants
         * which we support via parsing to one of our own
         * types.
         */
        if (s.equalsIgnoreCase("short"))
            return LONG;
        else if (s.equalsIgnoreCase("integer"))
            return LONG;
        else if (s.equalsIgnoreCase("double"))
            return FLOAT;
        
        /*
         * Not known.
         */
        return null;
    }

    /**
     * Returns the constant representing the data type of the expression. 
     * @param expression the expression 
     * @return the constant
     */
    public static ParamDataType fromExpression(String expression) {
        // An empty or null expression counts as STRING, never as unknown.
        if (expression == null || expression.length() == 0)
            return ParamDataType.STRING;
        ParamValue pv = ParamUtils.parseExpression(expression);
        if (pv != null && pv.dataType != null)
            return pv.dataType;
        else 
            return ParamDataType.STRING;
    }
    
    /**
     * Checks whether the value 's' is valid for this datatype instance.
     * 
     * <p>
     * Returns true if ...
     * <ul>
     * <li>The datatype is STRING; the base is ignored then.
     * <li>The value is 1 or 0.
     * <li>We can parse the string to a value of the same type.
     * </ul></p>
     *
     * @param s the string to check  
     * @param base the base used to define the value, values below 1 select the default base
     * @return true or false
     */
    public boolean isValidValue(String s, int base) {
        // STRING accepts everything, including null, and returns before s is trimmed.
        if (this==STRING) return true;
        // For every other type a null s throws NullPointerException here, before the null check
        // below.
        s = s.trim();
        // underscores are digit separators
        s = s.replace("_", "");
        if (s == null || s.length() == 0)
            return false;
        
        // "1" and "0" are valid for every type, so BOOL accepts them as well as BITSTRING and
        // LONG.
        if (s.contentEquals("1") || s.contentEquals("0"))
            return true;
        
        switch (this) {
        case BITSTRING:
            // BITSTRING defaults to base 2, while LONG below defaults to base 10.
            if (base < 1) 
                base = 2; // default base
            try {
                return (BitStringValue.parseBitString(s, base) != null);
            } catch (IllegalArgumentException ex) {
                ;
            }
            return false;
        case BOOL:
            if (ParamUtils.parseBoolValue(s, null) != null) {
                return true;
            } else {
                return false;
            }
        case FLOAT:
            if (ParamUtils.parseFloat(s, (Float) null) != null) {
                return true;
            } else {
                return false;
            }
        case LONG:
            if (base < 1) 
                base = 10; // default base
            try {
                // BigInteger has no size limit, so "99999999999999999999" is valid even though it
                // overflows a Long.
                return (new BigInteger(s, base) != null);
            } catch (IllegalArgumentException ex) {
                ;
            }
            return false;
        default:
            return false;
        } 
    }

    /**
     * Checks whether the value 's' matches this datatype.
     * STRING matches any value; '1' and '0' match every datatype.
     * @param s the string to check
     * @return true or false
     */
    public boolean matchesType(String s) {
        // Unlike isValidValue, null and empty are checked before trimming, so "  " trims to empty
        // and falls through to the switch instead of returning false.
        if (this==STRING) return true;
        if (s == null || s.length() == 0)
            return false;
        s = s.trim();
        // underscores are digit separators
        s = s.replace("_", "");
        
        if (s.contentEquals("1") || s.contentEquals("0"))
            return true;
        
        switch (this) {
        case BITSTRING:
            ParamValue pv = ParamUtils.parseValue(s, this);
            if (pv != null && pv.isBitString())
                return true;
            break;
        case BOOL:
            if (ParamUtils.parseBoolValue(s, null) != null) {
                return true;
            } 
            break;
        case FLOAT:
            if (ParamUtils.parseFloat(s, (Float) null) != null) {
                return true;
            }
            break;
        case LONG:
            pv = ParamUtils.parseValue(s, this);
            // The parsed type must be exactly LONG, so a value that parses as FLOAT does not
            // match.
            if (pv != null && pv.dataType==this)
                return true;
            break;
        default:
            break;
        } 
        return false;
    }

    /**
     * Returns the ipxact string.
     */
    public String toString() {
        return getIpxactString();
    }
}
