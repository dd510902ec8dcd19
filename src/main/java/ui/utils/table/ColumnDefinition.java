package ui.utils.table;

import java.io.Serializable;

/**
 * This class is a container for the definition of a single table column.
 * An instance of <code>ColumnDefinition</code> should be created for each column in the table.
 * Every column has an id, a class, a name, a tooltip and an optional identifier.
 * Each column can be editable or not, and hidden or not.
 */
public class ColumnDefinition implements Serializable {

    private int m_id;
    private Class m_class;
    private String m_name;
    private Object identifier;
    private String m_tooltip;
    private boolean editable;
    private boolean hidden;

    /**
     * Create a column definition with the specified id, classType and column name.
     * Define the column such that the column is not editable and the tooltip is using
     * the column name.
     * @param   classType   The object type for the specified column.
     * @param   name        The column name.
     */
    public ColumnDefinition(int id, Class classType, String name) {
        // The name doubles as the tooltip, so the header tip always shows the column name unless
        // another constructor is used.
        this(id, classType, name, name, false);
    }

    public ColumnDefinition(int id, Class classType, String name,
            Object identifier, String tooltip) {
        // Delegates first so the full constructor resets every flag, then sets the identifier,
        // which no other constructor assigns and stays null otherwise.
        this(id, classType, name, tooltip, false);
        this.identifier = identifier;
    }

    public ColumnDefinition(int id, Class classType, String name, boolean editable) {
        this(id, classType, name, name, editable);
    }

    public ColumnDefinition(int id, Class classType, String name, boolean editable, boolean hidden) {
        // The hidden flag must be set after delegating, because the full constructor always resets
        // it to false.
        this(id, classType, name, name, editable);
        this.hidden = hidden;
    }

    public ColumnDefinition(int id, Class classType, String name, String tooltip) {
        this(id, classType, name, tooltip, false);
    }

    /**
     * Create a column definition with the specified id, classType, column name,
     * tooltip text and boolean flag for editable or not.
     * @param   classType   The object type for the specified column.
     * @param   name        The column name.
     * @param   tooltip     the tooltip text.
     * @param   editable    true if the column is editable.
     */
    public ColumnDefinition(int id, Class classType, String name, String tooltip, boolean editable) {
        // All other constructors end here, so this is the single place that sets id, class, name
        // and tooltip.
        m_id       = id;
        m_class  = classType;
        m_name   = name;
        m_tooltip = tooltip;

        this.editable = editable;
        // Columns start visible; only setHidden or the five-argument editable/hidden constructor
        // change this.
        hidden        = false;
    }

    /**
     * Get the ID of this column definition.
     * @return  the ID of this column definition.
     */
    public int getId() {
        return m_id;
    }

    /**
     * Get the class object for this column definition
     * @return  the class object for this column definition
     */
    public Class getColumnClass() {
        return m_class;
    }

    /**
     * Changing the class after the column is added affects what getColumnClass returns for that
     * column from then on.
     */
    public void setColumnClass(Class c) {
        m_class = c;
    }

    /**
     * Get the name for this column definition
     * @return  the name for this column definition
     */
    public String getColumnName() {
        return m_name;
    }

    /**
     * Returns an object representing an identifier for this column
     */
    public Object getColumnIdentifier() {
        return identifier;
    }

    /**
     * Get the tooltip for this column definition.
     * @return  the tooltip for this column definition.
     */
    public String getTooltip() {
        return m_tooltip;
    }

    /**
     * Check if this column definition is editable or not.
     * @return  true if this column definition is editable or false otherwise
     */
    public boolean isEditable() {
        return editable;
    }

    /**
     * Enable or disable the editable flag for this column definition.  The default is
     * false.
     * @param editable The editable flag for this column definition.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Change this column definition to be visible or hidden.
     * @param   hidden  The hidden flag for this column.
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Check if this column is hidden or not
     * @return  hidden flag for this column
     */
    public boolean isHidden() {
        return hidden;
    }
}
