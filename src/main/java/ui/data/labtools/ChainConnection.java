/*
 * Represents one named connection on a hardware target's device chain as a selectable item. The
 * target, name, driver and note are set at construction and are only read back afterwards.
 * Equality and hashing use just the target and the name, so two connections that differ only in
 * driver or note still match and hash alike.
 */
package ui.data.labtools;

import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.ResourceItem;

import java.util.Objects;

public class ChainConnection implements Selectable
{

  private HwTarget target;
  private String m_name;
  private String driver;
  private String note;

  public ChainConnection(HwTarget target, String name, String driver, String note)
  {
    this.target = target;
    this.m_name = name;
    this.driver = driver;
    this.note = note;
  }
  
  @Override
  public String formatName(Object option)
  {
    return getName();
  }

  @Override
  public ResourceItem getKind()
  {
    return ObjectType.HW_DEVICE_CHAIN_CONN;
  }

  @Override
  public String getTypeName()
  {
    return getKind().getName();
  }

  @Override
  public String getDescription2(boolean specific)
  {
    return null;
  }
  
  @Override
  public String getName()
  {
    return m_name;
  }
  
  public String getDriver()
  {
    return driver;
  }
  
  public String getNote()
  {
    return note;
  }
  
  public HwTarget getTarget()
  {
    return target;
  }

  @Override
  public boolean equals(Object o)
  {
    if (o instanceof ChainConnection)
    {
      ChainConnection thatConn = (ChainConnection) o;
      // The other connection's target and this connection's name are dereferenced, so both must be
      // non-null when equals runs.
      return thatConn.target.equals(target) && 
             m_name.equals(thatConn.m_name);
    }    
    return false;
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(target, m_name);
  }
  
}
