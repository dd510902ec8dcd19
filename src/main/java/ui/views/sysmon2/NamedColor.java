/*
 * Pairs a display name with a Color. There are no setters, so both stay as constructed.
 */
package ui.views.sysmon2;

import java.awt.Color;

class NamedColor
{
  private String m_name;
  private Color m_color;

  public NamedColor(String s, Color c)
  {
    m_name = s;
    m_color = c;
  }

  public String getName()
  {
    return m_name;
  }

  public Color getColor()
  {
    return m_color;
  }
}
