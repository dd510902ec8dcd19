package ui.dlg.export2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.common.collections.IntIterator;
import ui.data.floorplan.pblock.PblockSiteHelper;
import ui.utils.swing.SwingUtils;

/**
 * In single-select mode, the secondary option clears the primary one.
 */
class SelectionChangeListener implements ActionListener
{
	final PblockStatsPanel  owner;

	SelectionChangeListener(PblockStatsPanel owner)
	{
		this.owner = owner;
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
			PblockSiteHelper helper = new PblockSiteHelper();
			boolean isSelectAll = helper.getSelectedTypes(owner.pblock, owner.floorplan).size()==0;
			IntIterator iter = helper.getAvailableTypes(owner.pblock, owner.floorplan).intIterator();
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
