package ui.views.pathreport;

/**
 * Declaration order sets the column order in TimingReportModel.
 */
enum ReportColumn {

    Delay_Type(),

    Delay("Incr (ns)"),

    Cumulative("Path (ns)"),

// Site of the delay element, a clock region name, or null.
    Location(),

// chip name
    Chip(),

    PBlock(),

    // The timing element itself, shown as its netlist resource.
    Logical_Resource("Netlist Resource(s)"),

    Pin_Reuse("Pin Reuse"),

    Partition("Partition");

    private final String m_title;
    /**
     * Mutable and shared by every table that uses the constant. It starts at 20 and only grows
     * until resetMaxWidths.
     */
    int m_maxWidth = 20;

    /*
     * no title, use the constant name to derive the title.
     */
    ReportColumn() {
        this(null);
    }

    ReportColumn(String aTitle) {
        m_title = aTitle;
    }

    public String getTitle() {
        // An untitled constant uses its name with underscores turned into spaces; for example,
        // Delay_Type gives "Delay Type".
        return m_title == null ? toString().replace('_', ' ') : m_title;
    }

    public int getMaxWidth() {
        return m_maxWidth;
    }

    public void setMaxWidth(int count) {
        m_maxWidth = Math.max(count, m_maxWidth);
    }
}
