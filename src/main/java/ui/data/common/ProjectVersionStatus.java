/*
 * Maps the native side's integer version codes to four enum values. Each code is read from a
 * native getter once, when the enum class is first loaded, so the native library must already be
 * loaded by then.
 */
package ui.data.common;

/**
 * How the version of a project file on disk compares with this release (see VersionType).
 */
public enum ProjectVersionStatus {
  PAST(xml.get_XMLTypes_VT_PAST()), PRESENT(xml.get_XMLTypes_VT_PRESENT()), FUTURE(xml.get_XMLTypes_VT_FUTURE()), UNKNOWN(xml.get_XMLTypes_VT_UNKNOWN());

  ProjectVersionStatus(int type) {
    this.m_type = type;
  }

  private int m_type;

  /**
   * Any code that matches no constant maps to UNKNOWN rather than null.
   */
  public static ProjectVersionStatus fromType(int type) {
    // Scans in declaration order. If two native codes were ever equal, the earlier constant would
    // be the one returned.
    for (ProjectVersionStatus vs : values()) {
      if (vs.m_type == type)
        return vs;
    }
    return UNKNOWN;
  }
}
