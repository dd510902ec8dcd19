/*
 * Holds one sweep table row: a property name, an enabled flag, and its values as one
 * comma-separated text. A single backup slot holds a copy of that text, filled by backupValues and
 * copied back by restoreValues.
 */
package ui.dlg.hardwaresio;

import java.util.ArrayList;

import ui.utils.Strings;

/**
 * Information about one row of the property table.
 */
public class SweepProperty {

	private String name;
	private String valueText = "";
	private String savedValueText = "";
	private boolean enabled;
	
	public SweepProperty(String name, boolean enabled)
	{
		this.name = name;
		this.enabled = enabled;
	}
	
	public String getName()
	{
		return name;
	}
	
	public boolean isEnabled()
	{
		return enabled;
	}
	
	public void setNameAndEnabled(String newName, boolean newEnabled)
	{
		this.name = newName;
		this.enabled = newEnabled;
	}
	
	public void setValues(ArrayList values)
	{
		this.valueText = Strings.join(values, ",");
	}

	public void clearValues()
	{
		this.valueText = "";
	}
	
	public void restoreValues() 
	{
		this.valueText = savedValueText;
	}
	
	public void backupValues() 
	{
		this.savedValueText = valueText;
	}
	
	public String getValuesText()
	{
		return valueText;
	}

	public int countValues()
	{
		// The count is the number of commas plus one, so "1,2,3" gives 3. Text that
		// Strings.isValid rejects gives 0.
		return Strings.isValid(valueText) ? Strings.countOccurrences(valueText, ',')+1 : 0;
	}
}
