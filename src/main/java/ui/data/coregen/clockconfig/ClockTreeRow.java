package ui.data.coregen.clockconfig;

import javax.swing.JComponent;

import ui.data.Selectable;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;

/**
 * A row of the clock tree table, holding either a folder or a data row.
 */
public class ClockTreeRow extends HTreeTableRow
{
	/**
	 * Set only by the folder constructor; a row made that way has no data, so isFolder and isData
	 * never both hold.
	 */
	protected MioFolderRow folder;

	protected AbstractParamRow data;

	public ClockTreeRow(MioFolderRow folder, HTreeTableModel model)
	{
		super(model);
		this.folder = folder;
	}

	/**
	 * A data row; the folder stays null, so getSelectable, getName and isEnabled all defer to the
	 * data object.
	 */
	public ClockTreeRow(AbstractParamRow data, HTreeTableModel model)
	{
		super(model);
		this.data = data;
	}

	/**
	 * When initialized with a group name we behave like a HTreeRow
	 */
	boolean isFolder()
	{
		return folder != null;
	}

	@Override
	public Selectable getSelectable()
	{
		if (isFolder())
			return folder;
		return data;
	}

	/**
	 * When contructed with data, we behave like a HTableRow
	 */
	boolean isData()
	{
		return data != null;
	}

	@Override
	public String getName(boolean html)
	{
		if (isFolder())
			return folder.getName();
		return data.getName();
	}

	@Override
	public Object getRowValueAt(int column)
	{
		return null;
	}

	@Override
	public boolean isCellEditable(int column)
	{
		return false;
	}

	public JComponent getCellComponent(int column)
	{
		// Folder rows return null, so the table gets no cell component for header rows.
		if (isData())
			return data.getCellComponent(column);
		return null;
	}

	public boolean isEnabled()
	{
		if (isData())
			return data.isEnabled();
		// Folder rows count as enabled whatever their children's state.
		return true;
	}

	@Override
	public boolean isHeaderOnly()
	{
		return isFolder();
	}

}
