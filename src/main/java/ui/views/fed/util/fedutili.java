package ui.views.fed.util;

/**
 * Native entry points for the FED view settings: values only the engine knows.
 */
public class fedutili {
  /**
   * Whether the engine enables the FED views on sparse devices. FedUtils.canRunFedTab reads it
   * beside the licence check, so no user setting feeds it.
   */
  public final static native boolean isSparseDeviceEnabled();
  /**
   * The engine re-reads its FED limits and thresholds, as a set_param command may have changed
   * them.
   */
  public final static native void reloadLimits();
  public final static native void reloadThresholds();
}
