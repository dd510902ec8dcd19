/*
 * Declares the native entry points for a design graph layer: every member is a public static
 * native method, and native objects cross the boundary as long handles. Each name joins a native
 * type and an operation, and the first long argument of an operation is the handle of the object
 * acted on. A graph handle returned by one call is passed back into the DesignGraph calls, and a
 * node handle into the Node calls. Iterator and vector handles come from creator functions, are
 * walked or filled through further calls, and are handed to the matching delete_ function.
 */
package ui.data.designgraph;

/**
 * Has no fields and no Java logic, so every result depends only on the arguments passed and on
 * state held by the native library.
 */
public class designgraphi {
   /**
    * The three CompileOrderIter functions form one protocol: hasNext and next take the iterator
    * handle, next returns the current element as a long handle, and delete_CompileOrderIter is the
    * matching delete call for that handle.
    */
   public final static native long CompileOrderIter_next(long jarg1);
   public final static native boolean CompileOrderIter_hasNext(long jarg1);
   public final static native void delete_CompileOrderIter(long jarg1);
   /**
    * Same three-call shape as CompileOrderIter, for the NodeIter handle.
    */
   public final static native long NodeIter_next(long jarg1);
   public final static native boolean NodeIter_hasNext(long jarg1);
   public final static native void delete_NodeIter(long jarg1);
   /**
    * new_NodeVector returns a fresh handle that the other NodeVector functions take first:
    * push_back appends the element handle given second, size reports the count as an int, clear
    * empties it, and createIter returns a long handle for walking it.
    */
   public final static native long new_NodeVector();
   public final static native void delete_NodeVector(long jarg1);
   public final static native void NodeVector_push_back(long jarg1, long jarg2);
   public final static native int NodeVector_size(long jarg1);
   public final static native void NodeVector_clear(long jarg1);
   public final static native long NodeVector_createIter(long jarg1);
   /**
    * Each constant is fetched by a native call rather than declared as a Java field, so its value
    * is only known at run time; all of them return int, the same type as the two trailing int
    * parameters of getCurrentGraph and updateGraph.
    */
   public final static native int get_DesignGraphMgr_LIFE_PENDING();
   public final static native int get_DesignGraphMgr_LIFE_BIRTHING();
   public final static native int get_DesignGraphMgr_LIFE_ALIVE();
   public final static native int get_DesignGraphMgr_LIFE_STALE();
   public final static native int get_DesignGraphMgr_LIFE_PENDINGDELETE();
   public final static native int get_DesignGraphMgr_FIDELITY_UNKNOWN();
   public final static native int get_DesignGraphMgr_FIDELITY_ELAB();
   public final static native int get_DesignGraphMgr_FIDELITY_DRAFT();
   public final static native int get_DesignGraphMgr_OBJECTIVE_UNKNOWN();
   public final static native int get_DesignGraphMgr_OBJECTIVE_SOURCE();
   public final static native int get_DesignGraphMgr_OBJECTIVE_SIM();
   /**
    * Takes the manager handle, two further handles, a boolean and two ints, and returns a graph
    * handle; holdGraph and releaseGraph take the manager handle and a graph handle.
    */
   public final static native long DesignGraphMgr_getCurrentGraph(long jarg1, long jarg2, long jarg3, boolean jarg4, int jarg5, int jarg6);
   public final static native void DesignGraphMgr_holdGraph(long jarg1, long jarg2);
   public final static native void DesignGraphMgr_releaseGraph(long jarg1, long jarg2);
   public final static native void DesignGraphMgr_updateGraph(long jarg1, long jarg2, long jarg3, boolean jarg4, int jarg5, int jarg6);
   /**
    * Graphs can also be addressed by a String name: create and get return a graph handle, while
    * delete takes only the name.
    */
   public final static native long DesignGraphMgr_createDesignGraph(long jarg1, String jarg2);
   public final static native long DesignGraphMgr_getDesignGraph(long jarg1, String jarg2);
   public final static native void DesignGraphMgr_deleteDesignGraph(long jarg1, String jarg2);
   public final static native int DesignGraphMgr_getToggleGraphHiddenCount(long jarg1);
   public final static native int DesignGraphMgr_getToggleGraphDisplayedCount(long jarg1);
   /**
    * Answers from the manager handle plus two more handles, with no name argument.
    */
   public final static native boolean DesignGraphMgr_graphHasLifePhase(long jarg1, long jarg2, long jarg3);
   /**
    * From here the DesignGraph functions take the graph handle first.
    */
   public final static native void DesignGraph_addFileSet(long jarg1, long jarg2);
   public final static native boolean DesignGraph_isGraphStale(long jarg1);
   public final static native void DesignGraph_updateGraph(long jarg1, boolean jarg2, long jarg3);
   /**
    * Unlike DesignGraph_updateGraph, this takes two handles before the boolean as well as a
    * trailing handle.
    */
   public final static native void DesignGraph_updateGraphsInParallel2(long jarg1, long jarg2, boolean jarg3, long jarg4);
   public final static native boolean DesignGraph_isTopSet(long jarg1);
   public final static native boolean DesignGraph_isTopAutoSet(long jarg1);
   public final static native boolean DesignGraph_isTopValid(long jarg1);
   public final static native long DesignGraph_getMessageHandle(long jarg1);
   public final static native String DesignGraph_getGraphName(long jarg1);
   public final static native boolean DesignGraph_isDraftGraph(long jarg1);
   public final static native boolean DesignGraph_isFallbackGraph(long jarg1);
   /**
    * Each create*Iter function returns a long iterator handle; root nodes need only the graph,
    * children are selected by a String, and the included-files, sources-used-by and source-files
    * walks take a second handle that narrows the query.
    */
   public final static native long DesignGraph_createRootNodesIter(long jarg1);
   public final static native long DesignGraph_createChildrenNodesIter(long jarg1, String jarg2);
   public final static native long DesignGraph_createGlobalIncludeFileIter(long jarg1);
   public final static native long DesignGraph_createReferencedIncludeFileIter(long jarg1);
   public final static native long DesignGraph_createIncludedFilesIter(long jarg1, long jarg2);
   public final static native long DesignGraph_createSourcesUsedByIter(long jarg1, long jarg2);
   public final static native long DesignGraph_createSourceFilesIter(long jarg1, long jarg2);
   public final static native long DesignGraph_createSourcesWithErrorsIter(long jarg1);
   public final static native long DesignGraph_createSourcesNotUsedInGraphIter(long jarg1);
   public final static native long DesignGraph_createSourcesUnreferencedInGraphIter(long jarg1);
   public final static native long DesignGraph_createOutOfDateFilesIter(long jarg1);
   public final static native long DesignGraph_createNonModuleFilesIter(long jarg1);
   public final static native long DesignGraph_createDisabledFilesIter(long jarg1);
   public final static native boolean DesignGraph_isUniqueModule(long jarg1, String jarg2);
   /**
    * Returns void, so whatever order it yields comes back through the third handle, which the
    * caller must supply.
    */
   public final static native void DesignGraph_getCompileOrder(long jarg1, String jarg2, long jarg3);
   public final static native long DesignGraph_getPrimaryFileset(long jarg1);
   /**
    * Node functions take the node handle first; names come back as String, while element, files,
    * ip and file sets come back as long handles.
    */
   public final static native String Node_getNodeID(long jarg1);
   public final static native String Node_getInstanceName(long jarg1);
   public final static native long Node_getInstantiationFile(long jarg1);
   public final static native long Node_getInstantiationLine(long jarg1);
   public final static native String Node_getElementPrimaryName(long jarg1);
   public final static native String Node_getModuleViewName(long jarg1);
   public final static native String Node_getElementSecondaryName(long jarg1);
   public final static native long Node_getElement(long jarg1);
   public final static native long Node_getSrcFile(long jarg1);
   public final static native long Node_getChildrenCount(long jarg1);
   public final static native boolean Node_isTop(long jarg1);
   public final static native boolean Node_canBeSetAsTop(long jarg1);
   public final static native boolean Node_isNodeInActiveTop(long jarg1);
   public final static native boolean Node_isBlockRoot(long jarg1);
   public final static native boolean Node_isGroup(long jarg1);
   public final static native boolean Node_isLocked(long jarg1);
   public final static native boolean Node_isSourceOwned(long jarg1);
   public final static native boolean Node_isPartitionDefRoot(long jarg1);
   public final static native boolean Node_canBeMadeIntoBlock(long jarg1);
   /**
    * These checks need a second handle besides the node, unlike the other Node boolean queries.
    */
   public final static native boolean Node_canBeMadeIntoPartition(long jarg1, long jarg2);
   public final static native boolean Node_canBeMadeIntoReconfigModule(long jarg1, long jarg2);
   public final static native boolean Node_isValidReconfigModule(long jarg1, long jarg2);
   public final static native boolean Node_isReferenceRoot(long jarg1);
   public final static native boolean Node_isUnderIp(long jarg1);
   public final static native boolean Node_isInReconfigModule(long jarg1);
   public final static native long Node_getIp(long jarg1);
   public final static native boolean Node_isIpExpansionEnabled(long jarg1);
   /**
    * Each setter is paired with an is-query of the same name; canSetChildGraphDisplay is a
    * separate check.
    */
   public final static native void Node_setIpExpansionEnabled(long jarg1, boolean jarg2);
   public final static native boolean Node_needsUpdate(long jarg1);
   public final static native boolean Node_isChildGraphDisplayed(long jarg1);
   public final static native void Node_setChildGraphDisplay(long jarg1, boolean jarg2);
   public final static native boolean Node_canSetChildGraphDisplay(long jarg1);
   public final static native long Node_getBlockFileSet(long jarg1);
   public final static native boolean Node_isInactiveInstance(long jarg1);
   public final static native boolean Node_isInstantiatedPdef(long jarg1);
   public final static native boolean Node_isImplicit(long jarg1);
   public final static native long Node_getModuleReferenceSrcFile(long jarg1);
   /**
    * Element kinds are returned as int and names as String, with the source file as a handle.
    */
   public final static native int HADGElement_getType(long jarg1);
   public final static native String HADGElement_getPrimaryName(long jarg1);
   public final static native int HADGElement_getPrimaryType(long jarg1);
   public final static native String HADGElement_getSecondaryName(long jarg1);
   public final static native int HADGElement_getSecondaryType(long jarg1);
   public final static native long HADGElement_getSrcFile(long jarg1);
   public final static native long HADGElement_getSrcLine(long jarg1);
   public final static native String HADGElement_getLibraryName(long jarg1);
   public final static native boolean HADGElement_isExternalLib(long jarg1);
   /**
    * The HADGUtils functions that return void report only through the handles passed to them;
    * their int parameters share the type returned by getNodeModuleType.
    */
   public final static native void HADGUtils_getBdSupportedModuleTypes(long jarg1);
   public final static native int HADGUtils_getNodeModuleType(long jarg1);
   public final static native void HADGUtils_findAddModules(long jarg1, int jarg2, long jarg3);
   public final static native void HADGUtils_findAllAddModules(long jarg1, int jarg2, long jarg3, long jarg4);
   public final static native void HADGUtils_collectModules(long jarg1, int jarg2, long jarg3, long jarg4);
   public final static native boolean HADGUtils_canAddModule(long jarg1, int jarg2, long jarg3, boolean jarg4, long jarg5);
   public final static native long HADGUtils_getAndUpdateDefaultGUIDesignGraph(long jarg1, long jarg2);
   /**
    * More graph queries with the receiver-first convention; containsModule takes a module name as
    * a String, like isUniqueModule.
    */
   public final static native boolean DesignGraph_hasTopCandidate(long jarg1);
   public final static native boolean DesignGraph_needsTopSelection(long jarg1);
   public final static native boolean DesignGraph_isTopLocked(long jarg1);
   public final static native boolean DesignGraph_isUpdating(long jarg1);
   public final static native boolean DesignGraph_containsModule(long jarg1, String jarg2);
}
