/*
 * Exposes native resource estimates for a netlist against a device as an OptionsSource. The
 * constructor creates the native object from the netlist and device pointers, and deleteCObject
 * frees it. Lookups pass m_cPtr to a netutilsi HANUResourceAccessor function, so rows are resource
 * types held by that native object rather than a Java list.
 */
package ui.data.stats;

import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.common.OwnedNativeObject;
import ui.data.common.OptionsSource;
import ui.data.common.ValueCounts;
import ui.data.device.DeviceInfo2;
import ui.views.floorplan.netutilsi;

public class NetlistSiteEstimate 
  extends OwnedNativeObject implements OptionsSource
{
  public NetlistSiteEstimate(Netlist netlist, DeviceInfo2 device)
  {
    super(statsi.new_NetlistSiteEstimate(
        netlist.getCPtr(), device.getCPtr()), true);
  }

  @Override
  public void deleteCObject()
  {
    statsi.delete_NetlistSiteEstimate(m_cPtr);
  }

  @Override
  public ValueCounts getValueCounts()
  {
    return null;
  }

  @Override
  public boolean isSupported()
  {
    return true;
  }

  @Override
  public boolean isFlagged()
  {
    return false;
  }

  @Override
  public int getSize()
  {
    return netutilsi.HANUResourceAccessor_getResourceTypeCount(m_cPtr);
  }

  @Override
  public String getNameAt(int index)
  {
    return netutilsi.HANUResourceAccessor_getResourceName(m_cPtr, index);
  }

  @Override
  public int indexOfName(String name)
  {
    // Linear search that calls getSize and getNameAt, both native, on each pass; returns -1 when
    // no name matches, and a null name throws NullPointerException.
    for (int i = 0; i < getSize(); i++)
    {
      if (name.equals(getNameAt(i)))
        return i;
    }
    return -1;
  }

  @Override
  public String getDescriptionAt(int index)
  {
    return netutilsi.HANUResourceAccessor_getResourceUnits(
        m_cPtr, index);
  }

  @Override
  public int getIndexFor(HierInstance inst, int index)
  {
    // Integer estimate of resource type index for one hierarchical instance; instanceEstimateF
    // gives the float form.
    return netutilsi.HANUResourceAccessor_getInstanceEstimate(
        m_cPtr, inst.getCPtr(), index);
  }

  @Override
  public int getTypeAt(int index)
  {
    // Top-level estimate for a resource type, with topEstimateF as its float form.
    return netutilsi.HANUResourceAccessor_getTopEstimate(
        m_cPtr, index);
  }
  
  public float instanceEstimateF(HierInstance inst, int index)
  {
    return netutilsi.HANUResourceAccessor_getInstanceEstimateF(
        m_cPtr, inst.getCPtr(), index);
  }

  public float topEstimateF(int index)
  {
    return netutilsi.HANUResourceAccessor_getTopEstimateF(
        m_cPtr, index);
  }

  @Override
  public int getIndexForDevice(DeviceInfo2 device, int index)
  {
    // The device argument is not read; only m_cPtr and index reach the native call.
    return netutilsi.HANUResourceAccessor_getTopSupply(
        m_cPtr, index);
  }

  @Override
  public boolean hasDevices()
  {
    return true;
  }

  @Override
  public String getDeviceName(DeviceInfo2 device)
  {
    return "Estimated resources are compared with " + 
           device.getName() + ".";
  }

  @Override
  public String getUnitAt(int index)
  {
    return null;
  }

  @Override
  public String getDefaultAt(int index)
  {
    return null;
  }

  @Override
  public String getHelpAt(int index)
  {
    return null;
  }
}
