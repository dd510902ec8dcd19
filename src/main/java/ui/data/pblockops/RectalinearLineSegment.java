/*
 * Read-only view of a native line segment: the handle is never owned and deleteCObject does
 * nothing. Each getter reads an endpoint coordinate, the side or the sited state directly from
 * native.
 */
package ui.data.pblockops;

import ui.data.common.OwnedNativeObject;

public class RectalinearLineSegment extends OwnedNativeObject
{
	public RectalinearLineSegment(long mCPtr)
	{
		super(mCPtr, false);
	}

	@Override
	public void deleteCObject() 
	{
	}

	public int getSitedState() 
	{ 
		int state = pblockopsi.RectalinearLineSegment_getSitedState(m_cPtr);
		return state;
	}

	public int getFromX() 
	{
		return pblockopsi.RectalinearLineSegment_getFromX(m_cPtr);
	}

	public int getFromY() 
	{
		return pblockopsi.RectalinearLineSegment_getFromY(m_cPtr);
	}

	public int getToX() 
	{
		return pblockopsi.RectalinearLineSegment_getToX(m_cPtr);
	}


	public int getToY() 
	{
		return pblockopsi.RectalinearLineSegment_getToY(m_cPtr);
	}

	public int getSide() 
	{
		return pblockopsi.RectalinearLineSegment_getSide(m_cPtr);
	}
	

	/**
	 * Named sited-state values 0 to 3; getSitedState returns the raw native int without checking
	 * it against them.
	 */
	public static final int BASED = 0;
	public static final int UNDETERMINED = 1;
	public static final int NOT_SITED = 2;
	public static final int PART_SITED = 3;

}
