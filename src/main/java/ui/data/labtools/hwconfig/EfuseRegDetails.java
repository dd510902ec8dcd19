/*
 * Wraps one native eFuse register detail entry, reading its name, bit position, description and
 * flags from the native side on each call. setProgrammed writes the flag straight into the native
 * entry, so later isProgrammed calls through any wrapper of the same pointer see the new value.
 */
package ui.data.labtools.hwconfig;

import ui.data.common.NativeObject;
import ui.data.labtools.lthwdatai;

public class EfuseRegDetails extends NativeObject {

  public EfuseRegDetails(long cPtr) {
    super(cPtr);
  }

  public String getName() {
    return lthwdatai.get_eFuseRegDetails_name(m_cPtr);
  }

  public int getBitPosition() {
    return lthwdatai.get_eFuseRegDetails_bitPosition(m_cPtr);
  }

  public String getDescription() {
    return lthwdatai.get_eFuseRegDetails_description(m_cPtr);
  }

  public boolean isProgrammed() {
    return lthwdatai.get_eFuseRegDetails_isProgrammed(m_cPtr);
  }

  public void setProgrammed(boolean programmed) {
    lthwdatai.set_eFuseRegDetails_isProgrammed(m_cPtr, programmed);
  }

  public boolean isHidden() {
    return lthwdatai.get_eFuseRegDetails_isHidden(m_cPtr);
  }

  public boolean isParsedInNky() {
    return lthwdatai.get_eFuseRegDetails_isParsedInNky(m_cPtr);
  }

  public boolean isSetInNky() { return lthwdatai.get_eFuseRegDetails_isSetInNky(m_cPtr); }

  @Override
  public String toString() {
    return getName();
  }
}
