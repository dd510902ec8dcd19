/*
 * Maps window-layout display names to the layout template files they load, for the window layouts
 * manager. One shared instance is created on first use and loads its layouts while it is being
 * built. getPairs supplies the name-to-file pairs and getKind reports the layout version.
 */
package ui.views;

import java.util.ArrayList;
import java.util.Collection;

import ui.utils.HSystem;
import ui.utils.collection.couples.Pair;

/**
 * LayoutRegistry - registers layout names with their template files
 */
public class LayoutRegistry
        extends WindowLayoutsManager {

    /**
     * Reported by getKind as the registry's kind.
     */
    public static final short LAYOUT_VERSION = 7;
    public static String DEFAULT_LAYOUT = "Default Layout";
    public static String IO_PLANNING_LAYOUT = "I/O Planning";
    /**
     * Same text as DEFAULT_LAYOUT; in getPairs it maps to the I/O planning template.
     */
    public static String DEFAULT_IO_PLANNING_LAYOUT = "Default Layout";
    public static String PROJECT_MANAGEMENT_LAYOUT = "Project Management";
    public static String NETLIST_LAYOUT = "Netlist Layout";
    public static String IMPLEMENTED_LAYOUT = "Implemented Layout";
    public static String RTL_LAYOUT = "RTL Layout";
    public static String FLOORPLANNING_LAYOUT = "Floorplanning";
    public static String DEBUG_LAYOUT = "Debug";
    public static String SIMULATION_LAYOUT = "Simulation";
    public static String SIMULATION_DEBUG_LAYOUT = "Simulation Debug";
    public static String CLOCK_PLANNING_LAYOUT = "Clock Planning";
    public static String SYSTEM_BUILDER_LAYOUT = "System Builder";
    public static String SCOPED_BLOCK_DESIGN_LAYOUT = "Scoped Blcok Design";
    public static String IP_INTEGRATOR_LAYOUT = "IP Integrator";
    /**
     * Ends with a space, so it is a different string from DEFAULT_LAYOUT and
     * DEFAULT_IO_PLANNING_LAYOUT.
     */
    public static String HARDWARE_MANAGER_LAYOUT = "Default Layout ";
    public static String LOGIC_ANALYZER_LAYOUT = "Logic Analyzer";
    public static String SERIAL_IO_ANALYZER_LAYOUT = "Serial I/O Analyzer";
    public static String IP_CATALOG_LAYOUT = "IP Catalog";
    public static String TIMING_ANALYSIS_LAYOUT = "Timing Analysis";
    public static String ECO_LAYOUT = "ECO";
    public static String FRANK_LAYOUT = "Frank Layout";
    public static String CUSTOM_LAYOUT = "Avery";
    
    /**
     * Created lazily by getInstance and reused for every later call.
     */
    protected static LayoutRegistry instance;

    private LayoutRegistry() {
        super();
        // The layouts are loaded once here, before getInstance hands the instance out.
        reload();
    }

    public static LayoutRegistry getInstance() {
        // The first call builds the registry; later calls return the same object without
        // reloading.
        if (instance == null) {
            instance = new LayoutRegistry();
        }

        return instance;
    }

    @Override
    protected Collection getPairs() {
        // Returns 21 (layout name, template file) pairs in insertion order. Three of them pick a
        // lite template when lite mode is on: project management, hardware manager and system
        // builder. The I/O Planning name and DEFAULT_IO_PLANNING_LAYOUT both point to
        // ioplanning.layout. The mode is read on each call, so the result follows the mode at the
        // time of the call.
        ArrayList pairs = new ArrayList();
        pairs.add(new Pair(PROJECT_MANAGEMENT_LAYOUT, HSystem.isVivadoLiteMode() ? "project_lite.layout" : "project.layout")); 
        pairs.add(new Pair(RTL_LAYOUT, "rtl.layout")); 
        pairs.add(new Pair(NETLIST_LAYOUT, "netlist.layout")); 
        pairs.add(new Pair(IMPLEMENTED_LAYOUT, "impl.layout"));
        pairs.add(new Pair(FLOORPLANNING_LAYOUT, "floorplan.layout"));
        pairs.add(new Pair(IO_PLANNING_LAYOUT, "ioplanning.layout"));
        pairs.add(new Pair(DEFAULT_IO_PLANNING_LAYOUT, "ioplanning.layout"));
        pairs.add(new Pair(DEBUG_LAYOUT, "debug.layout"));
        pairs.add(new Pair(TIMING_ANALYSIS_LAYOUT, "timing.layout"));
        pairs.add(new Pair(HARDWARE_MANAGER_LAYOUT, HSystem.isVivadoLiteMode() ? "logicdebug_lite.layout" : "hardwaremanager.layout"));
        pairs.add(new Pair(LOGIC_ANALYZER_LAYOUT, "logicdebug.layout"));
        pairs.add(new Pair(SERIAL_IO_ANALYZER_LAYOUT, "serialio.layout"));
        pairs.add(new Pair(IP_CATALOG_LAYOUT, "ip_catalog_view.layout"));
        pairs.add(new Pair(SIMULATION_LAYOUT, "simulation.layout"));
        pairs.add(new Pair(SIMULATION_DEBUG_LAYOUT, "simulation_debug.layout"));
        pairs.add(new Pair(CLOCK_PLANNING_LAYOUT, "clock.layout"));
        pairs.add(new Pair(SYSTEM_BUILDER_LAYOUT, HSystem.isVivadoLiteMode() ? "rsb_lite.layout" : "rsb.layout"));
        pairs.add(new Pair(SCOPED_BLOCK_DESIGN_LAYOUT, "scopedbd.layout"));
        pairs.add(new Pair(IP_INTEGRATOR_LAYOUT, "ipi.layout"));
        pairs.add(new Pair(ECO_LAYOUT, "eco.layout"));
        pairs.add(new Pair(CUSTOM_LAYOUT, "avery.layout"));
        
        return pairs;
    }
    
    @Override
    public short getKind() {
        return LAYOUT_VERSION;
    }
}
