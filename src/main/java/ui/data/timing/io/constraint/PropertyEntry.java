package ui.data.timing.io.constraint;

import java.util.HashMap;

/**
 * Labels live in static maps shared by every instance, keyed by the property name, not stored per
 * entry.
 */
public class PropertyEntry {
	
	private String m_name;
	private Float value;
	
	public PropertyEntry() {
		// With a null name both label puts are ignored and getLabel returns "".
		this(null,null,null,null);
	}

	/**
	 * \param name property name value (String)
	 * \param value property value (Float)
	 * \param label descriptive property label
	 * \param altLabel second descriptive property label
	 */
	public PropertyEntry(String name, Float value,String label,String altLabel) {
		// setName must come first, because setLabel and setAltLabel key their labels by the
		// current name.
		setName(name);
		setValue(value);
		setLabel(label);
		setAltLabel(altLabel);
	}
	
	/**
	 * \return property name
	 */
	public String getName() {
		return m_name;
	}

	/**
	 * \param name  new property name
	 */
	public void setName(String name) {
		this.m_name = name;
	}
	
	public Float getValue() {
		return value;
	}

	/**
	 * \param value new property data value to assign
	 */
	public void setValue(Float value) {
		this.value = value;
	}

	
	public String getLabel() {
		return lookupLabel(getName());
	}

	/**
	 * \param label descriptive label value
	 */
	public void setLabel(String label) {
		// Only the first label registered for a name is kept; later calls for the same name have
		// no effect. Renaming with setName does not move a label.
		putLabel(getName(), label);
	}

	public String getAltLabel() {
		return lookupAltLabel(getName());
	}

	/**
	 * \param altLabel second descriptive property label
	 */
	public void setAltLabel(String altLabel) {
		putAltLabel(getName(),altLabel);
	}
	
	
	/**
	 * Keys are String hash codes, so names with equal hash codes share one label.
	 */
	private static HashMap labelMap = new HashMap<Integer,String>();

	/**
	 * \param property property name (String)
	 * \param label descriptive property label 
	 */
	static private  void putLabel(String property,String label) {
		if (property != null && !labelMap.containsKey(property.hashCode())) {
			labelMap.put(property.hashCode(), label);
		} 
	}
	
	/**
	 * \return associated property label
	 */
	static private String lookupLabel(String key) {
		// A null name gives ""; a name with no registered label gives null.
		return key==null?"":(String)labelMap.get(key.hashCode());
	}
	
	private static HashMap altLabelMap = new HashMap<Integer,String>();

	/**
	 * \param key property name (String)
	 * \param altLabel second descriptive property label
	 */
	static private  void putAltLabel(String key,String altLabel) {
		if (key != null && !altLabelMap.containsKey(key.hashCode())) {
			altLabelMap.put(key.hashCode(), altLabel);
		} 
	}
	
	/**
	 * \return second descriptive property label
	 */
	static private String lookupAltLabel(String key) {
		return key==null?"":(String)altLabelMap.get(key.hashCode());
	}

	
}
