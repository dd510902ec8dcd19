/*
 * Declares native entry points with no Java bodies and no state: every member is a static native
 * method. Each implementation must come from a native library loaded into the JVM before the first
 * call, or that call throws UnsatisfiedLinkError. Arguments and results are only primitives and
 * Strings. The long slots have the same type as the handles the wrapper classes in this package
 * return from getCPtr, and nothing here converts between the two.
 */
package ui.data.coregen;

public class packagerMisc {
  /**
   * Each declaration is found by its class, package and method name, so renaming a method or this
   * class, or moving the class to another package, stops the JVM from finding the native
   * implementation.
   */
  public final static native void MiscCommands_addFilesToProject(long jarg1, boolean jarg2, boolean jarg3, String jarg4, boolean jarg5);
  /**
   * Eleven positional arguments with generic names: their order is the only contract, and swapping
   * two boolean or String slots is not caught by the Java type checker.
   */
  public final static native long MiscCommands_packageProject(long jarg1, String jarg2, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6, String jarg7, String jarg8, long jarg9, String jarg10, boolean jarg11);
  public final static native boolean MiscCommands_addBoardSupport(long jarg1);
  public final static native boolean MiscCommands_hasSourceProjectArchive(String jarg1);
  public final static native boolean MiscCommands_removeBoardSupport(long jarg1);
  /**
   * Nine arguments, four of them consecutive Strings, so a transposed pair of Strings passes type
   * checking unnoticed.
   */
  public final static native long MiscCommands_inferCore(String jarg1, boolean jarg2, boolean jarg3, String jarg4, String jarg5, String jarg6, String jarg7, long jarg8, String jarg9);
  public final static native long MiscCommands_inferBlock(String jarg1);
  public final static native boolean MiscCommands_createXguiFiles(long jarg1, String jarg2, int jarg3, int jarg4, String jarg5);
  public final static native boolean MiscCommands_updateBoardFiles(long jarg1);
  public final static native boolean MiscCommands_updateSourceProjectArchive(long jarg1, boolean jarg2);
  public final static native boolean MiscCommands_moveTempComponentBack(long jarg1);
  public final static native boolean MiscCommands_createDefaultGuiFiles(long jarg1);
  public final static native boolean MiscCommands_importRemoteFiles(String jarg1, String jarg2);
  public final static native long MiscCommands_editIpInProject(String jarg1, boolean jarg2, String jarg3, String jarg4, boolean jarg5);
  public final static native boolean MiscCommands_closeProjectAndDeleteProjDir(String jarg1);
  public final static native boolean MiscCommands_hasIPRepoPath(String jarg1, long jarg2);
  /**
   * Differs from the hasIPRepoPath above only in taking a long first argument instead of a String;
   * the __SWIG_1 suffix keeps the two native names apart.
   */
  public final static native boolean MiscCommands_hasIPRepoPath__SWIG_1(long jarg1, long jarg2);
  public final static native boolean MiscCommands_addInterfaceFromPorts(long jarg1, long jarg2, long jarg3);
  public final static native boolean MiscCommands_updateIPInstances(boolean jarg1, boolean jarg2);
  public final static native boolean MiscCommands_addModelParametersFromHdl(long jarg1, String jarg2, String jarg3, long jarg4, boolean jarg5);
  public final static native boolean MiscCommands_addPortsFromHdl(long jarg1, String jarg2, String jarg3, long jarg4, boolean jarg5);
  public final static native boolean MiscCommands_importTopLevelHdl(long jarg1, String jarg2, String jarg3, long jarg4, boolean jarg5, boolean jarg6, boolean jarg7);
  public final static native long MiscCommands_setModelParameterVisible(long jarg1);
  public final static native boolean MiscCommands_setUserParameterHidden(long jarg1);
  public final static native void MiscCommands_syncUserAndHdlParameters(long jarg1);
  public final static native boolean MiscCommands_checkIntegrity(long jarg1, boolean jarg2, boolean jarg3);
  public final static native boolean MiscCommands_reorderBusInterfaces(long jarg1, long jarg2, long jarg3, boolean jarg4);
  public final static native boolean MiscCommands_reorderPorts(long jarg1, long jarg2, long jarg3, boolean jarg4);
  public final static native boolean MiscCommands_reorderFiles(long jarg1, long jarg2, long jarg3, boolean jarg4);
  public final static native boolean MiscCommands_insertFile(long jarg1, String jarg2, int jarg3);
  public final static native long MiscCommands_importFile(long jarg1, String jarg2);
  /**
   * The two inferBusInterface forms have identical parameter and return types, so only the suffix
   * decides which native routine runs; choosing the wrong one is not caught at the Java level.
   */
  public final static native long MiscCommands_inferBusInterface__SWIG_0(long jarg1, long jarg2, String jarg3);
  public final static native long MiscCommands_inferBusInterface__SWIG_1(long jarg1, long jarg2, String jarg3);
  public final static native boolean MiscCommands_inferBusInterfaces(long jarg1, long jarg2);
  public final static native boolean MiscCommands_inferPortMaps(long jarg1);
  public final static native boolean MiscCommands_inferMemoryAddressBlock(long jarg1);
  public final static native boolean MiscCommands_inferAddressSpace(long jarg1);
  public final static native boolean MiscCommands_associateBusInterfaces(long jarg1, String jarg2, String jarg3, String jarg4, boolean jarg5);
  public final static native boolean MiscCommands_addDefaultGenerators(long jarg1, boolean jarg2, long jarg3, long jarg4);
  /**
   * String results arrive as Java strings; whether native code can return null here cannot be seen
   * from Java.
   */
  public final static native String MiscCommands_getXpathExpression(long jarg1, String jarg2);
  public final static native String MiscCommands_getBasicExpression(String jarg1);
  /**
   * The evaluateTo methods share a long and a String argument and differ in result type: long,
   * double, boolean or String. The bitstring form adds an int, and the string form adds a second
   * String.
   */
  public final static native long MiscCommands_evaluateToLongValue(long jarg1, String jarg2);
  public final static native double MiscCommands_evaluateToDoubleValue(long jarg1, String jarg2);
  public final static native boolean MiscCommands_evaluateToBooleanValue(long jarg1, String jarg2);
  public final static native String MiscCommands_evaluateToBitstringValue(long jarg1, String jarg2, int jarg3);
  public final static native String MiscCommands_evaluateToStringValue(long jarg1, String jarg2, String jarg3);
  public final static native boolean MiscCommands_updateDependency(long jarg1);
  public final static native boolean MiscCommands_upgradeCore(long jarg1, boolean jarg2, boolean jarg3, boolean jarg4);
  public final static native boolean MiscCommands_updateChecksums(long jarg1);
  public final static native long MiscCommands_openCore(String jarg1, boolean jarg2, boolean jarg3);
  public final static native boolean MiscCommands_openIpxactFile(String jarg1);
  public final static native long MiscCommands_addAddressBlock(long jarg1, String jarg2);
  public final static native boolean MiscCommands_removeAddressBlock(long jarg1, String jarg2);
  public final static native boolean MiscCommands_removeAllAddressBlock(long jarg1);
  public final static native long MiscCommands_addSubspaceMap(long jarg1, String jarg2);
  public final static native boolean MiscCommands_removeSubspaceMap(long jarg1, String jarg2);
  public final static native boolean MiscCommands_removeAllSubspaceMap(long jarg1);
  public final static native boolean MiscCommands_setCoreRevision(long jarg1, int jarg2);
  public final static native boolean MiscCommands_setPreviousVersionsForUpgrade(String jarg1, long jarg2);
  public final static native boolean MiscCommands_addPage(String jarg1, long jarg2, long jarg3, long jarg4);
  /**
   * In each __SWIG_0/__SWIG_1 pair from here to moveControl, the __SWIG_1 form differs only by one
   * extra trailing boolean.
   */
  public final static native boolean MiscCommands_addGroup__SWIG_0(String jarg1, long jarg2, long jarg3, long jarg4);
  public final static native boolean MiscCommands_addGroup__SWIG_1(String jarg1, long jarg2, long jarg3, long jarg4, boolean jarg5);
  public final static native boolean MiscCommands_addParameter(String jarg1, long jarg2, long jarg3, long jarg4);
  public final static native boolean MiscCommands_addText(String jarg1, long jarg2, long jarg3, long jarg4);
  public final static native boolean MiscCommands_setProperty(long jarg1, long jarg2);
  public final static native boolean MiscCommands_setTooltipProperty(String jarg1, int jarg2, String jarg3);
  public final static native boolean MiscCommands_removeParameter__SWIG_0(long jarg1, long jarg2);
  public final static native boolean MiscCommands_removeParameter__SWIG_1(long jarg1, long jarg2, boolean jarg3);
  public final static native boolean MiscCommands_removeGroup__SWIG_0(long jarg1, long jarg2);
  public final static native boolean MiscCommands_removeGroup__SWIG_1(long jarg1, long jarg2, boolean jarg3);
  public final static native boolean MiscCommands_removePage__SWIG_0(long jarg1, long jarg2);
  public final static native boolean MiscCommands_removePage__SWIG_1(long jarg1, long jarg2, boolean jarg3);
  public final static native boolean MiscCommands_removeText__SWIG_0(long jarg1, long jarg2);
  public final static native boolean MiscCommands_removeText__SWIG_1(long jarg1, long jarg2, boolean jarg3);
  /**
   * Nothing on the Java side checks the int argument of the move methods; any range it must fall
   * in is left to native code.
   */
  public final static native boolean MiscCommands_moveParameter(long jarg1, int jarg2, long jarg3);
  public final static native boolean MiscCommands_moveGroup(long jarg1, int jarg2, long jarg3);
  public final static native boolean MiscCommands_movePage(long jarg1, int jarg2, long jarg3);
  public final static native boolean MiscCommands_moveText(long jarg1, int jarg2, long jarg3);
  public final static native boolean MiscCommands_moveControl__SWIG_0(long jarg1, long jarg2, int jarg3, long jarg4);
  public final static native boolean MiscCommands_moveControl__SWIG_1(long jarg1, long jarg2, int jarg3, long jarg4, boolean jarg5);
  public final static native boolean MiscCommands_ipguiAddAllParameters(long jarg1);
  public final static native boolean MiscCommands_ipguiResetAll(long jarg1);
  public final static native String MiscCommands_getIPRootDirectory(String jarg1);
  /**
   * Returns void, so any result has to come back through the native objects behind the handle
   * arguments or through other native state. The same holds for getModelOnlyParameters,
   * getClockInterfaces and getResetInterfaces.
   */
  public final static native void MiscCommands_getBDNamesAndRootDirs(long jarg1, long jarg2);
  public final static native boolean MiscCommands_isEditIPProject(String jarg1);
  public final static native boolean MiscCommands_isOpeningEditInIP(String jarg1);
  public final static native boolean MiscCommands_getProjectChangeStatus(String jarg1, long jarg2, int jarg3);
  public final static native boolean MiscCommands_mergeProjectChanges(long jarg1, int jarg2);
  public final static native void MiscCommands_getModelOnlyParameters(long jarg1, long jarg2);
  public final static native boolean MiscCommands_isUserCategory(String jarg1);
  public final static native String MiscCommands_getIpxactFileType(String jarg1);
  public final static native boolean MiscCommands_isIpxactFile(String jarg1);
  public final static native boolean MiscCommands_isIpxactFileOpened(String jarg1);
  public final static native boolean MiscCommands_isIpxactFileValid(String jarg1, long jarg2);
  public final static native boolean MiscCommands_checkForStaleChecksums(long jarg1);
  public final static native boolean MiscCommands_isTclExprValid(long jarg1, String jarg2, long jarg3);
  public final static native long MiscCommands_createPeripheral(String jarg1, String jarg2, String jarg3, String jarg4, String jarg5);
  public final static native long MiscCommands_addPeripheralInterface(String jarg1, String jarg2, String jarg3, long jarg4);
  public final static native long MiscCommands_getBusParameter(String jarg1, long jarg2);
  public final static native boolean MiscCommands_setPropertyOnBusParam(String jarg1, long jarg2);
  public final static native boolean MiscCommands_generatePeripheral(long jarg1, boolean jarg2, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6);
  public final static native boolean MiscCommands_writePeripheral(long jarg1);
  public final static native boolean MiscCommands_sourceTclFile(String jarg1);
  /**
   * From here on the entry points carry the IPServicesUtils prefix instead of MiscCommands; both
   * groups live in this one class and share its library-loading requirement.
   */
  public final static native String IPServicesUtils_getIPCreateLocation(long jarg1);
  public final static native boolean IPServicesUtils_createdFromOldRelease(long jarg1);
  public final static native boolean IPServicesUtils_getAndSetMonitorEnabled(long jarg1, boolean jarg2);
  public final static native String IPServicesUtils_convertBinaryToHex(String jarg1);
  public final static native void IPServicesUtils_getClockInterfaces(long jarg1, long jarg2);
  public final static native void IPServicesUtils_getResetInterfaces(long jarg1, long jarg2);
  public final static native boolean IPServicesUtils_hasParentCoreContainer(String jarg1, String jarg2);
  public final static native boolean IPServicesUtils_hasDependentParameters(long jarg1);
  public final static native long IPServicesUtils_getGuiData(long jarg1);
  /**
   * Takes the same long as getGuiData plus a boolean; both return a long.
   */
  public final static native long IPServicesUtils_initGuiData(long jarg1, boolean jarg2);
}
