/*
 * Overrides updateRect so that a table edit becomes a resize of owner.pblock through
 * PblockResizer. The event's current rectangle is passed as the old bounds. The owner's fields are
 * read on each edit, so the dialog's current pblock and floorplan are always used.
 */
package ui.dlg.export2;

import ui.data.PAFloorplan;
import ui.data.common.Rectangle2;
import ui.data.floorplan.pblock.FloorplanEvent;
import ui.data.pblockops.PblockResizer;
import ui.data.pblockops.ResizingPblockRect;
import ui.dlg.netview.PblockRectTablePanel;
import ui.views.ViewContext2;

/**
 * Rectangles page of the pblock properties: a rectangle edited in the table resizes the dialog's
 * pblock.
 */
class ParametersMap extends PblockRectTablePanel
{
	final PblockPropertiesDialog owner;

	ParametersMap(PblockPropertiesDialog owner, PAFloorplan floorplan, ViewContext2 vc)
	{
		super(floorplan, vc);
		this.owner = owner;
	}

	@Override
	public void updateRect(FloorplanEvent fe, short new_left, short new_top, short new_right, short new_bottom)
	{
		ResizingPblockRect resizingRect = new ResizingPblockRect(owner.floorplan, owner.pblock, 0);

		PblockResizer resizer = new PblockResizer();
		Rectangle2 oldBounds = fe.asRectangle2();
		// Rectangle2 argument order is right, bottom, left, top.
		Rectangle2 newBounds = new Rectangle2(new_right, new_bottom, new_left, new_top);
		// The resize acts on owner.pblock, not on a pblock taken from fe, so the table must show
		// the rectangles of the dialog's current pblock.
		resizer.resizePblock(null, owner.m_mainWindow, owner.floorplan, owner.pblock, oldBounds, newBounds, resizingRect);
	}
}
