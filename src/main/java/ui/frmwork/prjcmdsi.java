/*
 * Declares static native entry points, with no Java bodies, for project commands and for two pair
 * types with their vectors and iterators. Native objects cross the boundary as long handles. A
 * new_ call returns a handle that is released through the matching delete_ call, and each
 * container call takes the container handle as its first argument. The project calls take strings,
 * flags and handles, and return ints, strings, booleans, handles or nothing.
 */
package ui.frmwork;

public class prjcmdsi {

  /**
   * The first argument is the pair's handle, and the second is the handle of the object stored as
   * its first element. The matching getter returns that element as a handle, and the same holds
   * for the second element.
   */
  public final static native void set_BoardConnectionPair_first (long jarg1, long jarg2);

  public final static native long get_BoardConnectionPair_first (long jarg1);

  public final static native void set_BoardConnectionPair_second (long jarg1, long jarg2);

  public final static native long get_BoardConnectionPair_second (long jarg1);

  /**
   * Allocates a pair natively and returns its handle, which is released with
   * delete_BoardConnectionPair.
   */
  public final static native long new_BoardConnectionPair();

  public final static native void delete_BoardConnectionPair (long jarg1);

  public final static native long new_BoardConnectionPairVec();

  public final static native void delete_BoardConnectionPairVec (long jarg1);

  /**
   * Appends the pair whose handle is the second argument to the vector named by the first.
   * UnifiedSimVec has the same set of push_back, size, clear and createIter calls.
   */
  public final static native void BoardConnectionPairVec_push_back (long jarg1, long jarg2);

  public final static native int BoardConnectionPairVec_size (long jarg1);

  public final static native void BoardConnectionPairVec_clear (long jarg1);

  /**
   * Returns a handle to an iterator over the vector. The UnifiedSimVec iterator is walked with
   * UnifiedSimIter_hasNext and UnifiedSimIter_next and released with delete_UnifiedSimIter.
   */
  public final static native long BoardConnectionPairVec_createIter (long jarg1);

  /**
   * Unlike the board connection pair, both elements of this pair cross as Java strings rather than
   * as handles.
   */
  public final static native void set_SimulatorPair_first (long jarg1, String jarg2);

  public final static native String get_SimulatorPair_first (long jarg1);

  public final static native void set_SimulatorPair_second (long jarg1, String jarg2);

  public final static native String get_SimulatorPair_second (long jarg1);

  public final static native long new_SimulatorPair();

  public final static native void delete_SimulatorPair (long jarg1);

  public final static native long new_UnifiedSimVec();

  public final static native void delete_UnifiedSimVec (long jarg1);

  public final static native void UnifiedSimVec_push_back (long jarg1, long jarg2);

  public final static native int UnifiedSimVec_size (long jarg1);

  public final static native void UnifiedSimVec_clear (long jarg1);

  public final static native long UnifiedSimVec_createIter (long jarg1);

  /**
   * Returns the next element as a handle. It pairs with UnifiedSimIter_hasNext, which reports
   * whether another element remains.
   */
  public final static native long UnifiedSimIter_next (long jarg1);

  public final static native boolean UnifiedSimIter_hasNext (long jarg1);

  public final static native void delete_UnifiedSimIter (long jarg1);

  public final static native boolean ProjectCmds_doesIPProjectExist (String jarg1);

  public final static native String ProjectCmds_getIPProjectPath (String jarg1);

  public final static native long ProjectCmds_createProject (String jarg1, String jarg2, long jarg3, long jarg4, boolean jarg5);

  /**
   * Takes the same five arguments as createProject, plus a sixth handle.
   */
  public final static native long ProjectCmds_createProjectWithBoardConnections (String jarg1, String jarg2, long jarg3, long jarg4, boolean jarg5, long jarg6);

  public final static native long ProjectCmds_openProject (String jarg1, boolean jarg2, long jarg3);

  public final static native int ProjectCmds_saveProjectAs (String jarg1, String jarg2, boolean jarg3, boolean jarg4);

  public final static native void ProjectCmds_closeProject (boolean jarg1);

  public final static native int ProjectCmds_archiveProject (String jarg1, String jarg2, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6, boolean jarg7);

  public final static native int ProjectCmds_importXise (String jarg1, boolean jarg2);

  public final static native int ProjectCmds_importXst (String jarg1, boolean jarg2);

  public final static native int ProjectCmds_importSynplify (String jarg1, boolean jarg2);

  public final static native int ProjectCmds_setCurrentProject (long jarg1, boolean jarg2);

  public final static native void ProjectCmds_setPart (long jarg1);

  public final static native void ProjectCmds_setBoard (long jarg1);

  public final static native void ProjectCmds_setTargetLang (String jarg1);

  public final static native void ProjectCmds_setSimulatorLanguage (String jarg1);

  public final static native void ProjectCmds_setTargetSim (String jarg1);

  public final static native void ProjectCmds_setSourceMgmtMode (int jarg1);

  public final static native long ProjectCmds_getCompiledLibsOptions (long jarg1);

  public final static native void ProjectCmds_setCompiledLibsOptions (long jarg1);

  public final static native void ProjectCmds_setSourceMgmtModeOld (String jarg1);

  /**
   * The __SWIG_0 and __SWIG_1 names are two forms of the same call. The _1 getter and the _1
   * setter each take one more string than their _0 forms.
   */
  public final static native String ProjectCmds_getCompiledLibDirPath__SWIG_0 (long jarg1, String jarg2);

  public final static native void ProjectCmds_setCompiledLibDirPath__SWIG_0 (String jarg1);

  public final static native String ProjectCmds_getCompiledLibDirPath__SWIG_1 (long jarg1, String jarg2, String jarg3);

  public final static native void ProjectCmds_setCompiledLibDirPath__SWIG_1 (String jarg1, String jarg2);

  public final static native void ProjectCmds_setActiveSimSet (String jarg1);

  public final static native void ProjectCmds_setActiveConstrSet (String jarg1);

  public final static native void ProjectCmds_setDefaultLibrary (String jarg1);

  /**
   * The directory getters in this group take a handle and a string and return a string. Each
   * matching setter takes only the new string, so no handle tells it which object to change.
   */
  public final static native String ProjectCmds_getExportSynthBaseDir (long jarg1, String jarg2);

  public final static native void ProjectCmds_setExportSynthBaseDir (String jarg1);

  public final static native String ProjectCmds_getProjSimExportDir (long jarg1, String jarg2);

  public final static native void ProjectCmds_setProjectSimExportDir (String jarg1);

  public final static native String ProjectCmds_getExportSimBaseDir (long jarg1, String jarg2);

  public final static native void ProjectCmds_setExportSimBaseDir (String jarg1);

  public final static native boolean ProjectCmds_getExtractIPSimFiles (long jarg1);

  public final static native void ProjectCmds_setExtractIPSimFiles (boolean jarg1);

  public final static native boolean ProjectCmds_getEnableCoreContainer (long jarg1);

  public final static native void ProjectCmds_setEnableCoreContainer (boolean jarg1);

  public final static native boolean ProjectCmds_getEnableBDX (long jarg1);

  public final static native void ProjectCmds_setEnableBDX (boolean jarg1);

  /**
   * Unlike the other boolean getters in this class, this one takes no handle.
   */
  public final static native boolean ProjectCmds_getEnableVHDL2008 ();

  public final static native void ProjectCmds_setEnableVHDL2008 (boolean jarg1);

  public final static native String ProjectCmds_getIPUserFilesDirCmdForExportSim (long jarg1, String jarg2);

  public final static native String ProjectCmds_getIPStaticFilesDirCmdForExportSim (long jarg1, String jarg2);

  public final static native boolean ProjectCmds_useIPStaticLibraryForExportSim (long jarg1);

  public final static native void ProjectCmds_setIpStaticUsePreCompiledLibs (boolean jarg1);

  public final static native boolean ProjectCmds_getIpStaticUsePreCompiledLibs (long jarg1);

  public final static native void ProjectCmds_setGenerateUpgradeLog (boolean jarg1);

  public final static native boolean ProjectCmds_getGenerateUpgradeLog (long jarg1);

  public final static native boolean ProjectCmds_isRTLOnlyProject (long jarg1);

  public final static native boolean ProjectCmds_isXPMProject (long jarg1);

  /**
   * Returns nothing, so any result can come back only through the native object named by the
   * handle.
   */
  public final static native void ProjectCmds_getUnifiedSimulators (long jarg1);

}
