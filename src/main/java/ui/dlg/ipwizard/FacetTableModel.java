package ui.dlg.ipwizard;

import java.util.List;

import ui.views.treetable.property.PortTreeModel;

/**
 * The model for the facet table.
 *
 */
class FacetTableModel extends PortTreeModel {

	
	/**
	 * The table this model is associated with.
	 */
	final InterfaceFacetTable table;
	
	/**
	 * Constructor
	 * 
	 * @param table the table this model is associated with
	 * @param portsData the bus interfaces to display
	 * @param columns the columns of the model
	 */
	FacetTableModel(InterfaceFacetTable table, List portsData, List columns) {
		super(portsData, columns);
		
		this.table = table;
	}
	

	/** 
	 * Makes every cell read-only.
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int colIndex) {
		// Every cell is read-only; the table is only used for choosing.
		return false;
	}
	

}
