/*
 * Declares static native methods with no Java bodies, so every call goes straight to a native
 * library. That library must be loaded before the first call, or the JVM throws
 * UnsatisfiedLinkError, and nothing in this class loads it. Each method takes as its first long
 * the address of the object named before the underscore. Results of type long are addresses that
 * the caller must wrap or check.
 */
package ui.data.coregen;

/**
 * Native entry points used by the ui.data.coregen package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class ipmgri {

  /**
   * canImport and importCore take the same argument shapes, a handle, two strings and an address,
   * and both report only a boolean.
   */
  public final static native boolean IPMgr_canImport(long jarg1, String jarg2, String jarg3, long jarg4);
  public final static native boolean IPMgr_importCore(long jarg1, String jarg2, String jarg3, long jarg4);

  public final static native boolean IPMgr_checkIPIntegrity(long jarg1, long jarg2, long jarg3, boolean jarg4, boolean jarg5);
  public final static native boolean IPMgr_updateComponent(long jarg1, long jarg2, boolean jarg3, boolean jarg4);

  public final static native boolean IPMgr_conflictsWithIPCacheDir(long jarg1, String jarg2);

  public final static native long IPMgr_copyIP(long jarg1, long jarg2, long jarg3, long jarg4);

  /**
   * This class has no method that advances or frees the iterators created here or in the next
   * call; that happens outside it.
   */
  public final static native long IPMgr_createIPDataIterator(long jarg1);

  public final static native long IPMgr_createMsgMgrHandlesIter(long jarg1);

  public final static native long IPMgr_createPreviewIP(long jarg1, long jarg2, long jarg3);

  public final static native long IPMgr_createTmpIP(long jarg1, String jarg2, long jarg3, long jarg4, long jarg5, long jarg6);

  public final static native void IPMgr_deleteIP(long jarg1, long jarg2, boolean jarg3, boolean jarg4);

  public final static native void IPMgr_deletePreviewIP(long jarg1, long jarg2, boolean jarg3, boolean jarg4);

  public final static native boolean IPMgr_displayAnswerRecord(long jarg1, long jarg2, long jarg3, long jarg4);

  public final static native boolean IPMgr_displayDatasheet(long jarg1, long jarg2, long jarg3, long jarg4);

  public final static native boolean IPMgr_displayProductGuide(long jarg1, long jarg2, boolean jarg3, long jarg4, long jarg5);

  public final static native boolean IPMgr_displayProductWebPage(long jarg1, long jarg2, long jarg3, long jarg4);

  public final static native boolean IPMgr_displayReadmeFile(long jarg1, long jarg2, long jarg3, long jarg4);

  public final static native void IPMgr_enableRepoMonitor(long jarg1, boolean jarg2);

  public final static native boolean IPMgr_examplePrecheckFails(long jarg1, long jarg2, long jarg3);

  /**
   * Overloads are told apart by suffix. __SWIG_0 looks up by string and returns an address, and
   * __SWIG_1 takes four addresses and a flag and returns a boolean; findBusDef follows the same
   * pattern.
   */
  public final static native long IPMgr_findBusAbs__SWIG_0(long jarg1, String jarg2);

  public final static native boolean IPMgr_findBusAbs__SWIG_1(long jarg1, long jarg2, long jarg3, long jarg4, boolean jarg5);

  public final static native long IPMgr_findBusDef__SWIG_0(long jarg1, String jarg2);

  public final static native boolean IPMgr_findBusDef__SWIG_1(long jarg1, long jarg2, long jarg3, long jarg4, boolean jarg5);

  public final static native long IPMgr_findBusInterfaceIPData(long jarg1, String jarg2);

  public final static native long IPMgr_findIPData(long jarg1, String jarg2);
  public final static native boolean IPMgr_isCoreContainerAvailable(long jarg1);

  public final static native long IPMgr_findIPInst(long jarg1, String jarg2);

  public final static native long IPMgr_findIPInstByName(long jarg1, String jarg2);

  /**
   * Void methods like this return nothing directly; the caller passes an address as the second
   * argument.
   */
  public final static native void IPMgr_getAllBusAbs(long jarg1, long jarg2);
  public final static native void IPMgr_releaseFile(long jarg1, String jarg2, boolean jarg3);

  public final static native void IPMgr_getAllBusDef(long jarg1, long jarg2);

  public final static native void IPMgr_getAllParamDef(long jarg1, long jarg2);

  public final static native void IPMgr_getCurrentProjectOptions(long jarg1, long jarg2);

  public final static native String IPMgr_getDefaultIPName(long jarg1, long jarg2, long jarg3);

  public final static native void IPMgr_getIPRepoPaths(long jarg1, long jarg2);

  public final static native long IPMgr_getModRefMgr(long jarg1);

  public final static native long IPMgr_getPackager(long jarg1);

  /**
   * One of the few plain-number results here: a count returned as an int, not an address.
   */
  public final static native int IPMgr_getNumberIPInsts(long jarg1);

  public final static native long IPMgr_getRepositoryConfiguration(long jarg1);

  public final static native long IPMgr_getUpgrades(long jarg1, long jarg2);

  public final static native boolean IPMgr_importIP(long jarg1, String jarg2, String jarg3, long jarg4, long jarg5, long jarg6);

  public final static native boolean IPMgr_initGuiData(long jarg1, long jarg2, boolean jarg3);

  public final static native boolean IPMgr_isCatalogUsingLatestIPRepoPaths(long jarg1);

  public final static native boolean IPMgr_isIPCatalogLoaded(long jarg1);

  public final static native boolean IPMgr_isIPCatalogStale(long jarg1, boolean jarg2, long jarg3, long jarg4, String jarg5);

  public final static native boolean IPMgr_isLatestVersion(long jarg1, long jarg2);

  public final static native boolean IPMgr_isRTLProject(long jarg1);

  public final static native boolean IPMgr_isReservedInstanceName(long jarg1, String jarg2, long jarg3, long jarg4);

  public final static native boolean IPMgr_isUnusedInstanceName(long jarg1, String jarg2);

  public final static native String IPMgr_makeInstanceName(long jarg1, long jarg2, String jarg3);

  public final static native boolean IPMgr_isValidInstanceName(long jarg1, String jarg2, long jarg3);

  /**
   * This and generateModule return an int whose meaning is set on the native side, while
   * regenerateModule returns an address.
   */
  public final static native int IPMgr_launchScriptCustomization(long jarg1, long jarg2, long jarg3, long jarg4, long jarg5);
  public final static native int IPMgr_generateModule(long jarg1, long jarg2, long jarg3, long jarg4, long jarg5);
  public final static native long IPMgr_regenerateModule(long jarg1, long jarg2, long jarg3, long jarg4);
  public final static native void IPMgr_getChangedFiles(long jarg1, long jarg2, long jarg3, long jarg4);

  public final static native boolean IPMgr_projectHasIPInsts(long jarg1);

  public final static native boolean IPMgr_supportsUpgrade(long jarg1, long jarg2, boolean jarg3);

  public final static native boolean IPMgr_updateIPCatalog(long jarg1, long jarg2, boolean jarg3);

  /**
   * Its first argument is a packager address, such as one returned by IPMgr_getPackager, not a
   * manager handle.
   */
  public final static native boolean IPPackager_isActive(long jarg1);

  /**
   * Has no class prefix, and both of its arguments are addresses.
   */
  public final static native void getTclAnyForIPInst(long jarg1, long jarg2);

  /**
   * The address returned here is what IPFlowView_contains takes as its first argument.
   */
  public final static native long IPMgr_getFlowView(long jarg1);

  public final static native boolean IPFlowView_contains(long jarg1, long jarg2, boolean jarg3, boolean jarg4);
}
