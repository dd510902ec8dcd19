/*
 * Lists the eFuse families a device can report, each holding the matching native integer id that
 * EfuseUtils compares against.
 */
package ui.data.labtools.hwconfig;

import ui.data.labtools.lthwdatai;

public enum EfuseType {
  efNone(lthwdatai.get_eFuseType_efNone()),
  ef7Series(lthwdatai.get_eFuseType_ef7Series()),
  ef7SeriesZynq(lthwdatai.get_eFuseType_ef7SeriesZynq()),
  efUltrascale(lthwdatai.get_eFuseType_efUltrascale());

  private int m_id;

  private EfuseType(int id) {
    m_id = id;
  }

  public int getId() {
    return m_id;
  }
}
