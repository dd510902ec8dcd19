/*
 * Maps integer codes, read from xml getters when the enum initializes, to four constants; fromType
 * searches linearly and falls back to UNKNOWN.
 */
package ui.data.common;

public enum VersionType {
  PAST(xml.get_XMLTypes_VT_PAST()), PRESENT(xml.get_XMLTypes_VT_PRESENT()), FUTURE(xml.get_XMLTypes_VT_FUTURE()), UNKNOWN(xml.get_XMLTypes_VT_UNKNOWN());

  VersionType(int type) {
    this.m_type = type;
  }

  private int m_type;

  public static VersionType fromType(int type) {
    for (VersionType vt : values()) {
      if (vt.m_type == type)
        return vt;
    }
    return UNKNOWN;
  }
}
