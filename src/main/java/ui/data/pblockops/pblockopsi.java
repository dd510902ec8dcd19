/*
 * Declares the JNI entry points behind the pblock operation wrappers: outlines and their segments,
 * move agents, selection movers, multi-range and pblock change requests, snapshots, resizing
 * rectangles and the UCF adjuster. Java sees native objects only as long handles. new_ functions
 * return a handle, delete_ functions release one, and instance calls take the object's handle
 * first, as PblockTileOutline and UcfAdjuster show by passing m_cPtr. Other handles, such as a
 * PhyBlock's or a change request's, follow in later long arguments.
 */
package ui.data.pblockops;

/**
 * Holds only static natives; calling any of them before the native library is loaded throws
 * UnsatisfiedLinkError.
 */
public class pblockopsi {
  /**
   * Sited-state values, read from native code; getOutlinePath uses a segment's sited state as a
   * bit position in its siteMap mask.
   */
  public final static native int get_Sited();
  public final static native int get_PartiallySited();
  public final static native int get_UnSited();
  /**
   * Field accessors for a segment's m_from and m_to: the first long is the segment handle and the
   * second is the value written or read.
   */
  public final static native void set_RectalinearLineSegment_m_from(long jarg1, long jarg2);
  public final static native long get_RectalinearLineSegment_m_from(long jarg1);
  public final static native void set_RectalinearLineSegment_m_to(long jarg1, long jarg2);
  public final static native long get_RectalinearLineSegment_m_to(long jarg1);
  /**
   * Edge-side values; getOutlinePath compares getSide() with the literals 0 to 3 instead of
   * reading these getters.
   */
  public final static native int get_RectalinearLineSegment_Left();
  public final static native int get_RectalinearLineSegment_Right();
  public final static native int get_RectalinearLineSegment_Top();
  public final static native int get_RectalinearLineSegment_Bottom();
  public final static native void set_RectalinearLineSegment_m_edgeSide(long jarg1, int jarg2);
  public final static native int get_RectalinearLineSegment_m_edgeSide(long jarg1);
  /**
   * Per-segment reads used by getOutlinePath: side, sited state and the from and to tile indices.
   */
  public final static native int RectalinearLineSegment_getSide(long jarg1);
  public final static native int RectalinearLineSegment_getSitedState(long jarg1);
  public final static native int RectalinearLineSegment_getFromX(long jarg1);
  public final static native int RectalinearLineSegment_getFromY(long jarg1);
  public final static native int RectalinearLineSegment_getToX(long jarg1);
  public final static native int RectalinearLineSegment_getToY(long jarg1);
  /**
   * Outline lifetime; PblockTileOutline calls new_TileOutline in its constructor and
   * delete_TileOutline from deleteCObject.
   */
  public final static native long new_TileOutline();
  public final static native void delete_TileOutline(long jarg1);
  public final static native void TileOutline_clear(long jarg1);
  public final static native int TileOutline_size(long jarg1);
  /**
   * Returns a segment handle for the int index, which getTileAt wraps in a RectalinearLineSegment.
   */
  public final static native long TileOutline_at(long jarg1, int jarg2);
  /**
   * Returns a long handle; PblockTileOutline instead calls identifyBiggestTileRectangle and then
   * the four bound getters.
   */
  public final static native long TileOutline_findBiggestTileRectangle(long jarg1);
  public final static native void TileOutline_identifyBiggestTileRectangle(long jarg1);
  /**
   * Read the rectangle recorded by identifyBiggestTileRectangle; findBiggestRectCenter treats any
   * negative value as no rectangle.
   */
  public final static native int TileOutline_getBiggestRectLowX(long jarg1);
  public final static native int TileOutline_getBiggestRectLowY(long jarg1);
  public final static native int TileOutline_getBiggestRectHighX(long jarg1);
  public final static native int TileOutline_getBiggestRectHighY(long jarg1);
  /**
   * The String is the target file name, which saveAsXml passes through unchanged.
   */
  public final static native void TileOutline_writeToFileAsXml(long jarg1, String jarg2);
  /**
   * A MoveAgent is built from one handle, and tile rectangles and pblocks are added to it as
   * further handles.
   */
  public final static native long new_MoveAgent(long jarg1);
  public final static native void delete_MoveAgent(long jarg1);
  public final static native void MoveAgent_addTileRectangle(long jarg1, long jarg2, long jarg3);
  public final static native void MoveAgent_addPblock(long jarg1, long jarg2);
  public final static native void MoveAgent_startMove(long jarg1);
  public final static native void MoveAgent_setLocCheckingMode(long jarg1, boolean jarg2);
  /**
   * canMove takes four ints besides the handle and returns a boolean. getFailureReason returns a
   * Java String, so nothing returned here needs freeing from Java.
   */
  public final static native boolean MoveAgent_canMove(long jarg1, int jarg2, int jarg3, int jarg4, int jarg5);
  public final static native String MoveAgent_getFailureReason(long jarg1);
  public final static native void MoveAgent_constructOutline(long jarg1, long jarg2, boolean jarg3, boolean jarg4);
  /**
   * Moving pblocks are read as a count plus an int index into getMovingPblockAt, which returns a
   * handle.
   */
  public final static native int MoveAgent_getMovingPblockCount(long jarg1);
  public final static native long MoveAgent_getMovingPblockAt(long jarg1, int jarg2);
  public final static native void MoveAgent_constructOutlineOfPblock(long jarg1, long jarg2, long jarg3);
  public final static native boolean MoveAgent_anyNewRectCanBeClockRegion(long jarg1, long jarg2);
  public final static native boolean MoveAgent_anyNewRectCannotBeClockRegion(long jarg1, long jarg2);
  public final static native long MoveAgent_siteGridSetForRectsThatCannotBeClockRegionRanges(long jarg1, long jarg2);
  public final static native int MoveAgent_getLocCount(long jarg1, long jarg2);
  /**
   * Returns void, so its output reaches Java only through the handles it is given.
   */
  public final static native void MoveAgent_getChangeRequests(long jarg1, long jarg2, long jarg3, boolean jarg4);
  /**
   * Returns the mask as a long, the same type UcfAdjuster.explodeClockRegions takes for gridTypes.
   */
  public final static native long MoveAgent_getEnclosedGridTypeMask(long jarg1, long jarg2);
  /**
   * A SelectionMover is built from two handles; needsSelection answers a boolean for the handle
   * given as its second argument.
   */
  public final static native long new_SelectionMover(long jarg1, long jarg2);
  public final static native void delete_SelectionMover(long jarg1);
  public final static native void SelectionMover_addPreSelectedRectangle(long jarg1, long jarg2);
  public final static native boolean SelectionMover_needsSelection(long jarg1, long jarg2);
  /**
   * new_MultiRangeCr takes no arguments, and set fills the object from three further handles.
   */
  public final static native long new_MultiRangeCr();
  public final static native void MultiRangeCr_set(long jarg1, long jarg2, long jarg3, long jarg4);
  public final static native boolean MultiRangeCr_isClockRegion(long jarg1, long jarg2);
  public final static native void MultiRangeCr_clearClockRegion(long jarg1);
  public final static native boolean MultiRangeCr_isSlrRegion(long jarg1, long jarg2);
  public final static native void MultiRangeCr_clearSlrRegion(long jarg1);
  public final static native void MultiRangeCr_deriveChangeRequestForResizeTo(long jarg1, long jarg2, long jarg3);
  public final static native void MultiRangeCr_asAdditionChangeRequest(long jarg1, long jarg2);
  public final static native String MultiRangeCr_slrRangeAsString(long jarg1, long jarg2);
  /**
   * Change-request lifetime; the constructor takes two handles.
   */
  public final static native long new_PblockChangeRequest(long jarg1, long jarg2);
  public final static native void delete_PblockChangeRequest(long jarg1);
  /**
   * Location-mode values for setLocMode and getLocMode, read from native code rather than fixed in
   * Java.
   */
  public final static native int get_PblockChangeRequest_Move();
  public final static native int get_PblockChangeRequest_MoveUnfixed();
  public final static native int get_PblockChangeRequest_KeepAll();
  public final static native int get_PblockChangeRequest_Trim();
  public final static native int get_PblockChangeRequest_TrimUnfixed();
  public final static native int get_PblockChangeRequest_KeepOnlyFixed();
  public final static native int get_PblockChangeRequest_KeepNone();
  public final static native int get_PblockChangeRequest_DefaultLocMode();
  public final static native void PblockChangeRequest_setPblock(long jarg1, long jarg2);
  public final static native void PblockChangeRequest_setLocMode(long jarg1, int jarg2);
  public final static native int PblockChangeRequest_getLocMode(long jarg1);
  public final static native void PblockChangeRequest_setReplaceMode(long jarg1, boolean jarg2);
  public final static native boolean PblockChangeRequest_getReplaceMode(long jarg1);
  /**
   * Morph, addition, removal and macro morph lists are each read as a count plus an int-indexed
   * getter that returns a Java String.
   */
  public final static native int PblockChangeRequest_getMorphCount(long jarg1);
  public final static native String PblockChangeRequest_getMorphFromAsString(long jarg1, int jarg2);
  public final static native String PblockChangeRequest_getMorphToAsString(long jarg1, int jarg2);
  public final static native int PblockChangeRequest_getAdditionCount(long jarg1);
  public final static native String PblockChangeRequest_getAdditionAsString(long jarg1, int jarg2);
  public final static native int PblockChangeRequest_getCrAdditionCount(long jarg1);
  public final static native String PblockChangeRequest_getCrAdditionAsString(long jarg1, int jarg2);
  public final static native int PblockChangeRequest_getRemovalCount(long jarg1);
  public final static native String PblockChangeRequest_getRemovalAsString(long jarg1, int jarg2);
  public final static native int PblockChangeRequest_getCrRemovalCount(long jarg1);
  public final static native String PblockChangeRequest_getCrRemovalAsString(long jarg1, int jarg2);
  public final static native int PblockChangeRequest_getMacroMorphCount(long jarg1);
  /**
   * Unlike the String getters, these take a long second argument and return a long handle.
   */
  public final static native long PblockChangeRequest_getFromMultiRangeAt(long jarg1, long jarg2);
  public final static native String PblockChangeRequest_getMacroMorphFromCrAsString(long jarg1, int jarg2);
  public final static native long PblockChangeRequest_getToMultiRangeAt(long jarg1, long jarg2);
  public final static native String PblockChangeRequest_getMacroMorphToCrAsString(long jarg1, int jarg2);
  /**
   * Single entries are added as Strings or, in the MultiRange forms, as a String paired with a
   * handle; the plural forms take one handle.
   */
  public final static native void PblockChangeRequest_addMorph(long jarg1, String jarg2, String jarg3);
  public final static native void PblockChangeRequest_addMorphFromCrToMultiRange(long jarg1, String jarg2, long jarg3);
  public final static native void PblockChangeRequest_addMorphFromMultiRangeToCr(long jarg1, long jarg2, String jarg3);
  public final static native void PblockChangeRequest_addAddition(long jarg1, String jarg2);
  public final static native void PblockChangeRequest_addRemoval(long jarg1, String jarg2);
  public final static native void PblockChangeRequest_addAdditions(long jarg1, long jarg2);
  public final static native void PblockChangeRequest_addRemovals(long jarg1, long jarg2);
  /**
   * The derive and filter calls return void and take only handles, so their results stay in native
   * objects.
   */
  public final static native void PblockChangeRequest_deriveResize(long jarg1, long jarg2, long jarg3);
  public final static native void PblockChangeRequest_deriveFromSiteGridTypeAdditions(long jarg1, long jarg2);
  public final static native void PblockChangeRequest_deriveFromSiteGridTypeRemovals(long jarg1, long jarg2);
  public final static native long PblockChangeRequest_getAdditionalSiteGridTypes(long jarg1);
  public final static native long PblockChangeRequest_getDestinationSiteGridTypes(long jarg1);
  public final static native void PblockChangeRequest_filterUnselectedAdditions(long jarg1, long jarg2);
  public final static native void PblockChangeRequest_addAdditionsFromGridMultRect(long jarg1, long jarg2);
  /**
   * Failure reason, failure count and total locations come back as plain Java values.
   */
  public final static native String PblockChangeRequest_getFailureReason(long jarg1);
  public final static native int PblockChangeRequest_getFailureCount(long jarg1);
  public final static native int PblockChangeRequest_getTotalLocs(long jarg1);
  public final static native void PblockChangeRequest_moveSiteRanges(long jarg1);
  public final static native void PblockChangeRequest_moveSelection(long jarg1, long jarg2);
  public final static native void PblockChangeRequest_recalculateRectanglesFromSiteRanges(long jarg1);
  /**
   * Both snapshot types follow one pattern: a constructor from two handles, then copyState and
   * restore, which each take two more handles besides the snapshot.
   */
  public final static native long new_UcfSnapshot(long jarg1, long jarg2);
  public final static native void delete_UcfSnapshot(long jarg1);
  public final static native void UcfSnapshot_copyState(long jarg1, long jarg2, long jarg3);
  public final static native void UcfSnapshot_restore(long jarg1, long jarg2, long jarg3);
  public final static native long new_LocSnapshot(long jarg1, long jarg2);
  public final static native void delete_LocSnapshot(long jarg1);
  public final static native void LocSnapshot_copyState(long jarg1, long jarg2, long jarg3);
  public final static native void LocSnapshot_restore(long jarg1, long jarg2, long jarg3);
  /**
   * A ResizingPblockRect is created from two handles and an int.
   */
  public final static native long new_ResizingPblockRect(long jarg1, long jarg2, int jarg3);
  public final static native void delete_ResizingPblockRect(long jarg1);
  public final static native void ResizingPblockRect_deriveChangeRequest(long jarg1, long jarg2, long jarg3, boolean jarg4, long jarg5, long jarg6);
  public final static native void ResizingPblockRect_deriveChangeRequestGeneral(long jarg1, long jarg2, long jarg3, long jarg4);
  public final static native void ResizingPblockRect_collectLocs(long jarg1, long jarg2);
  public final static native void ResizingPblockRect_collectAllLocs(long jarg1);
  public final static native boolean ResizingPblockRect_adjustTileRectangleToSites(long jarg1, long jarg2);
  public final static native int ResizingPblockRect_getLocCount(long jarg1);
  /**
   * The two canResize variants have the same parameter types, so Java callers must choose one by
   * name.
   */
  public final static native boolean ResizingPblockRect_canResize__SWIG_0(long jarg1, long jarg2);
  public final static native boolean ResizingPblockRect_canResize__SWIG_1(long jarg1, long jarg2);
  public final static native boolean ResizingPblockRect_canResizeToMultRect(long jarg1, long jarg2, long jarg3);
  public final static native boolean ResizingPblockRect_containsLocs(long jarg1, long jarg2);
  public final static native String ResizingPblockRect_getFailureReason(long jarg1);
  /**
   * UcfAdjuster passes its own m_cPtr first and the PhyBlock's handle second.
   */
  public final static native long new_UcfAdjuster(long jarg1);
  public final static native void delete_UcfAdjuster(long jarg1);
  public final static native boolean UcfAdjuster_hasRectangleEquivToClockRegion(long jarg1, long jarg2);
  /**
   * The third argument is a StringSet handle that receives the region names later copied into the
   * caller's list.
   */
  public final static native boolean UcfAdjuster_hasRectangleEquivToSlrRegion(long jarg1, long jarg2, long jarg3);
  public final static native boolean UcfAdjuster_hasAnyRectangleNotEquivToClockRegion(long jarg1, long jarg2);
  public final static native boolean UcfAdjuster_hasClockRegion(long jarg1, long jarg2);
  public final static native boolean UcfAdjuster_hasSlrRegion(long jarg1, long jarg2);
  /**
   * The argument order is adjuster, block, gridTypes, then the change request handle.
   */
  public final static native void UcfAdjuster_explodeClockRegions(long jarg1, long jarg2, long jarg3, long jarg4);
  public final static native void UcfAdjuster_combineSiteRangesIntoClockRegions(long jarg1, long jarg2, long jarg3);
  public final static native void UcfAdjuster_combineClockRegionRangesIntoSlrRegions(long jarg1, long jarg2, long jarg3);
  public final static native void UcfAdjuster_combineSiteRangesIntoSlrRegions(long jarg1, long jarg2, long jarg3);
  public final static native void UcfAdjuster_splitSlrRegionsIntoClockRegionRegions(long jarg1, long jarg2, long jarg3);
  /**
   * Two functions without a class prefix, each taking two handles and an int and returning an int.
   */
  public final static native int HPBOgetSiteCount(long jarg1, long jarg2, int jarg3);
  public final static native int HPBOgetSiteCountPerLimits(long jarg1, long jarg2, int jarg3);
  public final static native long MultiRangeCr_SWIGUpcast(long jarg1);
}
