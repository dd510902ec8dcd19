/*
 * Declares static native entry points for the physical hierarchy: pblock iterators, the
 * PBlockVector, PBlockList and PBlockSList containers, PhyBlock and PhyCellview queries, and
 * conversions from AH element, cellview and instance pointers. Objects cross as long native
 * pointers; PhyCellview shows this by passing m_cPtr to PhyCellview_getName and wrapping
 * PhyCellview_getParentBlockPH's result in a new PhyBlock.
 */
package ui.data.floorplan;

public class phier
{

    /**
     * A PBlockIter handle is read with hasNext and next and released once with delete_PBlockIter.
     */
    public final static native long PBlockIter_next(long jarg1);

    public final static native boolean PBlockIter_hasNext(long jarg1);

    public final static native void delete_PBlockIter(long jarg1);

    /**
     * PBlockVector is created with new_, filled with push_back, sized with size, emptied with
     * clear and released with delete_; createIter returns a separate handle.
     */
    public final static native long new_PBlockVector();

    public final static native void delete_PBlockVector(long jarg1);

    public final static native void PBlockVector_push_back(long jarg1, long jarg2);

    public final static native int PBlockVector_size(long jarg1);

    public final static native void PBlockVector_clear(long jarg1);

    public final static native long PBlockVector_createIter(long jarg1);

    // PBlockList interface
    public final static native long new_PBlockList();

    public final static native void delete_PBlockList(long jarg1);

    /**
     * PBlockList accepts both push_back and push_front, while PBlockSList below has only
     * push_front; both report their size as an int.
     */
    public final static native void PBlockList_push_back(long jarg1, long jarg2);

    public final static native void PBlockList_push_front(long jarg1, long jarg2);

    public final static native long PBlockList_createIter(long jarg1);

    public final static native int PBlockList_size(long jarg1);

    // Pblock event data: an iterator over the pblocks the event names
    public final static native long PblockEventReader_blockIterator(long jarg1);

    // PBlockSList

    public final static native long new_PBlockSList();

    public final static native void delete_PBlockSList(long jarg1);
    
    public final static native void PBlockSList_push_front(long jarg1, long jarg2);

    public final static native long PBlockSList_createIter(long jarg1);

    public final static native int PBlockSList_size(long jarg1);

    /**
     * PhyBlock_ functions take the block pointer first; names and view names come back as Java
     * Strings, and counts as ints.
     */
    public final static native String PhyBlock_getName(long jarg1);

    public final static native String PhyBlock_getViewName(long jarg1);

    public final static native long PhyBlock_getMasterViewPH(long jarg1);

    /**
     * Returns the parent as a long pointer; PhyCellview wraps a similar result in a new PhyBlock
     * on every call.
     */
    public final static native long PhyBlock_getParent(long jarg1);
    public final static native int PhyBlock_getCellCount(long jarg1);
    public final static native int PhyBlock_getCellPinCount(long jarg1);

    public final static native int PhyBlock_getLevelPH(long jarg1);

    public final static native int PhyBlock_instTermCount(long jarg1);

    public final static native int PhyBlock_instanceCountLH(long jarg1);

    public final static native int PhyBlock_blockCountPH(long jarg1);

    public final static native boolean PhyBlock_getCrossingNets(long jarg1, long jarg2, long jarg3);

    public final static native boolean PhyBlock_getInterInstanceNets(long jarg1, long jarg2, long jarg3);

    public final static native long PhyBlock_createInstanceIterLH(long jarg1);

    public final static native long PhyBlock_createBlockIterPH(long jarg1);

    /**
     * getSiteRect returns void, so the rectangle it reads can reach Java only through its fourth,
     * pointer argument; getSiteRectCount takes the same leading int.
     */
    public final static native int PhyBlock_getSiteRectCount(long jarg1, int jarg2);

    public final static native void PhyBlock_getSiteRect(long jarg1, int jarg2, int jarg3, long jarg4);

    public final static native boolean PhyBlock_hasConstraints(long jarg1);

    public final static native boolean PhyBlock_hasGridSpecificConstraint(long jarg1);

    public final static native long PhyBlock_getSiteGridSelectionMask(long jarg1, long jarg2);

    /**
     * The set, reset and get functions for the declined site grid type mask each take the block
     * plus one more long; only set takes a third long to apply.
     */
    public final static native void PhyBlock_setDeclinedSiteGridTypeMask(long jarg1, long jarg2, long jarg3);

    public final static native void PhyBlock_resetDeclinedSiteGridTypeMask(long jarg1, long jarg2);

    public final static native long PhyBlock_getDeclinedSiteGridTypeMask(long jarg1, long jarg2);
    public final static native long PhyBlock_getFixedSiteGridTypeMask(long jarg1, long jarg2);
    public final static native void PhyBlock_clearSiteGridTypes(long jarg1, long jarg2);
    public final static native void PhyBlock_setSiteGridTypes(long jarg1, long jarg2, long jarg3);

    public final static native boolean PhyBlock_rectRepresentsClockRegion(long jarg1, long jarg2);

    public final static native boolean PhyBlock_hasFenceRange(long jarg1);

    public final static native String PhyBlock_getFenceRange(long jarg1);

    public final static native boolean PhyBlock_hasSnappingMode(long jarg1);

    public final static native String PhyBlock_getSnappingMode(long jarg1);

    public final static native long PhyBlock_getSites(long jarg1, long jarg2, long jarg3);

    public final static native String PhyCellview_getName(long jarg1);

    public final static native String PhyCellview_getLibName(long jarg1);

    public final static native String PhyCellview_getViewName(long jarg1);

    public final static native int PhyCellview_netCount(long jarg1);

    public final static native int PhyCellview_terminalCount(long jarg1);

    public final static native int PhyCellview_instanceCountLH(long jarg1);

    public final static native int PhyCellview_blockCountPH(long jarg1);

    public final static native long PhyCellview_createInstanceIterLH(long jarg1);

    public final static native long PhyCellview_getParentBlockPH(long jarg1);

    /**
     * These four conversions take a pointer to an AH element, cellview or instance and return the
     * matching physical hierarchy pointer as a long; an input of the wrong kind is not caught in
     * Java.
     */
    public final static native long SWIGPHCellviewFromAHElement(long jarg1);

    public final static native long SWIGPHCellviewFromAHCellview(long jarg1);

    public final static native long SWIGPHBlockFromAHElement(long jarg1);

    public final static native long SWIGPHBlockFromAHInstance(long jarg1);

    public final static native long getPhyBlockRectPtr(long cPtr);

    public final static native String get_phier_emptystr();

    public final static native String getNameFromAHElement(long objptr);

    /**
     * Returns void, so the value built for the block can reach the caller only through the second
     * pointer.
     */
    public final static native void getTclAnyForPhyBlock(long jarg1, long jarg2);

    /**
     * Takes a PhyBlock pointer and returns the base-type pointer; in C++ an upcast can shift the
     * address, so use the returned value rather than the input.
     */
    public final static native long PhyBlock_SWIGUpcast(long jarg1);

}
