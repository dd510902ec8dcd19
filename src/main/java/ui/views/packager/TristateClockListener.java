/*
 * Tristate counterpart of the clock rule for editing several ports: selecting clock clears the
 * address, reset and data boxes.
 */
package ui.views.packager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TristateClockListener implements ActionListener
{
	final PortEditDialog owner;

	TristateClockListener( PortEditDialog owner )
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Deselecting clock changes nothing else.
		if ( owner.tristateClockCheckBox.isSelected() )
		{
			owner.tristateAddressCheckBox.setSelected( false );
			owner.tristateResetCheckBox.setSelected( false );
			owner.tristateDataCheckBox.setSelected( false);
		}
	}
}
