/*
 * Tristate counterpart of the reset rule for editing several ports: selecting reset clears the
 * address, clock and data boxes.
 */
package ui.views.packager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TristateResetListener implements ActionListener
{
	final PortEditDialog owner;

	TristateResetListener( PortEditDialog owner )
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Deselecting reset changes nothing else.
		if ( owner.tristateResetCheckBox.isSelected() )
		{
			owner.tristateAddressCheckBox.setSelected( false );
			owner.tristateClockCheckBox.setSelected( false );
			owner.tristateDataCheckBox.setSelected( false );
		}
	}
}
