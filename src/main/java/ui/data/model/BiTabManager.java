/*
 * Wrapper over the engine's manager of BITab objects for one board part, keyed by diagram tree
 * handle.
 */
package ui.data.model;

import ui.data.BoardPart;
import ui.data.common.NativeObject;
import ui.data.rsb.rsbenginei;

public class BiTabManager extends NativeObject 
{
	public BiTabManager(long cPtr) 
	{
		super(cPtr);
	}

	/**
	 * Returns null when the engine reports no manager for the board part.
	 */
	public static BiTabManager getGlobal(BoardPart b) 
	{
		long cPtr = rsbenginei.RSBBITabMgr_getGlobal(b.getCPtr());
		if (cPtr == 0) return null;
		return new BiTabManager(cPtr);
	}

	/**
	 * Returns the engine's tab for the diagram, or null when the engine gives a zero handle.
	 */
	public BITab getOrCreate(RsbDiagramTree bdfile) 
	{
		long cPtr = rsbenginei.RSBBITabMgr_getCreateBITab(m_cPtr, bdfile.getCPtr());
		if (cPtr == 0) return null;
		return new BITab(cPtr);
	}

	/**
	 * This method and removeBITab both return the engine's success flag for the given diagram.
	 */
	public boolean reloadBd(RsbDiagramTree bdfile) 
	{
		return rsbenginei.RSBBITabMgr_reload_bd(m_cPtr, bdfile.getCPtr());
	}

	public boolean removeBITab(RsbDiagramTree bdfile) 
	{
		return rsbenginei.RSBBITabMgr_removeBITab(m_cPtr, bdfile.getCPtr());
	}
}
