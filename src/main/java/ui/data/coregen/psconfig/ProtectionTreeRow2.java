/*
 * Adapts either a ParamFolder or a ProtectionRow to a tree-table row, depending on which
 * constructor is used. Folder rows are header-only and return the row itself as their cell value.
 * Data rows pass name, enablement, cell values and editor components on to the ProtectionRow by
 * column index. The MasterGroup passed in is only stored and returned by getRenderer.
 */
package ui.data.coregen.psconfig;

import javax.swing.JComponent;

import ui.data.Selectable;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;

public class ProtectionTreeRow2 extends HTreeTableRow implements TreeNodeInfo
{
	protected ParamFolder	  		folder;
	protected ProtectionRow 		item;
	protected MasterGroup		renderer;
	
	public ProtectionTreeRow2(ParamFolder f, HTreeTableModel model, MasterGroup r2)
	{
		super(model);
		renderer = r2;		
		folder = f;
	}
	
	public ProtectionTreeRow2(ProtectionRow f, HTreeTableModel model, MasterGroup r2)
	{
		super(model);
		renderer = r2;
		item = f;
	}

	@Override
	public boolean isFolder()
	{
		// The constructor that ran decides which of folder and item is set; the other stays null.
		return folder != null;
	}

	@Override
	public Selectable getSelectable()
	{
		if(isFolder())
			return folder;
		else
			return item;
	}

	@Override
	public boolean isData()
	{
		return item != null;
	}

	@Override
	public String getName(boolean abbreviated)
	{
		if (isFolder())
			return folder.getName();
		else
			return item.getName();
	}

	//
	// Components
	//

	@Override
	public JComponent createComponent(int col)
	{
		if (isData())
		{
			
			return item.getEditor2(col);
		}

		return null;
	}
	
	public MasterGroup getRenderer() {
		return renderer;
	}

	@Override
	public boolean isEnabled()
	{
		if (isData())
			return item.isEnabled();

		return true;
	}

	@Override
	public Object getRowValueAt(int col)
	{
		// Negative columns give null; for a folder row every other column returns this row object
		// rather than a string.
		if(col >= 0)
		{
			if (isFolder())
				return this;
	 		else 
	 			return item.getValue(col);
		}
		return null;
	}

	@Override
	public boolean isCellEditable(int col)
	{
		// Every cell reports itself editable, including folder cells, for which createComponent
		// returns null.
		return true;
	}

	@Override
	public boolean isHeaderOnly()
	{
		return isFolder();
	}

	
}
