/*
 * Adapts a native ICE core to the Selectable interface used by the hardware tree. getName and
 * getCoreId pass m_cPtr to native code, and formatName and toString both return getName, so all
 * three show the same label.
 */
package ui.data.labtools;

import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.common.NativeObject;

/**
 * Java view of one native ICE core of a debug core: the core that is run, stopped, stepped and
 * reset from the hardware tree. Every getter reads through m_cPtr at call time.
 */
public class IceCore extends NativeObject implements Selectable
{
  public IceCore(long cPtr)
  {
    super(cPtr);
  }

  @Override
  public String getName()
  {
    return lthwdatai.HWIce_getName(m_cPtr);
  }

  public String getCoreId()
  {
    return lthwdatai.HWIce_getCoreId(m_cPtr);
  }

  @Override
  public String formatName(Object widget)
  {
    return getName();
  }

  @Override
  public ResourceItem getKind()
  {
    return ObjectType.HW_ICE;
  }

  @Override
  public String getTypeName()
  {
    return getKind().getName();
  }

  /**
   * Ignores longer: both forms return the type name, which comes from ObjectType.HW_ICE, so every
   * ICE core gets the same description.
   */
  @Override
  public String getDescription2(boolean longer)
  {
    return getTypeName();
  }

  @Override
  public String toString()
  {
    return getName();
  }
}
