/*
 * Mirrors the "Check All" box onto the other settings check boxes and then replays their action
 * listeners, so each changed box toggles its item in the model as if it had been clicked.
 */
package ui.views.simobjects;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;

import ui.utils.swing.checkbox.ResourceCheckBox;

class CheckAllListener implements ActionListener {
	final ArrayList items;
	final ResourceCheckBox checkAllItem;
	final ObjectsViewBase owner;

	CheckAllListener(ObjectsViewBase owner, ArrayList items, ResourceCheckBox checkAllItem) {
		this.owner = owner;
		this.items = items;
		this.checkAllItem = checkAllItem;
	}

	public void actionPerformed(ActionEvent e) {
		ArrayList listeners = new ArrayList();

		// Index 0 is the Check All box itself, so the loop starts at 1. Only boxes that differ are
		// changed, so items already in the wanted state are not toggled.
		for( int ii = 1; ii < items.size(); ++ii )
		{
			if( ( (ResourceCheckBox)items.get( ii ) ).isSelected() != checkAllItem.isSelected() )
			{
				ResourceCheckBox ii2 = (ResourceCheckBox)items.get( ii );
				ii2.setSelected( checkAllItem.isSelected() );
				Collections.addAll( listeners, ii2.getActionListeners() );
			}
		}

		for (Object listener : listeners) {
			( (ActionListener)listener ).actionPerformed(e);
		}

	}
}
