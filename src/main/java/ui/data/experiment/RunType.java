/*
 * Kinds of run a log can belong to, each with a display name returned by getName.
 */
package ui.data.experiment;

public enum RunType
{
  SYNTHESIS("Synthesis"),
  IMPLEMENTATION("Implementation"),
  SIMULATION("Simulation");

  private RunType(String name)
  {
    m_name = name;
  }

  public String getName()
  {
    return m_name;
  }

  private String m_name;
}
