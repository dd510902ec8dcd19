/*
 * Records the add-IP-and-open-debug-hardware-design mode on the owning NewIpPage when the
 * verify-jtag radio button fires an action.
 */
package ui.dlg.ipwizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// ====================================================================
/**
 * When activate the verify-jtag radio button, this is the action defined.
 */
class AddIpAndOpenDebugHwDesignListener implements ActionListener
{
	final NewIpPage wizard;

	/**
	 * Constructor.
	 **/
	AddIpAndOpenDebugHwDesignListener(NewIpPage p)
	{
		super();
		wizard = p;
	}
	// ---------------------------------------------------------
	@Override public void actionPerformed(ActionEvent e)
	{
        // Events fired while this button is unselected leave the page's current option untouched.
        if (wizard.verifyJtagButton.isSelected())
        {
            wizard.setSelectedOption(AddIpMode.ADD_IP_AND_OPEN_DEBUG_HW_DESIGN.getValue());
        }
	}

}   // End AddIpAndOpenDebugHwDesignListener
