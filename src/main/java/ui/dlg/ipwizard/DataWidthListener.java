package ui.dlg.ipwizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.coregen.BusInterface;

// ====================================================================
/**
 * When an item in the combo box is selected, this listener sets the match data value.
 */
class DataWidthListener implements ActionListener
{
	final AddInterfacesPage owner;
	/**
	 * Constructor.
	 */
	DataWidthListener(AddInterfacesPage p)
	{
		super();
		owner = p;
	}

	// ---------------------------------------------------------
	/**
	 * Store the selected data width on the selected bus interface.
	 */
	@Override public void actionPerformed(ActionEvent e)
	{
        // Assumes a node is selected and its user object is a CoreNodeData; otherwise this throws.
        BusInterface busIf =
        		((CoreNodeData) owner.selectedNode.getUserObject()).getCoreItem();
        		  if (busIf != null)
        		  {
        	        // Stores the combo's selected value under the WIZ_DATA_WIDTH bus parameter; a
        	        // missing parameter is not checked here.
        	        busIf.getBusParameter("WIZ_DATA_WIDTH").setValue(owner.dataWidthCombo.getSelectedValue());
        	      }
	}

}   // End DataWidthListener
