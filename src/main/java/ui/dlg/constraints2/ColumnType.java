package ui.dlg.constraints2;

/**
 * The order of the constants is the column order: FileTableModel takes column n to be values()[n],
 * so reordering them moves the columns.
 */
public enum ColumnType {
    Name("Constraint File",String.class),
    Location("Location",String.class);
    ;
    
    private String m_displayName;
    private Class m_class;
    
    /**
     * @param displayName
     * @param clazz
     */
    ColumnType(String displayName,Class clazz) {
        m_displayName=displayName;
        m_class=clazz;
    }

    /**
     * Method getDisplayName.
     * @return String
     */
    public String getDisplayName() {
        return m_displayName;
    }
    
    /**
     * Method getClazz.
     * @return Class
     */
    public Class getClazz() {
        return m_class;
    }
}
