/*
 * Wraps a native pblock change request that gathers additions, removals and morphs for one pblock,
 * together with a location mode and a replace flag. MultiRange, ResizingPblockRect and the grid
 * methods fill it, and callers read counts and strings back for display. Calling moveSiteRanges
 * and then recalculateRectanglesFromSiteRanges applies it, as accept does once a pblock is bound.
 * The indexed getters read native lists, so each index should stay below its matching count.
 */
package ui.data.pblockops;

import java.awt.Component;
import java.util.ArrayList;

import ui.data.Floorplan;
import ui.data.PhyBlock;
import ui.data.common.OwnedNativeObject;
import ui.data.device.archi;
import ui.dlg.export2.GridChoiceConfig;
import ui.dlg.export2.InfoPanelDialog;

public class PblockChangeRequest extends OwnedNativeObject implements RegionCallback
{
	/**
	 * A null pblock is passed as a 0 handle, which leaves the request unbound until setPblock
	 * runs; accept calls setPblock.
	 */
	public PblockChangeRequest( Floorplan floorplan, PhyBlock pblock )
	{
		super( pblockopsi.new_PblockChangeRequest(floorplan.getCPtr(), pblock == null ? 0 : pblock.getCPtr() ), true );
	}

	@Override
	public void deleteCObject()
	{
	}

	public void setPblock( PhyBlock pblock )
	{
		pblockopsi.PblockChangeRequest_setPblock( m_cPtr, pblock.getCPtr() );
	}

	/**
	 * Location modes are native constants read when the class loads. setLocMode takes one of them;
	 * PblockResizer starts with KeepAll before its chooser may replace it.
	 */
	static public final int Move = pblockopsi.get_PblockChangeRequest_Move();
	static public final int MoveUnfixed = pblockopsi.get_PblockChangeRequest_MoveUnfixed();
	static public final int KeepAll = pblockopsi.get_PblockChangeRequest_KeepAll();
	static public final int Trim = pblockopsi.get_PblockChangeRequest_Trim();
	static public final int TrimUnfixed = pblockopsi.get_PblockChangeRequest_TrimUnfixed();
	static public final int KeepOnlyFixed = pblockopsi.get_PblockChangeRequest_KeepOnlyFixed();
	static public final int KeepNone = pblockopsi.get_PblockChangeRequest_KeepNone();
	/** The location mode a request starts with, before the user picks one. */
	static public final int DEFAULT_LOC_POLICY = pblockopsi.get_PblockChangeRequest_DefaultLocMode();

	public void setLocMode( int locMode )
	{ 
		pblockopsi.PblockChangeRequest_setLocMode( m_cPtr, locMode );
	}

	public int getLocMode()
   { 
		return pblockopsi.PblockChangeRequest_getLocMode( m_cPtr );
	}

	public void setReplaceMode( boolean replaceMode )
   {
		pblockopsi.PblockChangeRequest_setReplaceMode( m_cPtr, replaceMode );
	}

	public boolean getReplaceMode()
	{ 
		return pblockopsi.PblockChangeRequest_getReplaceMode(m_cPtr);
	}

	public int getMorphCount()
   { 
		return pblockopsi.PblockChangeRequest_getMorphCount(m_cPtr);
	}

	public String getMorphFromAsString(int index)
	{
		return pblockopsi.PblockChangeRequest_getMorphFromAsString(m_cPtr, index);
	}

	public String getMorphToAsString(int index)
	{
		return pblockopsi.PblockChangeRequest_getMorphToAsString(m_cPtr, index);
	}

	public void addMorph(String name1, String name2)
	{
		pblockopsi.PblockChangeRequest_addMorph(m_cPtr, name1, name2);
	}

	public void addMorphFromCrToMultiRange( String cr_name, MultiRange to_multi_range)
	{
		pblockopsi.PblockChangeRequest_addMorphFromCrToMultiRange(m_cPtr, cr_name, to_multi_range.getCPtr());
	}

	public void addMorphFromMultiRangeToCr( MultiRange from_multi_range, String to_cr_name)
	{
		pblockopsi.PblockChangeRequest_addMorphFromMultiRangeToCr(m_cPtr, from_multi_range.getCPtr(), to_cr_name);
	}

	public int getMacroMorphCount() 
	{
		return pblockopsi.PblockChangeRequest_getMacroMorphCount(m_cPtr);
	}

	/**
	 * For each macro morph index, builds a "from" list and a "to" list and appends them at the
	 * same position of result_names and result_struct, so the two lists stay parallel. A side
	 * backed by a native multi-range (a nonzero pointer) is wrapped with owned=false and turned
	 * into its range strings. A single string is padded with "--" to two entries, while empty or
	 * longer lists are left as they are. A side without a multi-range gets a one-entry list
	 * holding its Cr string.
	 */
	public void collectMacroMorphs( ArrayList result_names, ArrayList result_struct )
	{
		int morphcnt = getMacroMorphCount();
		for (int morphno = 0; morphno < morphcnt; morphno++)
		{
			ArrayList fromrangestrlist = null;
			ArrayList torangestrlist = null;

			long multi1 = pblockopsi.PblockChangeRequest_getFromMultiRangeAt( m_cPtr, morphno );
			if (multi1 != 0) 
			{
				fromrangestrlist = new MultiRange(multi1, false).getRangeStrings();
				if (fromrangestrlist.size() == 1)
				{
					fromrangestrlist.add( "--" );
				}
			}
			else 
			{
				fromrangestrlist = new ArrayList();
				fromrangestrlist.add( pblockopsi.PblockChangeRequest_getMacroMorphFromCrAsString(m_cPtr, morphno) );
			}

			long multi2 = pblockopsi.PblockChangeRequest_getToMultiRangeAt( m_cPtr, morphno );
			if (multi2 != 0) 
			{
				torangestrlist = new MultiRange(multi2, false).getRangeStrings();
				if (torangestrlist.size() == 1)
				{
					torangestrlist.add( "--" );
				}
			}
			else 
			{
				torangestrlist = new ArrayList();
				torangestrlist.add( pblockopsi.PblockChangeRequest_getMacroMorphToCrAsString(m_cPtr, morphno) );
			}

			result_names.add( fromrangestrlist );
			result_struct.add( torangestrlist );
		}
	}

	public int getAdditionCount()
	{
		return pblockopsi.PblockChangeRequest_getAdditionCount(m_cPtr);
	}

	public String getAdditionAsString( int addnum )
	{
		return pblockopsi.PblockChangeRequest_getAdditionAsString(m_cPtr, addnum);
	}

	public int getCrAdditionCount()
	{
		return pblockopsi.PblockChangeRequest_getCrAdditionCount(m_cPtr);
	}

	public String getCrAdditionAsString( int addnum )
	{
		return pblockopsi.PblockChangeRequest_getCrAdditionAsString(m_cPtr, addnum);
	}

	public void addAddition( String pblockName )
	{
		pblockopsi.PblockChangeRequest_addAddition(m_cPtr, pblockName);
	}

	public void addAdditionsFromGridMultRect( PblockGridMultRect pblock_rect )
	{
		pblockopsi.PblockChangeRequest_addAdditionsFromGridMultRect(m_cPtr, pblock_rect.getCPtr());
	}


 	public long getAdditionalSiteGridTypes()
 	{
 		return pblockopsi.PblockChangeRequest_getAdditionalSiteGridTypes(m_cPtr);
 	}

 	/**
 	 * Grid type ids are read from native; gridTypeLimit has the same value as gridTypeUnknown.
 	 */
 	static public final int gridTypeSlice		= archi.get_SiteGridType_GRID_SLICE();
 	static public final int gridTypeMult18x18	= archi.get_SiteGridType_GRID_MULT18X18();
 	static public final int gridTypeRamb16	= archi.get_SiteGridType_GRID_RAMB16();
 	static public final int gridTypeDsp48		= archi.get_SiteGridType_GRID_DSP48();
 	static public final int gridTypeRamb36	= archi.get_SiteGridType_GRID_RAMB36();
 	static public final int gridTypeUnknown	= archi.get_SiteGridType_GRID_UNKNOWN();
 	static public final int gridTypeLimit		= gridTypeUnknown;

	
 	/**
 	 * Shows a grid-choice dialog seeded with mask. It returns the selected mask on OK and -1
 	 * otherwise; since -1 also has every bit set, callers must test for it before using the result
 	 * as a mask. A null msg is replaced by a question naming pblock, so pblock must then be
 	 * non-null. When hideOKBtn is false, the OK button is bound to the config.
 	 */
 	protected long showGridDialog(Component parent, String title, String msg, PhyBlock pblock, long mask, boolean hideOKBtn) 
 	{
 		if (msg == null)
 		{
 			msg = "Which grids should be added to " + pblock.getName() + "?";
 		}

 		GridChoiceConfig config = new GridChoiceConfig();
 		config.setGridMask( mask );
 		String categoryLabel = "Grids";
 		InfoPanelDialog dlg = new InfoPanelDialog(parent, title, msg, config.createPanel(categoryLabel, true));
 		if (!hideOKBtn)
 			config.bindOkButton(dlg.getOkButton());
 		dlg.showDialog();
 		if (dlg.isOK())
 		{
 			return config.getSelectedMask();
 		}
 		else
 		{
 			return -1;
 		}

 	}
	
	public void filterUnselectedAdditions( long selectedSiteGridTypes )
	{
		pblockopsi.PblockChangeRequest_filterUnselectedAdditions( m_cPtr, selectedSiteGridTypes );
	}

	public int getRemovalCount()
	{
		return pblockopsi.PblockChangeRequest_getRemovalCount(m_cPtr);
	}

	public String getRemovalAsString( int removeNo)
	{
		return pblockopsi.PblockChangeRequest_getRemovalAsString(m_cPtr, removeNo);
	}

	public void addRemoval( String removalName)
	{
		pblockopsi.PblockChangeRequest_addRemoval(m_cPtr, removalName);
	}

	public int getCrRemovalCount()
	{
		return pblockopsi.PblockChangeRequest_getCrRemovalCount(m_cPtr);
	}

	public String getCrRemovalAsString( int removeNo)
	{
		return pblockopsi.PblockChangeRequest_getCrRemovalAsString(m_cPtr, removeNo);
	}


	public String getFailureReason()
	{
		return pblockopsi.PblockChangeRequest_getFailureReason(m_cPtr);
	}

	public int getFailureCount()
	{
		return pblockopsi.PblockChangeRequest_getFailureCount(m_cPtr);
	}

	public int getTotalLocs()
	{
		return pblockopsi.PblockChangeRequest_getTotalLocs(m_cPtr);
	}

	
	public void moveSiteRanges()
	{
		pblockopsi.PblockChangeRequest_moveSiteRanges(m_cPtr);
	}

	public void moveSelection( SelectionMover selectionMover )
	{
		pblockopsi.PblockChangeRequest_moveSelection(m_cPtr, selectionMover.getCPtr());
	}

	public void recalculateRectanglesFromSiteRanges()
	{
		pblockopsi.PblockChangeRequest_recalculateRectanglesFromSiteRanges(m_cPtr);
	}

	public void deriveFromSiteGridTypeAdditions( long additionsMask )
	{
		pblockopsi.PblockChangeRequest_deriveFromSiteGridTypeAdditions(m_cPtr, additionsMask);
	}
	
	public void deriveFromSiteGridTypeRemovals( long removalsMask )
	{
		pblockopsi.PblockChangeRequest_deriveFromSiteGridTypeRemovals(m_cPtr, removalsMask);
	}

	//RegionCallback
	@Override
	public void accept( Floorplan floorplan, PhyBlock pblock )
	{
		setPblock(pblock);
		moveSiteRanges();
		recalculateRectanglesFromSiteRanges();
	}

}
