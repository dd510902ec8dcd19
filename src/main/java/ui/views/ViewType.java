/*
 * Every dockable view a tab can host, each constant holding its frame caption and a text resource
 * that may be set later. The caption is the name, the tab title and the docking frame key, which
 * is why ConsoleView shows its frame by CONSOLE.getName(). Lookups scan these constants first and
 * only then ViewType2, so a caption found here is never looked up there. The resource is set after
 * construction and is shared by every user of the constant, since an enum constant exists once.
 */
package ui.views;

import ui.frmwork.resource.HResource;

/**
 * The views a tab can dock. Each constant carries the caption shown on its frame; the caption is
 * also the frame key, so findByName and fromKey look a view up by it and captions must stay
 * unique.
 */
public enum ViewType implements TabInfo {

    /**
     * Lookups scan constants in this order, so with unique captions the order does not change what
     * they find.
     */
    ADDRESS_EDITOR("Address Editor"),
    CIPTOOLBAR("CIP Toolbar"),
    CLOCK_INTERACTION("Clock Interaction"),
    CLOCK_NETWORKS("Clock Networks"),
    CLOCK_REGIONS("Clock Regions"),
    CLOCK_UTILIZATION_RESULTS("Clock Utilization"),
    CODE("Code"),
    /**
     * Its caption is also the key ConsoleView uses to show the console frame.
     */
    CONSOLE("Tcl Console"),
    CORE_VIEW("IP Catalog"),
    DEBUG("Debug"),
    DEFINITION_EDITOR("Definition Editor"),
    DESIGN_ANALYSIS_RESULTS("Design Analysis"),
    DESIGN_RUNS("Design Runs"),
    DEVICE("Device"),
    DEVICE_CONSTRAINTS("Device Constraints"),
    DRC_RESULTS("DRC"),
    ECO_NAVIGATOR("ECO Navigator"),
    ECO_SCRATCH_PAD("Scratch Pad"),
    EXP_REPORT("Experiment Report"),
    FILESET("Sources"),
    FIND("Find Results"),
    FIND_IN_FILES("Find in Files"),
    FLOW_NAVIGATOR("Flow Navigator"),
    FRANK_EXPLORER("Explorer"),
    FRANK_GUIDANCE("Guidance"),
    FRANK_OUTPUT("Output"),
    GENERIC_REPORTS_RESULTS("Report Results"),
    GETTING_STARTED("Getting Started"),
    HARDWARE("Hardware"),
    HARDWARE_DASHBOARD("Dashboard"),
    HARDWARE_LINK_TREE("Link Tree"),
    HARDWARE_SIO_LINKS("Serial I/O Links"),
    HARDWARE_SIO_REAL_TIME_SCAN_PLOTS("Real Time Scan Plots"),
    HARDWARE_SIO_SCANS("Scans"),
    HARDWARE_SIO_SCAN_PLOTS("Scan Plots"),
    HBM("HBM"),
    HFN_GEN_RESULTS("High Fanout Nets"),
    HIGHLIGHT("Highlight"),
    HISTOGRAM("Histogram"),
    HTML_REPORT("Report"),
    IBERT("IBERT"),
    ILA_BUS_PLOTS("ILA Bus Plots"),
    INCREMENTAL_REUSE_RESULTS("Incremental Reuse"),
    INSTANCE_TREE("Instance Tree"),
    INTERFACES_VIEW("Interfaces"),
    IO_GEN_RESULTS("I/O Planning"),
    IPCORES_VIEW("IP Cores"),
    IPSYMBOL("IP Symbol"),
    IP_PACKAGER_VIEW("Package IP"),
    IP_STATUS_RESULTS("IP Status"),
    LOG("Log"),
    MAGNIFY_SCHEMATIC("Magnify Schematic"),
    MATH_ENGINE_VIEW("AI Engine"),
    MESSAGES("Messages"),
    METHODLOGY_RESULTS("Methodology"),
    METRICS("Metrics Summary"),
    METRIC_RESULTS("Metrics"),
    MIG("Memory Calibration"),
    MIGTOOLBAR("MIG Toolbar"),
    NETLIST("Netlist"),
    NOC_CONNECTIVITY("NoC Connectivity"),
    NOC_OBJECTS("NoC Objects"),
    NOC_VIEW("NoC"),
    PACKAGE("Package"),
    PACKAGE_PINS("Package Pins"),
    PARTITION_CONFIGURATIONS("Partition Configurations"),
    PATH_TABLE("Path Table"),
    PHYSICAL_HIERARCHY("Physical Hierarchy"),
    PLATFORMINTERFACES("Platform Interfaces"),
    PORTS("I/O Ports"),
    POWER_ESTIMATION("Power"),
    POWER_OPT_RESULTS("Power Optimization"),
    PROBES("Debug Probes"),
    PROJECT_SUMMARY("Project Summary"),
    PR_PROMOTED_RUN("Promoted Runs"),
    QOR_SUGGESTIONS_RESULTS("QoR Suggestions"),
    REPORTS("Reports"),
    SCHEMATIC("Schematic"),
    SELECTION("Selection"),
    SIMULATION_FRAMES("Frames"),
    SIMULATION_LOCALS("Locals"),
    SIMULATION_OBJECTS("Objects"),
    SIMULATION_PROTOCOL_INSTANCES("Protocol Instances"),
    SIMULATION_SCOPES("Scope"),
    SIMULATION_STACKS("Stacks"),
    SSN_RESULTS("Noise"),
    SVF_TARGET("SVF Target"),
    SYSMON("System Monitor"),
    SYSTEMBOARDINTERFACETREE("Board"),
    SYSTEMBUILDER("Diagram"),
    SYSTEMTREE("Design"),
    SYSTEM_SIGNALS("Signals"),
    TCL_OBJECT_VIEW("Tcl Object"),
    TIMING_RESULTS("Timing"),
    UTILIZATION_RESULTS("Utilization"),
    WORKSPACE("Workspace"),
    XDC_EDITOR("Timing Constraints");

    /**
     * Set once by the constructor; it is the value behind getName, getTabTitle and lookups.
     */
    private String m_caption;
    /**
     * Starts as null and changes only through setResource.
     */
    private HResource m_resource;

    ViewType(String caption)
    {
        m_caption = caption;
    }

    @Override
    public String getName() {
        return m_caption;
    }

    /**
     * The resource naming this view's texts; null until one is assigned.
     */
    @Override
    public HResource getResource()
    {
        return m_resource;
    }

    /**
     * The constant is shared, so a resource set here is seen by every caller, and a later call
     * replaces it.
     */
    public void setResource(HResource resource)
    {
        m_resource = resource;
    }

    @Override
    public String getTabTitle()
    {
        // Title and name are the same caption, so a frame's title also serves as its key.
        return getName();
    }

    /**
     * Matches captions exactly and case-sensitively, here and then in ViewType2; returns null when
     * no caption equals name, including when name is null.
     */
    public static TabInfo findByName(String name) {
        // values() returns a new array on each call and the scan is linear.
        for (ViewType viewType: values()) {
            // The caption goes first, so a null name just fails to match.
            if (viewType.getName().equals(name)) {
                return viewType;
            }
        }

        // A name found in neither enum gives null.
        return ViewType2.findByName(name);
    }

    /**
     * Finds the view of a docking frame key, which is the view's caption.
     */
    public static TabInfo fromKey(String key) {
        // Frame keys are captions, so this is a plain name lookup.
        return findByName(key);
    }

}
