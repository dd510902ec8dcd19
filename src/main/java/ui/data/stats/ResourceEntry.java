/*
 * Immutable report row holding a resource name with its estimate and available counts, in that
 * constructor order.
 */
package ui.data.stats;

public class ResourceEntry
{
  private int estimate;
  private int available;
  private String m_name;

  public ResourceEntry(String name, int estimate, int available)
  {
    m_name = name;
    this.estimate = estimate;
    this.available = available;
  }

  public String getName()
  {
    return m_name;
  }

  public int getEstimate()
  {
    return estimate;
  }

  public int getAvailable()
  {
    return available;
  }
}
