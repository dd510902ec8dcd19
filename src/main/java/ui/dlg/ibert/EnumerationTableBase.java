/*
 * Base table for the enumeration panel that keeps a back-reference to the panel and locks the
 * column order.
 */
package ui.dlg.ibert;

import javax.swing.table.TableModel;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class EnumerationTableBase  extends ExtendedTable
{

	  final EnumerationPanel owner;
	  
	public EnumerationTableBase(EnumerationPanel enumerationPanel,
			TableModel tableModel, HResource resource) {
		super(tableModel, resource);
		owner = enumerationPanel;
		// A fixed column order lets subclasses pick renderers by column index.
		getTableHeader().setReorderingAllowed(false);
	}

}
