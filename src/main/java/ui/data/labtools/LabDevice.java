package ui.data.labtools;

import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.common.collections.StringIterator;
import ui.data.labtools.config.ProbeEnumSet;
import ui.data.labtools.hwconfig.CfgMemDevice;
import ui.data.labtools.hwconfig.CfgMemState;
import ui.data.labtools.mig.CalibrationData;
import ui.data.labtools.sysmon.HwSysMonVector;

/**
 * Connected hardware device.
 */
public class LabDevice extends NativeObject implements Selectable, TclAnyAccessor
{
  /**
   * Stays empty until setCustomLabel receives a non-empty value.
   */
  private String customLabel = "";

  public LabDevice(long cPtr_)
  {
    super(cPtr_);
  }

  public String getBypassInstruction()
  {
    return lthwdatai.HWDevice_getBypassInstruction(m_cPtr);
  }

  /**
   * @return The name of this device.
   */
  public String getDeviceName()
  {
    return lthwdatai.HWDevice_getName(m_cPtr);
  }

  /**
   * @return The part name of this device.
   */
  public String getPart()
  {
    return lthwdatai.HWDevice_getPart(m_cPtr);
  }

  /**
   * @return Whether this device's part belongs to an MPSoC family.
   */
  public boolean isMpsocFamily()
  {
    return lthwdatai.HWDevice_isMpsocFamily(m_cPtr);
  }

  /**
   * @return Whether this device's part belongs to an ACAP family.
   */
  public boolean isAcapFamily()
  {
    return lthwdatai.HWDevice_isAcapFamily(m_cPtr);
  }

  /**
   * @return The part name together with its variant.
   */
  public String getPartWithVariant()
  {
    return lthwdatai.HWDevice_getPartWithVariant(m_cPtr);
  }

  /**
   * @return The index of this device.
   */
  public int getIndex()
  {
    return lthwdatai.HWDevice_getIndex(m_cPtr);
  }

  /**
   * @return The id code of the part.
   */
  public String getIdCode()
  {
    return lthwdatai.HWDevice_getIDCode(m_cPtr);
  }

  /**
   * The id Code of the device.
   */
  public String getHexIdCode()
  {
    return lthwdatai.HWDevice_getHexIDCode(m_cPtr);
  }

  /**
   * @return The instruction register length of this device.
   */
  public int getIrLength()
  {
    return lthwdatai.HWDevice_getIRLength(m_cPtr);
  }

  /**
   * @return The mask of this device as a hex string.
   */
  public String getMask()
  {
    // Produces lowercase hex without leading zeros, so 63 gives "3f". A negative value gives all 8
    // digits of its two's complement.
    return Integer.toHexString(lthwdatai.HWDevice_getMask(m_cPtr));
  }

  /**
   * @return How many user chains are associated with this device.
   */
  public int getUserChainCount()
  {
    return lthwdatai.HWDevice_getUserChainCount(m_cPtr);
  }

  /**
   * @return The path of the program file of this device.
   */
  public String getProgramFile()
  {
    return lthwdatai.HWDevice_getProgramFile(m_cPtr);
  }

  /**
   * @return The path of the probes file of this device.
   */
  public String getProbesFile()
  {
    return lthwdatai.HWDevice_getProbesFile(m_cPtr);
  }

  public String getHwDesignFile()
  {
    return lthwdatai.HWDevice_getHwDesignFile(m_cPtr);
  }

  /**
   * @return True if the probes file of this device exists.
   */
  public boolean isProbesFileExists()
  {
    return lthwdatai.HWDevice_isProbesFileExists(m_cPtr);
  }

  /**
   * @return True if programming is supported for this device.
   */
  public boolean isProgrammingSupported()
  {
    return lthwdatai.HWDevice_isProgrammingSupported(m_cPtr);
  }

  /**
   * @return True if this device is programmable.
   */
  public boolean isProgrammable()
  {
    return lthwdatai.HWDevice_isProgrammable(m_cPtr);
  }

  /**
   * @return True if this device can be debugged in hardware.
   */
  public boolean isHwDebugSupported()
  {
    return lthwdatai.HWDevice_isHwDebugSupported(m_cPtr);
  }

  /**
   * @return The value of the given register property of this device.
   */
  public String getRegisterPropertyValue(String propertyName)
  {
    return lthwdatai.HWDevice_getRegisterPropertyValue(m_cPtr, propertyName);
  }

  /**
   * @return If this device is programmed.
   */
  public boolean isProgrammed()
  {
    return lthwdatai.HWDevice_isProgrammed(m_cPtr);
  }

  /**
   * @return True if this device is "unknown"
   */
  public boolean isUnknown()
  {
    return lthwdatai.HWDevice_isUnknownDevice(m_cPtr);
  }

  /**
   * Creates an iterator over the register property keys.
   */
  public StringIterator createRegisterPropertyKeyIter()
  {
    long iter = lthwdatai.HWDevice_createRegisterPropertyKeyIter(m_cPtr);
    return new StringIterator(iter);
  }

  /**
   * Create XSDB Core iteration
   */
  public ProbeIterator createXsdbCoreIter()
  {
    // Passes no owner. Each call creates a new native iterator.
    return new ProbeIterator(lthwdatai.HWDevice_createXsdbCoreIter(m_cPtr),
        null);
  }

  public void setCustomLabel(String label)
  {
    // Null or empty input is ignored, and the previous label is kept.
    if (label != null && label.length() > 0)
      customLabel = label;
  }

  public String getCustomLabel()
  {
    return customLabel;
  }

  /**
   * The label the device is shown with: its custom label when one was set, else its name.
   */
  public String getLabel()
  {
    return customLabel.length() > 0 ? customLabel : getName();
  }

  @Override
  public String getName()
  {
    return getDeviceName();
  }

  @Override
  public String formatName(Object option)
  {
    return getName();
  }

  public ObjectType getDeviceType()
  {
    return ObjectType.HW_DEVICE;
  }

  @Override
  public String getTypeName()
  {
    return getDeviceType().getName();
  }

  @Override
  public String getDescription2(boolean specific)
  {
    return getTypeName();
  }

  @Override
  public String toString()
  {
    return getName();
  }

  public String getStatus()
  {
    return lthwdatai.HWDevice_getStatus(m_cPtr);
  }

  /**
   * Returns null when the device has no target.
   */
  public HwTarget getTarget()
  {
    long targetCptr = lthwdatai.HWDevice_getTarget(m_cPtr);
    return targetCptr != 0 ? new HwTarget(targetCptr) : null;
  }

  public LinkKey getTargetSysMon()
  {
    // Returns null when there is no target. getTarget runs twice here, building two separate
    // wrappers.
    return getTarget() != null ? getTarget().getServer() : null;
  }

  public boolean isSysMonSupported()
  {
    return lthwdatai.HWDevice_isSysMonSupported(m_cPtr);
  }

  /**
   * Returns null when the native side gives no vector.
   */
  public HwSysMonVector getSysMons()
  {
    long vectorCptr = lthwdatai.HWDevice_getSysMons(m_cPtr);
    return vectorCptr != 0 ? new HwSysMonVector(vectorCptr) : null;
  }

  public CfgMemDevice getHwCfgMem()
  {
    long deviceCPtr = lthwdatai.HWDevice_getHWCfgMem(m_cPtr);
    return deviceCPtr != 0 ? new CfgMemDevice(deviceCPtr) : null;
  }

  public CfgMemState getCfgMemState()
  {
    long stateCPtr = lthwdatai.HWDevice_getCfgMemState(m_cPtr);
    return stateCPtr != 0 ? new CfgMemState(stateCPtr) : null;
  }

  /**
   * Checks for a configuration memory without building a wrapper. hasHwBitstream does the same for
   * the bitstream.
   */
  public boolean hasHwCfgMem()
  {
    return lthwdatai.HWDevice_getHWCfgMem(m_cPtr) != 0;
  }

  /**
   * Checks for a probe enumeration set without building a wrapper, as hasHwCfgMem does.
   */
  public boolean hasProbeEnumSet()
  {
    return lthwdatai.HWDevice_getProbeEnumSet(m_cPtr) != 0;
  }

  public ProbeEnumSet getProbeEnumSet()
  {
    long setCPtr = lthwdatai.HWDevice_getProbeEnumSet(m_cPtr);
    return setCPtr != 0 ? new ProbeEnumSet(setCPtr) : null;
  }

  /**
   * Device supports hw_cfgmem commands by XicomHw
   */
  public boolean isXicomCfgMemSupported()
  {
    return lthwdatai.HWDevice_isXicomCfgMemSupported(m_cPtr);
  }

  public String getHwCfgMemBitfileName()
  {
    return lthwdatai.HWDevice_getHWCfgMemBitfileName(m_cPtr);
  }

  public boolean isZynq()
  {
    return lthwdatai.HWDevice_isZynq(m_cPtr);
  }

  public boolean isZynqUltraScalePlus()
  {
    return lthwdatai.HWDevice_isZynqUltraScalePlus(m_cPtr);
  }

  public boolean isGtrConfigSupported()
  {
    return lthwdatai.HWDevice_isGTRConfigSupported(m_cPtr);
  }

  /**
   * Returns null when no PL device is associated.
   */
  public LabDevice getAssociatedPlDevice()
  {
    long plDeviceCptr = lthwdatai.HWDevice_getAssociatedPLDevice(m_cPtr);
    return plDeviceCptr != 0 ? new LabDevice(plDeviceCptr) : null;
  }

  public boolean isSvfCfgMemSupported()
  {
    return lthwdatai.HWDevice_isSvfCfgMemSupported(m_cPtr);
  }

  public boolean isReadbackSupported()
  {
    return lthwdatai.HWDevice_isReadbackSupported(m_cPtr);
  }

  public boolean useZynqFsbl()
  {
    return lthwdatai.HWDevice_useZynqFsbl(m_cPtr);
  }

  public boolean isFsblRequired()
  {
    return lthwdatai.HWDevice_isFsblRequired(m_cPtr);
  }

  public boolean hasHwBitstream()
  {
    return lthwdatai.HWDevice_getHWBitstream(m_cPtr) != 0;
  }

  public DeviceFileInfo getHwBitstream()
  {
    long deviceCptr = lthwdatai.HWDevice_getHWBitstream(m_cPtr);
    return deviceCptr != 0 ? new DeviceFileInfo(deviceCptr) : null;
  }

  public void updateEfuseProperty()
  {
    lthwdatai.HWDevice_updateEfuseProperty(m_cPtr);
  }

  /**
   * Returns the first core that reports MIG, or null when none does. The scan stops at the first
   * match.
   */
  public CalibrationData findMigCore()
  {
    ProbeIterator coreIter = createXsdbCoreIter();
    while (coreIter.hasNext())
    {
      ProbeInfo core = coreIter.nextCore();
      if (core.isMigCore())
      {
        return core.getMigCore();
      }
    }
    return null;
  }

  public boolean hasDebugCores()
  {
    return createXsdbCoreIter().hasNext();
  }

  public boolean hasHbm()
  {
    return !LabTools.getHbmsOfDevice(this).isEmpty();
  }

  /** The HBM cells of this device, or null when the native layer holds none. */
  public ui.data.labtools.memory.HbmCollection getHbmCollection()
  {
    long cPtr = lthwdatai.HWDevice_getHbmCollection(m_cPtr);
    return cPtr == 0 ? null : new ui.data.labtools.memory.HbmCollection(cPtr);
  }

  public boolean supportsConfigMemory() { return isXicomCfgMemSupported(); }
  public boolean isCfgMemReadbackSupported() { return lthwdatai.HWDevice_isCfgMemReadbackSupported(m_cPtr); }
  public boolean isVerifiable() { return lthwdatai.HWDevice_isVerifiable(m_cPtr); }
  public boolean isAccessible() { return lthwdatai.HWDevice_isAccessible(m_cPtr); }
  public boolean isReady() { return lthwdatai.HWDevice_isReady(m_cPtr); }
  public boolean isConnected() { return lthwdatai.HWDevice_isConnected(m_cPtr); }
  public boolean isRefreshable() { return lthwdatai.HWDevice_isRefreshable(m_cPtr); }
  public boolean needsFullRefresh() { return lthwdatai.HWDevice_needsFullRefresh(m_cPtr); }
  public boolean isPrimaryOnly() { return lthwdatai.HWDevice_isPrimaryOnly(m_cPtr); }
  public String getDebugNetsFile() { return lthwdatai.HWDevice_getDebugNetsFile(m_cPtr); }
  public String getDefaultProgramFile() { return lthwdatai.HWDevice_getDefaultProgramFile(m_cPtr); }

  /**
   * Each call builds a new TclAny, which the native side fills from this device.
   */
  @Override
  public TclAny getSelf()
  {
    TclAny device = new TclAny();
    lthwdatai.getTclAnyForHWDevice(getCPtr(), device.getCPtr());
    return device;
  }

  @Override
  public ResourceItem getKind()
  {
    return getDeviceType();
  }

}
