/*
 * Owns a native resize helper for one pblock and floorplan. Callers collect LOCs from one
 * rectangle or from all current ones, adjust tile rectangles to sites, check canResize, and have
 * the helper fill a PblockChangeRequest, as PblockResizer does. setOldBounds, update and
 * useOriginalRects are aliases of collectLocs, adjustTileRectangleToSites and collectAllLocs.
 */
package ui.data.pblockops;

import ui.data.Floorplan;
import ui.data.PhyBlock;
import ui.data.common.OwnedNativeObject;
import ui.data.common.Rectangle2;

public class ResizingPblockRect extends OwnedNativeObject
{
	/**
	 * positionSnapMode takes SNAP_CENTER, SNAP_LEFTBOTTOM or SNAP_RIGHTTOP (0 to 2); a null pblock
	 * is passed as 0.
	 */
	public ResizingPblockRect( Floorplan floorplan, PhyBlock pblock, int positionSnapMode )
	{
		super( pblockopsi.new_ResizingPblockRect( floorplan.getCPtr(), pblock == null ? 0 : pblock.getCPtr(), positionSnapMode ), true );
	}

	@Override
	public void deleteCObject()
	{
		pblockopsi.delete_ResizingPblockRect(m_cPtr);
	}

	public void collectLocs(Rectangle2 tilesiterect )
	{
		pblockopsi.ResizingPblockRect_collectLocs(m_cPtr, tilesiterect.getCPtr());
	}

	public void collectAllLocs()
	{
		pblockopsi.ResizingPblockRect_collectAllLocs(m_cPtr);
	}

	public int getLocCount()
	{
		return pblockopsi.ResizingPblockRect_getLocCount(m_cPtr);
	}

	/**
	 * Collects the LOCs of the rectangle the resize starts from (the pblock rectangle before the edit).
	 */
	public void setOldBounds(Rectangle2 oldBounds)
	{
		collectLocs(oldBounds);
	}

	public boolean adjustTileRectangleToSites(Rectangle2 tileRect)
	{
		return pblockopsi.ResizingPblockRect_adjustTileRectangleToSites(m_cPtr, tileRect.getCPtr());
	}

	/**
	 * PblockResizer passes the clock-region flag as to_region and the kept grid mask, with
	 * mandatory types added, as gridsAfterResize. The result is written into crq rather than
	 * returned.
	 */
	public void deriveChangeRequest( Rectangle2 from_tile_rect, Rectangle2 to_tile_rect, boolean to_region, long gridsAfterResize, PblockChangeRequest crq)
	{
		pblockopsi.ResizingPblockRect_deriveChangeRequest(m_cPtr, from_tile_rect.getCPtr(), to_tile_rect.getCPtr(), to_region, gridsAfterResize, crq.getCPtr());
	}

	public void deriveChangeRequestGeneral( Rectangle2 to_tile_rect, PblockGridMultRect pblock_gmrect, PblockChangeRequest crq )
	{
		pblockopsi.ResizingPblockRect_deriveChangeRequestGeneral(m_cPtr, to_tile_rect.getCPtr(), pblock_gmrect.getCPtr(), crq.getCPtr());
	}

	/**
	 * Adjusts newRect to sites in place. False when that fails; getFailureReason then tells why.
	 */
	public boolean update( Rectangle2 newRect )
	{
		return adjustTileRectangleToSites(newRect);
	}

	/**
	 * Collects the LOCs of all the pblock's current rectangles.
	 */
	public void useOriginalRects()
	{
		collectAllLocs();
	}

	public boolean canResize( Rectangle2 newRect )
	{
		return pblockopsi.ResizingPblockRect_canResize__SWIG_0(m_cPtr, newRect.getCPtr());
	}

	/**
	 * The two canResize overloads call separate native functions, one for a tile rectangle and one
	 * for a MultiRange.
	 */
	public boolean canResize(MultiRange multiRange) 
	{
		return pblockopsi.ResizingPblockRect_canResize__SWIG_1(m_cPtr, multiRange.getCPtr());
	}

	public boolean canResizeToMultRect(Rectangle2 tile_rect, PblockGridMultRect pblock_gmrect)
	{
		return pblockopsi.ResizingPblockRect_canResizeToMultRect(m_cPtr, tile_rect.getCPtr(), pblock_gmrect.getCPtr());
	}

	public boolean containsLocs( PblockGridMultRect pblockGridMultRect ) 
	{
		return pblockopsi.ResizingPblockRect_containsLocs(m_cPtr, pblockGridMultRect.getCPtr());
	}


	public String getFailureReason()
	{
		return pblockopsi.ResizingPblockRect_getFailureReason(m_cPtr);
	}


	public static final int SNAP_CENTER = 0;
	public static final int SNAP_LEFTBOTTOM = 1;
	public static final int SNAP_RIGHTTOP = 2;

}
