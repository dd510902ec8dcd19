/*
 * Maps integer data-type ids to enum constants. Every id except EMPTY's is read from projecti when
 * the enum class is first loaded.
 */
package ui.project;

public enum ProjectDataType
{
  /**
   * EMPTY is given the fixed id -99, so fromId(-99) returns EMPTY.
   */
  EMPTY            (-99),
  ELAB_RESULTS     (projecti.get_HAPRTypes_DT_ELAB_RESULTS()),
  SYNTH_RESULTS    (projecti.get_HAPRTypes_DT_SYNTH_RESULTS()),
  SYNTH_DESIGN_RESULTS(projecti.get_HAPRTypes_DT_SYNTH_DESIGN_RESULTS()),
  IMPL_RESULTS     (projecti.get_HAPRTypes_DT_IMPL_RESULTS()),
  IO_RESULTS       (projecti.get_HAPRTypes_DT_IO_PLANNER()),
  CHECKPOINT_RESULTS(projecti.get_HAPRTypes_DT_CHECKPOINT_RESULTS()),
  UNKNOWN          (projecti.get_HAPRTypes_DT_UNKNOWN());

  ProjectDataType(int id)
  {
    m_id = id;
  }

  /**
   * Scans the constants in declaration order and returns the first whose id matches. When nothing
   * matches it returns UNKNOWN.
   */
  public static ProjectDataType fromId(int id)
  {
    for (ProjectDataType pdd : ProjectDataType.values())
    {
      if (pdd.m_id == id) return pdd;
    }
    return UNKNOWN;
  }

  private int m_id;
}
