/*
 * Declares the static native entry points that the wrappers in this package call, passing native
 * objects as long pointers. In the member-style calls the first argument is the receiver's
 * pointer. The new_ calls return a fresh pointer, and the delete_ calls take the pointer to
 * release, which is what each wrapper's deleteCObject forwards to. List-filling calls take an
 * out-parameter pointer, such as a SrcFileList or ProcessorNodeVector, as their second argument.
 */
package ui.data.memdata;

public class memtrani {

  /**
   * These are the processor node iterator calls. The spelling ProcessortNodeIter must match the
   * native symbol exactly, because native methods are bound by name.
   */
  public final static native long ProcessortNodeIter_next(long l1);

  public final static native boolean ProcessortNodeIter_hasNext(long l1);

  public final static native void delete_ProcessortNodeIter(long l1);

  /**
   * Returns the pointer that ProcessorNodeVector's no-argument constructor stores.
   */
  public final static native long new_ProcessorNodeVector();

  public final static native void delete_ProcessorNodeVector(long l1);

  public final static native void ProcessorNodeVector_push_back(long l1, long l2);

  public final static native int ProcessorNodeVector_size(long l1);

  public final static native void ProcessorNodeVector_clear(long l1);

  public final static native long ProcessorNodeVector_createIter(long l1);

  /**
   * For this map-style iterator, next only advances and returns nothing, so getKey and getVal read
   * the current entry.
   */
  public final static native void ElfAssociationsIter_next(long l1);

  public final static native boolean ElfAssociationsIter_hasNext(long l1);

  public final static native String ElfAssociationsIter_getKey(long l1);

  public final static native long ElfAssociationsIter_getVal(long l1);

  public final static native void delete_ElfAssociationsIter(long l1);

  public final static native long ElfAssocIter_next(long l1);

  public final static native boolean ElfAssocIter_hasNext(long l1);

  public final static native void delete_ElfAssocIter(long l1);

  /**
   * ProcessorManager's constructor passes false for the boolean.
   */
  public final static native long new_HMTProcessorMgr(long l1, boolean l2);

  public final static native void delete_HMTProcessorMgr(long l1);

  public final static native void HMTProcessorMgr_getAllUserElfFiles(long l1, long l2);

  public final static native void HMTProcessorMgr_getAllDefaultElfFiles(long l1, long l2);

  public final static native void HMTProcessorMgr_getAllDesignProcessorNodes(long l1, long l2);

  public final static native void HMTProcessorMgr_getAllSimulationProcessorNodes(long l1, long l2);

  /**
   * In the per-processor queries, l2 is the list to fill and l3 is the processor node pointer.
   */
  public final static native void HMTProcessorMgr_getDefaultElfFilesForProcessor(long l1, long l2, long l3);

  public final static native void HMTProcessorMgr_getAllElfFilesForProcessor(long l1, long l2, long l3);

  public final static native void HMTProcessorMgr_addUserElfFile(long l1, long l2);

  /**
   * l3 is the ELF file pointer, and it is 0L when no file is given.
   */
  public final static native boolean HMTProcessorMgr_updateElfAssociation(long l1, long l2, long l3);

  public final static native void HMTProcessorMgr_commitElfAssociationChanges(long l1);

  public final static native long new_HMTProcessorNode__SWIG_0(long l1, long l2, long l3);

  public final static native void delete_HMTProcessorNode(long l1);

  public final static native long new_HMTProcessorNode__SWIG_1(long l1);

  public final static native long HMTProcessorNode_assign(long l1, long l2);

  public final static native String HMTProcessorNode_getInstanceHierarchy(long l1);

  public final static native String HMTProcessorNode_getProcessorName(long l1);

  public final static native long HMTProcessorNode_getAssociatedElfFile(long l1);

  public final static native long HMTProcessorNode_getFileSet(long l1);

  public final static native long new_HMTMemElfAssocInfo(String l1, String l2);

  public final static native void delete_HMTMemElfAssocInfo(long l1);

  public final static native String HMTMemElfAssocInfo_getName(long l1);

  public final static native String HMTMemElfAssocInfo_getPath(long l1);

  public final static native long HMTMemElfAssocInfo_createSrcFilesIter(long l1);

  public final static native void HMTMemElfAssocInfo_addFile(long l1, long l2);

  public final static native void HMTMemElfAssocInfo_clearFiles(long l1);

  public final static native long new_HMTMemElfAssoc(String l1, long l2, long l3);

  public final static native void delete_HMTMemElfAssoc(long l1);

  public final static native long HMTMemElfAssoc_getAssociations(long l1);

  public final static native long HMTMemElfAssoc_getSrcFileType(long l1);

  public final static native long new_HMTMemElfAssocMap();

  public final static native void delete_HMTMemElfAssocMap(long l1);

  /**
   * Takes the design flow as the string that dai produces from the integer flow type, followed by
   * the task status pointer.
   */
  public final static native void HMTMemElfAssocMap_init_assoc(long l1, long l2, String l3, long l4);

  public final static native void HMTMemElfAssocMap_init(long l1, long l2, long l3, long l4);

  public final static native long HMTMemElfAssocMap_getElfAssociations(long l1);

  /**
   * MemElfAssocMap always passes true here.
   */
  public final static native void HMTMemElfAssocMap_setElfProperties(long l1, boolean l2);
}
