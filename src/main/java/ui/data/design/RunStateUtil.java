/*
 * Maps native generation-state ids to constants, reading the ids through dai getters when the enum
 * class initializes.
 */
package ui.data.design;

public enum RunStateUtil {

  UNSUPPORTED(dai.get_HDDATypes_GS_UNSUPPORTED()),
  RESET(dai.get_HDDATypes_GS_RESET()),
  STALE(dai.get_HDDATypes_GS_STALE()),
  GENERATED(dai.get_HDDATypes_GS_GENERATED());

  private int m_id;

  private RunStateUtil(int id) {
    m_id = id;
  }

  public int getID() {
    return m_id;
  }

  /**
   * Never throws: an unmatched id returns UNSUPPORTED.
   */
  public static RunStateUtil fromId(int id) {
    for (RunStateUtil e : values()) {
      if (e.m_id == id) {
        return e;
      }
    }
    return UNSUPPORTED;
  }

  public static RunStateUtil fromIdIndexed(int id) {
    RunStateUtil[] values = RunStateUtil.class.getEnumConstants();
    // Shortcut for when an id equals a constant's position: id 2 returns values[2] only if that
    // constant's id is also 2. Otherwise a linear search runs, and an id with no match throws.
    if (id < values.length && id >= 0 && values[id].m_id == id) {
      return values[id];
    }

    // Fall back to a linear search
    for (RunStateUtil s : values) {
      if (s.m_id == id) {
        return s;
      }
    }

    throw new IllegalArgumentException("No enum " + RunStateUtil.class + " with value " + id);
  }


}
