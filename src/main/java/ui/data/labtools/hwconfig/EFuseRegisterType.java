/*
 * Names the eFuse registers, each holding the integer id the native library reports for it, read
 * once when the enum initializes; getId is what gets passed to native register calls such as
 * getEfuseReg.
 */
package ui.data.labtools.hwconfig;

import ui.data.labtools.lthwdatai;

public enum EFuseRegisterType {
  efRegAesKey(lthwdatai.get_eFuseRegType_efRegAesKey()),
  efRegControl(lthwdatai.get_eFuseRegType_efRegControl()),
  efRegSecurity(lthwdatai.get_eFuseRegType_efRegSecurity()),
  efRegUser(lthwdatai.get_eFuseRegType_efRegUser()),
  efRegRsa(lthwdatai.get_eFuseRegType_efRegRsa()),
  efRegRes1(lthwdatai.get_eFuseRegType_efRegRes1()),
  efRegUser7Lsb(lthwdatai.get_eFuseRegType_efRegUser7Lsb()),
  efRegUser7Msb(lthwdatai.get_eFuseRegType_efRegUser7Msb());

  private int m_id;

  private EFuseRegisterType(int id) {
      m_id = id;
  }

  public int getId() {
      return m_id;
  }
}
