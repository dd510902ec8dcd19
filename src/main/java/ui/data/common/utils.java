/*
 * Declares static native entry points for environment queries, process launching and killing,
 * documentation links, file operations, update checks, log and journal files, GUI events and file
 * encryption checks. Calls with a leading long work on a native object returned by the matching
 * new_ call and released through its delete_ call. Calls without one, such as the log and journal
 * functions, act on state held natively rather than by a Java object. The class itself holds no
 * fields.
 */
package ui.data.common;

public class utils {
  /**
   * Heap size comes back as a long and needs no object.
   */
  public static final native long MemUtils_getHeapSize();

  /**
   * An EnvUtils object must be created before any EnvUtils_ query, since every one of them takes
   * its address.
   */
  public static final native long new_EnvUtils();

  public static final native void delete_EnvUtils(long jarg1);

  public static final native String EnvUtils_getFullProductStr(long jarg1);

  public static final native String EnvUtils_getFullBuildStr(long jarg1);

  public static final native String EnvUtils_getFullIPBuildStr(long jarg1);

  public static final native String EnvUtils_getProductVersion(long jarg1);

  public static final native String EnvUtils_getProductMajorMinorVersion(long jarg1);

  public static final native String EnvUtils_getProductName(long jarg1);

  public static final native String EnvUtils_getMajor(long jarg1);

  public static final native String EnvUtils_getMinor(long jarg1);

  public static final native String EnvUtils_getUpdate(long jarg1);

  public static final native String EnvUtils_getVersionQualifier(long jarg1);

  public static final native String EnvUtils_getISEVersion(long jarg1);

  public static final native String EnvUtils_getHDIInstallRoot(long jarg1);

  public static final native String EnvUtils_getInstallRoot(long jarg1);

  public static final native String EnvUtils_getHDIAppRoot(long jarg1);

  public static final native String EnvUtils_getHDIAppDataDir(long jarg1);

  public static final native String EnvUtils_getHDITmpDir(long jarg1);

  public static final native String EnvUtils_getUserDocsDir(long jarg1);

  public static final native String EnvUtils_getXilinxDir(long jarg1);

  public static final native String EnvUtils_getDomainName(long jarg1);

  /**
   * These two lookups take an extra string besides the object address, unlike the other path
   * getters.
   */
  public static final native String EnvUtils_getRDIDataDir(long jarg1, String jarg2);

  public static final native String EnvUtils_getRDIAppRoot(long jarg1, String jarg2);

  /**
   * Regress mode and product name are the only EnvUtils values with setters here; every other
   * EnvUtils value is read-only.
   */
  public static final native boolean EnvUtils_getRegressMode(long jarg1);

  public static final native void EnvUtils_setRegressMode(long jarg1, boolean jarg2);

  public static final native boolean EnvUtils_isDebug(long jarg1);

  public static final native boolean EnvUtils_matchISEVersion(long jarg1);

  public static final native boolean EnvUtils_isStandalone(long jarg1);

  public static final native boolean EnvUtils_isHybrid(long jarg1);

  public static final native boolean EnvUtils_isVivado(long jarg1);

  public static final native void EnvUtils_setProductName(long jarg1, String jarg2);

  public static final native String EnvUtils_getCopyRight(long jarg1);

  public static final native int EnvUtils_getPid(long jarg1);

  public static final native int EnvUtils_getUserId(long jarg1);

  /**
   * HUTFork setters store a command line, log file and launch directory on the fork object; launch
   * takes two booleans and returns an int.
   */
  public static final native long new_HUTFork();

  public static final native void delete_HUTFork(long jarg1);

  public static final native void HUTFork_setCmdLine(long jarg1, String jarg2);

  public static final native void HUTFork_setLogFile(long jarg1, String jarg2);

  public static final native void HUTFork_setLaunchDir(long jarg1, String jarg2);

  public static final native int HUTFork_launch(long jarg1, boolean jarg2, boolean jarg3);

  /**
   * The nine HUTDocUtils constants are ints fetched from native code; the two setArg overloads
   * differ only in whether their second argument is an int or a string, and getURL takes an int.
   */
  public static final native int get_HUTDocUtils_TOPIC();

  public static final native int get_HUTDocUtils_DOCUMENT();

  public static final native int get_HUTDocUtils_LOCALE();

  public static final native int get_HUTDocUtils_VERSION();

  public static final native int get_HUTDocUtils_PRODUCT();

  public static final native int get_HUTDocUtils_NAME();

  public static final native int get_HUTDocUtils_RELEASE();

  public static final native int get_HUTDocUtils_IP();

  public static final native int get_HUTDocUtils_NONRELEASE();

  public static final native long new_HUTDocUtils();

  public static final native void delete_HUTDocUtils(long jarg1);

  public static final native void HUTDocUtils_setArg__SWIG_0(long jarg1, int jarg2, String jarg3);

  public static final native void HUTDocUtils_setArg__SWIG_1(long jarg1, String jarg2, String jarg3);

  public static final native String HUTDocUtils_getURL(long jarg1, int jarg2);

  /**
   * The open calls put strings before the native address argument, unlike most calls here, so
   * argument order must be checked per call.
   */
  public static final native boolean HUTDocUtils_openPDF(String jarg1, long jarg2);

  public static final native boolean HUTDocUtils_openHTML(String jarg1, long jarg2);

  public static final native boolean HUTDocUtils_openDOCNAV(String jarg1, long jarg2);

  public static final native boolean HUTDocUtils_openDOCNavWithContextAndTarget(String jarg1, String jarg2, long jarg3, String jarg4, String jarg5);

  public static final native boolean HUTDocUtils_openDOCNAVInstall(String jarg1, String jarg2, long jarg3);

  /**
   * A HUTFile is built from a path; exists, isWriteable, isDir, mkDirRecursive and the three
   * makeAbsolute forms take a path string instead of an object address, so they work without a
   * HUTFile.
   */
  public static final native long new_HUTFile(String jarg1);

  public static final native void delete_HUTFile(long jarg1);

  /**
   * Copy modes are int constants fetched natively; copyTo and copyToRecursive take an int as their
   * last argument, after a target string.
   */
  public static final native int get_HUTFile_CM_NO_OVERWRITE();

  public static final native int get_HUTFile_CM_OVERWRITE();

  public static final native int get_HUTFile_CM_APPEND();

  public static final native void HUTFile_setPathname(long jarg1, String jarg2);

  public static final native boolean HUTFile_exists(String jarg1);

  public static final native int HUTFile_size(long jarg1);

  public static final native boolean HUTFile_isFile(long jarg1);

  public static final native boolean HUTFile_isWriteable(String jarg1);

  public static final native boolean HUTFile_isExecutable(long jarg1);

  public static final native boolean HUTFile_isDir(String jarg1);

  public static final native boolean HUTFile_isAbsolutePath(long jarg1);

  public static final native boolean HUTFile_mkDir(long jarg1);

  public static final native boolean HUTFile_mkDirRecursive(String jarg1);

  public static final native boolean HUTFile_rm(long jarg1);

  public static final native boolean HUTFile_rmRecursive(long jarg1);

  public static final native boolean HUTFile_mkExecutable(long jarg1);

  public static final native boolean HUTFile_mkReadOnly(long jarg1);

  public static final native boolean HUTFile_copyTo(long jarg1, String jarg2, int jarg3);

  public static final native boolean HUTFile_copyToRecursive(long jarg1, String jarg2, int jarg3);

  public static final native boolean HUTFile_mv(long jarg1, String jarg2);

  public static final native int HUTFile_fileCount(long jarg1);

  /**
   * Each name and path getter takes a string besides the address and returns a string.
   */
  public static final native String HUTFile_getCanonicalName(long jarg1, String jarg2);

  public static final native String HUTFile_getNonNativeCanonicalName(long jarg1, String jarg2);

  public static final native String HUTFile_getNativeCanonicalName(long jarg1, String jarg2);

  public static final native String HUTFile_makeAbsolute(String jarg1);

  public static final native String HUTFile_makeNonNativeAbsolute(String jarg1);

  public static final native String HUTFile_makeNativeAbsolute(String jarg1);

  public static final native String HUTFile_getName(long jarg1, String jarg2);

  public static final native String HUTFile_getFullPath(long jarg1, String jarg2);

  public static final native String HUTFile_getParent(long jarg1, String jarg2);

  public static final native String HUTFile_getBaseName(long jarg1, String jarg2);

  public static final native String HUTFile_getExt(long jarg1, String jarg1_);

  /**
   * setPid stores an int pid on the handle; killProcess takes a second long and a boolean besides
   * the handle.
   */
  public static final native long new_ProcessHandle();

  public static final native void delete_ProcessHandle(long jarg1);

  public static final native boolean ProcessHandle_killProcess(long jarg1, long jarg2, boolean jarg3);

  public static final native void ProcessHandle_setPid(long jarg1, int jarg2);

  /**
   * Updater status codes are fetched natively; checkForUpdates passes the updater plus two more
   * addresses and returns an int, as does launch.
   */
  public static final native int get_HUTUpdater_WU_ERROR();

  public static final native int get_HUTUpdater_WU_BAD_CONFIG();

  public static final native int get_HUTUpdater_WU_NO_UPD_NEEDED();

  public static final native int get_HUTUpdater_WU_UPD_AVAILABLE();

  public static final native int get_HUTUpdater_WU_LAUNCHED();

  public static final native long new_HUTUpdater();

  public static final native void delete_HUTUpdater(long jarg1);

  public static final native int HUTUpdater_checkForUpdates(long jarg1, long jarg2, long jarg3);

  public static final native int HUTUpdater_launch(long jarg1);

  /**
   * Log and journal calls take no object address, so whatever create opens and close ends is held
   * on the native side, shared by every caller.
   */
  public static final native void createLogFile(String jarg1, boolean jarg2);

  public static final native void closeLogFile();

  public static final native String getLogFileName();

  public static final native String getLogFullName();

  public static final native void createJournalFile(String jarg1, boolean jarg2);

  public static final native void closeJournalFile();

  public static final native String getJournalFileName();

  public static final native String getJournalFullName();

  /**
   * GuiEventBase calls read a native event at the given address; getDataPtr returns another
   * address chosen by its int argument.
   */
  public static final native boolean GuiEventBase_isPreEvent(long jarg1);

  public static final native boolean GuiEventBase_isPostEvent(long jarg1);

  public static final native boolean GuiEventBase_hasKey(long jarg1);

  public static final native int GuiEventBase_getType(long jarg1);

  public static final native long GuiEventBase_getDataPtr(long jarg1, int jarg2);

  public static final native long GuiEventBase_getKey(long jarg1);

  public static final native void registerGuiEvents(long jarg1);

  /**
   * The three encryption checks take a file path and need no object.
   */
  public static final native boolean HUTFileUtils_isXPEncrypted(String jarg1);

  public static final native boolean HUTFileUtils_isP1735Encrypted(String jarg1);

  public static final native boolean HUTFileUtils_isEncrypted(String jarg1);
}
