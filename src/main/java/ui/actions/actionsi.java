/*
 * Declares static native entry points, one per popup menu action, each called with nothing but the
 * raw address of the selection it acts on. No Java code runs between the caller and the native
 * library. There is no state, no argument check and no return value, so every result is a side
 * effect in native code. The caller must keep the selection vector alive for the length of each
 * call.
 */
package ui.actions;

/**
 * Native entry points for the popup menu actions that no command covers. Every long argument is a
 * raw native address: the selection vector (ui.frmwork.SelectionVector) of the objects the menu
 * acts on.
 */
public class actionsi {

  /**
   * Calling any of these before the native library that defines it is loaded throws
   * UnsatisfiedLinkError, and this class loads no library itself.
   */
  public final static native void hideObjects(long jarg1);

  public final static native void moveCells(long jarg1);

  public final static native void rotateCells(long jarg1);

  public final static native void flipCells(long jarg1);

  public final static native void resizeCells(long jarg1);

  public final static native void movePortsUp(long jarg1);

  public final static native void movePortsDown(long jarg1);

  public final static native void reconnectPorts(long jarg1);

  public final static native void traceNets(long jarg1);

  public final static native void untraceNets(long jarg1);

  public final static native void traceLoads(long jarg1);

  public final static native void selectLoads(long jarg1);

  public final static native void unassignCells(long jarg1);

  public final static native void highlightLeafCells(long jarg1);

  public final static native void selectNet(long jarg1);

  public final static native void exportObjects(long jarg1);

  /**
   * The run, stop, step, reset, run-to and refresh entries below all take the same selection
   * address. Nothing on the Java side tracks state between them, so the order in which a caller
   * invokes them is passed through unchecked.
   */
  public final static native void runIce(long jarg1);

  public final static native void stopIce(long jarg1);

  public final static native void stepIce(long jarg1);

  public final static native void resetIce(long jarg1);

  public final static native void runIceTo(long jarg1);

  public final static native void refreshIce(long jarg1);

  public final static native void verifyCfgMem(long jarg1);

  public final static native void programPcr(long jarg1);

  public final static native void fetchCalibration(long jarg1);

  public final static native void clearCalibration(long jarg1);

  /**
   * moveProbesToPin and moveProbes are separate entry points with the same argument type. Which
   * one a menu calls alone decides which native function runs.
   */
  public final static native void moveProbesToPin(long jarg1);

  public final static native void moveProbes(long jarg1);

  public final static native void addProbesToWatch(long jarg1);

  public final static native void addProbesToDashboard(long jarg1);

  public final static native void removeProbesFromDashboard(long jarg1);

  public final static native void addLinksToGroup(long jarg1);

  public final static native void removeLinksFromGroup(long jarg1);

  public final static native void exportLinks(long jarg1);

  public final static native void dockPins(long jarg1);

  public final static native void dockPinsToCell(long jarg1);

  public final static native void linkToSchematic(long jarg1);

  public final static native void linkToPhysical(long jarg1);

  public final static native void unlinkObjects(long jarg1);

  public final static native void selectNetCells(long jarg1);

  public final static native void selectNetPins(long jarg1);

  public final static native void selectNetLeafPins(long jarg1);

  public final static native void showFanin(long jarg1);

  public final static native void pasteNetsToFloorplan(long jarg1);

  public final static native void increaseNetWeight(long jarg1);

  public final static native void decreaseNetWeight(long jarg1);

  /**
   * The run entries from here to renameRun take the same selection address as the rest. Each is
   * void, so nothing comes back to tell the caller whether the action took effect.
   */
  public final static native void importRunNetlist(long jarg1);

  public final static native void createRuns(long jarg1);

  public final static native void createMultipleRuns(long jarg1);

  public final static native void exportRunScripts(long jarg1);

  public final static native void archiveRuns(long jarg1);

  public final static native void cleanupRuns(long jarg1);

  public final static native void renameRun(long jarg1);

  public final static native void renameNets(long jarg1);

  public final static native void removeNets(long jarg1);

  public final static native void probeNets(long jarg1);

  public final static native void traceCells(long jarg1);

  public final static native void describeObjects(long jarg1);
}
