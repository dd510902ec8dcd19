/*
 * Wraps a native selection mover for a pblock. It is either created and owned here (a null pblock
 * is passed as 0) or wraps an existing pointer without ownership.
 * PblockChangeRequest.moveSelection passes its handle to native.
 */
package ui.data.pblockops;

import ui.data.Floorplan;
import ui.data.PhyBlock;
import ui.data.common.OwnedNativeObject;
import ui.data.common.Rectangle2;

public class SelectionMover extends OwnedNativeObject
{

	public SelectionMover(Floorplan floorplan, PhyBlock pblock)
	{
		super( pblockopsi.new_SelectionMover(floorplan.getCPtr(), pblock == null ? 0 : pblock.getCPtr()), true );
	}

	public SelectionMover( long mCPtr )
	{
		super( mCPtr, false );
	}

	@Override
	public void deleteCObject() {
	}

	public void addPreSelectedRectangle( Rectangle2 preSelectedRect )
	{
		pblockopsi.SelectionMover_addPreSelectedRectangle(m_cPtr, preSelectedRect.getCPtr());
	}

	public boolean needsSelection( Rectangle2 rect )
	{
		return pblockopsi.SelectionMover_needsSelection(m_cPtr, rect.getCPtr());
	}


}
