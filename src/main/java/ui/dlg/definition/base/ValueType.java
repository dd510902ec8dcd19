package ui.dlg.definition.base;

import ui.data.coregen.PackagerConstants;

/**
 * This enumeration defines the different types of values.
 * 
 */
public enum ValueType {

    /**
     * Boolean value. 
     */
    BOOL(PackagerConstants.TYPE_BOOL),   
    
    /**
     * Integer value. 
     */
    INT(PackagerConstants.TYPE_INT),
    
    /**
     * Double value. 
     */
    DOUBLE(PackagerConstants.TYPE_DOUBLE),
    
    /**
     * String value. 
     */
    STRING(PackagerConstants.TYPE_STRING),
    
    /**
     * String Vector value. 
     */
    STRING_VECTOR(PackagerConstants.TYPE_STRING_VECTOR),
    
    /**
     * This value is used to represent the existence of some arbitrary object. 
     * It does not convey any actual value aside from the fact that the object 
     * exists.
     */
    EXISTENCE(PackagerConstants.TYPE_EXISTENCE),
    
    /**
     * A value to handle types that cannot be represented by any of the known
     * types. It is also returned for unknown values. 
     */
    OTHER(PackagerConstants.TYPE_OTHER);
    
    private final int value;

    private ValueType(int value) {
        this.value = value;
    }
    
    /**
     * Linear scan over the constants; the first one whose code equals the argument wins. Any code
     * no constant carries maps to OTHER, never null.
     */
    public static ValueType fromValue(int value) {
        for (final ValueType valueType : ValueType.values()) {
            if (valueType.value == value) {
                return valueType;
            }
        }
        // We ran out of types.
        return OTHER;
    }
}
