/*
 * Wraps a native configuration-memory entry bound to a lab device and exposes its programming
 * settings to the UI and to Tcl. Each getter passes the held pointer m_cPtr to a static lthwdatai
 * call, so values are read fresh on every call and nothing is cached in Java. Returned native
 * pointers are wrapped in new LabDevice, CfgMemPart or StringVector objects. A zero pointer
 * becomes null, or an empty vector for the eMMC option lists. getSelf fills a new TclAny from the
 * same native entry.
 */
package ui.data.labtools.hwconfig;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.common.collections.StringVector;
import ui.data.labtools.LabDevice;
import ui.data.labtools.lthwdatai;
import ui.utils.Strings;

public class CfgMemDevice extends NativeObject implements Selectable, TclAnyAccessor {

  public CfgMemDevice(long cPtr) {
    super(cPtr);
  }

  public String getConfigName() {
    return lthwdatai.XHWCfgMem_getName(m_cPtr);
  }

  @Override
  public String getName() {
    return getConfigName();
  }

  /**
   * Each call builds a new LabDevice around the returned pointer; a zero pointer means no device
   * is bound and yields null.
   */
  public LabDevice getDeviceHandle() {
    LabDevice dev = null;
    long devPtr = lthwdatai.HWCfgMem_getDeviceHandle(m_cPtr);
    if(devPtr != 0) {
      dev = new LabDevice(devPtr);
    }
    return dev;
  }

  /**
   * A null device is ignored rather than clearing the binding, so this method cannot unbind a
   * device.
   */
  public void setDeviceHandle(LabDevice dev) {
    if(dev != null) {
      lthwdatai.HWCfgMem_setDeviceHandle(m_cPtr, dev.getCPtr());
    }
  }

  /**
   * As with getDeviceHandle, a zero native pointer gives null, so callers must check before using
   * the part.
   */
  public CfgMemPart getCfgMemPart() {
    CfgMemPart part = null;
    long partPtr = lthwdatai.HWCfgMem_getCfgMemPart(m_cPtr);
    if(partPtr != 0) {
      part = new CfgMemPart(partPtr);
    }
    return part;
  }

  /**
   * Null is ignored, so the current part stays attached when null is passed.
   */
  public void setCfgMemPart(CfgMemPart part) {
    if(part != null) {
      lthwdatai.HWCfgMem_setCfgMemPart(m_cPtr, part.getCPtr());
    }
  }

  public String getProgramStartup() {
    return lthwdatai.XHWCfgMem_getProgramStartup(m_cPtr);
  }

  public String getProgramRsPins() {
    return lthwdatai.XHWCfgMem_getProgramRsPins(m_cPtr);
  }

  public String getProgramUnusedPinTermination() {
    return lthwdatai.XHWCfgMem_getProgramUnusedPinTermination(m_cPtr);
  }

  /**
   * True only when the native address range is exactly the case-sensitive string in ENTIRE_DEVICE;
   * an empty range gives false.
   */
  public boolean isEntireDevice() {
    String addr = getProgramAddressRange();
    return (Strings.isEmpty(addr) == false) && addr.equals(ENTIRE_DEVICE);
  }

  @Override
  public String formatName(Object owner) {
    return getName();
  }

  @Override
  public ResourceItem getKind() {
    return ObjectType.HW_CONFIG_MEMORY;
  }

  @Override
  public String getTypeName() {
    return getKind().getName();
  }

  @Override
  public String getDescription2(boolean full) {
    return getTypeName();
  }

  /**
   * Returns null when the native side has no file list, unlike the eMMC option getters below,
   * which fall back to an empty vector.
   */
  public StringVector getProgramFiles() {
    StringVector files = null;
    long filesPtr = lthwdatai.XHWCfgMem_getProgramFiles(m_cPtr);
    if(filesPtr != 0) {
      files = new StringVector(filesPtr);
    }
    return files;
  }

  public String getProgramFile() {
    return lthwdatai.XHWCfgMem_getProgramFile(m_cPtr);
  }

  public String getProgramFile2() {
    return lthwdatai.XHWCfgMem_getProgramFile2(m_cPtr);
  }

  public String getProgramPrmFile() {
    return lthwdatai.XHWCfgMem_getProgramPrmFile(m_cPtr);
  }

  public StringVector getProgramPrmFiles() {
    StringVector files = null;
    long filesPtr = lthwdatai.XHWCfgMem_getProgramPrmFiles(m_cPtr);
    if(filesPtr != 0) {
      files = new StringVector(filesPtr);
    }
    return files;
  }

  public boolean isProgramErase() {
    return lthwdatai.XHWCfgMem_getProgramErase(m_cPtr);
  }

  public boolean isProgramBlankCheck() {
    return lthwdatai.XHWCfgMem_getProgramBlankCheck(m_cPtr);
  }

  public boolean isProgramVerify() {
    return lthwdatai.XHWCfgMem_getProgramVerify(m_cPtr);
  }

  public boolean isProgramCfg() {
    return lthwdatai.XHWCfgMem_getProgramCfg(m_cPtr);
  }

  public boolean isProgramChecksum() {
    return lthwdatai.XHWCfgMem_getProgramChecksum(m_cPtr);
  }

  /**
   * String.valueOf converts the native value to text, so this getter never returns null, while the
   * other string getters pass the native result through unchanged.
   */
  public String getProgramOffset() {
    return String.valueOf(lthwdatai.XHWCfgMem_getProgramOffset(m_cPtr));
  }

  public String getProgramAddressRange() {
    return lthwdatai.XHWCfgMem_getProgramAddressRange(m_cPtr);
  }

  public int getNumConfigurationFiles() {
    return lthwdatai.XHWCfgMem_getNumConfigurationFiles(m_cPtr);
  }

  public boolean isValidFsblFile(String fsblFile) {
    return lthwdatai.XHWCfgMem_isValidFSBLFile(m_cPtr, fsblFile);
  }

  public boolean isValidReadbackRange(String start, String end) {
    return lthwdatai.XHWCfgMem_isValidReadbackRange(m_cPtr, start, end);
  }

  public String getEmmcClockFrequency() {
    return lthwdatai.XHWCfgMem_getEmmcClockFrequency(m_cPtr);
  }

  public String getEmmcPartitionSize() {
    return lthwdatai.XHWCfgMem_getEmmcPartitionSize(m_cPtr);
  }

  /**
   * A zero native pointer yields an empty StringVector instead of null, so callers can iterate the
   * options without a null check.
   */
  public StringVector getEmmcFreqOptions() {
    StringVector options = null;
    long optionsPtr = lthwdatai.XHWCfgMem_getEmmcFreqOptions(m_cPtr);
    if(optionsPtr != 0) {
      options = new StringVector(optionsPtr);
    } else {
      options = new StringVector();
    }
    return options;
  }

  public StringVector getEmmcPartitionSizeOptions() {
    StringVector options = null;
    long optionsPtr = lthwdatai.XHWCfgMem_getEmmcPartitionSizeOptions(m_cPtr);
    if(optionsPtr != 0) {
      options = new StringVector(optionsPtr);
    } else {
      options = new StringVector();
    }
    return options;
  }

  @Override
  public String toString() {
    return getName();
  }

  @Override
  public TclAny getSelf() {
    // A fresh TclAny is allocated and then filled in place by the native call through its pointer.
    TclAny self = new TclAny();
    lthwdatai.getTclAnyForHWCfgMem(getCPtr(), self.getCPtr());
    return self;
  }

  /**
   * Marker that isEntireDevice compares the program address range against.
   */
  private static final String ENTIRE_DEVICE = "entire_device";
}
