/*
 * Static native declarations whose bodies live in a native library; the class holds no state, and
 * each call goes straight to native code. Any call made before that library is loaded fails with
 * UnsatisfiedLinkError. The names pair new_FedCmds and delete_FedCmds with operations on FedCmds.
 * Most can* queries have an action of the same stem, so callers can check before they act. The
 * Java side checks no address, String or index before passing it on.
 */
package ui.frmwork;

/**
 * Native entry points used by the ui.frmwork package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class fedcmdsi {

  /**
   * The Bel and Site forms take the same argument shapes. Their long result is an address, so
   * callers test it for 0 before wrapping or passing it on.
   */
  public final static native long FedCmds_addCellForBel(long jarg1, String jarg2, String jarg3, long jarg4, boolean jarg5, long jarg6);

  public final static native long FedCmds_addCellForSite(long jarg1, String jarg2, String jarg3, long jarg4, boolean jarg5, long jarg6);

  public final static native long FedCmds_addNet(long jarg1, String jarg2, long jarg3, long jarg4, boolean jarg5);

  /**
   * Returns text where the other add methods return an address or nothing, so the caller reads the
   * answer from the String.
   */
  public final static native String FedCmds_addPinAssignment(long jarg1, String jarg2, String jarg3, String jarg4);

  public final static native void FedCmds_addPinsOrPorts(long jarg1, long jarg2, long jarg3, long jarg4, boolean jarg5);

  public final static native void FedCmds_assignRouting(long jarg1, long jarg2, long jarg3, long jarg4, boolean jarg5);

  /**
   * Each can* query has an action with the same stem and the same leading arguments, such as
   * canDeleteCells(a, b) and deleteCells(a, b). They are separate native calls, and nothing on the
   * Java side keeps the state fixed between the query and the action.
   */
  public final static native boolean FedCmds_canAddCellForBel(long jarg1, long jarg2);

  public final static native boolean FedCmds_canAddCellForSite(long jarg1, long jarg2);

  public final static native boolean FedCmds_canAddNet(long jarg1, long jarg2, long jarg3);

  public final static native boolean FedCmds_canAddPinsOrPorts(long jarg1, long jarg2, long jarg3, long jarg4);

  public final static native boolean FedCmds_canAddPort(long jarg1, long jarg2);

  public final static native boolean FedCmds_canAddPortForSite(long jarg1, long jarg2);

  /**
   * Unlike the other queries, this one takes an extra String and answers with a String rather than
   * a boolean.
   */
  public final static native String FedCmds_canAssignRouting(long jarg1, long jarg2, long jarg3, String jarg4);

  public final static native boolean FedCmds_canDeleteCells(long jarg1, long jarg2);

  public final static native boolean FedCmds_canDeleteNetProxies(long jarg1, long jarg2);

  public final static native boolean FedCmds_canDeleteNets(long jarg1, long jarg2);

  public final static native boolean FedCmds_canDeletePinsOrPorts(long jarg1, long jarg2, long jarg3);

  public final static native boolean FedCmds_canDeletePorts(long jarg1, long jarg2);

  public final static native boolean FedCmds_canFixRoutes(long jarg1, long jarg2);

  public final static native boolean FedCmds_canFixRoutesForLoads(long jarg1, long jarg2, long jarg3);

  public final static native boolean FedCmds_canLockLUTInputs(long jarg1, long jarg2);

  public final static native boolean FedCmds_canMovePin(long jarg1, long jarg2, long jarg3);

  public final static native boolean FedCmds_canReassignLUTInputs(long jarg1, long jarg2);

  public final static native boolean FedCmds_canReportNetProxies(long jarg1, long jarg2);

  public final static native boolean FedCmds_canReportNets(long jarg1, long jarg2);

  public final static native boolean FedCmds_canRouteNetProxies(long jarg1, long jarg2);

  public final static native boolean FedCmds_canRouteNets(long jarg1, long jarg2);

  public final static native boolean FedCmds_canSwapPins(long jarg1, long jarg2);

  public final static native boolean FedCmds_canToggleOptionalInverter(long jarg1, long jarg2, long jarg3);

  public final static native boolean FedCmds_canUnfixRoutes(long jarg1, long jarg2);

  public final static native boolean FedCmds_canUnrouteNetProxies(long jarg1, long jarg2);

  public final static native boolean FedCmds_canUnrouteNets(long jarg1, long jarg2);

  public final static native boolean FedCmds_canUnroutePins(long jarg1, long jarg2);

  public final static native void FedCmds_deleteCells(long jarg1, long jarg2);

  public final static native void FedCmds_deleteNetProxies(long jarg1, long jarg2);

  public final static native void FedCmds_deleteNets(long jarg1, long jarg2);

  public final static native void FedCmds_deletePinsOrPorts(long jarg1, long jarg2, long jarg3, boolean jarg4);

  public final static native void FedCmds_deletePorts(long jarg1, long jarg2);

  public final static native void FedCmds_fixRoutes(long jarg1, long jarg2);

  public final static native void FedCmds_fixRoutesForLoads(long jarg1, long jarg2, long jarg3);

  /**
   * The place-change mode passes both ways as a String. setOnPlaceChangeMode takes a String too,
   * and no value is checked on this side.
   */
  public final static native String FedCmds_getOnPlaceChangeMode(long jarg1);
  public final static native String FedCmds_getDefaultPlaceChangeMode(long jarg1);

  /**
   * The int third argument is a plain number, and the result is an address that may be 0.
   */
  public final static native long FedCmds_getSiteTag(long jarg1, long jarg2, int jarg3);

  /**
   * Both return an int index, a number rather than an address. The second form takes a tile index
   * instead of a tile address.
   */
  public final static native int FedCmds_getTileTypeIndexForTile(long jarg1, long jarg2);

  public final static native int FedCmds_getTileTypeIndexForTileIndex(long jarg1, int jarg2);

  public final static native String FedCmds_getTileTypeNames(long jarg1, String jarg2);

  public final static native void FedCmds_lockLUTInputs(long jarg1, long jarg2);

  public final static native void FedCmds_movePin(long jarg1, long jarg2, long jarg3);

  public final static native void FedCmds_reassignLUTInputs(long jarg1, long jarg2, long jarg3);

  public final static native void FedCmds_reportNetProxies(long jarg1, long jarg2);

  public final static native void FedCmds_reportNets(long jarg1, long jarg2);

  public final static native void FedCmds_routeNetProxies(long jarg1, long jarg2);

  public final static native void FedCmds_routeNets(long jarg1, long jarg2);

  public final static native void FedCmds_setOnPlaceChangeMode(long jarg1, String jarg2);

  public final static native void FedCmds_setPortLoc(long jarg1, long jarg2, long jarg3);

  public final static native void FedCmds_setPortSite(long jarg1, long jarg2, long jarg3);

  public final static native void FedCmds_swapPins(long jarg1, long jarg2, long jarg3, boolean jarg4);

  public final static native void FedCmds_toggleOptionalInverter(long jarg1, long jarg2, long jarg3);

  /**
   * The only unfix or unroute entry with two flags; fixRoutes has no such flags.
   */
  public final static native void FedCmds_unfixRoutes(long jarg1, long jarg2, boolean jarg3, boolean jarg4);

  public final static native void FedCmds_unrouteAll(long jarg1);

  public final static native void FedCmds_unrouteNetProxies(long jarg1, long jarg2);

  public final static native void FedCmds_unrouteNets(long jarg1, long jarg2);

  public final static native void FedCmds_unroutePins(long jarg1, long jarg2);

  /**
   * Checks a String name in the context of the first argument and returns a boolean. unusedNetName
   * does the same for nets.
   */
  public final static native boolean FedCmds_unusedCellName(long jarg1, String jarg2);
  public final static native boolean FedCmds_isNetFixed(long jarg1, long jarg2);
  public final static native boolean FedCmds_isRouteFixed(long jarg1, long jarg2);
  public final static native boolean FedCmds_isVisible(long jarg1, long jarg2, long jarg3);

  public final static native boolean FedCmds_unusedNetName(long jarg1, String jarg2);

  /**
   * Paired with new_FedCmds: an address that call returned is passed here once, and no FedCmds_
   * call may use it afterwards.
   */
  public final static native void delete_FedCmds(long jarg1);

  /**
   * The only entry with no arguments, so its answer is not tied to any one FedCmds address.
   */
  public final static native boolean FedCmds_isNetlistChanging();

  /**
   * Takes one address and returns the address that the other FedCmds_ calls then take as their
   * first argument.
   */
  public final static native long new_FedCmds(long jarg1);
}
