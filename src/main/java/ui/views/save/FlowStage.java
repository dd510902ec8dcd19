/*
 * Each constant is the very DesignTask object of the same name, so a check such as task ==
 * FlowStage.SIMULATION is the same as task == DesignTask.SIMULATION.
 */
package ui.views.save;

/**
 * The design tasks under the names the flow navigator uses for its stages (see DesignTask).
 */
public final class FlowStage
{
    public static final DesignTask PROJECT_MANAGER = DesignTask.PROJECT_MANAGER;
    public static final DesignTask IO_EMPTY_PLANNING = DesignTask.IO_EMPTY_PLANNING;
    public static final DesignTask RTL_PLANNING = DesignTask.RTL_PLANNING;
    public static final DesignTask NETLIST_PLANNING = DesignTask.NETLIST_PLANNING;
    public static final DesignTask RESULTS_ANALYSIS = DesignTask.RESULTS_ANALYSIS;
    public static final DesignTask PROGRAM_DEBUG = DesignTask.PROGRAM_DEBUG;
    public static final DesignTask SIMULATION = DesignTask.SIMULATION;
    public static final DesignTask IP_INTEGRATOR = DesignTask.IP_INTEGRATOR;

    /**
     * Private and empty, so no other class can create an instance.
     */
    private FlowStage()
    {
    }
}
