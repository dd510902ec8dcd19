/*
 * Maps integer display-type ids to enum constants and gives each constant a caption. In labtools
 * standalone mode the first five constants take ids 1000 to 1004 in place of projecti values. The
 * last three constants always use fixed ids.
 */
package ui.project;

import ui.utils.HSystem;
import ui.views.save.DesignTask;

public enum ProjectDisplayType
{
  EMPTY             (-99),
  /**
   * This choice is made once, when the class loads. A later change of mode does not change the
   * ids.
   */
  ELAB_RESULTS      (HSystem.isLabtoolsStandaloneMode() ? 1000 : projecti.get_HAPRTypes_GDT_RTL()),
  SYNTH_RESULTS     (HSystem.isLabtoolsStandaloneMode() ? 1001 : projecti.get_HAPRTypes_GDT_NETLIST()),
  IMPL_RESULTS      (HSystem.isLabtoolsStandaloneMode() ? 1002 : projecti.get_HAPRTypes_GDT_IMPLEMENTATION()),
  IO_RESULTS        (HSystem.isLabtoolsStandaloneMode() ? 1003 : projecti.get_HAPRTypes_GDT_IO_PLANNER()),
  UNKNOWN           (HSystem.isLabtoolsStandaloneMode() ? 1004 : projecti.get_HAPRTypes_GDT_UNKNOWN()),
  SIMULATION        (41269),
  PROGRAM_DEBUG     (72148),
  IP_INTEGRATOR     (85128);

  ProjectDisplayType(int id)
  {
    m_id = id;
  }

  /**
   * Matches ids by a linear scan in declaration order, and any id not found returns UNKNOWN. For
   * example, in standalone mode fromId(1002) gives IMPL_RESULTS.
   */
  public static ProjectDisplayType fromId(int id)
  {
    for (ProjectDisplayType pdd : ProjectDisplayType.values())
    {
      if (pdd.m_id == id) return pdd;
    }
    return UNKNOWN;
  }

  /**
   * Each caption comes from the matching DesignTask's design name. EMPTY and UNKNOWN have no case,
   * so they fall through to the literal "Unknown".
   */
  public String getCaption()
  {
    switch(this)
    { 
      case ELAB_RESULTS:   return DesignTask.RTL_PLANNING.getDesignName();
      case SYNTH_RESULTS:  return DesignTask.NETLIST_PLANNING.getDesignName();
      case IMPL_RESULTS:   return DesignTask.RESULTS_ANALYSIS.getDesignName();
      case IO_RESULTS:     return DesignTask.IO_EMPTY_PLANNING.getDesignName();
      case SIMULATION:     return DesignTask.SIMULATION.getDesignName();
      case IP_INTEGRATOR:  return DesignTask.IP_INTEGRATOR.getDesignName();
      case PROGRAM_DEBUG:  return DesignTask.PROGRAM_DEBUG.getDesignName();
      default:
        return "Unknown";
    }
  }
  
  private int m_id;
}
