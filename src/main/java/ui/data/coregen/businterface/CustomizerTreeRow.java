/*
 * A tree-table row that wraps either a folder, shown as a header row, or a channel item. It sends
 * name, editor, enabled state, selection and cell values to whichever one it holds. Each
 * constructor sets only one of the two, and isFolder or isData picks the branch.
 */
package ui.data.coregen.businterface;

import javax.swing.JComponent;

import ui.data.Selectable;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;

public class CustomizerTreeRow extends HTreeTableRow{

	protected BankBasedTreeFolder folder;
	protected ChannelItem data;
	final GtChannelsPanel context;

	public CustomizerTreeRow(GtChannelsPanel context, BankBasedTreeFolder folder, HTreeTableModel model){
		super(model);
		this.context =context;
		this.folder= folder;
	}

	public CustomizerTreeRow(GtChannelsPanel context, ChannelItem data, HTreeTableModel model) {
		super(model);
		this.context =context;
		this.data = data;
	}

	boolean isFolder(){
		return folder !=null;
	}
	boolean isData(){
		return data !=null;
	}

	@Override
	public Selectable getSelectable() {
		if (isFolder()){
			return folder;
		}
		return data;
	}

	@Override
	public String getName(boolean useAltTestName) {
		// useAltTestName is ignored: data rows return the item's name and all other rows the
		// folder's.
		if (isData()){
			
			return data.getName();
		}
		return folder.getName();
	}
	
	public JComponent getEditor(int columnIndex) {
		if (isData()){
			return data.getEditor(columnIndex);
		}
		return folder.createComponent(columnIndex);
	}

	public boolean isEnabled() {
		if (isData()){
			return data.isEnabled();
		}

		// Folder rows are always enabled.
		return true;
	}

	@Override
	public Object getRowValueAt(int columnIndex) {
		// A column outside the Column list gives null for both kinds of row.
		if (columnIndex<0 || columnIndex >=Column.getColumns().size()){
			return null;
		}
		if (isFolder()){
			// A folder row returns itself as the value of every valid column.
			return this;
		}
		
		return data.getValue(columnIndex);
	}

	@Override
	public boolean isCellEditable(int columnIndex) {
		return true;
	}
	@Override
	public boolean isHeaderOnly() {
		return isFolder();
	}

}
