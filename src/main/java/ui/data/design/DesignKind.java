/*
 * Maps native design mode ids to constants, and any unmatched id to UNKNOWN.
 */
package ui.data.design;

/**
 * Design modes of a project's source set, keyed by ids from dai: RTL sources, a gate-level
 * netlist, or I/O pin planning without sources.
 */
public enum DesignKind {

  /**
   * The ids are fetched from native code during class initialization.
   */
  RTL(dai.get_HDDATypes_DM_RTL()),
  GATE(dai.get_HDDATypes_DM_GATE()),
  PIN_PLANNING(dai.get_HDDATypes_DM_PIN_PLANNING()),
  SCRATCH_IOPLANNER(dai.get_HDDATypes_DM_SCRATCH_IOPLANNER()),
  UNKNOWN(dai.get_HDDATypes_DM_UNKNOWN());

  /** The native id of the mode */
  public final int m_id;

  private DesignKind(int id) {
    m_id = id;
  }

  public int getId() {
    return m_id;
  }

  /**
   * An unmatched id falls back to UNKNOWN.
   */
  public static DesignKind fromId(int id) {
    // Scans in declaration order, so the first mode with a matching id wins. fromId never returns
    // null.
    for (DesignKind kind : values()) {
      if (kind.m_id == id) {
        return kind;
      }
    }
    return UNKNOWN;
  }
}
