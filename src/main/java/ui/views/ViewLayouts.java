/*
 * Names of the standard layouts shown by the View menu, taken from LayoutRegistry, plus the design
 * tasks a layout belongs to.
 */
package ui.views;

import ui.views.save.DesignTask;

/**
 * Names of the standard window layouts, as the View menu commands show them (see LayoutRegistry),
 * and the design tasks a layout belongs to.
 */
public final class ViewLayouts
{
    /**
     * These are set from LayoutRegistry when the class loads and are not final.
     */
    public static String PROJECT_SETUP_LAYOUT = LayoutRegistry.PROJECT_MANAGEMENT_LAYOUT;
    /**
     * Its value is the registry's I/O planning layout name.
     */
    public static String IO_RTL_LAYOUT = LayoutRegistry.IO_PLANNING_LAYOUT;
    /**
     * Its value is the registry's floorplanning layout name.
     */
    public static String FLOORPLAN_LAYOUT = LayoutRegistry.FLOORPLANNING_LAYOUT;

    /**
     * Holds names only, so it is never instantiated.
     */
    private ViewLayouts()
    {
    }

    /**
     * The design tasks whose layouts these are (see DesignTask).
     */
    public static final class Layout
    {
        /**
         * Each constant is the same DesignTask constant under this class's name.
         */
        public static final DesignTask PROJECT_MANAGER = DesignTask.PROJECT_MANAGER;
        public static final DesignTask IO_EMPTY_PLANNING = DesignTask.IO_EMPTY_PLANNING;
        public static final DesignTask RTL_PLANNING = DesignTask.RTL_PLANNING;
        public static final DesignTask NETLIST_PLANNING = DesignTask.NETLIST_PLANNING;
        public static final DesignTask RESULTS_ANALYSIS = DesignTask.RESULTS_ANALYSIS;

        /**
         * Holds constants only, so it is never instantiated.
         */
        private Layout()
        {
        }
    }
}
