/*
 * Describes a configuration memory part by reading named parameters such as NAME, MEM_TYPE and
 * MEM_SIZE from its native parameter object on each call. The type predicates compare MEM_TYPE
 * with the TYPE_ constants. The numeric helpers parse parameter strings and fall back to a default
 * instead of throwing. Readback, pin states and parallel or dual SPI support are answered by the
 * native side, while supportsRsPins derives its answer from the compatible RS pin list.
 */
package ui.data.labtools.hwconfig;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.common.collections.StringVector;
import ui.data.labtools.lthwdatai;

public class CfgMemPart extends NativeObject implements Selectable, TclAnyAccessor {
  /**
   * Bytes in one mebibyte: 1024 * 1024 = 1048576.
   */
  public static final long MB = 1024 * 1024;
  public static final String TYPE_BPI = "bpi";
  public static final String TYPE_SPI = "spi";
  public static final String TYPE_QSPI = "qspi";
  public static final String TYPE_NOR = "nor";
  public static final String TYPE_NAND = "nand";
  public static final String TYPE_EMMC = "emmc";


  public CfgMemPart(long cPtr) {
    super(cPtr);
  }


  @Override
  public String getName() {
    return lthwdatai.LTDParamObj_getParam(m_cPtr, "NAME");
  }

  @Override
  public String formatName(Object owner) {
    return getName();
  }

  @Override
  public ResourceItem getKind() {
    return ObjectType.HW_CONFIG_MEMORY_PART;
  }

  @Override
  public String getTypeName() {
    return getKind().getName();
  }


  public String getMemDevice() {
    return lthwdatai.LTDParamObj_getParam(m_cPtr, "MEM_DEVICE");
  }

  public String getMemDeviceAlias() {
    return lthwdatai.LTDParamObj_getParam(m_cPtr, "MEM_DEVICE_ALIAS");
  }

  public String getMemFamily() {
    return lthwdatai.LTDParamObj_getParam(m_cPtr, "MEM_FAMILY");
  }

  public String getMemType() {
    return lthwdatai.LTDParamObj_getParam(m_cPtr, "MEM_TYPE");
  }

  /**
   * The is* type checks call equals on the constant, so a null MEM_TYPE gives false instead of
   * throwing.
   */
  public boolean isBpi() {
    return TYPE_BPI.equals(getMemType());
  }

  public boolean isNand() {
    return TYPE_NAND.equals(getMemType());
  }

  public boolean isNor() {
    return TYPE_NOR.equals(getMemType());
  }

  public boolean isSpi() {
    return TYPE_SPI.equals(getMemType());
  }

  public boolean isQspi() {
    return TYPE_QSPI.equals(getMemType());
  }

  public boolean isEmmc() {
    return TYPE_EMMC.equals(getMemType());
  }

  public boolean isCustom() {
    return lthwdatai.CfgMemPart_isCustom(m_cPtr);
  }

  public String getMemManufacturer() {
    return lthwdatai.LTDParamObj_getParam(m_cPtr, "MEM_MANUFACTURER");
  }

  public String getMemInterfaceFile() {
    return lthwdatai.LTDParamObj_getParam(m_cPtr, "MEM_INTERFACE_FILE");
  }

  public String getMemSize() {
    // in MB
    return lthwdatai.LTDParamObj_getParam(m_cPtr, "MEM_SIZE");
  }

  public String getMemDensity() {
    return lthwdatai.LTDParamObj_getParam(m_cPtr, "MEM_DENSITY");
  }

  /**
   * MEM_SIZE holds megabytes, so "128" becomes 128 * 1024 * 1024 = 134217728 bytes; a missing or
   * non-numeric size is swallowed by the catch and gives -1.
   */
  public long getSizeInBytes() {
    long size = -1;
    try {
      size = Long.parseLong(getMemSize()) * 1024 * 1024;
    } catch(Exception e) {}
    return size;
  }

  public String getDataWidth() {
    return lthwdatai.LTDParamObj_getParam(m_cPtr, "DATA_WIDTH");
  }

  /**
   * Returns null when the native side gives no list, and supportsRsPins treats that as no support.
   */
  public StringVector getCompatibleRsPins() {
    long csvPtr = lthwdatai.CfgMemPart_getCompatibleRsPins(m_cPtr);
    if(csvPtr != 0) {
      return new StringVector(csvPtr);
    }
    return null;
  }

  /**
   * Defaults to 1 when NUM_CFG_FILES is absent or not an integer, so hasSecondPanel then reports
   * false.
   */
  public int getNumCfgFiles() {
    int num = 1;
    try {
      num = Integer.parseInt(lthwdatai.LTDParamObj_getParam(m_cPtr, "NUM_CFG_FILES"));
    } catch(Exception e) {}
    return num;
  }

  /**
   * A second files panel is shown for parts that take more than one configuration file.
   */
  public boolean hasSecondPanel() {
    return getNumCfgFiles() > 1;
  }

  public boolean isReadbackSupported() {
    return lthwdatai.CfgMemPart_isReadbackSupported(m_cPtr);
  }

  public boolean hasPinStates() {
    return lthwdatai.CfgMemPart_hasPinStates(m_cPtr);
  }

  /**
   * A part takes RS pins when the native side lists compatible RS pins for it.
   */
  public boolean supportsRsPins() {
    StringVector rsPins = getCompatibleRsPins();
    // Null and empty lists both count as no RS pin support.
    return rsPins != null && rsPins.size() > 0;
  }

  public boolean isParallelType() {
    return lthwdatai.CfgMemPart_isParallelType(m_cPtr);
  }

  public boolean isDualSpiType() {
    return lthwdatai.CfgMemPart_isDualSpiType(m_cPtr);
  }

  @Override
  public String getDescription2(boolean full) {
    return getTypeName();
  }

  @Override
  public String toString() {
    return getName();
  }

  @Override
  public TclAny getSelf() {
    TclAny self = new TclAny();
    // The native call fills the newly allocated TclAny in place through its pointer.
    lthwdatai.getTclAnyForCfgMemPart(getCPtr(), self.getCPtr());
    return self;
  }
}
