/*
 * Applies the address/data rule to the tristate checkboxes shown when several ports are edited: a
 * selected address or data box clears reset and clock.
 */
package ui.views.packager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TristateAddressDataListener implements ActionListener
{
	final PortEditDialog owner;

	TristateAddressDataListener( PortEditDialog owner )
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Fires on any click of either box, including unchecking one while the other stays
		// selected.
		if ( owner.tristateAddressCheckBox.isSelected()  || owner.tristateDataCheckBox.isSelected())
		{
			owner.tristateResetCheckBox.setSelected( false );
			owner.tristateClockCheckBox.setSelected( false );
		}
	}
}
