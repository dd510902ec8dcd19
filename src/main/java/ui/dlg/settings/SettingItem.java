package ui.dlg.settings;

import ui.dlg.common.GridPanel;

/**
 * Class to store all informations for a specific setting.
 */
public class SettingItem
{
	/**
	 * The panel in which this setting was created.
	 */
	private GridPanel panel;

	/**
	 * Identifier for this setting.
	 */
    private String m_name;

	/**
	 * Default value for the Preference.
	 */
	private String defaultValue;
	
	/**
	 * Text used for the help outside of the setting.
	 */
	private String m_description;

	/**
	 * Text displayed for this setting next to the editing box.
	 */
	private String m_displayName;
	
	/**
	 * Current value of the setting.
	 */
	private Object value;
	
	/**
	 * Text used as Tooltip all over the setting.
	 */
	private String tooltip;
	
	/**
	 * Label of the component.
	 */
	private String label;

	/**
	 * Package-private constructor.
	 * @param panel the grid panel in which this setting is created.
	 * @param name identifier for the setting.
	 * @param displayName the name to display in GUI.
	 * @param value value of the setting.
	 * @param tooltip hover text to display in GUI.
	 * @param label text shown for this setting in the GUI
	 */
	SettingItem(GridPanel panel, String name, String defaultValue, String description, String displayName, Object value, String tooltip, String label)
	{
		// All fields are fixed at construction except the default value, which setDefaultValue can
		// replace.
		this.panel = panel;
		this.m_name = name;
		this.defaultValue = defaultValue;
		this.m_description = description;
		this.m_displayName = displayName;
		// Holds the value given at construction; no setter updates it later, so it can go stale
		// after edits.
		this.value = value;
		this.tooltip = tooltip;
		this.label = label;
	}
	
	/**
	 * Get the panel for which the control was created.
	 * @return
	 */
	public GridPanel getPanel() 
	{
		return this.panel;
	}

	/**
	 * Get the name of this setting.
	 */
	public String getName()
	{
	    return m_name;
	}

	/**
	 * Returns the default value. 	
	 * @return Default value
	 */
    public String getDefaultValue() {
        return defaultValue;
    }
    
    /**
     * Set the default value of the component.
     */
    public void setDefaultValue(String value)
    {
    	// Only replaces the stored default; it does not change the current value or the control.
    	defaultValue = value;
    }

	/**
	 * @return the help of this setting.
	 */
	public String getDescription()
	{
		return m_description;
	}
	
    /**
	 * @return the name to display in UI.
	 */
	public String getDisplayName()
	{
		return m_displayName;
	}

	/**
	 * @return the current value of the setting. e.g. the selected item of a JComboBox.
	 */
	public Object getCurrentValue()
	{
		// Returns the object passed to the constructor, which may be any type the control uses.
		return value;
	}

	/**
	 * @return tooltip text used by the setting.
	 */
	public String getTooltip()
	{
		return tooltip;
	}
	
	/**
	 * @return the label of the setting.
	 */
	public String getLabelText()
	{
		return label;
	}

}
