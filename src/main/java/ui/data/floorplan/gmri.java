/*
 * Declares static native entry points for walking pblock rectangles and for the PblockRectUtils
 * helper, which builds rectangles and reads or sets site grids for pblocks; each object crosses as
 * a long native pointer.
 */
package ui.data.floorplan;

public class gmri
{ 
    /**
     * The iterator handle from createRectIter is read with hasNext and next and released with
     * delete_PblockRectIter.
     */
    public final static native long PblockRectIter_next(long jarg1);

    public final static native boolean PblockRectIter_hasNext(long jarg1);

    public final static native void delete_PblockRectIter(long jarg1);

    public final static native long new_PblockRectUtils();

    public final static native void delete_PblockRectUtils(long jarg1);

    /**
     * Four ints follow the two pointers and are passed as is; Java checks neither their order nor
     * their range.
     */
    public final static native long PblockRectUtils_getRectanglePtr(long jarg1, long jarg2, int jarg3, int jarg4, int jarg5, int jarg6);

    public final static native void PblockRectUtils_getResourceTileRectangles(long jarg1, long jarg2, long jarg3, long jarg4);

    public final static native void PblockRectUtils_getSmallBlocksContainingtBlockRect(long jarg1, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6);

    public final static native long PblockRectUtils_createRectIter(long jarg1, long jarg2);

    public final static native void PblockRectUtils_setGridForPblock(long jarg1, long jarg2, int jarg3, boolean jarg4, long jarg5);

    public final static native void PblockRectUtils_setGridsForPblock(long jarg1, long jarg2, long jarg3, long jarg4);

    /**
     * __SWIG_0 returns void from four longs while __SWIG_1 returns a long from three, so the
     * suffix picks between a form that writes through a pointer and a form with a returned long.
     */
    public final static native void PblockRectUtils_getAllAvailableGridForPblock__SWIG_0(long jarg1, long jarg2, long jarg3, long jarg4);

    public final static native void PblockRectUtils_getAllSelectableGridForPblock(long jarg1, long jarg2, long jarg3, long jarg4);

    public final static native long PblockRectUtils_getAllAvailableGridForPblock__SWIG_1(long jarg1, long jarg2, long jarg3);

    public final static native void PblockRectUtils_getAllAvailableGridForDevice(long jarg1, long jarg2, long jarg3);

    public final static native void PblockRectUtils_getAllSelectedGridForPblock__SWIG_0(long jarg1, long jarg2, long jarg3, long jarg4);

    public final static native long PblockRectUtils_getAllSelectedGridForPblock__SWIG_1(long jarg1, long jarg2, long jarg3);

}
