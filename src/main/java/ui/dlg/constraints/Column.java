package ui.dlg.constraints;

/**
 * The Column enum controls the columns shown in table.
 * 
 */
public enum Column {

    /**
     * The Column. TARGET
     */
    Target("Target"),

    /**
     * The Column. NAME
     */
    Name("Constraint File"),

    /**
     * The Column. LOCATION
     */
    Location("Location");

    /** The display name. */
    private String m_displayName;

    /**
     * Constructor.
     * 
     * @param name
     *            display name
     */
    Column(String name) {
        // The declaration order of the constants sets the column order, and the table models index
        // into values() by position.
        m_displayName = name;
    }

    /**
     * Gets the display name.
     * 
     * @return the display name
     */
    public String getDisplayName() {
        return m_displayName;
    }

}
