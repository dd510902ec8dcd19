/*
 * The routing states a net can have, as a Java enum.
 */
package ui.data.ahier;

/**
 * An enumeration of the routing states of a net, in the order RouteApi.getNetRoutingState
 * checks them; UNKNOWN_ROUTING is given when no state applies or the route data is not ready.
 */
public enum RoutingState
{
  /**
   * Declaration order fixes ordinal() and compareTo: NOT_ROUTED is 0 and UNKNOWN_ROUTING is 10, so
   * inserting or reordering constants shifts every later value.
   */
  NOT_ROUTED,
  FULLY_ROUTED,
  ROUTED_HIERPORT,
  PARTIALLY_ROUTED,
  PARTIAL_ANTENNAS,
  PARTIAL_CONFLICTS,
  INTERNALLY_ROUTED,
  INTERNAL_NODRIVER,
  INTERNAL_NOLOADS,
  NOT_ROUTABLE,
  UNKNOWN_ROUTING
}
