package ui.dlg.ipwizard;

import java.awt.Color;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import ui.data.coregen.BusInterface;
import ui.ptgen.PeripheralApi;

// ====================================================================
/**
 * Validates the number of registers entered by the user and stores it on the bus interface.
 */
class NumRegDocumentListener implements DocumentListener
{
	final AddInterfacesPage owner;
	/**
	 * Constructor.
	 */
	NumRegDocumentListener(AddInterfacesPage p)
	{
		super();
		owner = p;
	}

	  @Override
	public void insertUpdate(DocumentEvent e)
	  {
	    // Every kind of document change runs the same update, so the stored value follows each
	    // keystroke.
	    updateRegisterCount();
	  }
	@Override
	public void removeUpdate(DocumentEvent e)
	{
	    updateRegisterCount();
	}
	@Override
	public void changedUpdate(DocumentEvent e)
	{
	    updateRegisterCount();
	}

	// ---------------------------------------------------------
	/**
	 * This is called on document action. Check to see if the data is an integer between 4 and 512
	 */
	private boolean isValid()
	{
		// Accepts integers from 4 to 512 inclusive; text such as "3", "513" or "abc" turns the
		// field red.
		boolean valid= false;
		int    value = 0;
		try
		{
			value= Integer.parseInt(owner.registersField.getText());
			if (value >= 4 && value <= 512)
			{
				// Black marks a valid value and red an invalid one; this is the only feedback the
				// user gets.
				owner.registersField.setForeground(Color.BLACK);
				valid= true;
			}
			else
			{	// Not valid Int.
				owner.registersField.setForeground(Color.RED);
				valid= false;
			}
		} catch (NumberFormatException e)
		{
			owner.registersField.setForeground(Color.RED);
			valid= false;
		}
		return valid;
	}
	// ---------------------------------------------------------
	/**
	 * Check for user valid inputs and parse the value to the number of registers value.
	 */
	private void updateRegisterCount()
	{
		// The result is ignored: the text is stored below even when it is out of range or not a
		// number.
		isValid();		// This will resolve the color of this field for user.

        BusInterface busIf;

          // When the page is dirty and the interface mode is 1, the value goes to the peripheral's
          // primary interface instead of the selected node.
          if (owner.isDirty()
        	&& PeripheralApi.getInterfaceMode(owner.wizard.component) == 1)
          {
              busIf = PeripheralApi.getPeripheral(owner.wizard.component).getInterfaces().getPrimary();
          }
          else
          {
              busIf = ((CoreNodeData) owner.selectedNode.getUserObject()).getCoreItem();
          }

          // Set the value here.
          if (busIf.getBusParameter("WIZ_NUM_REG") != null)
         {
            // The raw field text is stored as is, not the parsed number.
            busIf.getBusParameter("WIZ_NUM_REG").setValue(owner.registersField.getText());
         }
	}		// End updateRegisterCount

}   // End NumRegDocumentListener
