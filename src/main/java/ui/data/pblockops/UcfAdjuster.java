/*
 * Wraps a native adjuster built over a Floorplan's native object and forwards per-block queries
 * and rewrites to it. Each method passes the adjuster's handle and the PhyBlock's handle. The
 * rewriting methods also pass a PblockChangeRequest handle. All answers and changes come from the
 * native side.
 */
package ui.data.pblockops;

import java.util.List;

import ui.data.Floorplan;
import ui.data.PhyBlock;
import ui.data.common.OwnedNativeObject;
import ui.data.common.collections.StringSet;

public class UcfAdjuster extends OwnedNativeObject {

    /**
     * Passes ownership as true, so this wrapper is responsible for freeing the new adjuster.
     */
    public UcfAdjuster(Floorplan ucf) {
        super(pblockopsi.new_UcfAdjuster(ucf.getCPtr()), true);
    }

    /**
     * Wraps an existing native pointer and hands the cMemoryOwn flag to OwnedNativeObject
     * unchanged.
     */
    public UcfAdjuster(long cPtr, boolean cMemoryOwn) {
        super(cPtr, cMemoryOwn);
    }

    @Override
    public void deleteCObject() {
        pblockopsi.delete_UcfAdjuster(this.m_cPtr);
    }

    public boolean hasRectangleEquivToClockRegion(PhyBlock pb) {
        return pblockopsi.UcfAdjuster_hasRectangleEquivToClockRegion(this.m_cPtr, pb.getCPtr());
    }

    /**
     * Region names come back in a new native StringSet and are appended to slrRegions. The list is
     * not cleared first, so earlier entries stay and repeated calls add more names.
     */
    public boolean hasRectangleEquivToSlrRegion(PhyBlock pb, List slrRegions) {
        StringSet slrRegions2 = new StringSet();
        boolean ret = pblockopsi.UcfAdjuster_hasRectangleEquivToSlrRegion(this.m_cPtr, pb.getCPtr(), slrRegions2.getCPtr());
        slrRegions.addAll(slrRegions2.list());
        return ret;
    }

    public boolean hasAnyRectangleNotEquivToClockRegion(PhyBlock pb) {
        return pblockopsi.UcfAdjuster_hasAnyRectangleNotEquivToClockRegion(this.m_cPtr, pb.getCPtr());
    }

    public boolean hasClockRegion(PhyBlock pb) {
        return pblockopsi.UcfAdjuster_hasClockRegion(this.m_cPtr, pb.getCPtr());
    }

    public boolean hasSlrRegion(PhyBlock pb) {
        return pblockopsi.UcfAdjuster_hasSlrRegion(this.m_cPtr, pb.getCPtr());
    }

    /**
     * gridTypes is passed through as a raw long, the same type MoveAgent_getEnclosedGridTypeMask
     * returns.
     */
    public void explodeClockRegions(PhyBlock pb, long gridTypes, PblockChangeRequest cr) {
        pblockopsi.UcfAdjuster_explodeClockRegions(this.m_cPtr, pb.getCPtr(), gridTypes, cr.getCPtr());
    }

    public void splitSlrRegionsIntoClockRegionRegions(PhyBlock pb, PblockChangeRequest cr) {
        pblockopsi.UcfAdjuster_splitSlrRegionsIntoClockRegionRegions(this.m_cPtr, pb.getCPtr(), cr.getCPtr());
    }

    public void combineSiteRangesIntoClockRegions(PhyBlock pb, PblockChangeRequest cr) {
        pblockopsi.UcfAdjuster_combineSiteRangesIntoClockRegions(this.m_cPtr, pb.getCPtr(), cr.getCPtr());
    }

    public void combineClockRegionRangesIntoSlrRegions(PhyBlock pb, PblockChangeRequest cr) {
        pblockopsi.UcfAdjuster_combineClockRegionRangesIntoSlrRegions(this.m_cPtr, pb.getCPtr(), cr.getCPtr());
    }

    public void combineSiteRangesIntoSlrRegions(PhyBlock pb, PblockChangeRequest cr) {
        pblockopsi.UcfAdjuster_combineSiteRangesIntoSlrRegions(this.m_cPtr, pb.getCPtr(), cr.getCPtr());
    }

}
