/*
 * Enumerates the file set kinds, each holding the integer id that the native layer reports for it,
 * so Java code can hand a kind back to native calls by that id.
 */
package ui.data.design;

public enum FileSetType {
  SRCS(dai.get_HDDATypes_FFT_SRCS()),
  CONSTRS(dai.get_HDDATypes_FFT_CONSTRS()),
  SIMULATION_SRCS(dai.get_HDDATypes_FFT_SIMULATION_SRCS()),
  EDIF_SRCS(dai.get_HDDATypes_FFT_EDIF_SRCS()),
  GATELVL_CONSTRS(dai.get_HDDATypes_FFT_GATELVL_CONSTRS()),
  NEW_PROJ_WIZ_SCAN_CONSTRS(dai.get_HDDATypes_FFT_NEW_PROJ_WIZ_SCAN_CONSTRS()),
  RECONFIG(dai.get_HDDATypes_FFT_RECONFIG()),
  GATELVL_SRCS(dai.get_HDDATypes_FFT_GATELVL_SRCS()),
  UNKNOWN(dai.get_HDDATypes_FFT_UNKNOWN());


  private int m_ordinal;

  FileSetType(int m_ordinal) {
    this.m_ordinal = m_ordinal;
  }

  /**
   * The id comes from a native getter, not from ordinal(), so the two need not match.
   */
  public int getTypeId() {
    return m_ordinal;
  }
}
