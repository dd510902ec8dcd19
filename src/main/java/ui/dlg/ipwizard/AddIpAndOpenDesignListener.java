package ui.dlg.ipwizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// ====================================================================
/**
 * When activate the verify-individual-axi radio button, this is the action defined.
 */
class AddIpAndOpenDesignListener implements ActionListener
{
	final NewIpPage wizard;
	/**
	 * Constructor.
	 */
	AddIpAndOpenDesignListener(NewIpPage p)
	{
		super();
		wizard = p;
	}

	// ---------------------------------------------------------
	@Override public void actionPerformed(ActionEvent e)
	{
        // Only acts when this radio button is selected; other events leave the current mode as it
        // is.
        if (wizard.verifyAxiVipButton.isSelected())
        {
            wizard.setSelectedOption(AddIpMode.ADD_IP_AND_OPEN_DESIGN.getValue());
        }
	}

}   // End AddIpAndOpenDesignListener
