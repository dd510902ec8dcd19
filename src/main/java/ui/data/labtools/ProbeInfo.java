/*
 * Wraps a native debug core pointer and answers which kinds of core it is, with a typed wrapper
 * for each kind. Each getter for a core view asks the native layer for a pointer and returns null
 * when the pointer is zero, so callers test the matching flag or check for null. getName and
 * getCoreKind each walk the kinds in a fixed order and fall back to the native core name or
 * "Unknown". The device and target are wrapped anew on each call.
 */
package ui.data.labtools;

import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.common.NativeObject;
import ui.data.labtools.axi.AxiPort;
import ui.data.labtools.buffer.HbmCell;
import ui.data.labtools.siolink.IbertSelectable;
import ui.data.labtools.sysmon.LabConfig;
import ui.data.labtools.mig.CalibrationData;
import ui.data.labtools.virtualio.VioSelectable;

public class ProbeInfo extends NativeObject implements Selectable
{
  public static final String REFRESH_RATE_PROPERTY = "CORE_REFRESH_RATE_MS";

  public static final String ILA = "ILA";
  public static final String VIO_TYPE = "VIO";
  public static final String HBM_TYPE = "HBM";
  public static final String SYSMON_TYPE = "System Monitor";

  /**
   * Refresh interval in milliseconds; it starts at 0, and within this class only setRefreshRate
   * changes it.
   */
  private int refreshRate = 0; // ms

  public ProbeInfo(long cPtr_)
  {
    super(cPtr_);
  }

  public void setRefreshRate(int refreshRate)
  {
    this.refreshRate = refreshRate;
  }

  @Override
  public String getName()
  {
    // Tries ILA, VIO, HBM, AXI, then IBERT. The first kind whose flag is set and whose wrapper
    // exists supplies the name; otherwise the native core's own name is used. A matching branch
    // fetches its wrapper twice, so two native lookups run.
    if (isIlaCore() && getIlaCore() != null)
      return getIlaCore().getName();
    else if (isVioCore() && getVioCore() != null)
      return getVioCore().getName();
    else if (isHbmCore() && getHbmCore() != null)
      return getHbmCore().getName();
    else if (isAxiCore() && getAxiCore() != null)
      return getAxiCore().getName();
    else if (isIbertCore() && getIbertCore() != null)
      return getIbertCore().getName();
    else
      return lthwdatai.HWXsdbCore_getName(m_cPtr);
  }

  public DeviceOptions getIlaCore()
  {
    DeviceOptions iLACore = null;
    // Zero from the native layer means this core has no ILA view.
    long coreCptr = lthwdatai.HWXsdbCore_getIlaCore(m_cPtr);
    if (coreCptr != 0)
    {
      iLACore = new DeviceOptions(coreCptr);
    }
    return iLACore;
  }

  public VioSelectable getVioCore()
  {
    VioSelectable vioCore = null;
    long coreCptr = lthwdatai.HWXsdbCore_getVioCore(m_cPtr);
    if (coreCptr != 0)
    {
      vioCore = new VioSelectable(coreCptr);
    }
    return vioCore;
  }

  public CalibrationData getMigCore()
  {
    long corePtr = lthwdatai.HWXsdbCore_getMigCore(m_cPtr);
    return corePtr != 0 ? new CalibrationData(corePtr) : null;
  }

  public AxiPort getAxiCore()
  {
    AxiPort axiCore = null;
    long coreCptr = lthwdatai.HWXsdbCore_getAXICore(m_cPtr);
    if (coreCptr != 0)
    {
      axiCore = new AxiPort(coreCptr);
    }
    return axiCore;
  }

  public IbertSelectable getIbertCore()
  {
    IbertSelectable ibertCore = null;
    long coreCptr = lthwdatai.HWXsdbCore_getIbertCore(m_cPtr);
    if (coreCptr != 0)
    {
      ibertCore = new IbertSelectable(coreCptr);
    }
    return ibertCore;
  }

  public HbmCell getHbmCore()
  {
    long coreCptr = lthwdatai.HWXsdbCore_getHBMCore(m_cPtr);
    return coreCptr != 0 ? new HbmCell(coreCptr) : null;
  }

  /** The system monitor of the core, or null when it has none. */
  public LabConfig getConfig()
  {
    long coreCptr = lthwdatai.HWXsdbCore_getSysMonCore(m_cPtr);
    return coreCptr != 0 ? new LabConfig(coreCptr) : null;
  }

  public boolean isConfig()
  {
    // Flags a system monitor core; getConfig returns its wrapper.
    return lthwdatai.HWXsdbCore_isSysMonCore(m_cPtr);
  }

  public boolean isIlaCore()
  {
    return lthwdatai.HWXsdbCore_isIlaCore(m_cPtr);
  }

  public boolean isVioCore()
  {
    return lthwdatai.HWXsdbCore_isVioCore(m_cPtr);
  }

  public boolean isAxiCore()
  {
    return lthwdatai.HWXsdbCore_isAXICore(m_cPtr);
  }

  public boolean isIbertCore()
  {
    return lthwdatai.HWXsdbCore_isIbertCore(m_cPtr);
  }

  public boolean isSpiCore()
  {
    return lthwdatai.HWXsdbCore_isSpiCore(m_cPtr);
  }

  public boolean isBpiCore()
  {
    return lthwdatai.HWXsdbCore_isBpiCore(m_cPtr);
  }

  public boolean isMigCore()
  {
    return lthwdatai.HWXsdbCore_isMigCore(m_cPtr);
  }

  public boolean isMemoryController()
  {
    return lthwdatai.HWXsdbCore_isMemoryController(m_cPtr);
  }

  /** The name of the core's location in the device (shown after the core name in menus). */
  public String getLocationName()
  {
    return lthwdatai.HWXsdbCore_getLocationName(m_cPtr);
  }

  public boolean isHbmCore()
  {
    return lthwdatai.HWXsdbCore_isHBMCore(m_cPtr);
  }

  public boolean isIceCore()
  {
    return lthwdatai.HWXsdbCore_isIceCore(m_cPtr);
  }

  public IceCore getIceCore()
  {
    long coreCptr = lthwdatai.HWXsdbCore_getIceCore(m_cPtr);
    return coreCptr != 0 ? new IceCore(coreCptr) : null;
  }

  public boolean isPerfCore()
  {
    return lthwdatai.HWXsdbCore_isPerfCore(m_cPtr);
  }

  /** The AXI performance view of the core, or null when it has none. */
  public AxiPort getPerfCore()
  {
    long coreCptr = lthwdatai.HWXsdbCore_getPerfCore(m_cPtr);
    return coreCptr != 0 ? new AxiPort(coreCptr) : null;
  }

  public boolean isSupportedCore()
  {
    return lthwdatai.HWXsdbCore_isSupportedCore(m_cPtr);
  }

  @Override
  public String formatName(Object option)
  {
    return getName();
  }

  public ObjectType getCoreType()
  {
    return ObjectType.HW_XSDB_CORE;
  }

  @Override
  public String getTypeName()
  {
    return getCoreType().getName();
  }

  public String getCoreKind()
  {
    // The order here is ILA, VIO, AXI, IBERT, MIG, HBM, which differs from getName's order, and
    // getName has no MIG branch. A core flagged as several kinds reports the first match. A core
    // flagged only as ICE, SPI, BPI, performance or system monitor reports "Unknown".
    if (isIlaCore())
      return ILA;
    if (isVioCore())
      return VIO_TYPE;
    if (isAxiCore())
      return "AXI";
    if (isIbertCore())
      return "IBERT";
    if (isMigCore())
      return "MIG";
    if (isHbmCore())
      return HBM_TYPE;

    return "Unknown";
  }

  @Override
  public String getDescription2(boolean specific)
  {
    // The description is the type name, which is the same for every core.
    return getTypeName();
  }

  @Override
  public String toString()
  {
    return getName();
  }

  public LabDevice getDevice()
  {
    // No zero check is made here; the result is always a new LabDevice around whatever pointer the
    // native layer returns.
    return new LabDevice(lthwdatai.HWXsdbCore_getDevice(m_cPtr));
  }

  public HwTarget getTarget()
  {
    // Likewise, this always returns a new HwTarget wrapper built on each call.
    return new HwTarget(lthwdatai.HWXsdbCore_getTarget(m_cPtr));
  }

  @Override
  public ResourceItem getKind()
  {
    // The kind is always the XSDB core object type, whatever the core's flags say.
    return getCoreType();
  }

}
