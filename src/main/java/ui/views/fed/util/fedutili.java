/*
 * Declares static native methods whose answers come from the engine, with native handles passed as
 * long values. The reload methods only make the engine re-read values and return nothing. Each
 * shouldHide query takes the number of visible tiles and answers for one element kind. No Java
 * state is kept.
 */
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
  /**
   * Separate from reloadLimits and also returns nothing, so a changed threshold is only seen
   * through later native queries.
   */
  public final static native void reloadThresholds();
  /** Whether the design of the floorplan (its handle) is locked. */
  public final static native boolean isDesignLocked(long floorplan);
  /** Whether the site (its handle) lies in the scope the device (its handle) is shown in. */
  public final static native boolean isSiteInScope(long site, long device);
  /** Fills the vector (its handle) with the pips the route of the net (its handle) uses. */
  public final static native void getRoutePips(long net, long pips);
  /** Fills the vector (its handle) with the wires the route of the net (its handle) uses. */
  public final static native void getRouteWires(long net, long wires);
  /** Whether an element kind is hidden when viewFactor tiles are visible on screen. */
  public final static native boolean shouldHideWires(int viewFactor);
  /**
   * The same query as shouldHideWires for another element kind. Each kind has its own native
   * entry, so a new kind needs its own native method.
   */
  public final static native boolean shouldHideNets(int viewFactor);
  public final static native boolean shouldHideSites(int viewFactor);
  public final static native boolean shouldHideTiles(int viewFactor);
  public final static native boolean shouldHideBels(int viewFactor);
  public final static native boolean shouldHidePips(int viewFactor);
  public final static native boolean shouldHideCells(int viewFactor);
  public final static native boolean shouldHideLabels(int viewFactor);
  public final static native boolean shouldHideFlags(int viewFactor);
  public final static native boolean shouldHidePorts(int viewFactor);
  public final static native boolean shouldHideGroups(int viewFactor);
  public final static native boolean shouldHideHighlights(int viewFactor);
}
