package ui.views.packagetable;

/**
 * This is the master list of columns for the PackageTreeTable.
 */
public enum PackageTreeColumn {
    NAME_COL("Name"),
    AVAILABLE_COL("Available"),
    PROHIBIT_COL("Prohibit"),
    PORTS_COL("Ports"),
    IO_STD_COL("I/O Std"),
    DIR_COL("Dir"),
    VCCO_COL("Vcco"),
    BANK_COL("Bank"),
    BANK_TYPE_COL("Bank Type"),
    BYTE_GROUP_COL("Byte Group"),
    BUFIO2_REGION_COL("BUFIO2 Region"),
    TYPE("Type"),
    DIFF_PAIR("Diff Pair"),
    CLOCK_COL("Clock"),
    VOLTAGE_COL("Voltage"),
    CONFIG_COL("Config"),
    SYS_MON_COL("System Monitor"),
    XADC_COL("XADC"),
    GIGABIT_IO_COL("Gigabit I/O"),
    MCB_COL("MCB"),
    PCI_COL("PCI"),
    LOWCAP_COL("Low Cap"),
    /**
     * Titles are used as lookup keys by fromTitle and by preference matching, so renaming one
     * affects those lookups.
     */
    MIN_TRACE_DELAY_COL("Min Trace Dly (ps)"), // units (ps) is part of the visible name
    MAX_TRACE_DELAY_COL("Max Trace Dly (ps)"), // units (ps) is part of the visible name
    IOB_ALIAS_COL("Site"),
    SITE_TYPE_COL("Site Type"),
    CHIP_COL("SLR"),

    // this must be the last entry in the enum list since it is used as a base on which to count user-defined columns.
    USER_DEF_COL(null);
    
    private String m_title;
    
    /**
     * Constructs a column object with the specified name.
     * 
     * @param name the name of the column represented; this is the visible name.
     */
    PackageTreeColumn(String name) {
        m_title = name;
    }
    
    /**
     * Gets the column's visible name.
     */
    public String getTitle() {
        return m_title;
    }

    /**
     * Gets the column object matching the specifed column name.
     * 
     * @param title the name of the column requested
     * @throws IllegalArgumentException if the column cannot be found
     */
    public static PackageTreeColumn fromTitle(String title) {
        // Any bracketed title counts as user-defined, even one that matches no user column.
        if (title.startsWith("[") && title.endsWith("]"))
            return USER_DEF_COL;
        
        for (int i = 0; i < values().length; i++) {
            PackageTreeColumn col = values()[i];
            
            // The null title of USER_DEF_COL is skipped so it can only be matched through its
            // brackets.
            if (col.m_title != null && col.m_title.equals(title)) {
                return col;
            }
        }
        
        // Unknown titles throw rather than return null, so callers in switch statements never get
        // null.
        throw new IllegalArgumentException("no column with name: "+title);//$NON-NLS-1$
    }
    
    /**
     * Gets the column object matching the specified index.
     * 
     * @param index the index of the column requested
     */
    public static PackageTreeColumn fromIndex(int index) {
        // An index past the static columns is treated as user-defined, while a negative index
        // throws from the array access.
        if (index >= USER_DEF_COL.ordinal())
            return USER_DEF_COL;
        
        return values()[index];
    }
}
