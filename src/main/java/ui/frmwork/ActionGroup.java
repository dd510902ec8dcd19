/*
 * Enumerates action groups, each with a name and an optional target suffix. The one-argument
 * constructor gives the first eleven constants, TOOLS through REPORTS, an empty suffix, so
 * hasNoSuffix is true only for them; every other constant carries a suffix starting with an
 * underscore. Names need not be unique, so code that must tell constants apart should compare the
 * constants rather than getParent.
 */
package ui.frmwork;

public enum ActionGroup
{
    TOOLS("Tools"),
    WINDOW("Window"),
    FILE("File"),
    VIEW("View"),
    EDIT("Edit"),
    HELP("Help"),
    RUN("Run"),
    FLOW("Flow"),
    LAYOUT("Layout"),
    DEBUG_INTERNAL("Debug"),
    REPORTS("Reports"),
    PACKAGE("Package", "_package_view"),
    DEVICE("Device", "_device_view"),
    DESIGN_RUNS("Design Runs", "_explore_ahead"),
    SOURCES("Sources", "_source_view"),
    NETLIST("Netlist", "_netlist_view"),
    PROPERTIES("Properties", "_properties_view"),
    IO_PORTS("I/O Ports", "_signals_view"),
    SCHEMATIC("Schematic", "_schematic_view"),
    TEXT_EDITOR("Text Editor", "_editor"),
    /**
     * Shares the name "Debug" with DEBUG_INTERNAL; only the suffix and isInternal tell the two
     * apart.
     */
    DEBUG("Debug", "_chipscope_view"),
    IP_CATALOG("IP Catalog", "_ip_catalog"),
    IPI("IP Integrator", "_ip_integrator"),
    IPP("IP Packager", "_ip_packager"),
    ECO("ECO Navigator", "_eco_tools"),
    METRICS("Metrics", "_metric_view"),
    SIMULATION("Simulation", "_simulation_view"),
    HW_MANAGER("Hardware Manager", "_hardware_manager"),
    FLOW_NAV("Flow Navigator", "_flow_nav"),
    VIVADO_LITE_INTERNAL("Lite", "_lite"),
    NO_SHORTCUT("No Shortcut", "_no_shortcut"),
    OTHER("Other", "_other");

    private String m_parent;
    private String m_targetSuffix;

    ActionGroup(String parent)
    {
        // Chains to the two-argument form with an empty suffix rather than null, so getSuffix
        // never returns null.
        this(parent, "");
    }

    ActionGroup(String parent, String targetSuffix)
    {
        m_parent = parent;
        m_targetSuffix = targetSuffix;
    }

    /**
     * Get the name passed in the constructor.
     */
    public String getParent()
    {
        return m_parent;
    }

    /**
     * Get the target suffix; empty when none was given.
     */
    public String getSuffix()
    {
        return m_targetSuffix;
    }

    public boolean hasNoSuffix()
    {
        return m_targetSuffix.isEmpty();
    }

    /**
     * True for exactly the two constants whose names end in _INTERNAL; enum equals is identity, so
     * this works like ==.
     */
    public boolean isInternal()
    {
        return this.equals(DEBUG_INTERNAL) || this.equals(VIVADO_LITE_INTERNAL);
    }
}
