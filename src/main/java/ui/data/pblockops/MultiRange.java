/*
 * Wraps a native multi-range object: a set of per-grid-type site ranges that may instead stand for
 * a clock region or an SLR region. Callers fill it from a tile rectangle, a site rectangle or a
 * range string, trim it with a grid-type bitmask, query it, and then feed it into a
 * PblockChangeRequest as additions or removals. applyToPblock runs that last sequence in one call.
 */
package ui.data.pblockops;

import java.util.ArrayList;

import ui.data.Floorplan;
import ui.data.PhyBlock;
import ui.data.common.OwnedNativeObject;
import ui.data.common.Rectangle2;
import ui.data.device.archi;
import ui.data.device.archrcs;
import ui.data.floorplan.floorplani;
import ui.dlg.export2.SiteGridSelector;

public class MultiRange extends OwnedNativeObject
{
	/**
	 * Creates and owns a fresh native object. The two-argument form wraps an existing pointer with
	 * the ownership flag the caller gives, as PblockChangeRequest does with false for its morph
	 * ranges.
	 */
	public MultiRange()
	{
		super(archrcs.new_MultiRange(), true);
	}

	public MultiRange(long cptr, boolean owned)
	{
		super(cptr, owned);
	}

	@Override
	public void deleteCObject()
	{
		archrcs.delete_MultiRange(m_cPtr);
	}
	
    public void clear()
    {
        archrcs.MultiRange_clear(m_cPtr);
    }

    public void deriveFromTileRectangle( Floorplan floorplan, Rectangle2 tilerect)
    {
    	// Clears first, so ranges from earlier calls are dropped before new ones are derived from
    	// the floorplan's part and tilerect.
    	clear();
    	long part = floorplani.Floorplan_getPart(floorplan.getCPtr());
    	archrcs.MultiRange_deriveFromTileRectangle(m_cPtr, part, tilerect.getCPtr());
    }

    public void setRange(int gridtype, Rectangle2 siterect)
    {
    	archrcs.MultiRange_setRange(m_cPtr, gridtype, siterect.getCPtr());
    }

    public void setRangeFromString(Floorplan floorplan, String rangeStr)
    {
    	long part = floorplani.Floorplan_getPart(floorplan.getCPtr());
    	archrcs.MultiRange_setRangeFromString(m_cPtr, part, rangeStr );
    }


    public boolean isClockRegion(Rectangle2 coords) 
    {
    	return archrcs.MultiRange_isClockRegion(m_cPtr, coords.getCPtr()); 
    }
    
    public boolean hasClockRegion() 
    {
        // The -1 rectangle is only an output slot for the native query; the answer is the boolean
        // alone.
        Rectangle2 bogusrect = new Rectangle2(-1, -1, -1, -1);
        return archrcs.MultiRange_isClockRegion(m_cPtr, bogusrect.getCPtr());
    }
    
    public boolean appendClockRegionName(StringBuilder builder) 
    {
        Rectangle2 bogusrect = new Rectangle2(-1, -1, -1, -1);
    	// The native call writes the clock-region bounds into bogusrect, which is read afterwards.
    	// Bounds (1,2)-(3,4) append "CLOCKREGION_X1Y2:CLOCKREGION_X3Y4", while bounds (1,2)-(1,2)
    	// append just "CLOCKREGION_X1Y2". When the range is not a clock region, nothing is
    	// appended and false is returned.
    	if (!archrcs.MultiRange_isClockRegion(m_cPtr, bogusrect.getCPtr()))
    		return false;
    	
    	builder.append( "CLOCKREGION_X" + bogusrect.getLowX() + "Y" + bogusrect.getLowY() );
    	if (bogusrect.getHighX() != bogusrect.getLowX() || bogusrect.getHighY() != bogusrect.getLowY())    
	    	builder.append( ":CLOCKREGION_X" + bogusrect.getHighX() + "Y" + bogusrect.getHighY() );

	    return true;
    }
     
    public boolean isSlrRegion() 
    {
        Rectangle2 bogusrect = new Rectangle2(-1, -1, -1, -1);
    	return archrcs.MultiRange_isSlrRegion(m_cPtr, bogusrect.getCPtr());
    }
    
    public String slrRangeAsString( Floorplan floorplan )
    {
    	return archrcs.MultiRange_slrRangeAsString(m_cPtr, floorplan.getDeviceInfo().getCPtr());
    }
    
    public boolean hasRange(int GridType)
    {
        return archrcs.MultiRange_hasRange__SWIG_0(m_cPtr, GridType);
    }

    public boolean hasRangeWithin(int GridType, Rectangle2 site_rect)
    {
        return archrcs.MultiRange_hasRange__SWIG_1(m_cPtr, GridType, site_rect.getCPtr());
    }

    /**
     * Calls the same native function as getSiteGridTypeSetMask, so both return the same bitmask.
     */
    public long getSiteGridTypeSetBM(Floorplan floorplan)
    {
    	return archrcs.MultiRange_getSiteGridTypeSetBM(m_cPtr, floorplan.getDeviceInfo().getCPtr());
    }

    public String siteRangeAsString(int GridType) 
    {
    	return archrcs.MultiRange_siteRangeAsString(m_cPtr, GridType);
    }
    
    public int countSites(Floorplan floorplan, int gridtype) 
    {
    	long m = floorplan.getCPtr();
    	return pblockopsi.HPBOgetSiteCount(m, m_cPtr, gridtype);
    }

    public int countSitesPerLimits(Floorplan floorplan, int gridtype) 
    {
    	long m = floorplan.getCPtr();
    	return pblockopsi.HPBOgetSiteCountPerLimits(m, m_cPtr, gridtype);
    }

	public void addAdditionsTo( PblockChangeRequest change_req )
	{
		pblockopsi.PblockChangeRequest_addAdditions( change_req.getCPtr(), m_cPtr );
	}

	public void addRemovalsTo( PblockChangeRequest change_req )
	{
		pblockopsi.PblockChangeRequest_addRemovals( change_req.getCPtr(), m_cPtr );
	}

	public void applyToPblock( Floorplan floorplan, PhyBlock pblock )
	{
		// Order matters here: the request is put in replace mode for pblock, and this range (or a
		// subclass override) is added as additions. Only then are site ranges moved and rectangles
		// recalculated from them.
		PblockChangeRequest change_req = new PblockChangeRequest( floorplan, pblock );
       	change_req.setReplaceMode( true );
		addAdditionsTo( change_req );
		change_req.moveSiteRanges();
		change_req.recalculateRectanglesFromSiteRanges();
	}

    /**
     * Grid type ids are read from native when the class loads. getRangeStrings walks from
     * gridTypeSlice up to, but excluding, gridTypeUnknown.
     */
    public static final int gridTypeSlice = archi.get_SiteGridType_GRID_SLICE();
    public static final int gridTypeUnknown = archi.get_SiteGridType_GRID_UNKNOWN();
    
    public void clearClockRegion()
    {
    	archrcs.MultiRange_clearClockRegion(m_cPtr);
    }

    public void clearSlrRegion()
    {
    	archrcs.MultiRange_clearSlrRegion(m_cPtr);
    }

    public void clearUnselected(SiteGridSelector config, Floorplan floorplan)
    {
        clearUnselectedByMask( config.getCheckedMask(), floorplan);
    }

    public void clearUnselectedByMask( long selectedMask, Floorplan floorplan)
    {
    	archrcs.MultiRange_clearUnselected(m_cPtr, selectedMask, floorplan.getDeviceInfo().getCPtr());
    }

    public long getSiteGridTypeSetMask(Floorplan floorplan) 
    {
    	return archrcs.MultiRange_getSiteGridTypeSetBM(m_cPtr, floorplan.getDeviceInfo().getCPtr());
    }

    public ArrayList getRangeStrings()
    {
        ArrayList ranges = new ArrayList();
        // A clock region yields exactly one string from clockRangeAsString. Otherwise there is one
        // string per grid type that has a range, in grid-type order, so the list may be empty. The
        // zero rectangle only serves as a slot for the query.
        if (this.isClockRegion(new Rectangle2(0, 0, 0, 0))) {
        	ranges.add( archrcs.MultiRange_clockRangeAsString(m_cPtr) );
        }
        else {
        	for (int i = gridTypeSlice; i < gridTypeUnknown; i++) {
        		if (this.hasRange(i)) {
        			ranges.add( this.siteRangeAsString(i) );
        		}
        	}
        }

        return ranges;
    }

}
