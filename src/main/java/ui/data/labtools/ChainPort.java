/*
 * Models the TDI or TDO end of a hardware target's device chain as a selectable item, chosen by a
 * flag at construction. The flag picks both the object kind and the fixed name "TDI" or "TDO".
 * Equality and hashing combine the target with the flag, so one target yields at most two distinct
 * ports.
 */
package ui.data.labtools;

import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.ResourceItem;

public class ChainPort implements Selectable
{

  private HwTarget target;
  private boolean isTdi;

  public ChainPort(boolean isTdi_, HwTarget target_)
  {
    isTdi = isTdi_;
    target = target_;
  }
  
  @Override
  public String formatName(Object option)
  {
    return getName();
  }

  @Override
  public ResourceItem getKind()
  {
    return isTdi ? ObjectType.HW_DEVICE_CHAIN_TDI : ObjectType.HW_DEVICE_CHAIN_TDO;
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
    return isTdi ? "TDI" : "TDO" ;
  }
  
  public HwTarget getTarget()
  {
    return target;
  }

  @Override
  public boolean equals(Object o)
  {
    if (o instanceof ChainPort)
    {
      ChainPort thatPort = (ChainPort) o;
      return target.equals(thatPort.target) && 
             isTdi == thatPort.isTdi;
    }    
    return false;
  }

  @Override
  public int hashCode()
  {
    // Example: a target hashing to 10 gives 310 for TDO and 311 for TDI.
    return 31 * target.hashCode() + (isTdi ? 1 : 0);
  }
 
}
