/*
 * Makes reset exclusive among PortEditDialog's simple type checkboxes: checking it clears address,
 * clock and data.
 */
package ui.views.packager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetSelectListener implements ActionListener
{
	final PortEditDialog owner;

	ResetSelectListener( PortEditDialog owner )
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Unchecking reset leaves the other boxes unchanged.
		if ( owner.resetCheckBox.isSelected() )
		{
			owner.addressCheckBox.setSelected( false );
			owner.clockCheckBox.setSelected( false );
			owner.dataCheckBox.setSelected( false );
		}
	}
}
