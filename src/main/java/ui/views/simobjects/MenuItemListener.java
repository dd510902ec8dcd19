/*
 * Handles a click on one settings check box. It toggles the matching tree window item in the
 * simulation model by its menu id, then sets the Check All box from whether every item box is now
 * selected.
 */
package ui.views.simobjects;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.waveform.executive.protobuf.WVMenu;
import ui.views.waveform.executive.protobuf.WVMenu$WVMenuItemMessage;

class MenuItemListener implements ActionListener {
	final WVMenu$WVMenuItemMessage message;
	final ArrayList items;
	final ObjectsViewBase owner;

	MenuItemListener(ObjectsViewBase owner, WVMenu$WVMenuItemMessage message, ArrayList items) {
		this.owner = owner;
		this.message  = message;
		this.items = items;
	}


	public void actionPerformed(ActionEvent e) {
		owner.simModel.toggleTreeWindowItem(owner.getObjectsHandle(), message.getMenuid());

		// index 0 holds the "Check All" entry only when there are several items
		if( items.size() > 1 ) {
			int n = 0;

			for( int i = 1; i < items.size(); ++i ) {
				if( ( (ResourceCheckBox)items.get( i ) ).isSelected() )
				{
					++n;
				}
			}

			( (ResourceCheckBox)items.get( 0 ) ).setSelected( n == items.size() - 1 );
		}
	}
}
