/*
 * Holds a named item whose value is kept as one encoded string that ComboItem parses on every
 * access. Reads and edits go through getTypedValue: the string is parsed, changed, and written
 * back through ComboItem's toString, so valueString is the only stored value state. Names may
 * carry an enum prefix, which the display methods strip. Natural ordering uses the name alone,
 * while compareByValue orders by the binary form of the values.
 */
package ui.data.labtools;

import java.util.ArrayList;

import ui.views.hardware.value.ComboItem;
import ui.views.hardware.value.NumberBase;

public class LabtoolItem implements Comparable
{
	public static final String ENUM_PREFIX = "ENUM.";
	private String m_name;
	private String valueString;
	
	public LabtoolItem(String name, String value)
	{
		m_name = name;
		valueString = value;
	}
	
	public String getName()
	{
		return m_name;
	}
	
	/**
	 * Method to get item name. It can be different compared to getName. 
	 */
	public String getDisplayName() 
	{
	  return stripEnumPrefix(m_name);
	}
 
  public static String stripEnumPrefix(String name)
  {
    String enumName = name;
    // Only one leading prefix is removed; for example, "ENUM.MODE" becomes "MODE", and "MODE" is
    // returned unchanged.
    if (enumName.startsWith(ENUM_PREFIX))
    {
      enumName = enumName.substring(ENUM_PREFIX.length());
    }
    return enumName;
  }
	
	public String getLabel()
	{
	  return getDisplayName() + " (" + getBracketSuffix() + ")";
	}
	
	public String getValueString()
	{
		return valueString;
	}
	
	public String getValue() 
  {
    return getTypedValue().getValue();
  }

	public String getBracketSuffix() 
  {
    String displayValue = getTypedValue().getDisplayString();
    // Takes everything from the first '[' to the end, so the display string must contain a '[';
    // for example, "0A [H]" yields "[H]".
    return displayValue.substring(displayValue.indexOf("["), displayValue.length());
  }
	
	public void setName(String name)
	{
		m_name = name;
	}
	
	public ComboItem getTypedValue()
	{
		return ComboItem.fromString(valueString);
	}
	
	public void setValueString(String value) 
	{
	  this.valueString = value;
	}
	
	public void setRadix(NumberBase newRadix)
	{
		ComboItem typedValue = getTypedValue();
		// Returning early when the radix already matches leaves valueString untouched.
		if (typedValue.getRadix().equals(newRadix)){
			return;
		}
		
		String currValue = typedValue.getValue();
		NumberBase currRadix = typedValue.getRadix();

		String newValue = typedValue.convertValue(currValue, currRadix, newRadix, new ArrayList()).toUpperCase();
		typedValue.setRadix(newRadix);
		typedValue.setValue(newValue);
	
		// Writing the string back is what keeps the change, since the typed value is re-parsed
		// from valueString on each call.
		valueString = typedValue.toString();
	}
	
	public void setValue(String value)
	{
		ComboItem typedValue = getTypedValue();
		typedValue.setValue(value);
		valueString = typedValue.toString();
	}
	
	
	public int compareByValue(LabtoolItem item)
	{
		ComboItem itemValue = item.getTypedValue();
		String val = itemValue.getValue();
		if (itemValue.getRadix() != NumberBase.BINARY)
			val = itemValue.convertValue(val, itemValue.getRadix(), NumberBase.BINARY);
		String compTo = val;

		ComboItem ownValue = getTypedValue();
		val = ownValue.getValue();
		if (ownValue.getRadix() != NumberBase.BINARY)
			val = ownValue.convertValue(val, ownValue.getRadix(), NumberBase.BINARY);

		String currValue = val;

		// This is String.compareTo on the two binary strings, with the argument's string on the
		// right, so a positive result means this item's string sorts after the other's.
		return currValue.compareTo(compTo);
	}
	
	@Override
	public boolean equals(Object obj)
	{
		// equals checks both name and value string, but compareTo uses only the name, so two items
		// can compare as 0 without being equal.
		return obj instanceof LabtoolItem && m_name.equals(((LabtoolItem)obj).getName()) && valueString.equals(((LabtoolItem)obj).getValueString());
	}
	
	public int compareByName(LabtoolItem item)
	{
		return m_name.compareTo(item.getName());
	}
	
	@Override
	public int compareTo(Object obj)
	{
		// Casts without a check, so any argument that is not a LabtoolItem throws
		// ClassCastException.
		return compareByName((LabtoolItem)obj);
	}
	
}
