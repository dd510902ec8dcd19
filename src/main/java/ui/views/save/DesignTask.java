/*
 * Lists the planner's views, each with a caption and a design name, maps each view to the command
 * that shows it, and maps project display types to views. Caption and design name can be changed
 * on the shared constants, so a change made through one reference is seen by every user of that
 * constant.
 */
package ui.views.save;

import ui.frmwork.ActionCommand;
import ui.project.ProjectDisplayType;
import ui.utils.HSystem;
import ui.views.ViewContext2;

public enum DesignTask
{
    /**
     * Has empty caption and design name and no show command.
     */
    NONE("","")
    ,
    PROJECT_MANAGER(
        "Project Manager", "Project Manager"),
    IO_EMPTY_PLANNING(
        "I/O Planning", "I/O Design"),
    RTL_PLANNING(
        "RTL Analysis", "Elaborated Design"),
    NETLIST_PLANNING(
        "Synthesis", "Synthesized Design"),
    RESULTS_ANALYSIS(
        "Implementation", "Implemented Design"),
    PROGRAM_DEBUG(
        "Program and Debug", "Hardware Manager"),
    SIMULATION(
        "Simulation", "Simulation"),
    /**
     * This design name is fixed when the enum class is initialized, from the system view mode at
     * that moment; later mode changes reach it only through setDesignName.
     */
    IP_INTEGRATOR("IP Integrator", 
        HSystem.isSystemViewMode()? "Platform":"Block Design");

    private String m_caption;
    private String m_designName;

    DesignTask(String caption, String designName)
    {
        m_caption  = caption;
        m_designName = designName;
    }

    public String getCaption()
    {
        return m_caption;
    }
    public void setCaption(String caption)
    {
        m_caption = caption;
    }

    public void setDesignName(String designName)
    {
        m_designName = designName;
    }

    public String getDesignName()
    {
        return m_designName;
    }

    public ActionCommand getShowCommand()
    {
        ActionCommand command;

        // Each view except NONE has its own command; NONE reaches the default and yields null,
        // meaning there is no show command.
        switch (this)
        {
        case RTL_PLANNING:
            command = ActionCommand.SHOW_RTL_DESIGN;
            break;

        case NETLIST_PLANNING:
            command = ActionCommand.SHOW_NETLIST_DESIGN;
            break;

        case RESULTS_ANALYSIS:
            command = ActionCommand.SHOW_IMPLEMENTED_DESIGN;
            break;

        case PROJECT_MANAGER:
            command = ActionCommand.GOTO_PROJECT_MANAGER;
            break;

        case IO_EMPTY_PLANNING:
            command = ActionCommand.SHOW_IO_DESIGN;
            break;

        case PROGRAM_DEBUG:
            command = ActionCommand.GOTO_PROGRAM_DEBUG;
            break;

        case SIMULATION:
            command = ActionCommand.GOTO_SIMULATION;
            break;

        case IP_INTEGRATOR:
            command = ActionCommand.GOTO_IP_INTEGRATOR;
            break;

        default:
            command = null;
            break;
        }

        return command;
    }

    /**
     * Display types not listed here map to PROJECT_MANAGER instead of failing; a null dt throws
     * NullPointerException at the switch.
     */
    public static DesignTask fromProjectDesignType(ProjectDisplayType dt)
    {
        switch (dt)
        {
        case ELAB_RESULTS:
            return RTL_PLANNING;

        case SYNTH_RESULTS:
            return NETLIST_PLANNING;

        case IO_RESULTS:
            return IO_EMPTY_PLANNING;

        case IMPL_RESULTS:
            return RESULTS_ANALYSIS;

        case SIMULATION:
            return SIMULATION;

        case IP_INTEGRATOR:
            return IP_INTEGRATOR;

        case PROGRAM_DEBUG:
            return PROGRAM_DEBUG;

        default:
            return PROJECT_MANAGER;
        }
    }
    public String getEnumName()
    {
        // E.g. IP_INTEGRATOR gives "DesignTask.IP_INTEGRATOR".
        return "DesignTask." + name();
    }

    public static boolean isResultsAnalysis(ViewContext2 vc)
    {
        // A null view counts as not results analysis.
        return (vc == null) ? false :
            vc.getDesignTask() == RESULTS_ANALYSIS;
    }
}
