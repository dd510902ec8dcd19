/*
 * Declares the static native entry points for partition work: native vectors and their iterators,
 * simple pairs, queries on partition definitions, reconfigurable modules and configurations, and
 * commands that change them. Every object crosses the boundary as a long handle, with the object's
 * own handle as the first argument of member-style functions, while names travel as Strings. No
 * method has a Java body, and calling any before its native library is loaded throws
 * UnsatisfiedLinkError.
 */
package ui.frmwork;

public class partitioncmdi {
  /**
   * Each element type here comes as a vector (new, push_back, size, clear, createIter, delete) and
   * an iterator (next, hasNext, delete), all addressed by long handles.
   */
  public final static native long PReconfigModuleIter_next(long jarg1);
  public final static native boolean PReconfigModuleIter_hasNext(long jarg1);
  public final static native void delete_PReconfigModuleIter(long jarg1);
  public final static native long new_PReconfigModuleVector();
  public final static native void delete_PReconfigModuleVector(long jarg1);
  /**
   * push_back takes the vector handle first and the element handle second.
   */
  public final static native void PReconfigModuleVector_push_back(long jarg1, long jarg2);
  public final static native int PReconfigModuleVector_size(long jarg1);
  public final static native void PReconfigModuleVector_clear(long jarg1);
  public final static native long PReconfigModuleVector_createIter(long jarg1);
  public final static native long PartitionDefIter_next(long jarg1);
  public final static native boolean PartitionDefIter_hasNext(long jarg1);
  public final static native void delete_PartitionDefIter(long jarg1);
  public final static native long new_PartitionDefVector();
  public final static native void delete_PartitionDefVector(long jarg1);
  public final static native void PartitionDefVector_push_back(long jarg1, long jarg2);
  public final static native int PartitionDefVector_size(long jarg1);
  public final static native void PartitionDefVector_clear(long jarg1);
  public final static native long PartitionDefVector_createIter(long jarg1);
  public final static native long PartitionConfigIter_next(long jarg1);
  public final static native boolean PartitionConfigIter_hasNext(long jarg1);
  public final static native void delete_PartitionConfigIter(long jarg1);
  public final static native long new_PartitionConfigVector();
  public final static native void delete_PartitionConfigVector(long jarg1);
  public final static native void PartitionConfigVector_push_back(long jarg1, long jarg2);
  public final static native int PartitionConfigVector_size(long jarg1);
  public final static native void PartitionConfigVector_clear(long jarg1);
  public final static native long PartitionConfigVector_createIter(long jarg1);
  /**
   * Cells differ from the other element types: next returns, and push_back takes, a String rather
   * than a handle.
   */
  public final static native String PartitionCellsIter_next(long jarg1);
  public final static native boolean PartitionCellsIter_hasNext(long jarg1);
  public final static native void delete_PartitionCellsIter(long jarg1);
  public final static native long new_PartitionCellsVector();
  public final static native void delete_PartitionCellsVector(long jarg1);
  public final static native void PartitionCellsVector_push_back(long jarg1, String jarg2);
  public final static native int PartitionCellsVector_size(long jarg1);
  public final static native void PartitionCellsVector_clear(long jarg1);
  public final static native long PartitionCellsVector_createIter(long jarg1);
  /**
   * Pairs expose first and second through separate getters and setters on a pair handle; for this
   * pair both members are themselves handles held as longs.
   */
  public final static native void set_ReconfigModulePtrPair_first(long jarg1, long jarg2);
  public final static native long get_ReconfigModulePtrPair_first(long jarg1);
  public final static native void set_ReconfigModulePtrPair_second(long jarg1, long jarg2);
  public final static native long get_ReconfigModulePtrPair_second(long jarg1);
  public final static native long new_ReconfigModulePtrPair();
  public final static native void delete_ReconfigModulePtrPair(long jarg1);
  public final static native long new_VectorReconfigModulePtrPair();
  public final static native void delete_VectorReconfigModulePtrPair(long jarg1);
  public final static native void VectorReconfigModulePtrPair_push_back(long jarg1, long jarg2);
  public final static native int VectorReconfigModulePtrPair_size(long jarg1);
  public final static native void VectorReconfigModulePtrPair_clear(long jarg1);
  public final static native long VectorReconfigModulePtrPair_createIter(long jarg1);
  /**
   * PairStrStr holds two Strings and PairDoubleDouble two doubles, each set and read one member at
   * a time.
   */
  public final static native void set_PairStrStr_first(long jarg1, String jarg2);
  public final static native String get_PairStrStr_first(long jarg1);
  public final static native void set_PairStrStr_second(long jarg1, String jarg2);
  public final static native String get_PairStrStr_second(long jarg1);
  public final static native long new_PairStrStr();
  public final static native void delete_PairStrStr(long jarg1);
  public final static native void set_PairDoubleDouble_first(long jarg1, double jarg2);
  public final static native double get_PairDoubleDouble_first(long jarg1);
  public final static native void set_PairDoubleDouble_second(long jarg1, double jarg2);
  public final static native double get_PairDoubleDouble_second(long jarg1);
  public final static native long new_PairDoubleDouble();
  public final static native void delete_PairDoubleDouble(long jarg1);
  /**
   * VectorPairStrStr has its own iterator type, named with Itr instead of Iter; its next returns a
   * long handle.
   */
  public final static native long new_VectorPairStrStr();
  public final static native void delete_VectorPairStrStr(long jarg1);
  public final static native void VectorPairStrStr_push_back(long jarg1, long jarg2);
  public final static native int VectorPairStrStr_size(long jarg1);
  public final static native void VectorPairStrStr_clear(long jarg1);
  public final static native long VectorPairStrStr_createIter(long jarg1);
  public final static native long VectorPairStrStrItr_next(long jarg1);
  public final static native boolean VectorPairStrStrItr_hasNext(long jarg1);
  public final static native void delete_VectorPairStrStrItr(long jarg1);
  /**
   * PartitionDef queries take the definition handle first; getDefaultRM returns a handle while
   * getDefaultRMName returns only the name.
   */
  public final static native String PartitionDef_getName(long jarg1);
  public final static native String PartitionDef_getModuleName(long jarg1);
  public final static native long PartitionDef_getDefaultRM(long jarg1);
  public final static native String PartitionDef_getDefaultRMName(long jarg1);
  /**
   * getReconfigModules takes a second handle besides the definition and returns a long; print
   * likewise takes a second handle.
   */
  public final static native long PartitionDef_getReconfigModules(long jarg1, long jarg2);
  public final static native void PartitionDef_print(long jarg1, long jarg2);
  /**
   * Name lookups on the manager take its handle and a String and return a long handle;
   * getPartitionDefsSize returns a long, unlike the int sizes of the vectors above.
   */
  public final static native long PartitionMgr_getPartitionDef(long jarg1, String jarg2);
  public final static native long PartitionMgr_getPartitionDefsSize(long jarg1);
  public final static native long PartitionMgr_getConfiguration(long jarg1, String jarg2);
  public final static native long PartitionMgr_getCurrentPRconfig(long jarg1);
  public final static native boolean PartitionMgr_rmHasPartitionDefInstances(long jarg1);
  public final static native void PartitionMgr_print(long jarg1, long jarg2);
  public final static native long PartitionMgr_getPartitionDefs(long jarg1, long jarg2);
  public final static native long PartitionMgr_getConfigurations(long jarg1, long jarg2);
  public final static native void PartitionMgr_getAllRmFilesets(long jarg1, long jarg2);
  /**
   * Separate uniqueness checks exist for definition, module and configuration names, each taking
   * the manager handle and a candidate name and returning a boolean.
   */
  public final static native boolean PartitionMgr_isUniquePartitionDefName(long jarg1, String jarg2);
  public final static native boolean PartitionMgr_isUniqueReconfigModuleName(long jarg1, String jarg2);
  public final static native boolean PartitionMgr_isUniqueConfigurationName(long jarg1, String jarg2);
  /**
   * Module names come back as Strings, while getPartitionDef and getFileSet return handles.
   */
  public final static native String PReconfigModule_getName(long jarg1);
  public final static native String PReconfigModule_getModuleName(long jarg1);
  public final static native long PReconfigModule_getPartitionDef(long jarg1);
  public final static native long PReconfigModule_getFileSet(long jarg1);
  public final static native boolean PReconfigModule_isGateLvl(long jarg1);
  public final static native String PartitionCell_getName(long jarg1);
  public final static native String PartitionConfig_getName(long jarg1);
  /**
   * equal compares two configuration handles, the first acting as receiver.
   */
  public final static native boolean PartitionConfig_equal(long jarg1, long jarg2);
  public final static native long PartitionConfig_getReconfigModule(long jarg1, String jarg2);
  public final static native long PartitionConfig_getPartitionCells(long jarg1, long jarg2);
  /**
   * getGreyboxCells takes only the configuration handle, whereas getPartitionCells takes a second
   * one.
   */
  public final static native long PartitionConfig_getGreyboxCells(long jarg1);
  public final static native void PartitionConfig_print(long jarg1, long jarg2);
  /**
   * The getTclAny functions return void and each takes an object handle plus a second handle, so
   * anything they produce has to be read back through a handle passed in.
   */
  public final static native void getTclAnyForPartitionDef(long jarg1, long jarg2);
  public final static native void getTclAnyForReconfigModule(long jarg1, long jarg2);
  public final static native void getTclAnyForPartitionConfig(long jarg1, long jarg2);
  /**
   * getTopSrcFile differs from the other free functions by returning a handle; its boolean third
   * argument is passed straight through.
   */
  public final static native long getTopSrcFile(long jarg1, long jarg2, boolean jarg3);
  /**
   * HTCPRUtils functions each return a boolean; checkPRLicense takes no argument at all.
   */
  public final static native boolean HTCPRUtils_getPartitionDefInstancePaths(long jarg1, long jarg2, long jarg3, long jarg4);
  public final static native boolean HTCPRUtils_checkPRLicense();
  public final static native boolean HTCPRUtils_isPRVerifyEnabled(long jarg1);
  public final static native boolean HTCPRUtils_areConfigurationsValid(long jarg1, long jarg2, long jarg3, long jarg4);
  public final static native boolean HTCPRUtils_isTopBDGenerated(long jarg1);
  /**
   * HTCPRCmds functions each return a boolean; most take only Strings or take a String first,
   * while addFilesToRM, importFilesToRM and removeFiles lead with a handle.
   */
  public final static native boolean HTCPRCmds_convertToPRFlowProject();
  public final static native boolean HTCPRCmds_addFilesToRM(long jarg1, String jarg2, boolean jarg3, boolean jarg4, String jarg5, boolean jarg6);
  public final static native boolean HTCPRCmds_importFilesToRM(long jarg1, String jarg2, boolean jarg3, boolean jarg4, String jarg5);
  public final static native boolean HTCPRCmds_copySrcsFromRMToRM(String jarg1, String jarg2);
  public final static native boolean HTCPRCmds_removeFiles(long jarg1, String jarg2);
  public final static native boolean HTCPRCmds_createRM(String jarg1, String jarg2, String jarg3, String jarg4, boolean jarg5, String jarg6);
  /**
   * removeRM and deletePartitionDefinition share a shape: a name, a boolean flag and another
   * String.
   */
  public final static native boolean HTCPRCmds_removeRM(String jarg1, boolean jarg2, String jarg3);
  public final static native boolean HTCPRCmds_renameRM(String jarg1, String jarg2);
  public final static native boolean HTCPRCmds_setRMProperty(String jarg1, String jarg2, String jarg3);
  public final static native boolean HTCPRCmds_deleteConfiguration(String jarg1);
  public final static native boolean HTCPRCmds_createConfiguration(String jarg1, long jarg2, long jarg3);
  public final static native boolean HTCPRCmds_modifyConfiguration(String jarg1, long jarg2, long jarg3);
  public final static native boolean HTCPRCmds_renameConfiguration(String jarg1, String jarg2);
  public final static native boolean HTCPRCmds_setCurrentPRConfig(String jarg1);
  public final static native boolean HTCPRCmds_createPartitionDefinition(String jarg1, String jarg2, String jarg3);
  public final static native boolean HTCPRCmds_deletePartitionDefinition(String jarg1, boolean jarg2, String jarg3);
  /**
   * setupConfigurations and convertToPRFlowProject take no arguments, so they act on whatever
   * state the native side holds.
   */
  public final static native boolean HTCPRCmds_setupConfigurations();
  public final static native boolean HTCPRCmds_runPRVerify(String jarg1, long jarg2, boolean jarg3);
}
