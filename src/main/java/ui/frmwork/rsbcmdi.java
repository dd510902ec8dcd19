/*
 * Declares static native entry points for block design commands. These cover opening, saving and
 * closing designs; creating cells, ports, pins and nets; connecting, disconnecting, grouping,
 * moving and copying them; automation; address segments; and platform interfaces. Designs, object
 * lists and option sets cross as long handles. Most calls return an int, and a few return
 * booleans, a string, handles or nothing.
 */
package ui.frmwork;

public class rsbcmdi {

  public final static native int HRSBTcCommands_createDesign (String jarg1, String jarg2, String jarg3, boolean jarg4);

  public final static native String HRSBTcCommands_getDefaultLocationForBD (String jarg1);

  public final static native int HRSBTcCommands_openDesign (long jarg1);

  public final static native int HRSBTcCommands_openScopedBD (long jarg1);

  public final static native int HRSBTcCommands_saveDesign (String jarg1);

  public final static native int HRSBTcCommands_saveDesignAs (String jarg1, String jarg2, String jarg3, boolean jarg4, boolean jarg5);

  public final static native int HRSBTcCommands_closeDesign (long jarg1);

  public final static native int HRSBTcCommands_currentDesign (long jarg1, boolean jarg2);

  /**
   * Takes no arguments and returns a handle, unlike currentDesign, which takes a handle and a flag
   * and returns an int.
   */
  public final static native long HRSBTcCommands_getCurrentDesign();

  public final static native int HRSBTcCommands_currentInstance (long jarg1);

  public final static native int HRSBTcCommands_createCell (String jarg1, String jarg2, String jarg3, String jarg4);

  public final static native int HRSBTcCommands_addModule (long jarg1, String jarg2);

  public final static native int HRSBTcCommands_createIntfPort (String jarg1, int jarg2, String jarg3);

  /**
   * Ports and pins come in single and vector forms. Each vector form takes two more ints than its
   * single form, placed before the name string.
   */
  public final static native int HRSBTcCommands_createPort (int jarg1, String jarg2, int jarg3);

  public final static native int HRSBTcCommands_createPortVec (int jarg1, int jarg2, int jarg3, String jarg4, int jarg5);

  public final static native int HRSBTcCommands_createIntfPin (String jarg1, int jarg2, String jarg3);

  public final static native int HRSBTcCommands_createPin (int jarg1, String jarg2);

  public final static native int HRSBTcCommands_createPinVec (int jarg1, int jarg2, int jarg3, String jarg4);

  /**
   * The interface and plain connect calls have the same shape: a name string followed by two
   * handles.
   */
  public final static native int HRSBTcCommands_connectIntfNet (String jarg1, long jarg2, long jarg3);

  public final static native int HRSBTcCommands_connectNet (String jarg1, long jarg2, long jarg3);

  public final static native int HRSBTcCommands_deleteObjects (long jarg1);

  public final static native int HRSBTcCommands_groupCells (String jarg1, String jarg2, long jarg3);

  public final static native int HRSBTcCommands_ungroupCells (String jarg1, long jarg2);

  public final static native int HRSBTcCommands_moveCells (String jarg1, long jarg2, long jarg3);

  public final static native int HRSBTcCommands_copyObjects (String jarg1, long jarg2, long jarg3, long jarg4, long jarg5);

  /**
   * The two disconnect calls differ in shape: the interface form takes two handles and the plain
   * form takes three.
   */
  public final static native int HRSBTcCommands_disconnectIntfNet (long jarg1, long jarg2);

  public final static native int HRSBTcCommands_disconnectNet (long jarg1, long jarg2, long jarg3);

  public final static native int HRSBTcCommands_makeBlkPortExternal (long jarg1, String jarg2, int jarg3);

  public final static native int HRSBTcCommands_makeExternal (long jarg1);

  /**
   * Takes the same single handle as makeExternal, but returns a boolean where makeExternal returns
   * an int.
   */
  public final static native boolean HRSBTcCommands_canMakeExternal (long jarg1);

  public final static native int HRSBTcCommands_makeBlkIntfPortExternal (long jarg1, String jarg2, int jarg3);

  public final static native int HRSBTcCommands_reconnectNet (long jarg1, long jarg2);

  public final static native int HRSBTcCommands_setResetPorts (long jarg1, long jarg2);

  public final static native int HRSBTcCommands_setAxiClk (long jarg1, long jarg2);

  public final static native int HRSBTcCommands_applyBdAutomation (String jarg1, long jarg2, long jarg3);

  /**
   * Returns a handle rather than an int, as getIntfNetOptions below also does.
   */
  public final static native long HRSBTcCommands_getNetOptions (long jarg1);

  public final static native long HRSBTcCommands_getIntfNetOptions (long jarg1);

  public final static native int HRSBTcCommands_applyBdAutomationAll (long jarg1, long jarg2, long jarg3, long jarg4, long jarg5);

  public final static native int HRSBTcCommands_applyBoardAutomation (String jarg1, String jarg2, String jarg3, String jarg4, String jarg5);

  public final static native int HRSBTcCommands_excludeAddrSegments (long jarg1);

  public final static native int HRSBTcCommands_includeAddrSegments (long jarg1);

  public final static native int HRSBTcCommands_excludeAddrBlocks (long jarg1, long jarg2);

  public final static native int HRSBTcCommands_refreshModules (long jarg1);

  public final static native int HRSBTcCommands_unObserveConnections (long jarg1, long jarg2);

  public final static native int HRSBTcCommands_setPinDebug (long jarg1);

  public final static native int HRSBTcCommands_setInterfaceDebug (long jarg1);

  public final static native int HRSBTcCommands_CreateBlockContainer (long jarg1, String jarg2);

  public final static native int HRSBTcCommands_CreatePartitionBlk (long jarg1, String jarg2, String jarg3);

  public final static native int HRSBTcCommands_CreateNewRM (long jarg1, String jarg2);

  /**
   * The get forms for platform interfaces take only handles and return a boolean. The set forms
   * return an int and take an int as their second argument, and setExtPortPfmInterfaces also takes
   * a boolean.
   */
  public final static native boolean HRSBTcCommands_getBlkPfmInterfaces (long jarg1, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6);

  public final static native int HRSBTcCommands_setBlkPfmInterfaces (long jarg1, int jarg2, long jarg3, long jarg4);

  public final static native boolean HRSBTcCommands_getExtPortPfmInterfaces (long jarg1, long jarg2, long jarg3);

  public final static native int HRSBTcCommands_setExtPortPfmInterfaces (long jarg1, int jarg2, boolean jarg3, long jarg4);

  /**
   * Returns nothing, so results can come back only through the handle in the second argument.
   */
  public final static native void HRSBTcCommands_getTclAnyObjectsOfType (String jarg1, long jarg2);

  public final static native boolean HRSBTcCommands_hasUpgradeLockedIPs (long jarg1);

}
