package ui.data.coregen.editor;

/**
 * One parameter whose comma separated value is held as an array of items that the table edits one
 * cell at a time.
 */
public class ParamRow {

    final  ParamTablePanel owner;
    
    // Display name of the row
    private String m_displayName = "";

    // Name of the row
    private String m_name = "";

    // Values for entire row
    private String values[];

    // Enabled or not
    private boolean enabled = true;
    
    // ToolTip to be displayed
    private String m_tooltip = "";
    
    ParamRow(ParamTablePanel owner, String name, String itemValues, boolean isEnabled) {
        this.owner = owner;
        m_name = name;
        // The value is split once here; an empty string yields one empty item, and trailing empty
        // items are kept.
        values = itemValues.split(",", -1);                    
        enabled = isEnabled;
    }

    public String getDisplayName() {
        return m_displayName;
    }

    public void setDisplayName(String n) {
        m_displayName = n;
    }

    public String getName() {
        return m_name;
    }

    public void setName(String n) {
        m_name = n;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean bool) {
        enabled = bool;
    }

    /**
     * Rejoins the items with commas, so "a,b,c" edited at index 1 to "x" gives "a,x,c".
     */
    public String getValue() {
        return String.join(",", values);
    }

    public String getTooltip() {
        return m_tooltip;
    }
    
    public void setTooltip(String tip) {
        m_tooltip = tip;
    }

    /**
     * The index must be within the split item count or the array access throws.
     */
    public String getItem(int index) {
        return values[index];
    }

    public void setItem(int index, String s) {    	
        values[index] = s;
    }
    
    public String toString()
    {
        return m_displayName + ": " + getValue();
    }
}
