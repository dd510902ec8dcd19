/*
 * Wraps a native design graph and turns its queries into Java objects: flags and names come back
 * directly, and node and file sets come back as DesignIterator2 or DesignIterator objects over
 * native iterators. Static helpers serve a block design: they fill fresh NodeVector containers
 * through designgraphi calls and copy them into caller lists, and findNode and canAddModule build
 * on those results. The static helpers take a block source file and a context int, and they send
 * pointer 0 when the file is null.
 */
package ui.data.design;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.common.collections.IntVector;
import ui.data.common.collections.StringVector;
import ui.data.designgraph.designgraphi;
import ui.frmwork.debug.MessageSourceHandle;

public class DesignFactory extends NativeObject {

    public DesignFactory(long cPtr) {
        super(cPtr);
    }

    public void addFileSet(DesignGroup fileset) {
        designgraphi.DesignGraph_addFileSet(m_cPtr, fileset.getCPtr());
       
    }

    /**
     * Staleness is read from the native graph on each call; TopModuleFinderTask uses it to decide
     * whether to update a graph before reading its root nodes.
     */
    public boolean isStale() {
        return designgraphi.DesignGraph_isGraphStale(m_cPtr);
      
    }

    public String getName() {
        return designgraphi.DesignGraph_getGraphName(m_cPtr);
       
    }

    /**
     * A zero pointer means there is no primary fileset and yields null; any other value is wrapped
     * without further checks.
     */
    public DesignGroup getPrimaryFileset() {
        long cPtr = designgraphi.DesignGraph_getPrimaryFileset(m_cPtr);
        if (cPtr != 0) {
            return new DesignGroup(cPtr);
        }

        return null;
    }


    public MessageSourceHandle getMessageHandle() {
        // Builds a new MessageSourceHandle around the graph's native message handle on every call.
        return new MessageSourceHandle(designgraphi.DesignGraph_getMessageHandle(m_cPtr));
    }

    /**
     * Each call makes a fresh designgraphi create call and a new DesignIterator2, so a caller that
     * walks the roots twice must call this twice.
     */
    public DesignIterator2 getRootNodesIter() {
        return new DesignIterator2(designgraphi.DesignGraph_createRootNodesIter(m_cPtr));
    }

    public DesignIterator2 getChildrenNodesIter(String srcname) {
        return new DesignIterator2(designgraphi.DesignGraph_createChildrenNodesIter(m_cPtr, srcname));
    }

    /**
     * All the file iterators below pass null as the second DesignIterator argument.
     */
    public DesignIterator getGlobalIncludeFileIter() {
        return new DesignIterator(designgraphi.DesignGraph_createGlobalIncludeFileIter(m_cPtr), null);
    }

    public DesignIterator getReferencedIncludeFileIter() {
        return new DesignIterator(designgraphi.DesignGraph_createReferencedIncludeFileIter(m_cPtr), null);
    }

    public DesignIterator getIncludedFilesIter(SourceFile sf) {
        return new DesignIterator(designgraphi.DesignGraph_createIncludedFilesIter(m_cPtr, sf.getCPtr()), null);
    }

    public DesignIterator getSourcesUsedByIter(SourceFile sf) {
        return new DesignIterator(designgraphi.DesignGraph_createSourcesUsedByIter(m_cPtr, sf.getCPtr()), null);
    }

    public DesignIterator getSourceFiles(SourceFile sf) {
        return new DesignIterator(designgraphi.DesignGraph_createSourceFilesIter(m_cPtr, sf.getCPtr()), null);
    }

    public DesignIterator getSourcesNotUsedIter() {
        return new DesignIterator(designgraphi.DesignGraph_createSourcesNotUsedInGraphIter(m_cPtr), null);
    }

    public DesignIterator getSourcesUnreferencedIter() {
        return new DesignIterator(designgraphi.DesignGraph_createSourcesUnreferencedInGraphIter(m_cPtr), null);
    }

    public DesignIterator getSourcesWithErrorsIter() {
        return new DesignIterator(designgraphi.DesignGraph_createSourcesWithErrorsIter(m_cPtr), null);
    }

    public DesignIterator getOutOfDateFiles() {
        return new DesignIterator(designgraphi.DesignGraph_createOutOfDateFilesIter(m_cPtr), null);
    }

    public DesignIterator getNonModuleFiles() {
        return new DesignIterator(designgraphi.DesignGraph_createNonModuleFilesIter(m_cPtr), null);
    }

    public DesignIterator getDisabledFiles() {
        return new DesignIterator(designgraphi.DesignGraph_createDisabledFilesIter(m_cPtr), null);
    }

    /**
     * Fills a new SrcFileList in place through its pointer, passing an empty string as the second
     * argument, and then returns that list's iterator, so the order is whatever the native call
     * wrote.
     */
    public DesignIterator getCompileOrder() {
        SrcFileList compileOrder = new SrcFileList();
        designgraphi.DesignGraph_getCompileOrder(m_cPtr, "", compileOrder.getCPtr());
        return compileOrder.iterator();
    }

    public boolean isTopSet() {
      return designgraphi.DesignGraph_isTopSet(m_cPtr);   
    }

    public boolean isTopAutoSet() {
      return designgraphi.DesignGraph_isTopAutoSet(m_cPtr);
    }

    public boolean isTopValid() {
      return designgraphi.DesignGraph_isTopValid(m_cPtr);
    }

    /** Whether the graph found a module that can be its top */
    public boolean hasTopCandidate() {
      return designgraphi.DesignGraph_hasTopCandidate(m_cPtr);
    }

    /** Whether the user has to choose the top among several candidates */
    public boolean needsTopSelection() {
      return designgraphi.DesignGraph_needsTopSelection(m_cPtr);
    }

    /** Whether the top was set by the user and is kept */
    public boolean isTopLocked() {
      return designgraphi.DesignGraph_isTopLocked(m_cPtr);
    }

    /** Whether the graph is being updated now */
    public boolean isUpdating() {
      return designgraphi.DesignGraph_isUpdating(m_cPtr);
    }

    /**
     * @return true if the module name is unique in this graph
     */
    public boolean isUniqueModule(String moduleName) {
        return designgraphi.DesignGraph_isUniqueModule(m_cPtr, moduleName);
    }

    /**
     * @return true if a module of that name is in this graph
     */
    public boolean containsModule(String moduleName) {
        return designgraphi.DesignGraph_containsModule(m_cPtr, moduleName);
    }

    public boolean isDraftGraph() {
        return designgraphi.DesignGraph_isDraftGraph(m_cPtr);

    }
    
    /**
     * Fills the caller's IntVector in place; nothing is returned.
     */
    public static void collectBdSupportedModuleTypes(IntVector vec) {
        designgraphi.HADGUtils_getBdSupportedModuleTypes(vec.getCPtr());
    }

    /**
     * Return list of node items which can be added to the block design.
     */
    public static NodeVector findAddModules(SourceFile blockSourceFile, int cntxt) {
        // A null block source file is sent as pointer 0.
        NodeVector nodes = new NodeVector();
        designgraphi.HADGUtils_findAddModules((blockSourceFile != null ? blockSourceFile.getCPtr() : 0), cntxt,
            nodes.getCPtr());
        return nodes;
    }

    /**
     * Collects the core modules and the wrapper modules which can be added to the block design.
     */
    public static void findAllAddModules(SourceFile blockSourceFile, int cntxt, ArrayList coreModules,
        ArrayList wrapperModules) {
        // One native call fills both vectors; their contents are then appended to the caller's
        // lists, which keep whatever they already held.
        NodeVector coreVector = new NodeVector();
        NodeVector wrapperVector = new NodeVector();
        designgraphi.HADGUtils_findAllAddModules((blockSourceFile != null ? blockSourceFile.getCPtr() : 0), cntxt,
            coreVector.getCPtr(), wrapperVector.getCPtr());
        coreModules.addAll(coreVector.toList());
        wrapperModules.addAll(wrapperVector.toList());
    }

    /**
     * Collects the modules of the given type which can be added to the block design, and those
     * of them already in the design.
     */
    public static void collectModules(SourceFile blockSourceFile, int cntxt, ArrayList libraries,
        ArrayList existingModules) {
        // Same pattern as findAllAddModules: two fresh vectors are filled together, then appended
        // to libraries and existingModules.
        NodeVector libraryVector = new NodeVector();
        NodeVector existingVector = new NodeVector();
        designgraphi.HADGUtils_collectModules((blockSourceFile != null ? blockSourceFile.getCPtr() : 0), cntxt,
            libraryVector.getCPtr(), existingVector.getCPtr());
        libraries.addAll(libraryVector.toList());
        existingModules.addAll(existingVector.toList());
    }

    /**
     * Perform design rule check for the "add_module" in a given nodeObj and context.
     */
    public static boolean canAddModule(SourceFile blockSourceFile, int cntxt, DesignFileObject nodeObj,
        StringBuilder msg) {
        // Diagnostics from the native check are written into sv.
        StringVector sv = new StringVector();
        boolean ret = designgraphi.HADGUtils_canAddModule(blockSourceFile.getCPtr(), cntxt, nodeObj.getCPtr(), false,
            sv.getCPtr());
        // msg is touched only on failure with at least one message: a false result whose first
        // message is "  name clash " appends just "name clash", and later messages are ignored.
        if (ret || (sv.size() <= 0)) {
            return ret;
        }

        msg.append(sv.firstOrEmpty().trim());
        return ret;
    }

    /** Return the node in a design graph matching fname and elemname */
    public static DesignFileObject findNode(SourceFile blockSourceFile, int cntxt, String fname, String elemname) {
        // Walk through the addable nodes
        NodeVector nodelist = findAddModules(blockSourceFile, cntxt);
        // Linear scan over every addable node in this context, returning the first whose source
        // file full path equals fname exactly and whose module name equals elemname; null when
        // none match.
        for (DesignFileObject node : (Iterable<DesignFileObject>) nodelist) {
          if (node.getSrcFile().getFullPath().equals(fname) && node.getModuleName().equals(elemname)) {
                 return node;
              }
        }
          
        return null;
    }


    @Override
    public String toString() {
        // Uses the native graph name, so each call queries native code.
        return getName();
    }
}
