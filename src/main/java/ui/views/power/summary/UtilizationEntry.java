/*
 * Holds one row of the breakdown: name, selection index, power, the total it is a share of,
 * preformatted utilization text, color, optional resource, and any sub-entries that make it a
 * group. The seven-argument constructor leaves an empty sub-entry list, so callers can always ask
 * for its size.
 */
package ui.views.power.summary;

import java.awt.Color;
import java.util.ArrayList;

import ui.frmwork.resource.HResource;

public class UtilizationEntry
{
  private String m_name;
  private float power;
  private Color m_color;
  private ArrayList subEntries = new ArrayList();
  private float total;
  private String utilizationText;
  private int index;
  private HResource m_resource;
  
  public UtilizationEntry(String name, int index, float power, float total, String utilizationText, Color color, ArrayList subEntries, HResource resource)
  {
    this(name, index, power, total, utilizationText, color, resource);
    // The caller's list replaces the default empty one and is stored as is, not copied.
    this.subEntries = subEntries;
  }
  
  public UtilizationEntry(String name, int index, float power, float total, String utilizationText, Color color, HResource resource)
  {
    this.m_name = name;
    this.index = index;
    this.power = power;
    this.total = total;
    this.utilizationText = utilizationText;
    this.m_color = color;
    this.m_resource = resource;
  }
  
  public boolean hasPower()
  {
    // Zero or negative power counts as no power; such entries get no bar and a placeholder icon.
    return this.power > 0.0F;
  }
  
  public String getName()
  {
    return this.m_name;
  }
  
  public int getIndex()
  {
    return this.index;
  }
  
  public float getPower()
  {
    return this.power;
  }
  
  public float getTotal()
  {
    return this.total;
  }
  
  public String getUtilization()
  {
    return this.utilizationText;
  }
  
  public Color getColor()
  {
    return this.m_color;
  }
  
  public HResource getResource()
  {
    return this.m_resource;
  }
  
  public ArrayList getSubEntries()
  {
    return this.subEntries;
  }
}
