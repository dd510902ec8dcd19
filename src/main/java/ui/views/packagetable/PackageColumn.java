package ui.views.packagetable;

/**
 * Encloses information about a single column in a package-table, namely the
 * column's title (as displayed to the user).
 */
public enum PackageColumn
{
    /**
     * The declaration order here is the left-to-right column order in the package table, and
     * ordinals are stored as column indices, so reordering or inserting constants moves columns.
     */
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
    MIN_TRACE_DELAY_COL("Min Trace Dly (ps)"),
    MAX_TRACE_DELAY_COL("Max Trace Dly (ps)"),
    IOB_ALIAS_COL("Site"),
    SITE_TYPE_COL("Site Type"),
    CHIP_COL("SLR"),
    /**
     * USER_DEF_COL has no title; rebuildColumns adds it once per user-defined column, each with a
     * bracketed name.
     */
    USER_DEF_COL(null); // enum for extra columns
    
    /** name displayed in table header */
    private String m_title;
    
    PackageColumn(String title)
    {
        m_title = title;
    }
    
    /** Returns value of m_title */
    public String getTitle()
    {
        return m_title;
    }

    /** looks up enum for the indicated column title */
    public static PackageColumn fromTitle(String title)
    {
        // Any title that begins with "[" and ends with "]" is a user-defined column. This check
        // runs before the loop, which skips USER_DEF_COL's null title. A null title throws
        // NullPointerException.
        if (title.startsWith("[") && title.endsWith("]"))
        {
            return USER_DEF_COL;
        }
        for (PackageColumn column : values())
        {
            if (column.m_title != null && column.m_title.equals(title))
            {
                return column;
            }
        }
        throw new IllegalArgumentException("no column with name: " + title);
    }
    
    /** looks up enum constant by the column index*/
    public static PackageColumn fromIndex(int index)
    {
        // Any index at or past USER_DEF_COL, the last constant, maps to it, since extra user
        // columns sit after the fixed ones.
        if (index >= USER_DEF_COL.ordinal())
        {
            return USER_DEF_COL;
        }
        else
        {
            return values()[index];
        }
    }
}
