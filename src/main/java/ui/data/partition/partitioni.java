/*
 * Declares the static native entry points that the partition wrapper classes call. Every function
 * except the new_ constructors takes a native object's address as its first long argument, and
 * native objects come back as long addresses that callers wrap, as PairStrStrIter and
 * PartitionTclUtils do. The functions are grouped by native type: iterators and vectors of
 * modules, definitions, configurations and cell names, then string, double and module pairs, then
 * the definition, manager, module, cell and configuration accessors.
 */
package ui.data.partition;

public class partitioni {
  /**
   * The iterator trio repeats for each element type: next yields an element address, hasNext gives
   * the flag a loop tests, and delete frees the iterator.
   */
  public final static native long PReconfigModuleIter_next(long jarg1);
  public final static native boolean PReconfigModuleIter_hasNext(long jarg1);
  public final static native void delete_PReconfigModuleIter(long jarg1);
  /**
   * The vector family repeats too: new_ returns a fresh vector address, push_back appends an
   * element address, size returns an int count, clear empties it, and createIter returns an
   * iterator address for the matching Iter functions.
   */
  public final static native long new_PReconfigModuleVector();
  public final static native void delete_PReconfigModuleVector(long jarg1);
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
   * The cell-name iterator and vector hold Java strings instead of addresses, so next returns a
   * String and push_back takes one.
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
   * The module pointer pair stores its first and second members as addresses, read and written
   * through get_ and set_.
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
   * String pair members cross as Java strings; PairStrStr wraps an address from new_PairStrStr or
   * from an iterator's next.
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
   * These three Itr functions further down back the next, hasNext and delete of PairStrStrIter.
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
   * Definition accessors return names as strings and the default module as an address.
   */
  public final static native String PartitionDef_getName(long jarg1);
  public final static native String PartitionDef_getModuleName(long jarg1);
  public final static native long PartitionDef_getDefaultRM(long jarg1);
  public final static native String PartitionDef_getDefaultRMName(long jarg1);
  /**
   * Takes a second native address alongside the definition; getPartitionDefs, getConfigurations
   * and getPartitionCells share this two-address shape.
   */
  public final static native long PartitionDef_getReconfigModules(long jarg1, long jarg2);
  public final static native void PartitionDef_print(long jarg1, long jarg2);
  /**
   * Name lookups return a native address; getCurrentPRconfig needs only the manager address.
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
   * Each uniqueness check takes the candidate name as a string and returns a flag.
   */
  public final static native boolean PartitionMgr_isUniquePartitionDefName(long jarg1, String jarg2);
  public final static native boolean PartitionMgr_isUniqueReconfigModuleName(long jarg1, String jarg2);
  public final static native boolean PartitionMgr_isUniqueConfigurationName(long jarg1, String jarg2);
  public final static native boolean PartitionMgr_isLocked(long jarg1);
  public final static native boolean PartitionMgr_isDisabled(long jarg1);
  /**
   * Module accessors return names as strings and the owning definition and file set as addresses.
   */
  public final static native String PReconfigModule_getName(long jarg1);
  public final static native String PReconfigModule_getModuleName(long jarg1);
  public final static native long PReconfigModule_getPartitionDef(long jarg1);
  public final static native long PReconfigModule_getFileSet(long jarg1);
  public final static native boolean PReconfigModule_isGateLvl(long jarg1);
  public final static native String PartitionCell_getName(long jarg1);
  public final static native String PartitionConfig_getName(long jarg1);
  public final static native boolean PartitionConfig_equal(long jarg1, long jarg2);
  /**
   * Looks up a module within a configuration by string.
   */
  public final static native long PartitionConfig_getReconfigModule(long jarg1, String jarg2);
  public final static native long PartitionConfig_getPartitionCells(long jarg1, long jarg2);
  public final static native long PartitionConfig_getGreyboxCells(long jarg1);
  public final static native void PartitionConfig_print(long jarg1, long jarg2);
  /**
   * These three back the PartitionTclUtils writers: each takes the object address and a handle
   * address and returns nothing.
   */
  public final static native void getTclAnyForPartitionDef(long jarg1, long jarg2);
  public final static native void getTclAnyForReconfigModule(long jarg1, long jarg2);
  public final static native void getTclAnyForPartitionConfig(long jarg1, long jarg2);
  /**
   * Backs PartitionTclUtils.getTopSourceFile; the boolean carries its absPath flag, and a zero
   * result means no file.
   */
  public final static native long getTopSrcFile(long jarg1, long jarg2, boolean jarg3);
}
