/*
 * Makes clock exclusive among PortEditDialog's simple type checkboxes: checking it clears address,
 * reset and data.
 */
package ui.views.packager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClockSelectListener implements ActionListener
{
	final PortEditDialog owner;

	ClockSelectListener( PortEditDialog owner )
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Unchecking clock leaves the other three boxes unchanged.
		if ( owner.clockCheckBox.isSelected() )
		{
			owner.addressCheckBox.setSelected( false );
			owner.resetCheckBox.setSelected( false );
			owner.dataCheckBox.setSelected( false );
		}
	}
}
