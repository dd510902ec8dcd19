package ui.dlg.ipwizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// ====================================================================
/**
 * When activate the add ip and edit ip radio button, this is the action defined.
 */
class AddIpAndEditListener implements ActionListener
{
	final NewIpPage wizard;
	/**
	 * Constructor.
	 */
	AddIpAndEditListener(NewIpPage p)
	{
		super();
		wizard = p;
	}

	// ---------------------------------------------------------
	@Override public void actionPerformed(ActionEvent e)
	{
		// Only acts when this radio button is selected, so a deselect event leaves the mode
		// unchanged.
		if (wizard.editIpButton.isSelected())
		{
			wizard.setSelectedOption(AddIpMode.ADD_IP_AND_EDIT_IP.getValue());
		}
	}

}   // End AddIpAndEditListener
