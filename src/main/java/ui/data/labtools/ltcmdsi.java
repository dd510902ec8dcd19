/*
 * Declares the static native commands the labtools UI issues: opening, closing and refreshing
 * hardware, servers and targets; programming devices, eFUSEs and configuration memory; and setting
 * properties of debug cores, links, scans and sweeps. No method has a Java body, so each call
 * crosses into the native library through JNI and fails with UnsatisfiedLinkError if no loaded
 * library supplies it. The class holds no state and needs no instance. Parameters are positional
 * jargN values, so only the native side fixes their meaning.
 */
package ui.data.labtools;

/**
 * Native entry points used by the ui.data.labtools package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class ltcmdsi {

  /**
   * Shares its (long, int, int) shape with removeHbmChannelSelector and with lthwdatai's
   * HWHBM_addPCtoAMon and deletePCfromAMon. The two ints are unnamed, so passing them swapped
   * still compiles.
   */
  public final static native void LTTTCommands_addHbmChannelSelector(long jarg1, int jarg2, int jarg3);

  public final static native void LTTTCommands_addProbeEnum(long jarg1, String jarg2, String jarg3);

  public final static native void LTTTCommands_addProbeEnumDict(long jarg1, long jarg2, long jarg3);

  public final static native void LTTTCommands_addProbes(String jarg1, long jarg2);

  public final static native void LTTTCommands_addProbesToWaveform(long jarg1, long jarg2);

  public final static native void LTTTCommands_applyLinkSettings(long jarg1);

  /**
   * Takes no arguments, so it can only act on state kept in native code. The same is true of
   * autoDetectLinks, closeHardware, haveCurrentWcfg, openHardware, setDefaultProbesProgramFiles
   * and flushPendingChanges.
   */
  public final static native void LTTTCommands_autoConnectTarget();

  public final static native void LTTTCommands_autoDetectLinks();

  public final static native void LTTTCommands_autoRefreshMig(boolean jarg1);

  public final static native void LTTTCommands_autoRefreshSpecificMig(boolean jarg1, long jarg2);

  public final static native void LTTTCommands_bootFrCfgMem(long jarg1, boolean jarg2);

  /**
   * canCreateNewDevice, lookupPartInfo, validateDeviceValues and getPropertiesForAllDevices return
   * only a boolean. Any other result they produce can reach Java only through the native objects
   * at their long arguments.
   */
  public final static native boolean LTTTCommands_canCreateNewDevice(String jarg1, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6);

  public final static native boolean LTTTCommands_lookupPartInfo(String jarg1, String jarg2, long jarg3, long jarg4, long jarg5);

  public final static native boolean LTTTCommands_validateDeviceValues(String jarg1, String jarg2, String jarg3, String jarg4, String jarg5, long jarg6);

  public final static native void LTTTCommands_clearBBRkey(long jarg1);

  public final static native void LTTTCommands_closeHardware();

  public final static native void LTTTCommands_closeServer(String jarg1, boolean jarg2);

  public final static native void LTTTCommands_closeTarget(String jarg1);

  public final static native void LTTTCommands_commitOutputs(long jarg1, long jarg2);

  /**
   * commitSioObjects and refreshSioObjects take the same eight addresses. Because all are long, a
   * misordered call still compiles and only misbehaves in native code.
   */
  public final static native void LTTTCommands_commitSioObjects(long jarg1, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6, long jarg7, long jarg8);

  public final static native void LTTTCommands_commitSysMon(long jarg1);

  public final static native void LTTTCommands_configIla(long jarg1, long jarg2);

  public final static native void LTTTCommands_configProbe(long jarg1, long jarg2);

  public final static native void LTTTCommands_configVio(long jarg1, long jarg2);

  public final static native void LTTTCommands_connectServer(String jarg1);

  public final static native void LTTTCommands_createCfgMem(long jarg1, String jarg2);

  public final static native void LTTTCommands_createLinkGroup(String jarg1, long jarg2);

  public final static native void LTTTCommands_createLinks(long jarg1, long jarg2, long jarg3, long jarg4, boolean jarg5, String jarg6);

  public final static native void LTTTCommands_createProbeSet(String jarg1, long jarg2);

  /**
   * Thirteen positional arguments, with runs of Strings and booleans of the same type, so the
   * compiler cannot catch two swapped values. Callers must follow the native order exactly.
   */
  public final static native void LTTTCommands_createScan(int jarg1, boolean jarg2, boolean jarg3, long jarg4, String jarg5, String jarg6, String jarg7, String jarg8, String jarg9, boolean jarg10, String jarg11, int jarg12, String jarg13);

  public final static native void LTTTCommands_createSvfFile(long jarg1, boolean jarg2, boolean jarg3, String jarg4);

  /**
   * Close to createScan but not in the same order: one leading boolean instead of two, five
   * Strings instead of four, and a long and a boolean after the final int. Argument lists
   * therefore cannot be shared by position between the two.
   */
  public final static native void LTTTCommands_createSweep(int jarg1, boolean jarg2, long jarg3, String jarg4, String jarg5, String jarg6, String jarg7, String jarg8, boolean jarg9, String jarg10, int jarg11, long jarg12, boolean jarg13);

  public final static native void LTTTCommands_deleteCfgMem(long jarg1);

  /**
   * Returns a long, as among the other commands only setDeviceIRLength does. Both are keyed by
   * Strings rather than by an object address.
   */
  public final static native long LTTTCommands_deleteProbeSet(String jarg1);

  public final static native void LTTTCommands_deleteProbes(long jarg1);

  public final static native void LTTTCommands_displayScan(long jarg1, boolean jarg2);

  public final static native void LTTTCommands_enableAuxChannels(long jarg1);

  public final static native boolean LTTTCommands_getPropertiesForAllDevices(String jarg1, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6);

  public final static native boolean LTTTCommands_haveCurrentWcfg();

  public final static native void LTTTCommands_openHardware();

  /**
   * Targets are named by String here and in closeTarget, refreshTarget, reopenTarget and
   * setAsCurrentTarget, while devices, cores and memories are passed by native address.
   */
  public final static native void LTTTCommands_openTarget(String jarg1, long jarg2, String jarg3, long jarg4);

  public final static native void LTTTCommands_openWaveformForILA(String jarg1);

  public final static native void LTTTCommands_pauseHbmAmon(long jarg1);

  public final static native void LTTTCommands_programBBR(long jarg1, boolean jarg2, String jarg3);

  public final static native void LTTTCommands_programCfgMem(long jarg1);

  /**
   * programEFuse is overloaded on its second parameter, boolean here and long below, so JNI binds
   * each to a native symbol that carries the argument signature. Overload resolution picks by
   * type: programEFuse(dev, 0, ...) selects the long form, since an int widens to long but never
   * converts to boolean.
   */
  public final static native void LTTTCommands_programEFuse(long jarg1, boolean jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, boolean jarg8, boolean jarg9, String jarg10, boolean jarg11, boolean jarg12);

  public final static native void LTTTCommands_programEFuse(long jarg1, long jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, boolean jarg8, boolean jarg9, String jarg10, boolean jarg11, boolean jarg12);

  public final static native void LTTTCommands_programFpga(long jarg1, String jarg2, boolean jarg3);

  public final static native void LTTTCommands_readScan(String jarg1);

  public final static native void LTTTCommands_readbackCfgMem(long jarg1, String jarg2, boolean jarg3, boolean jarg4, String jarg5, String jarg6, String jarg7);

  public final static native void LTTTCommands_refreshBothInputsOutputs(long jarg1);

  public final static native void LTTTCommands_refreshDevice(long jarg1, boolean jarg2);

  /**
   * refreshGTs and updateSelection share the (long, long, boolean) shape, so nothing in the types
   * stops their two addresses being passed in the wrong order.
   */
  public final static native void LTTTCommands_refreshGTs(long jarg1, long jarg2, boolean jarg3);
  public final static native void LTTTCommands_updateSelection(long jarg1, long jarg2, boolean jarg3);

  public final static native void LTTTCommands_refreshHbm(long jarg1);

  public final static native void LTTTCommands_refreshInputs(long jarg1);

  public final static native void LTTTCommands_refreshLinks(long jarg1);

  public final static native void LTTTCommands_refreshServer(String jarg1);

  public final static native void LTTTCommands_refreshSioObjects(long jarg1, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6, long jarg7, long jarg8);

  public final static native void LTTTCommands_refreshSysMon(long jarg1);

  public final static native void LTTTCommands_refreshTarget(String jarg1);

  public final static native void LTTTCommands_removeHbmChannelSelector(long jarg1, int jarg2, int jarg3);

  public final static native void LTTTCommands_removeLinkGroups(long jarg1);

  public final static native void LTTTCommands_removeLinks(long jarg1);

  public final static native void LTTTCommands_removeProbeEnums(long jarg1, long jarg2);

  public final static native void LTTTCommands_removeProbes(String jarg1, long jarg2);

  public final static native void LTTTCommands_removeScans(long jarg1);

  public final static native void LTTTCommands_removeSweeps(long jarg1);

  public final static native void LTTTCommands_reopenTarget(String jarg1);

  public final static native void LTTTCommands_resetActivity(long jarg1);

  public final static native void LTTTCommands_resetLinkGroupProperty(long jarg1, String jarg2);

  public final static native void LTTTCommands_resetLinkProperty(long jarg1, String jarg2);

  public final static native void LTTTCommands_resetOutputs(long jarg1);

  public final static native void LTTTCommands_resetSioGtCommonProperty(long jarg1, String jarg2);

  public final static native void LTTTCommands_resetSioGtProperty(long jarg1, String jarg2);

  public final static native void LTTTCommands_resumeHbmAmon(long jarg1);

  /**
   * The two adjacent booleans are unnamed, so swapping them still compiles. Only the native order
   * gives them their meaning.
   */
  public final static native void LTTTCommands_runIla(long jarg1, boolean jarg2, boolean jarg3, long jarg4);
  public final static native void LTTTCommands_compileTsm(long jarg1);

  public final static native void LTTTCommands_runScan(long jarg1);

  public final static native void LTTTCommands_runSweep(long jarg1);

  public final static native void LTTTCommands_scanJtagChain(String jarg1);

  public final static native void LTTTCommands_setActiveProbeSet(String jarg1);

  public final static native void LTTTCommands_setActivityPersistence(long jarg1, String jarg2);

  public final static native void LTTTCommands_setAsCurrentDevice(long jarg1);
  public final static native void LTTTCommands_flushPendingChanges();

  public final static native void LTTTCommands_setAsCurrentTarget(String jarg1);

  public final static native void LTTTCommands_setBinOffset(long jarg1, String jarg2);

  /**
   * setCfgMemFile takes one path followed by an int, while setCfgMemFiles takes the int first and
   * the files as a native address. setCfgMemPrmFile and setCfgMemPrmFiles split the same way,
   * except that the single form has no int.
   */
  public final static native void LTTTCommands_setCfgMemFile(long jarg1, String jarg2, int jarg3);

  public final static native void LTTTCommands_setCfgMemFiles(long jarg1, int jarg2, long jarg3);

  public final static native void LTTTCommands_setCfgMemMode(long jarg1, boolean jarg2);

  public final static native void LTTTCommands_setCfgMemPart(long jarg1, long jarg2);

  public final static native void LTTTCommands_setCfgMemPrmFile(long jarg1, String jarg2);

  public final static native void LTTTCommands_setCfgMemPrmFiles(long jarg1, int jarg2, long jarg3);

  /**
   * Five unnamed booleans follow the memory address. Each position has a fixed native meaning, so
   * a reorder compiles but changes which option is set.
   */
  public final static native void LTTTCommands_setCfgMemProgramOptions(long jarg1, boolean jarg2, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6);

  public final static native void LTTTCommands_setCfgMemRsPins(long jarg1, String jarg2);

  public final static native void LTTTCommands_setDefaultProbesProgramFiles();

  public final static native long LTTTCommands_setDeviceIRLength(String jarg1, String jarg2);

  public final static native void LTTTCommands_setDpaCount(long jarg1, int jarg2);

  public final static native void LTTTCommands_setDpaMode(long jarg1, String jarg2);

  public final static native void LTTTCommands_setDpaProtect(long jarg1, boolean jarg2);

  public final static native void LTTTCommands_setEmmcClockFreq(long jarg1, String jarg2);

  public final static native void LTTTCommands_setEmmcPartitionSize(long jarg1, String jarg2);

  public final static native void LTTTCommands_setIBERTProperty(long jarg1, String jarg2, String jarg3);

  public final static native void LTTTCommands_setIOTerminationChoice(long jarg1, String jarg2);

  public final static native void LTTTCommands_setLinkGroupProperty(long jarg1, String jarg2, String jarg3);

  public final static native void LTTTCommands_setLinkProperty(long jarg1, String jarg2, String jarg3);

  /**
   * Same (long, String) shape as setVIOOutputValue below. The types do not tell the two apart, so
   * picking the wrong one compiles.
   */
  public final static native void LTTTCommands_setNCommitVIOOutputValue(long jarg1, String jarg2);

  public final static native void LTTTCommands_setProbeCustomName(long jarg1, String jarg2);

  public final static native void LTTTCommands_setProbeDisplayType(long jarg1, int jarg2);

  public final static native void LTTTCommands_setProbesFile(long jarg1, String jarg2);

  public final static native void LTTTCommands_setProgrammingFile(long jarg1, String jarg2);

  public final static native void LTTTCommands_setSysMonRefreshRate(long jarg1, String jarg2);

  public final static native void LTTTCommands_setTargetFrequency(String jarg1, String jarg2);

  public final static native void LTTTCommands_setVIOInputValueRadix(long jarg1, String jarg2);

  public final static native void LTTTCommands_setVIOOutputValue(long jarg1, String jarg2);

  public final static native void LTTTCommands_setVIOOutputValueRadix(long jarg1, String jarg2);

  public final static native void LTTTCommands_setZynqFsblFile(long jarg1, String jarg2);

  /**
   * startHbmAmon, stopHbmAmon, pauseHbmAmon and resumeHbmAmon each take just the core address and
   * return nothing, so the Java side gets no indication of whether the state change happened.
   */
  public final static native void LTTTCommands_startHbmAmon(long jarg1);

  public final static native void LTTTCommands_stopHbmAmon(long jarg1);

  public final static native void LTTTCommands_stopScans(long jarg1);

  public final static native void LTTTCommands_stopSweeps(long jarg1);

  /**
   * Takes the core address, an int, a second address and a boolean. As elsewhere in this class,
   * the types alone do not fix which address is which.
   */
  public final static native void LTTTCommands_stopUploadIla(long jarg1, int jarg2, long jarg3, boolean jarg4);

  public final static native void LTTTCommands_updateSmartLynq(String jarg1);

  public final static native void LTTTCommands_verifyDevice(long jarg1, String jarg2, String jarg3);

  public final static native void LTTTCommands_writeScan(long jarg1, String jarg2);

  /**
   * The only entry not prefixed LTTTCommands_. JNI's default lookup binds by package, class and
   * method name, so renaming it on the Java side alone breaks the link unless the library
   * registers its methods explicitly.
   */
  public final static native void LTTTHWSessionUtil_saveHWSession(long jarg1);
}
