/*
 * Keeps the simple type checkboxes of PortEditDialog consistent: once address or data is checked,
 * reset and clock are cleared.
 */
package ui.views.packager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddressDataListener implements ActionListener
{
	final PortEditDialog owner;

	AddressDataListener( PortEditDialog owner )
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Runs on every click of either box, so unchecking one while the other stays checked
		// clears them too.
		if ( owner.addressCheckBox.isSelected() || owner.dataCheckBox.isSelected() ) 
		{
			owner.resetCheckBox.setSelected( false );
			owner.clockCheckBox.setSelected( false );
		}
	}
}
