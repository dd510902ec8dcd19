package ui.dlg.designs;

import ui.utils.jide.table.HTreeTableRow;

/**
 * The base class for all the tree rows.
 */
abstract class SourceTreeRow extends HTreeTableRow
{

	/**
	 * @return the project category of all corresponding mapping row values 
	 * (each expandable row refers to an association among IP node, memory instance, and ELF file).
	 */
	public abstract String getCategory();

	/**
	 * @return the group name of all corresponding mapping row values.
	 */
	public abstract String getGroupName();

	public Object getRowValueAt(int row)
	{
		// Base rows return no value for any row.
		return null;
	}
}
