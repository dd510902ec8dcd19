/*
 * A SelectionDialog for Pblocks that lists them in a PblockTablePanel. On Add, it opens a
 * SelectPblockDialog on the owner's floorplan, passing ownsFloorplan through, and returns its
 * selected objects for the base class to merge.
 */
package ui.dlg.export2;

import java.awt.Dialog;
import java.util.Collection;

import ui.dlg.common.SelectablePanel;
import ui.dlg.netview.PblockTablePanel;
import ui.frmwork.resource.HResource;
import ui.views.ViewContext;

/**
 * Dialog used to select Pblocks
 * 
 */
public class PblockSelectDialog extends SelectionDialog {
	private boolean ownsFloorplan;
	public PblockSelectDialog(Dialog d, ViewContext owner, Collection selections, boolean ownsFloorplan, HResource res) {
		super(d, owner, selections, res);
		// Assigned after super returns. Only fetchSelection reads it, and that runs when Add is
		// pressed, not during construction.
		this.ownsFloorplan = ownsFloorplan;
	}

	@Override
	public String getTypeName() {
		return "Pblocks";
	}

	@Override
	protected SelectablePanel createTablePanel() {
		return new PblockTablePanel((ViewContext)owner, true);
	}

	@Override
	protected Collection fetchSelection() {
		SelectPblockDialog d = new SelectPblockDialog(owner, dialog, owner.getFloorplan(), null, null, true, ownsFloorplan);
		d.showDialog();
		return d.getSelectedObjects();
	}

	@Override
	protected String getAddLabel() {
		return "Add Pblocks";
	}
}
