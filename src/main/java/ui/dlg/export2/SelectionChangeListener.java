package ui.dlg.export2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import ui.data.common.collections.IntIterator;
import ui.data.floorplan.pblock.PBlockRectUtils;
import ui.utils.swing.SwingUtils;

/**
 * Keeps the dialog's selectedPblocks in step with the chooser by swapping in a copy.
 * Built for a PblockStatsPanel instead, it listens to the panel's option check boxes: in
 * single-select mode, the secondary option clears the primary one.
 */
class SelectionChangeListener implements Refreshable, ActionListener
{
    final ExportPblocksDialog exportDialog;
	final PblockStatsPanel  owner;

    SelectionChangeListener(ExportPblocksDialog exportPblocksDialog)
    {
        exportDialog=exportPblocksDialog;
        owner = null;
    }

	SelectionChangeListener(PblockStatsPanel owner)
	{
		this.exportDialog = null;
		this.owner = owner;
	}

    @Override
    public void refresh()
    {
            exportDialog.selectedPblocks =
             new ArrayList(exportDialog.pblockChooser.getSelectables());
    }

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if( !owner.multiSelect && owner.secondaryCheckBox.isSelected() )
			owner.primaryCheckBox.setSelected(false);

		// With neither option checked, every available resource type is enabled again; if no types
		// were selected at all, every available type is also checked.
		if( !owner.secondaryCheckBox.isSelected() && !owner.primaryCheckBox.isSelected() )
		{
			PBlockRectUtils helper = new PBlockRectUtils();
			boolean isSelectAll = helper.getSelectedGrid(owner.pblock, owner.floorplan).size()==0;
			IntIterator iter = helper.getAvailableGrid(owner.pblock, owner.floorplan).createIter();
			while( iter.hasNext() )
			{
				int widx = iter.next();
				owner.resourceCheckBoxes[widx].setEnabled(true);
				if( isSelectAll )
					owner.resourceCheckBoxes[widx].setSelected(true);
			}
		}

		owner.primaryCheckBox.setCursor(SwingUtils.WAIT_CURSOR);
		owner.refreshStats();
		owner.primaryCheckBox.setCursor(SwingUtils.DEFAULT_CURSOR);
	}
}
