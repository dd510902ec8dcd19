/*
 * Carries a dragged selection in two forms. The base class holds the selected objects and their
 * text, while the ExecutionContext drag flavor yields the controller's selection list exactly as
 * it was passed in. Every other flavor falls through to the base class.
 */
package ui.views.simobjects;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.ArrayList;

import ui.data.SelectableTransferable;
import ui.views.simulation2.SimulationUtils;
import ui.views.scope.ExecutionContext;

class ObjectTransferable extends SelectableTransferable 
{
 	private ArrayList rows;
	final ObjectTreeView view;
	
	ObjectTransferable(ObjectTreeView v, ArrayList selection, ArrayList wvRows)
   {
		super(SimulationUtils.toString(selection), selection);
		view = v;
		rows = wvRows;
   }

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
	{
		if(flavor.equals(ExecutionContext.getDragFlavor()))
			return rows;
		else
		    return super.getTransferData(flavor);
	}
	

	public boolean isDataFlavorSupported(DataFlavor flavor)
	{
		if(flavor.equals(ExecutionContext.getDragFlavor()))
			return true;
		else
		    return super.isDataFlavorSupported(flavor);
	}
	
}
