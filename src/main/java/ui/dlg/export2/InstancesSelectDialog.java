/*
 * A SelectionDialog for instances. It lists the chosen instances in a NetDialog table with no edit
 * button, no button bar and no table lock. On Add, it creates a CellSelectDialog, shows it and
 * returns that dialog's selections, which the base class merges into its set before refreshing the
 * table.
 */
package ui.dlg.export2;

import java.awt.Dialog;
import java.util.Collection;

import ui.dlg.common.SelectablePanel;
import ui.dlg.netview.NetDialog;
import ui.dlg.netlist.CellSelectDialog;
import ui.frmwork.resource.HResource;
import ui.views.ViewContext2;

/**
 * Dialog used to select instances
 * 
 */
public  class InstancesSelectDialog extends SelectionDialog {
	public InstancesSelectDialog(Dialog d, ViewContext2 owner, Collection selections, HResource res) {
		super(d, owner, selections, res);
	}

	@Override
	public String getTypeName() {
		return "Instances";
	}

	@Override
	protected SelectablePanel createTablePanel() {
		boolean showEditButton = false;
		boolean showButtonBar = false;
		boolean showButtonPanel = true;
		boolean useTableLock = false;
		return new NetDialog(owner, 
							 showEditButton, 
							 showButtonBar, 
							 showButtonPanel,  
							 useTableLock);
	}

	@Override
	protected Collection fetchSelection() {
		CellSelectDialog selectionDialog = 
			new CellSelectDialog(
				dialog, 
				owner, 
				null,
				false,
				false,
				true,
				true,
				true,
				null);

		selectionDialog.showDialog();
		return selectionDialog.getSelections();
	}
}
