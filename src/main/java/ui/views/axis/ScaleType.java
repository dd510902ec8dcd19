package ui.views.axis;

/**
 * Type of scale supported for an axis.
 */
public enum ScaleType
{
  LINEAR(0),
  LOGARITHMIC(1);

  private int m_id;

  ScaleType(int id)
  {
    m_id = id;
  }

  public int getId()
  {
    return m_id;
  }


  /**
   * Any id other than LOGARITHMIC's maps to LINEAR, including unknown values.
   */
  public ScaleType fromId(int id)
  {
    if (id == LOGARITHMIC.m_id)
    {
      return LOGARITHMIC;
    }
    return LINEAR;
  }
}
