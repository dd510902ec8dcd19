package ui.dlg.ipwizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// ====================================================================
/**
 * When activate the only-add-ip radio button, this is the action defined.
 */
class OnlyAddIpListener implements ActionListener
{
	final NewIpPage wizard;
	/**
	 * Constructor.
	 */
	OnlyAddIpListener(NewIpPage p)
	{
		super();
		wizard= p;
	}
	// ---------------------------------------------------------
	@Override public void actionPerformed(ActionEvent e)
	{
		// The event may fire when the button is deselected; only a selected button changes the
		// mode.
		if (wizard.addToRepositoryButton.isSelected())
		{
			wizard.setSelectedOption(AddIpMode.ONLY_ADD_IP.getValue());
		}
	}

}   // End OnlyAddIpListener
