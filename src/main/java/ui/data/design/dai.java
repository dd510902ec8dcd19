/*
 * Declares every native call the package makes, grouped by the engine object each works on: file
 * sets, source files, composite files, type managers, stale reasons and change summaries.
 * Iterators are created from an owner or a container, walked with matching hasNext and next calls,
 * and released with a delete_ call. Vectors are made with new_, filled by push_back or by void
 * getters that write into them, and deleted the same way. Enumerated values are fetched at run
 * time through get_ calls rather than written as Java numbers. The class holds no state.
 */
package ui.data.design;

/**
 * Native entry points used by the ui.data.design package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class dai {

  /**
   * Iterator protocol: call hasNext before each next. Once the last element has been returned,
   * hasNext gives false, and delete_FileSetIter then releases the iterator.
   */
  public final static native boolean FileSetIter_hasNext(long jarg1);

  /**
   * Returns the address of the next file set and advances. Calling it after hasNext has returned
   * false is outside the protocol.
   */
  public final static native long FileSetIter_next(long jarg1);

  /**
   * Makes a separate native iterator over the vector; it needs its own delete_FileSetIter, apart
   * from delete_FileSetVector for the vector.
   */
  public final static native long FileSetVector_createIter(long jarg1);

  /**
   * Appends the file set at jarg2 to the vector at jarg1; FileSetVector_size reports how many
   * entries the vector holds.
   */
  public final static native void FileSetVector_push_back(long jarg1, long jarg2);

  /**
   * The size is an int count, not an address.
   */
  public final static native int FileSetVector_size(long jarg1);

  /**
   * canImport and validateImport share one signature: the set's address, a second address and a
   * flag that is passed through unchanged.
   */
  public final static native boolean FileSet_canImport(long jarg1, long jarg2, boolean jarg3);

  public final static native boolean FileSet_containsFileType(long jarg1, long jarg2);

  public final static native long FileSet_createSrcFileIter(long jarg1);

  /**
   * Both lookups take a name string and return an address. A result of 0 is a null pointer, so
   * callers must test it before wrapping it or passing it on.
   */
  public final static native long FileSet_findImportedSrcFile(long jarg1, String jarg2);

  public final static native long FileSet_findSrcFile(long jarg1, String jarg2);

  public final static native String FileSet_getConfigFileName(long jarg1);

  /**
   * Constraint set type, design mode and file set type come back as int codes; the
   * get_HDDATypes_CST_, DM_ and FST_ calls supply native values they can be compared with.
   */
  public final static native int FileSet_getConstraintSetType(long jarg1);

  public final static native int FileSet_getDesignMode(long jarg1);

  public final static native String FileSet_getDirectory(long jarg1);

  public final static native int FileSet_getFileSetType(long jarg1);

  /**
   * The result indexes FileSetStatus by declaration order: 0 is LOCAL, 1 is REMOTE and 2 is
   * DETACHED.
   */
  public final static native int FileSet_getStatus(long jarg1);

  public final static native long FileSet_getSimOptions(long jarg1);
  /**
   * Simulation wraps the returned handle. A 0 result means no simulation was launched;
   * Simulation.isActive then returns false without calling Simulation_isActive.
   */
  public final static native long FileSet_getSimulation(long jarg1);
  public final static native boolean Simulation_isActive(long jarg1);

  public final static native long FileSet_getMainFile(long jarg1);

  public final static native String FileSet_getName(long jarg1);

  public final static native long FileSet_getParentSet(long jarg1);

  public final static native String FileSet_getPartName(long jarg1);

  public final static native long FileSet_getSourceSet(long jarg1);

  public final static native long FileSet_getTargetConstrsFile(long jarg1);

  public final static native String FileSet_getTopModuleName(long jarg1);

  public final static native boolean FileSet_hasHdlSources(long jarg1);

  public final static native boolean FileSet_hasIpSources(long jarg1);

  public final static native boolean FileSet_hasNetlistSources(long jarg1);
  public final static native boolean FileSet_isModified(long jarg1);

  public final static native boolean FileSet_isActive(long jarg1);

  public final static native boolean FileSet_isLocked(long jarg1);

  /**
   * Takes the set's address first and the file's address second.
   */
  public final static native boolean FileSet_isUnwrappedFile(long jarg1, long jarg2);

  public final static native boolean FileSet_usesBlackBoxStub(long jarg1);

  public final static native boolean FileSet_isIpSource(long jarg1);

  public final static native boolean FileSet_isRepoSource(long jarg1);

  public final static native boolean FileSet_isBdSource(long jarg1);

  /**
   * FileSetSettings reads the frozen, pinned and read-only flags, and FileSetState reads the
   * stale, outdated and invalid flags below. Both read them on every query, using the set's
   * getCPtr value.
   */
  public final static native boolean FileSet_isFrozen(long jarg1);

  public final static native boolean FileSet_isPinned(long jarg1);

  public final static native boolean FileSet_isReadOnly(long jarg1);

  public final static native boolean FileSet_isStale(long jarg1);

  public final static native boolean FileSet_isOutdated(long jarg1);

  public final static native boolean FileSet_isInvalid(long jarg1);

  /**
   * Returns an HEIOptions address that the HEIOptions_ calls accept.
   */
  public final static native long FileSet_getHEIOptions(long jarg1);

  /**
   * Returns nothing, so whatever it produces reaches Java only through the native object at jarg2.
   * getTclAnyForSrcFile follows the same pattern for a source file.
   */
  public final static native void getTclAnyForFileSet(long jarg1, long jarg2);

  /**
   * Same hasNext and next protocol as FileSetIter; this iterator is released with delete_GFFIter.
   */
  public final static native boolean GFFIter_hasNext(long jarg1);

  public final static native long GFFIter_next(long jarg1);

  /**
   * Same protocol again; this iterator is released with delete_GenerateTargetIter.
   */
  public final static native boolean GenerateTargetIter_hasNext(long jarg1);

  public final static native long GenerateTargetIter_next(long jarg1);

  /**
   * Both containsSrcFileType calls take an owner address first and a file type address second.
   */
  public final static native boolean HADAFileMgr_containsSrcFileType(long jarg1, long jarg2);

  /**
   * Writes into the container at jarg2 from the manager at jarg1 and returns nothing; getDesigns,
   * getModules and getLibraries follow the same pattern.
   */
  public final static native void HADAFileMgr_getGUIFileSets(long jarg1, long jarg2);
  /**
   * These counts are plain ints, not addresses.
   */
  public final static native int HADAFileMgr_getIbisCount(long jarg1);
  public final static native int HADAFileMgr_getDesignCount(long jarg1);
  public final static native void HADAFileMgr_getDesigns(long jarg1, long jarg2);
  public final static native long HADAFileMgr_getTopDesign(long jarg1);
  public final static native boolean HADAFileMgr_usesCachedModels(long jarg1);
  public final static native long HADAFileMgr_getProjectGroup(long jarg1);
  public final static native void HADAFileMgr_getModules(long jarg1, long jarg2);
  public final static native void HADAFileMgr_getLibraries(long jarg1, long jarg2);
  public final static native boolean HADAFileMgr_isInitialHierarchy(long jarg1);
  /**
   * Looks up a module by name after two addresses; as with other lookups, a 0 result is a null
   * pointer.
   */
  public final static native long HADAFileMgr_findModule(long jarg1, long jarg2, String jarg3);

  public final static native void HADAFileMgr_refreshFileSets(long jarg1);

  /**
   * The importer comes from new_HADASrcImporter and is released with delete_HADASrcImporter; its
   * two iterator calls take the same importer address.
   */
  public final static native void HADASrcImporter_addPath(long jarg1, String jarg2);

  public final static native long HADASrcImporter_createConflictedFilesIter(long jarg1);

  public final static native long HADASrcImporter_createPathIter(long jarg1);

  /**
   * Each create...FileNamesIter call makes a fresh iterator over one category of names in a
   * stale-details object, so walking deleted and new names takes two separate iterators.
   */
  public final static native long HADAStaleDetails_createDeletedFileNamesIter(long jarg1);

  public final static native long HADAStaleDetails_createDisabledFileNamesIter(long jarg1);

  public final static native long HADAStaleDetails_createEnabledFileNamesIter(long jarg1);

  public final static native long HADAStaleDetails_createIsUsedInImplChangedFileNamesIter(long jarg1);

  public final static native long HADAStaleDetails_createIsUsedInSynthChangedFileNamesIter(long jarg1);

  public final static native long HADAStaleDetails_createLibChangedFileNamesIter(long jarg1);

  public final static native long HADAStaleDetails_createModifiedFileNamesIter(long jarg1);

  public final static native long HADAStaleDetails_createNewFileNamesIter(long jarg1);

  public final static native long HADAStaleDetails_createScopingChangedFileNamesIter(long jarg1);

  public final static native long HADAStaleDetails_createStaleFileNamesIter(long jarg1);

  public final static native long HADAStaleDetails_createTypeChangedFileNamesIter(long jarg1);

  public final static native boolean HADAStaleDetails_fileOrderChanged(long jarg1);

  /**
   * Stale options are indexed from 0 to getNumStaleOptions minus 1. A count of 3 allows indexes 0,
   * 1 and 2; a count of 0 allows none.
   */
  public final static native int HADAStaleDetails_getNumStaleOptions(long jarg1);

  public final static native long HADAStaleDetails_getStaleOption(long jarg1, int jarg2);

  public final static native boolean HADAStaleDetails_propChanged(long jarg1);

  public final static native String HADAStaleOption_getNewVal(long jarg1);

  public final static native String HADAStaleOption_getOldVal(long jarg1);

  public final static native String HADAStaleOption_getOptionName(long jarg1);

  public final static native String HADAStaleOption_getProgName(long jarg1);

  public final static native long HADAStaleReason_getStaleDetails(long jarg1);

  /**
   * The summary is an int code; the get_HADAStaleReason_SUM_ calls supply values, such as
   * SUM_NOT_STALE, that it can be compared with.
   */
  public final static native int HADAStaleReason_getStaleSummary(long jarg1);

  public final static native String HADAStaleReason_getStaleSummaryString(long jarg1);

  /**
   * Stale data is reached in steps. new_HADAStaleReasons makes a reasons object, and this call
   * gives a StaleReasonIter that is walked with StaleReasonIter_hasNext and _next. Each reason
   * address then yields a summary and a details object. The reasons object is released with
   * delete_HADAStaleReasons and the iterator with delete_StaleReasonIter.
   */
  public final static native long HADAStaleReasons_createStaleReasonIter(long jarg1);

  public final static native boolean HADAUtils_containsEmbeddedSources(long jarg1);

  public final static native boolean HADAUtils_containsIPIBlocks(long jarg1, long jarg2);

  public final static native boolean HADAUtils_fileNeedsGenerateSynthCheckpoint(long jarg1);

  public final static native boolean HADAUtils_fileNeedsGenerateTarget(long jarg1, long jarg2);

  /**
   * Both calls take four addresses and two flags and return nothing, so their results reach Java
   * only through the native objects at those addresses. The flags are passed unchanged.
   */
  public final static native void HADAUtils_getOrderedConstraintFiles(long jarg1, long jarg2, long jarg3, long jarg4, boolean jarg5, boolean jarg6);
  public final static native void HADAUtils_collectSources(long jarg1, long jarg2, long jarg3, long jarg4, boolean jarg5, boolean jarg6);

  public final static native String HADAUtils_getTopFileGuiHelper(long jarg1);

  /**
   * Also void: it takes three addresses and returns nothing.
   */
  public final static native void HADAUtils_needsGenerateTarget(long jarg1, long jarg2, long jarg3);
  public final static native boolean HADAUtils_canExportHardware(long jarg1);

  public final static native void HADAUtils_getExportableSources(long jarg1, long jarg2);

  public final static native String SrcFile_getModuleName(long jarg1);

  /**
   * Finds a source file inside the composite file by a string; a 0 result is a null pointer.
   */
  public final static native long HDDACompositeFile_GuiFindSrcFile(long jarg1, String jarg2);

  public final static native boolean HDDACompositeFile_behaviorSimulatorLanguageSupported(long jarg1);

  public final static native long HDDACompositeFile_createGUIGeneratedBySrcIter(long jarg1, String jarg2);

  public final static native long HDDACompositeFile_createGenerationStringTargetsIter(long jarg1);

  public final static native long HDDACompositeFile_createGenerationTargetsIter(long jarg1);

  public final static native long HDDACompositeFile_createSrcFileIter(long jarg1);

  public final static native String HDDACompositeFile_getCompositeFileLockedReason(long jarg1);

  public final static native String HDDACompositeFile_getToolTip(long jarg1);

  /**
   * Returns nothing; any output lands in the native object at jarg2.
   */
  public final static native void HDDACompositeFile_getExternallyAddedSources(long jarg1, long jarg2);

  public final static native boolean HDDACompositeFile_getGenerateSynthCheckpoint(long jarg1);

  public final static native String HDDACompositeFile_getGenerateSynthCheckpointReadOnlyReason(long jarg1);

  /**
   * Unlike getGenerationState, which takes only the composite file's address, this call also needs
   * a target string and a flag, and returns an int code.
   */
  public final static native int HDDACompositeFile_getGeneratedStateFor(long jarg1, String jarg2, boolean jarg3);

  public final static native int HDDACompositeFile_getGenerationState(long jarg1);

  public final static native String HDDACompositeFile_getGenerationTargetPrettyName(long jarg1, String jarg2);

  public final static native long HDDACompositeFile_getModuleReferenceSrcFile(long jarg1);

  public final static native long HDDACompositeFile_getOriginalBDFile(long jarg1);

  /**
   * The out-of-context mode is an int code; get_HDDATypes_OOC_NONE, _SINGULAR, _HIERARCHICAL and
   * _UNKNOWN return native values it can be compared with.
   */
  public final static native int HDDACompositeFile_getOutOfContextMode(long jarg1);

  public final static native long HDDACompositeFile_getParentSrcFile(long jarg1);

  public final static native String HDDACompositeFile_getSubDesignPart(long jarg1);

  public final static native boolean HDDACompositeFile_hasReferences(long jarg1);
  public final static native boolean HDDACompositeFile_hasDirectory(long jarg1, String jarg2);

  public final static native boolean HDDACompositeFile_isCompositeFileLocked(long jarg1);

  public final static native boolean HDDACompositeFile_isGenerateSynthCheckpointReadOnly(long jarg1);

  public final static native boolean HDDACompositeFile_isManaged(long jarg1);
  public final static native boolean HDDACompositeFile_isPackaged(long jarg1);

  /**
   * Target names are passed here as strings, while the composite.GenerationTarget_ calls work on a
   * target's address.
   */
  public final static native boolean HDDACompositeFile_isTargetSupported(long jarg1, String jarg2);

  /**
   * Returns nothing and takes the composite file's address and a second address.
   */
  public final static native void HDDACompositeFile_launchExternalEditor(long jarg1, long jarg2);

  public final static native void HDDACompositeFile_setSubDesignPart(long jarg1, String jarg2);

  public final static native long HDDAGUIFileFilter_createTypeExtIter(long jarg1);

  public final static native String HDDAGUIFileFilter_getPrettyName(long jarg1);

  public final static native int HDDAGUIFileFilter_typeExtCount(long jarg1);

  public final static native long HDDASrcAttrs_createGeneratedByIter(long jarg1);

  public final static native boolean HDDASrcAttrs_generateReferenceFiles(long jarg1);

  /**
   * getType returns an address, while getXdcType returns an int code that can be compared with
   * get_HDDASrcAttrs_XdcType_XDC_DEBUG.
   */
  public final static native long HDDASrcAttrs_getType(long jarg1);

  public final static native int HDDASrcAttrs_getXdcType(long jarg1);

  public final static native boolean HDDASrcAttrs_isAutoDisabled(long jarg1);

  public final static native boolean HDDASrcAttrs_isEditable(long jarg1);

  public final static native boolean HDDASrcAttrs_isGenerated(long jarg1);

  public final static native boolean HDDASrcAttrs_isGlobalInclude(long jarg1);
  public final static native boolean HDDASrcAttrs_isCore(long jarg1);

  public final static native boolean HDDASrcAttrs_isLocked(long jarg1);
  public final static native boolean HDDASrcAttrs_isRootSource(long jarg1);

  public final static native boolean HDDASrcAttrs_isProcessed(long jarg1);
  public final static native boolean HDDASrcAttrs_isIgnorable(long jarg1);
  public final static native boolean HDDASrcAttrs_isUnreferenced(long jarg1);
  public final static native boolean HDDASrcAttrs_isMovable(long jarg1);

  /**
   * isUsedIn takes a second address besides the attributes, while the three isUsedIn... calls
   * below each test one flow from the attributes alone.
   */
  public final static native boolean HDDASrcAttrs_isUsedIn(long jarg1, long jarg2);

  public final static native boolean HDDASrcAttrs_isUsedInImplementation(long jarg1);

  public final static native boolean HDDASrcAttrs_isUsedInSimulation(long jarg1);

  public final static native boolean HDDASrcAttrs_isUsedInSynthesis(long jarg1);

  public final static native boolean HDDASrcAttrs_isUserDisableable(long jarg1);

  public final static native boolean HDDASrcAttrs_isExtMemSim(long jarg1);

  public final static native boolean HDDASrcAttrs_isUserDisabled(long jarg1);

  public final static native boolean HDDASrcAttrs_isVisible(long jarg1);

  public final static native long HDDASrcFileType_createTypeExtIter(long jarg1);

  /**
   * Both derive calls return nothing and take two addresses and an int, so any result reaches Java
   * only through the native objects they are given.
   */
  public final static native void HDDASrcFileType_deriveUsedInDefault(long jarg1, long jarg2, int jarg3);

  public final static native void HDDASrcFileType_deriveUsedInSupported(long jarg1, long jarg2, int jarg3);

  public final static native String HDDASrcFileType_getDefaultTypeExt(long jarg1);

  public final static native String HDDASrcFileType_getPrettyName(long jarg1);

  public final static native boolean HDDASrcFileType_isEnabled(long jarg1);
  public final static native boolean HDDASrcFileType_isEditable(long jarg1);
  public final static native boolean HDDASrcFileType_isRemovable(long jarg1);
  public final static native boolean HDDASrcFileType_isLeaf(long jarg1);
  public final static native boolean HDDASrcFileType_isUtility(long jarg1);

  public final static native boolean HDDASrcFileType_isTimingConstraint(long jarg1);
  public final static native boolean HDDASrcFileType_canAddToProject(long jarg1);
  public final static native boolean HDDASrcFileType_isChild(long jarg1);
  public final static native boolean HDDASrcFileType_isContainer(long jarg1);
  public final static native boolean HDDASrcFileType_isCoreContainer(long jarg1);
  public final static native boolean HDDASrcFileType_isExcluded(long jarg1);

  public final static native boolean HDDASrcFileType_isGenerated(long jarg1);

  public final static native boolean HDDASrcFileType_isTemporary(long jarg1);
  public final static native boolean HDDASrcFileType_isInternal(long jarg1);
  public final static native boolean HDDASrcFileType_isValid(long jarg1);

  public final static native boolean HDDASrcFileType_isLibAttrRelevant(long jarg1);

  public final static native boolean HDDASrcFileType_isUsedInImplemenationValid(long jarg1);

  public final static native boolean HDDASrcFileType_isUsedInSimulationValid(long jarg1);

  public final static native boolean HDDASrcFileType_isUsedInSynthesisValid(long jarg1);

  public final static native boolean HDDASrcFileType_isUserChangeable(long jarg1);

  public final static native boolean HDDASrcFileType_isUserSettable(long jarg1);

  public final static native boolean HDDASrcFileType_isViewable(long jarg1);
  public final static native boolean HDDASrcFileType_isHidden(long jarg1);
  public final static native boolean HDDASrcFileType_isShownInFlatView(long jarg1);

  public final static native int HDDASrcFileType_typeExtCount(long jarg1);

  public final static native long HDDATypeMgr_createGUIFileFilterIter(long jarg1);

  public final static native long HDDATypeMgr_createSFTIter(long jarg1);

  public final static native String HDDATypeMgr_getDefaultLibrary(long jarg1);
  public final static native String HDDATypeMgr_getDirectoryName(long jarg1);
  public final static native int HDDATypeMgr_getTargetLanguageCount(long jarg1);
  /**
   * Target languages, simulators and simulator languages are each indexed from 0 to their count
   * minus 1. With getTargetLanguageCount returning 2, indexes 0 and 1 are valid.
   */
  public final static native String HDDATypeMgr_getTargetLanguage(long jarg1, int jarg2);
  public final static native int HDDATypeMgr_getSimulatorCount(long jarg1);
  public final static native String HDDATypeMgr_getSimulator(long jarg1, int jarg2);
  public final static native int HDDATypeMgr_getSimulatorLanguageCount(long jarg1);
  public final static native String HDDATypeMgr_getSimulatorLanguage(long jarg1, int jarg2);

  /**
   * Lookups by string return an address, and 0 is a null pointer; getSFTForDbId behaves the same
   * way.
   */
  public final static native long HDDATypeMgr_getDefaultSFT(long jarg1, String jarg2);

  /**
   * Takes no argument and returns the global type manager's address, which the other HDDATypeMgr_
   * calls can start from.
   */
  public final static native long HDDATypeMgr_getGlobal();

  public final static native long HDDATypeMgr_getSFTForDbId(long jarg1, String jarg2);

  public final static native int HDDATypeMgr_guiFileFilterCount(long jarg1);

  public final static native boolean HDDATypeMgr_isDefaultAddSrcViaDirAdd(long jarg1, String jarg2);

  /**
   * HDDATypes_ calls take int codes, not addresses, and turn them into names or flags, so no
   * native object is needed.
   */
  public final static native String HDDATypes_getDesignFlowAsStr(int jarg1);

  public final static native String HDDATypes_getFileSetTypeAsPrettyName(int jarg1);
  public final static native boolean HDDATypes_isFileSetTypeEditable(int jarg1);
  public final static native boolean HDDATypes_isFileSetTypeLocal(int jarg1);
  public final static native boolean HDDATypes_isFileSetTypeSubDesign(int jarg1);
  public final static native boolean HDDATypes_isFileSetTypeRemovable(int jarg1);
  public final static native boolean HDDATypes_isFileSetTypeMemInit(int jarg1);
  public final static native boolean HDDATypes_isFileSetTypeFlatModel(int jarg1);
  public final static native boolean HDDATypes_isFileSetTypeRebuiltOnUpdate(int jarg1);
  public final static native boolean HDDATypes_isFileSetTypeTopModuleSupported(int jarg1);
  public final static native boolean HDDATypes_isFileSetTypeBlackBoxStubSupported(int jarg1);

  public final static native int HDDATypes_getNumLanguageTypes();

  public final static native int HDDATypes_getNumSimulatorLanguageTypes();

  public final static native int HDDATypes_getNumSimulatorTypes();

  public final static native String HDDATypes_getSimulatorLanguageAsStr(int jarg1);

  public final static native String HDDATypes_getTargetLangAsStr(int jarg1);

  public final static native String HDDATypes_getTargetSimAsStr(int jarg1);

  public final static native boolean HDDAUtils_canBeRemovedFromProject(long jarg1);

  public final static native boolean HDDAUtils_isEquivalent(long jarg1, long jarg2);

  public final static native boolean HDDAUtils_isOOCSubdesign(long jarg1);

  public final static native boolean HDDAUtils_isRtlFile(long jarg1);

  /**
   * The count and the path getter both take the options' address; getExtraSearchPaths returns
   * nothing and writes into the container at jarg2.
   */
  public final static native int HEIOptions_extraSearchPathCount(long jarg1);

  public final static native void HEIOptions_getExtraSearchPaths(long jarg1, long jarg2);

  public final static native String HEIOptions_getTopFile(long jarg1);

  /**
   * Changes the options object at jarg1; HEIOptions_getTopFile reads it from that same object.
   */
  public final static native void HEIOptions_setTopFile(long jarg1, String jarg2);

  /**
   * Same hasNext and next protocol; these iterators are released with delete_SFTIter.
   */
  public final static native boolean SFTIter_hasNext(long jarg1);

  public final static native long SFTIter_next(long jarg1);

  /**
   * Same protocol for source files; these iterators are released with delete_SrcFileIter.
   */
  public final static native boolean SrcFileIter_hasNext(long jarg1);

  public final static native long SrcFileIter_next(long jarg1);

  /**
   * Parallels FileSetVector: it is made with new_SrcFileVector, filled with push_back, counted
   * with size, walked with an iterator and freed with delete_SrcFileVector.
   */
  public final static native long SrcFileVector_createIter(long jarg1);

  public final static native void SrcFileVector_push_back(long jarg1, long jarg2);

  public final static native int SrcFileVector_size(long jarg1);

  public final static native boolean SrcFile_checkIfSrcExists(long jarg1);

  public final static native long SrcFile_getAttrs(long jarg1);

  public final static native long SrcFile_getCompositeExtension(long jarg1);

  public final static native long SrcFile_getFileSet(long jarg1);

  public final static native long SrcFile_getParentNode(long jarg1);

  public final static native long SrcFile_getResolvedNode(long jarg1);

  public final static native String SrcFile_getTarget(long jarg1);

  public final static native String SrcFile_getFileTarget(long jarg1);
  /**
   * Returns the address TargetSpec wraps, and TargetSpec_isValidTarget is then asked on that
   * address.
   */
  public final static native long SrcFile_getTargetSpec(long jarg1);
  public final static native boolean TargetSpec_isValidTarget(long jarg1);

  public final static native String SrcFile_getFullPath(long jarg1);

  public final static native String SrcFile_getImportTargetFullPath(long jarg1, String jarg2);

  public final static native String SrcFile_getImportedPath(long jarg1);

  /**
   * The imported time is a number returned in a long, not an address.
   */
  public final static native long SrcFile_getImportedTime(long jarg1);

  public final static native String SrcFile_getInternalRelPathNameInCoreContainer(long jarg1);

  public final static native String SrcFile_getLibrary(long jarg1);

  public final static native long SrcFile_getParentCompFile(long jarg1);

  public final static native String SrcFile_getPathNameToCoreContainer(long jarg1);

  public final static native String SrcFile_getRelPath(long jarg1);

  public final static native boolean SrcFile_hasImportedInfo(long jarg1);

  public final static native boolean SrcFile_isAvailable(long jarg1);
  public final static native boolean SrcFile_isFileSet(long jarg1);

  public final static native boolean SrcFile_isCoreContainer(long jarg1);

  public final static native boolean SrcFile_isEditable(long jarg1);
  public final static native long SrcFile_getCoreContainer(long jarg1);
  public final static native boolean SrcFile_isProjectFile(long jarg1);

  public final static native boolean SrcFile_isEncrypted(long jarg1);

  /**
   * The IP status is an int code, not an address.
   */
  public final static native int SrcFile_getIpStatus(long jarg1);
  public final static native boolean SrcFile_isReimportable(long jarg1);

  public final static native boolean SrcFile_isLocal(long jarg1);

  public final static native boolean SrcFile_isStale(long jarg1);

  public final static native boolean SrcFile_isViewable(long jarg1);

  public final static native boolean SrcFile_isSrc(long jarg1);

  /**
   * The file's address comes first, and the flag is passed unchanged.
   */
  public final static native boolean SrcFile_residesInCoreContainer(long jarg1, boolean jarg2);

  public final static native boolean StaleReasonIter_hasNext(long jarg1);

  public final static native long StaleReasonIter_next(long jarg1);

  /**
   * Each delete_ call releases the native object at its address. After that the address must not
   * be passed to any call again, and it must not be deleted twice.
   */
  public final static native void delete_FileSetIter(long jarg1);

  public final static native void delete_FileSetVector(long jarg1);

  public final static native void delete_GFFIter(long jarg1);

  public final static native void delete_GenerateTargetIter(long jarg1);

  public final static native void delete_HADASrcImporter(long jarg1);

  public final static native void delete_HADAStaleReasons(long jarg1);

  public final static native void delete_HEIOptions(long jarg1);

  public final static native void delete_SFTIter(long jarg1);

  public final static native void delete_SrcFileIter(long jarg1);

  public final static native void delete_SrcFileVector(long jarg1);

  public final static native void delete_StaleReasonIter(long jarg1);

  public final static native void getTclAnyForSrcFile(long jarg1, long jarg2);

  public final static native int get_FileSet_SIA_NO_TO_ALL();

  public final static native int get_FileSet_SIA_TEST_RUN_ONLY();

  public final static native int get_FileSet_SIA_YES_TO_ALL();

  public final static native int get_HADAStaleReason_SUM_CONSTRS_MODIFIED();

  public final static native int get_HADAStaleReason_SUM_NOT_STALE();

  public final static native int get_HADAStaleReason_SUM_PARTITION_CHANGE();

  public final static native int get_HADAStaleReason_SUM_RECONFIG_SRCS_MODIFIED();

  public final static native int get_HADAStaleReason_SUM_RUN_COMPLETE();

  public final static native int get_HADAStaleReason_SUM_RUN_LAUNCH();

  public final static native int get_HADAStaleReason_SUM_RUN_OPTIONS_MODIFIED();

  public final static native int get_HADAStaleReason_SUM_RUN_RESET();

  public final static native int get_HADAStaleReason_SUM_SYNTH_SRCS_MODIFIED();

  public final static native int get_HDDASrcAttrs_XdcType_XDC_DEBUG();

  public final static native int get_HDDATypes_CST_UCF();

  public final static native int get_HDDATypes_CST_XDC();

  public final static native int get_HDDATypes_CT_UNKNOWN();

  public final static native int get_HDDATypes_DM_GATE();

  public final static native int get_HDDATypes_DM_PIN_PLANNING();

  public final static native int get_HDDATypes_DM_RTL();

  public final static native int get_HDDATypes_DM_SCRATCH_IOPLANNER();

  public final static native int get_HDDATypes_DM_UNKNOWN();

  public final static native int get_HDDATypes_ET_ARCHITECTURE();

  public final static native int get_HDDATypes_ET_BLOCK();

  public final static native int get_HDDATypes_ET_COMPONENT_INSTANTIATION();

  public final static native int get_HDDATypes_ET_ENTITY();

  public final static native int get_HDDATypes_ET_ENTITY_INSANTIATION();

  public final static native int get_HDDATypes_ET_GENERIC();

  public final static native int get_HDDATypes_ET_HIDDEN_INSTANTIATION();

  public final static native int get_HDDATypes_ET_MISSING_INSTANTIATION();

  public final static native int get_HDDATypes_ET_MODULE();

  public final static native int get_HDDATypes_ET_PACKAGE_BODY();

  public final static native int get_HDDATypes_ET_PACKAGE_DECL();

  public final static native int get_HDDATypes_ET_UNKNOWN();

  public final static native int get_HDDATypes_FFT_CONSTRS();

  public final static native int get_HDDATypes_FFT_EDIF_SRCS();

  public final static native int get_HDDATypes_FFT_GATELVL_CONSTRS();

  public final static native int get_HDDATypes_FFT_GATELVL_SRCS();

  public final static native int get_HDDATypes_FFT_NEW_PROJ_WIZ_SCAN_CONSTRS();

  public final static native int get_HDDATypes_FFT_RECONFIG();

  public final static native int get_HDDATypes_FFT_SIMULATION_SRCS();

  public final static native int get_HDDATypes_FFT_SRCS();

  public final static native int get_HDDATypes_FFT_UNKNOWN();

  public final static native int get_HDDATypes_FST_BLOCK_SRCS();

  public final static native int get_HDDATypes_FST_CONSTRS();

  public final static native int get_HDDATypes_FST_DESIGN_SRCS();
  public final static native int get_HDDATypes_DF_IMPLEMENTATION();
  public final static native int get_HDDATypes_DF_BEHAV_SIMULATION();

  public final static native int get_HDDATypes_FST_RECONFIG();

  public final static native int get_HDDATypes_FST_SIMULATION_SRCS();

  public final static native int get_HDDATypes_FST_UNKNOWN();

  public final static native int get_HDDATypes_FST_UTILITY_SRCS();

  public final static native int get_HDDATypes_GS_GENERATED();

  public final static native int get_HDDATypes_GS_RESET();

  public final static native int get_HDDATypes_GS_STALE();

  public final static native int get_HDDATypes_GS_UNSUPPORTED();

  public final static native int get_HDDATypes_MT_BD();

  public final static native int get_HDDATypes_MT_HDL();

  public final static native int get_HDDATypes_MT_PD();

  public final static native int get_HDDATypes_MT_UNKNOWN();

  public final static native int get_HDDATypes_OOC_HIERARCHICAL();

  public final static native int get_HDDATypes_OOC_NONE();

  public final static native int get_HDDATypes_OOC_SINGULAR();

  public final static native int get_HDDATypes_OOC_UNKNOWN();
  public final static native int get_HDDATypes_SYNTH_OOC();

  public final static native int get_HDDATypes_RUN_LOCKED();

  public final static native int get_HDDATypes_RUN_READ_ONLY();

  /**
   * The run state is an int code; get_HDDATypes_RUN_LOCKED and RUN_READ_ONLY supply values it can
   * be compared with.
   */
  public final static native int SrcFile_getRunState(long jarg1);

  public final static native int get_HDDATypes_SMM_ALL();

  public final static native int get_HDDATypes_SMM_DISPLAY_ONLY();

  public final static native int get_HDDATypes_SMM_NONE();

  public final static native int get_HDDATypes_SMM_UNKNOWN();

  public final static native int get_HDDATypes_UI_IMPLEMENTATION();

  public final static native int get_HDDATypes_UI_IPSHAREDLOGIC();

  public final static native int get_HDDATypes_UI_OUT_OF_CONTEXT();

  public final static native int get_HDDATypes_UI_SIMULATION();

  public final static native int get_HDDATypes_UI_SYNTHESIS();

  /**
   * Each new_ call allocates a native object and returns its address, and a matching delete_ call
   * exists for it.
   */
  public final static native long new_FileSetVector();

  public final static native long new_HADASrcImporter();

  public final static native long new_HADAStaleReasons();

  public final static native long new_HEIOptions();

  public final static native long new_SrcFileVector();

  public final static native long FileSet_getRtlModule(long jarg1);

  public final static native String SrcFile_getFileTypeName(long jarg1);

  public final static native boolean FileSet_validateImport(long jarg1, long jarg2, boolean jarg3);

  public final static native boolean FileSet_hasCompileOrderChange(long jarg1);

  /**
   * Returns the address of the file set that the summary belongs to.
   */
  public final static native long HADAFileSetChangeSummary_getFileSet(long jarg1);

  /**
   * The int argument is a change kind code; FileSetList.getFilesIterator passes kind.m_id for the
   * same role in createFileIter.
   */
  public final static native int HADAFileSetChangeSummary_getCount(long jarg1, int jarg2);

  /**
   * FileSetList.getFilesIterator calls this with kind.m_id, and each call makes a new native
   * iterator.
   */
  public final static native long HADAFileSetChangeSummary_createFileIter(long jarg1, int jarg2);

  public final static native boolean HADAFileSetChangeSummary_isFullRescan(long jarg1);
}
