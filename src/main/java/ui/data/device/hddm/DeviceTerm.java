/*
 * Immutable pair of a route solder and its placement arc. Both are stored exactly as passed, null
 * included.
 */
package ui.data.device.hddm;

import ui.data.device.Arc2;
import ui.data.physdb.RouteSolder;

/**
 * A device term of a node: the route solder the device connects through and the arc that places
 * it. Node2.getTerms lists them.
 */
public class DeviceTerm {
  private final RouteSolder solder;
  private final Arc2 placement;

  public DeviceTerm(RouteSolder solder, Arc2 placement) {
    this.solder = solder;
    this.placement = placement;
  }

  public RouteSolder getSolder() {
    return solder;
  }

  public Arc2 getPlacement() {
    return placement;
  }
}
