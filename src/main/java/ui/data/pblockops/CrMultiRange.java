/*
 * A MultiRange variant whose native object comes from new_MultiRangeCr. Its overrides send
 * additions, SLR queries and SLR clearing to MultiRangeCr_* functions, while the inherited methods
 * still call the archrcs MultiRange_* functions on the same pointer. PblockResizer fills one from
 * a tile rectangle with setFromRectangle, then filters it and reads its grid mask.
 */
package ui.data.pblockops;

import ui.data.Floorplan;
import ui.data.common.Rectangle2;

public class CrMultiRange extends MultiRange
{
    public CrMultiRange()
    {
    	super( pblockopsi.new_MultiRangeCr(), true);
    }

    public CrMultiRange( long cptr, boolean owned )
    {
    	super( cptr, owned );
    }
    
    public void setFromRectangle(Floorplan floorplan, Rectangle2 tilerect, long selectedMask )
    {
    	pblockopsi.MultiRangeCr_set(m_cPtr, floorplan.getCPtr(), tilerect.getCPtr(), selectedMask );
    }

    void deriveResizeChangeRequest(MultiRange from, PblockChangeRequest crq )
    {
    	pblockopsi.MultiRangeCr_deriveChangeRequestForResizeTo(m_cPtr, from.getCPtr(), crq.getCPtr() );
    }

   	@Override
   	public void addAdditionsTo( PblockChangeRequest change_req )
   	{
   		pblockopsi.MultiRangeCr_asAdditionChangeRequest(m_cPtr, change_req.getCPtr());
   	}
   	

    @Override
    public String slrRangeAsString( Floorplan floorplan )
    {
    	return pblockopsi.MultiRangeCr_slrRangeAsString(m_cPtr, floorplan.getDeviceInfo().getCPtr() );
    }

    @Override
    public boolean isSlrRegion() 
    {
        // Only the boolean is used here; the -1 rectangle just receives whatever bounds the native
        // call writes.
        Rectangle2 bogusrect = new Rectangle2(-1, -1, -1, -1);
    	return pblockopsi.MultiRangeCr_isSlrRegion(m_cPtr, bogusrect.getCPtr());
    }
    
    @Override
    public void clearSlrRegion()
    {
    	pblockopsi.MultiRangeCr_clearSlrRegion(m_cPtr );
    }

}
