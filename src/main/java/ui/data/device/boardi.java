/*
 * Declares the static native entry points for board data: boards, board parts, bus interfaces,
 * board components, component modes, and their iterators and vectors. Every object crosses as a
 * long handle, and every method is native, so calling one before its implementing library is
 * loaded throws UnsatisfiedLinkError. Void methods that take a second long can hand back results
 * only through that handle, and String arguments are immutable in Java, so they carry input only.
 */
package ui.data.device;

public class boardi {
  /**
   * Board iterator: next returns a handle to the current board, hasNext reports whether more
   * remain, and the delete entry takes the iterator handle itself.
   */
  public final static native long BoardIter_next(long jarg1);
  public final static native boolean BoardIter_hasNext(long jarg1);
  public final static native void delete_BoardIter(long jarg1);
  /**
   * The vector constructor takes no arguments and returns a handle that the other vector calls
   * take as their first argument.
   */
  public final static native long new_BoardBusInterfaceVector();
  public final static native void delete_BoardBusInterfaceVector(long jarg1);
  /**
   * push_back takes the vector handle first and the element handle second.
   */
  public final static native void BoardBusInterfaceVector_push_back(long jarg1, long jarg2);
  public final static native int BoardBusInterfaceVector_size(long jarg1);
  public final static native void BoardBusInterfaceVector_clear(long jarg1);
  /**
   * The returned handle is the one the BoardBusInterfaceIter calls below take.
   */
  public final static native long BoardBusInterfaceVector_createIter(long jarg1);
  public final static native long BoardBusInterfaceIter_next(long jarg1);
  public final static native boolean BoardBusInterfaceIter_hasNext(long jarg1);
  public final static native void delete_BoardBusInterfaceIter(long jarg1);
  /**
   * Component iterator, with the same next, hasNext and delete pattern as the board iterator.
   */
  public final static native long BoardComponentIter_next(long jarg1);
  public final static native boolean BoardComponentIter_hasNext(long jarg1);
  public final static native void delete_BoardComponentIter(long jarg1);
  /**
   * Component vector, with the same new, push_back, size, clear and createIter pattern as the
   * bus-interface vector.
   */
  public final static native long new_BoardComponentVector();
  public final static native void delete_BoardComponentVector(long jarg1);
  public final static native void BoardComponentVector_push_back(long jarg1, long jarg2);
  public final static native int BoardComponentVector_size(long jarg1);
  public final static native void BoardComponentVector_clear(long jarg1);
  public final static native long BoardComponentVector_createIter(long jarg1);
  /**
   * The board-part iterator has no matching vector here; its handle comes from createBoardPartIter
   * or createLatestVerBoardPartIter on the data manager.
   */
  public final static native long BoardPartIter_next(long jarg1);
  public final static native boolean BoardPartIter_hasNext(long jarg1);
  public final static native void delete_BoardPartIter(long jarg1);
  /**
   * Board getters each take the board handle and return a String.
   */
  public final static native String HBOBoard_getName(long jarg1);
  public final static native String HBOBoard_getActivePartName(long jarg1);
  public final static native String HBOBoard_getPartString(long jarg1);
  public final static native String HBOBoard_getFamily(long jarg1);
  public final static native String HBOBoard_getDisplayName(long jarg1);
  public final static native String HBOBoard_getVendor(long jarg1);
  public final static native String HBOBoard_getVersion(long jarg1);
  public final static native String HBOBoard_getBoardRevision(long jarg1);
  public final static native String HBOBoard_getLibrary(long jarg1);
  public final static native String HBOBoard_getBoardName(long jarg1);
  public final static native String HBOBoard_getBoardPartName(long jarg1);
  public final static native String HBOBoard_getSpecUrl(long jarg1);
  public final static native String HBOBoard_getLongDesc(long jarg1);
  public final static native String HBOBoard_getBoardFile(long jarg1);
  public final static native String HBOBoard_getChangeLogFilename(long jarg1);
  public final static native String HBOBoard_getImageFile(long jarg1);
  public final static native String HBOBoard_getBoardImage(long jarg1);
  public final static native String HBOBoard_getRepository(long jarg1);
  public final static native boolean HBOBoard_getSupportsCED(long jarg1);
  /**
   * Looks up a bus interface by name and returns its handle.
   */
  public final static native long HBOBoard_getBusIfByName(long jarg1, String jarg2);
  /**
   * The second handle is the only non-board input, and the boolean is the only direct result.
   */
  public final static native boolean HBOBoard_getBusIfSeq(long jarg1, long jarg2);
  /**
   * Void with a second handle, so the revisions and connectors can come back only through that
   * handle.
   */
  public final static native void HBOBoard_getCompatibleBoardRevisionsAsVec(long jarg1, long jarg2);
  public final static native void HBOBoard_getConnectorsList(long jarg1, long jarg2);
  /**
   * Pairs with getBaseBoard, which returns a handle rather than a String.
   */
  public final static native boolean HBOBoard_isIntegratedBoard(long jarg1);
  public final static native long HBOBoard_getBaseBoard(long jarg1);
  public final static native String HBOBusIf_getName(long jarg1);
  /**
   * Two getDisplayName forms: this one takes a String and returns a boolean, and the next one
   * returns the name.
   */
  public final static native boolean HBOBusIf_getDisplayName(long jarg1, String jarg2);
  public final static native String HBOBusIf_getDisplayName(long jarg1);
  /**
   * The four String arguments are inputs only, so the boolean is the only value this call returns
   * to Java.
   */
  public final static native boolean HBOBusIf_getAbstractType(long jarg1, String jarg2, String jarg3, String jarg4, String jarg5);
  public final static native String HBOBusIf_getInterfaceMode(long jarg1);
  public final static native boolean HBOBusIf_getAbstractTypeName(long jarg1, String jarg2);
  public final static native boolean HBOBusIf_getAbstractTypeVendorName(long jarg1, String jarg2);
  public final static native boolean HBOBusIf_getAbstractTypeLibraryName(long jarg1, String jarg2);
  public final static native boolean HBOBusIf_getAbstractTypeVersion(long jarg1, String jarg2);
  /**
   * The second handle is where the parameter list can be returned.
   */
  public final static native boolean HBOBusIf_getParamList(long jarg1, long jarg2);
  /**
   * Takes no arguments and returns the handle that getInfoForBoard expects as its first argument.
   */
  public final static native long HBOBoardCReposMgr_getGlobal();
  public final static native long HBOBoardCReposMgr_getInfoForBoard(long jarg1, String jarg2);
  /**
   * Data-manager calls take the manager handle first; the create calls return iterator handles for
   * the board and board-part iterators above.
   */
  public final static native long HBOBoardDataManager_getPart(long jarg1, String jarg2);
  public final static native long HBOBoardDataManager_createBoardIter(long jarg1);
  public final static native long HBOBoardDataManager_createLatestVerBoardIter(long jarg1);
  public final static native long HBOBoardDataManager_getInfoForBoardPart(long jarg1, String jarg2);
  public final static native long HBOBoardDataManager_createBoardPartIter(long jarg1);
  public final static native long HBOBoardDataManager_createLatestVerBoardPartIter(long jarg1);
  /**
   * Takes three handles and returns nothing, so results can come back only through the later
   * handles.
   */
  public final static native void HBOBoardDataManager_getAllCompatibleConnectorsList(long jarg1, long jarg2, long jarg3);
  /**
   * Component-mode calls take the mode handle; getOwnerComponent returns a handle and
   * getInterfaces fills the second handle.
   */
  public final static native String HBOComponentMode_getName(long jarg1);
  public final static native String HBOComponentMode_getDescription(long jarg1);
  public final static native void HBOComponentMode_getInterfaces(long jarg1, long jarg2);
  public final static native String HBOComponentMode_getEnablementDependency(long jarg1);
  public final static native long HBOComponentMode_getOwnerComponent(long jarg1);
  public final static native String HBOComponentMode_getPresetProcName(long jarg1);
  public final static native String HBOComponentMode_getIsEnabled(long jarg1);
  /**
   * Board-component calls take the component handle first; most return a String or boolean
   * directly.
   */
  public final static native String BoardComponent_getName(long jarg1);
  public final static native String BoardComponent_getComponentName(long jarg1);
  public final static native String BoardComponent_getType(long jarg1);
  public final static native String BoardComponent_getSubType(long jarg1);
  public final static native String BoardComponent_getMajorGroup(long jarg1);
  public final static native String BoardComponent_getConnectorCategory(long jarg1);
  public final static native String BoardComponent_getPinMapFile(long jarg1);
  public final static native String BoardComponent_getPartName(long jarg1);
  public final static native String BoardComponent_getVendorName(long jarg1);
  public final static native String BoardComponent_getConnectedToLogicStr(long jarg1);
  /**
   * Three separate boolean checks on what the component is connected to.
   */
  public final static native boolean BoardComponent_isConnectedToLogicOnly(long jarg1);
  public final static native boolean BoardComponent_isConnectedToPSOnly(long jarg1);
  public final static native boolean BoardComponent_isConnectedToPSAndLogic(long jarg1);
  public final static native String BoardComponent_getRepository(long jarg1);
  /**
   * Returns a handle for the component's board.
   */
  public final static native long BoardComponent_getBoard(long jarg1);
  /**
   * Two getParameters forms: one returns a handle, and the other is void and uses a second handle.
   */
  public final static native long BoardComponent_getParameters__SWIG_0(long jarg1);
  public final static native void BoardComponent_getParameters__SWIG_1(long jarg1, long jarg2);
  public final static native void BoardComponent_getJtagPositions(long jarg1, long jarg2);
  /**
   * Jtag position comes in three forms: by String key returning a String, as an int for a single
   * chain, and, further down, with no key.
   */
  public final static native String BoardComponent_getJtagPosition__SWIG_0(long jarg1, String jarg2);
  public final static native int BoardComponent_getJtagPositionForSingleChain(long jarg1, String jarg2);
  public final static native void BoardComponent_getComponentModes(long jarg1, long jarg2);
  /**
   * Both String arguments are inputs, so only the boolean comes back.
   */
  public final static native boolean BoardComponent_getParamValue(long jarg1, String jarg2, String jarg3);
  public final static native void BoardComponent_getInterfacesVec(long jarg1, long jarg2);
  /**
   * Takes a component handle, a second handle, a boolean flag and a fourth handle, and returns
   * nothing directly.
   */
  public final static native void BoardComponent_getOfCompInterfaces(long jarg1, long jarg2, boolean jarg3, long jarg4);
  /**
   * Pins can be returned as a handle, put into a second handle, found by name, or fetched by int
   * index.
   */
  public final static native long BoardComponent_getPins(long jarg1);
  public final static native void BoardComponent_getPinsVec(long jarg1, long jarg2);
  public final static native long BoardComponent_findPin(long jarg1, String jarg2);
  public final static native long BoardComponent_getPinByIndex(long jarg1, int jarg2);
  public final static native String BoardComponent_getDescription(long jarg1);
  public final static native boolean BoardComponent_getBusIfSeqFromConnectors(long jarg1, long jarg2, long jarg3);
  public final static native String BoardComponent_getIsEnabled(long jarg1);
  public final static native String BoardComponent_getVendor(long jarg1);
  public final static native String BoardComponent_getLibrary(long jarg1);
  public final static native String BoardComponent_getBoardName(long jarg1);
  public final static native String BoardComponent_getBoardPartName(long jarg1);
  public final static native String BoardComponent_getVersion(long jarg1);
  public final static native String BoardComponent_getBoardRevision(long jarg1);
  public final static native String BoardComponent_getPartString(long jarg1);
  public final static native String BoardComponent_getFamily(long jarg1);
  public final static native String BoardComponent_getJtagPosition__SWIG_1(long jarg1);
  public final static native String BoardComponent_getSpecUrl(long jarg1);
  public final static native String BoardComponent_getDisplayName(long jarg1);
  public final static native String BoardComponent_getDisplayNameORVLNVName(long jarg1);
  public final static native String BoardComponent_getLongDesc(long jarg1);
  public final static native String BoardComponent_getBoardFile(long jarg1);
  public final static native String BoardComponent_getBoardChangeLogFilename(long jarg1);
  public final static native String BoardComponent_getImageFile(long jarg1);
  public final static native boolean BoardComponent_isConstraintsDataPopulated(long jarg1);
  public final static native boolean BoardComponent_isUserDefined(long jarg1);
  public final static native long BoardComponent_getBusIfByName(long jarg1, String jarg2);
  /**
   * Three getBusIfSeq forms differ only in their trailing arguments: a boolean flag, four Strings,
   * or a third handle.
   */
  public final static native boolean BoardComponent_getBusIfSeq__SWIG_0(long jarg1, long jarg2, boolean jarg3);
  public final static native boolean BoardComponent_getBusIfSeq__SWIG_1(long jarg1, long jarg2, String jarg3, String jarg4, String jarg5, String jarg6);
  public final static native boolean BoardComponent_getBusIfSeq__SWIG_2(long jarg1, long jarg2, long jarg3);
  /**
   * Each model-port or pin-property lookup takes a second handle and returns a boolean; any String
   * argument is input only.
   */
  public final static native boolean BoardComponent_getModelPortsByBusIf(long jarg1, long jarg2, String jarg3);
  public final static native boolean BoardComponent_getPinPropsByBusIf(long jarg1, long jarg2, String jarg3);
  public final static native boolean BoardComponent_getModelPortByName(long jarg1, long jarg2, String jarg3);
  public final static native boolean BoardComponent_getModelPortSeq(long jarg1, long jarg2);
  /**
   * Compatibility checks take the component handle and a second handle and return a boolean.
   */
  public final static native boolean BoardComponent_isPartialCompatibleWithConnector(long jarg1, long jarg2);
  public final static native boolean BoardComponent_isFullCompatibleWithConnector(long jarg1, long jarg2);
  /**
   * Each Tcl call takes an object handle and a TclAny handle and returns nothing, so the value
   * reaches Java only through the TclAny.
   */
  public final static native void getTclAnyForComponentMode(long jarg1, long jarg2);
  public final static native void getTclAnyForBoardComponent(long jarg1, long jarg2);
  public final static native void getTclAny(long jarg1, long jarg2);
  public final static native void getTclAnyForBoardInterface(long jarg1, long jarg2);
}
