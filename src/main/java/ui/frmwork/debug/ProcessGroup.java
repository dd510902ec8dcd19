package ui.frmwork.debug;

import ui.utils.HSystem;

/**
 * Process group represents the group of processes it belongs to.
 * This is an enum type.  
 */
public enum ProcessGroup
{
  /**
   * PlanAhead commands.
   */
  PA_GROUP                   ("PlanAhead Commands",             0),

  /**
   * Vivado commands.
   */
  VIVADO_GROUP               ("Vivado Commands",                1),

  /**
   * Analysis results.
   */
  ANALYSIS_GROUP             ("Analysis Results",               2),

  /**
   * IP Packager group.
   */
  IP_PACKAGER                ("IP Packager",                    3),

  /**
   * Block design.
   */
  RSB_GROUP                  ("Block Design",                   4),

  /**
   * RTL elaborated design. 
   */
  RTL_DESIGN_GROUP           ("Elaborated Design",              5),

  /**
   * Generated IP group.
   */
  IP_GROUP                   ("Generated IP",                   6),

  /**
   * Synthesis group.
   */
  SYNTH_GROUP                ("Synthesis",                      7),

  /**
   * Vivado Synthesis group.
   */
  VIVADO_SYNTH_GROUP         ("Vivado Synthesis",               8),

  /**
   * Synthesized design.
   */
  NETLIST_DESIGN_GROUP       ("Synthesized Design",             9),

   /**
    * Implementation group.
    */
  IMPL_GROUP                 ("Implementation",                10),
  
  /**
   * Implemented design.
   */
  IMPL_DESIGN_GROUP          ("Implemented Design",            11),

  /**
   * I/O design group.
   */
  IO_DESIGN_GROUP            ("I/O Design",                    12),

  /**
   * Simulation group.
   */
  SIM_GROUP                  ("Simulation",                    13),

  /**
   * Checkpoint design.
   */
  CHECKPOINT_GROUP           ("Checkpoint Design",             14),

  /**
   * Out-of-Context Module Runs
   */
  OUT_OF_CONTEXT_RUNS        ("Out-of-Context Module Runs",    15),

  /**
   * Unknown group 
   */
  UNKNOWN                    ("Unknown",                       16);

  private String m_name;
  private int m_id;

  /**
   * Every id equals the constant's declaration index, 0 to 16. fromId depends on this, so new
   * constants must keep ids in declaration order.
   */
  ProcessGroup(String name, int id)
  {
    this.m_name = name;
    m_id = id;
  }

  /**
   * Returns the enum recognized by the given name
   */
  public static ProcessGroup fromName(String name)
  {
    for(ProcessGroup group : ProcessGroup.values())
    {
      // Compares the stored name, not getName(), so "Vivado Lab Edition Commands" resolves to
      // UNKNOWN. A null name also gives UNKNOWN.
      if(group.m_name.equals(name))
        return group;
    }
    return UNKNOWN;
  }

  /**
   * Returns the enum recognized by the given id 
   */
  public static ProcessGroup fromId(int id)
  {
    // Indexes values() directly. Ids outside 0..16 throw ArrayIndexOutOfBoundsException instead of
    // falling back to UNKNOWN.
    return values()[id];
  }

  /**
   * Returns true if this group is a design group.
   */
  public boolean isDesignGroup()
  {
    if (this.equals(PA_GROUP) || this.equals(RSB_GROUP) || this.equals(VIVADO_GROUP) || 
        this.equals(RTL_DESIGN_GROUP) || this.equals(NETLIST_DESIGN_GROUP) || this.equals(IMPL_DESIGN_GROUP) || this.equals(CHECKPOINT_GROUP) || this.equals(IO_DESIGN_GROUP))
        return true;
    else
      return false;
  }

  /**
   * Returns default process group
   */
  public static ProcessGroup getDefault()
  {
    return VIVADO_GROUP;
  }

  /**
   * Return process name.
   */
  public String getName()
  {
    // Only the displayed name changes in lab tools standalone mode; fromName still expects the
    // stored name.
    if (this.equals(VIVADO_GROUP) && HSystem.isLabtoolsStandaloneMode())
      return "Vivado Lab Edition Commands";
    else
      return m_name;
  }

  /**
   * Return process id.
   */
  public int getID()
  {
    return m_id;
  }
}
