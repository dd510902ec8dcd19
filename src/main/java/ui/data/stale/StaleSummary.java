/*
 * Maps the native stale summary codes to Java constants. Each constant reads its code from dai
 * when the enum is loaded. fromId searches the constants in declared order and returns NOT_STALE
 * for a code that matches none.
 */
package ui.data.stale;

import ui.data.design.dai;

public enum StaleSummary {
  NOT_STALE                  (dai.get_HADAStaleReason_SUM_NOT_STALE()),
  SYNTH_SRCS_MODIFIED        (dai.get_HADAStaleReason_SUM_SYNTH_SRCS_MODIFIED()),
  CONSTRS_MODIFIED           (dai.get_HADAStaleReason_SUM_CONSTRS_MODIFIED()),
  OPTIONS_MODIFIED           (dai.get_HADAStaleReason_SUM_RUN_OPTIONS_MODIFIED()),
  RECONFIG_SRCS_MODIFIED     (dai.get_HADAStaleReason_SUM_RECONFIG_SRCS_MODIFIED()),
  PARTITION_CHANGE           (dai.get_HADAStaleReason_SUM_PARTITION_CHANGE()),
  RUN_RESET                  (dai.get_HADAStaleReason_SUM_RUN_RESET()),
  RUN_LAUNCH                 (dai.get_HADAStaleReason_SUM_RUN_LAUNCH()),
  RUN_COMPLETE               (dai.get_HADAStaleReason_SUM_RUN_COMPLETE());

  private int m_id;

  private StaleSummary(int id) {
    m_id = id;
  }

  /**
   * If two constants share a code, the one declared first is returned.
   */
  public static StaleSummary fromId(int id) {
    StaleSummary [] values = StaleSummary.values();
    for (StaleSummary ss : values) {
      if (ss.m_id == id) {
        return ss;
      }
    }
    return NOT_STALE;
  }

}
