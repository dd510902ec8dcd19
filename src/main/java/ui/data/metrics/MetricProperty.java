/*
 * Describes a typed, optionally constrained metric setting and its current value. create checks
 * the type and constraints and fills a MetricPropertyImpl. The private setValue and clearValue,
 * reached through the static assignValue and resetValue, toggle the defined flag that
 * getEffectiveValue uses to choose between the value and the default. copy rebuilds a property
 * through create, while equalValues and convertValue compare and coerce values by the declared
 * type.
 */
package ui.data.metrics;

import java.util.Arrays;

import ui.utils.Strings;

public abstract class MetricProperty {

	private String m_name;
    private MetricType m_type;
	private Object m_value;
	private String m_description;
	private boolean m_read_only;
	/**
	 * True only after a value is assigned, even when that value is null; clearValue resets it.
	 */
	private boolean m_defined;
	private boolean m_has_allowed_values;
	private boolean m_is_range_based;
	private Object m_minimum_value;
	private Object m_maximum_value;
	private Object m_default_value;
	private boolean m_default_is_set;
	private boolean m_is_advanced;
	private boolean m_is_visible;
    private Object[] m_allowed_values;
    private String m_units;
    private boolean m_has_units;

	/**
	 * Package-private, so code outside this package gets instances only from create.
	 */
	MetricProperty() {}
	
	public static void assignValue(MetricProperty prop, Object val) {
		prop.setValue(val);
	}
	
	public static void resetValue(MetricProperty prop) {
		prop.clearValue();
	}
	
	/**
	 * Gives clients a way to create custom MetricProperty instances.
	 */
	public static MetricProperty create(String name,
									Class type,
									String description,
									boolean is_read_only,
									Object[] allowed_values,
									Object default_value,
									Object minimum_value,
									Object maximum_value,
									boolean is_advanced,
									boolean is_visible,
                                    String units)
	{
		MetricProperty prop = new MetricPropertyImpl();
		if (type == Boolean.class) {
			prop.m_type = MetricType.Boolean;
		} else if (type == Integer.class) {
			prop.m_type = MetricType.Integer;
		} else if (type == Float.class) {
			prop.m_type = MetricType.Float;
		} else if (type == String.class) {
			prop.m_type = MetricType.String;
		} else {
			throw new IllegalArgumentException("don't know that type for MetricProperty " + name);
		}
		prop.m_name = name;
		prop.m_value = null;
		prop.m_description = description;
		prop.m_read_only = is_read_only;
		prop.m_defined = false;
		prop.m_has_allowed_values = (allowed_values != null);
		// A null allowed_values array makes the property range-based, which create accepts only
		// for Integer and Float; a non-null array, even an empty one, turns range handling off.
		prop.m_is_range_based = (allowed_values == null);
		if (prop.m_is_range_based) {
			if ((prop.m_type != MetricType.Integer) && (prop.m_type != MetricType.Float)) {
				throw new IllegalArgumentException("range set MetricProperty must be a number type");
			}
		}
		prop.m_minimum_value = minimum_value;
		prop.m_maximum_value = maximum_value;
		// With allowed values, the first and last entries replace the passed minimum and maximum:
		// allowed {1, 2, 4} gives min 1 and max 4 whatever was passed, while an empty array keeps
		// the passed bounds.
		if (allowed_values != null && allowed_values.length > 0) {
			prop.m_minimum_value = allowed_values[0];
			prop.m_maximum_value = allowed_values[allowed_values.length-1];
		}
		prop.m_default_value = default_value;
		// Membership uses equals, so a default of Integer 2 passes against {1, 2, 4}, but Float
		// 2.0 or String "2" throws.
		if (default_value != null && allowed_values != null && !Arrays.asList(allowed_values).contains(default_value)) {
			throw new IllegalArgumentException("MetricProperty range does not contain " + default_value);			
		}
		prop.m_default_is_set = (prop.m_default_value != null);
		prop.m_is_advanced = is_advanced;
		prop.m_is_visible = is_visible;
		// The caller's array is stored as is, so later changes to it show through
		// getAllowedValues.
		prop.m_allowed_values = allowed_values;
        prop.m_units = units;
        prop.m_has_units = ( units != null );
		return prop;
	}
	
	private void setValue(Object val) {
		m_value = val;
		m_defined = true;
	}
	
	private void clearValue() {
		m_value = null;
		m_defined = false;
	}
	
	public String getName() {
		return m_name;
	}
	public MetricType getType() {
		return m_type;
	}
	public Object getValue() {
		return m_value;
	}
	public String getDescription() {
		return m_description;
	}
	public boolean isReadOnly() {
		return m_read_only;
	}
	public boolean isDefined() {
		return m_defined;
	}
	public boolean hasAllowedValues() {
		return m_has_allowed_values;
	}
	public boolean isRangeBased() {
		return m_is_range_based;
	}
	public Object getMinValue() {
		return m_minimum_value;
	}
	public Object getMaxValue() {
		return m_maximum_value;
	}
	public boolean hasDefaultValue() {
		return m_default_is_set;
	}
	public Object getDefault() {
		return m_default_value;
	}
	public boolean isAdvanced() {
		return m_is_advanced;
	}
	public boolean isVisible() {
		return m_is_visible;
	}
    public Object[] getAllowedValues() {
        return m_allowed_values;
    }

    public String getUnits(){
        return m_units;
    }
    public boolean hasUnits(){
        return m_has_units;
    }
    
    public Object clone() throws CloneNotSupportedException {
    	return copy();
    }
    
    /**
     * Rebuilds through create, so the copy passes the same checks and shares the allowed-values
     * array; when the source has allowed values, the copy's bounds again come from the array's
     * first and last entries.
     */
    public MetricProperty copy() throws CloneNotSupportedException {
    	Class originalType = null;
    	if (this.getType() == MetricType.Integer) {
    		originalType = Integer.class;
    	} else if (this.getType() == MetricType.Float) {
    		originalType = Float.class;    		
    	} else if (this.getType() == MetricType.String) {
    		originalType = String.class;
    	} else if (this.getType() == MetricType.Boolean) {
    		originalType = Boolean.class;
    	} else {
    		throw new CloneNotSupportedException("unknown type");
    	}
    	MetricProperty nmp = MetricProperty.create(this.getName(),
    											  originalType,
    											  this.getDescription(),
    											  this.isReadOnly(),
    											  this.getAllowedValues(),
    											  this.getDefault(),
    											  this.getMinValue(),
    											  this.getMaxValue(),
    											  this.isAdvanced(),
    											  this.isVisible(),
    											  this.getUnits());
    	
    	// Only a defined value is copied; an undefined source yields an undefined copy that still
    	// falls back to the same default.
    	if (this.isDefined()) {
    		nmp.setValue(this.getValue());
    	}
    	return nmp;
    }
    
    /**
     * Returns true if the values of two matching metric property instances
     * are "equal" to each other.  If both are not defined, they are still
     * equal.  If one value is null and the other isn't, then they aren't equal.
     * Default values are used for properties whose value is not defined.
     */
    public static boolean equalValues(MetricProperty p1, MetricProperty p2) {
    	Object p1v = MetricProperty.getEffectiveValue(p1);
    	Object p2v = MetricProperty.getEffectiveValue(p2);
    	// Only p1's type is checked, so both properties are expected to share a type; two strings
    	// that both fail Strings.isValid count as equal.
    	if (p1.getType() == MetricType.String) {
    		boolean val1OK = Strings.isValid(p1v);
    		boolean val2OK = Strings.isValid(p2v);
    		boolean areNull = !val1OK && !val2OK;
    		return areNull || (val1OK && val2OK && p1v.equals(p2v));
    	}
    	
    	// For example, an undefined property with no default compared with one holding 3 gives
    	// false.
    	if (p1v == null) {
    		return p2v == null; // return true if v2 is null too else false
    	}
    	
    	return p1v.equals(p2v); 
    }
    
    /**
     * setValue(null) counts as defined, so that case returns null without consulting the default.
     */
    public static Object getEffectiveValue(MetricProperty prop) {
    	if (prop.isDefined()) {
    		return prop.getValue();
    	}
    	if (prop.hasDefaultValue()) {
    		return prop.getDefault();
    	}
    	return null;
    }
    
    public static Class getJavaType(MetricProperty prop) {
		switch (prop.getType()) {
		case String:
			return String.class;
		case Integer:
			return Integer.class;
		case Float:
			return Float.class;
		case Boolean:
			return Boolean.class;
		}
		throw new IllegalArgumentException("can't find type");
	}
    
    /**
     * Coerces a value to the property's Java type through its text form; a failed parse gives 0,
     * so "12abc" becomes Integer 0, while "1.5" becomes Float 1.5.
     */
    public static Object convertValue(MetricProperty prop, Object value) {
    	if (value == null) {
    		return null; // <-- this actually represents undef
    	}
    	Class type = getJavaType(prop);
    	if (type == Integer.class) {
    		if (value instanceof Integer) {
    			return (Integer) value;
    		}
    		int intValue = 0;
			try {
				intValue = Integer.parseInt(value.toString());
			} catch (NumberFormatException nfe) {
			}	
    		return intValue;
    		
    	} else if (type == Float.class) {
    		if (value instanceof Float) {
    			return (Float) value;
    		}
    		float floatValue = 0;
			try {
				floatValue = Float.parseFloat(value.toString());
			} catch (NumberFormatException nfe) {
			}
    		return floatValue;
    		
    	} else if (type == Boolean.class) {
    		if (value instanceof Boolean) {
    			return (Boolean) value;
    		}
    		// any value other than "true" maps to false
    		boolean booleanValue = Boolean.parseBoolean(value.toString());
    		// Boolean.parseBoolean ignores case, so "TRUE" converts to true.
    		return booleanValue;
    	}
    	
    	// String-typed properties get the value's toString.
    	return value.toString();
    }    
}
