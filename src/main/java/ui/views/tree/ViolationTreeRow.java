/*
 * A tree-table row of one of three kinds, depending on which constructor built it: a folder group,
 * a keyed violation spec, or a single violation wrapped in RowData. Folder and keyed rows are
 * header-only and show blank severity and message cells. They take their severity from their first
 * child, so it bubbles up from the violation leaves. Each accessor tests folder first, then keyed,
 * and otherwise uses the row data.
 */
package ui.views.tree;

import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.data.drc.Severity;
import ui.data.drc.ViolationItem;
import ui.data.drc.ViolationSpec;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;
import ui.views.ViewContext2;

public class ViolationTreeRow extends HTreeTableRow {

	private RowData rowData;
	private SelectableGroup folder;
	private ViolationSpec keyedItem;
	/**
	 * Returned for columns 1 and 2 on header rows so those cells render blank.
	 */
	private final String emptyText = "";
	
	public ViolationTreeRow(SelectableGroup folder, HTreeTableModel model) {
		super(model);
		this.folder = folder;
	}
	
	public ViolationTreeRow(ViolationSpec key, HTreeTableModel model) {
		super(model);
		keyedItem = key;
	}
	
	public ViolationTreeRow(ViewContext2 context, ViolationItem rowData, HTreeTableModel model) {
		super(model);
		
		this.rowData = new RowData(context, rowData);
	}
	
	public boolean isFolder() {
		return folder != null;
	}
	
	public boolean isKeyed() {
		return keyedItem != null;
	}
	
	public boolean hasRowData() {
		return rowData != null;
	}
	
	public ViolationItem getRowSelectable() {
		return rowData != null ? rowData.getViolation() : null;
	}
	
	public RowData getRowData() {
		return rowData;
	}
	
	public ViolationSpec getKeyedItem() {
		return keyedItem;
	}
	
	@Override
	public Selectable getSelectable() {
		if (isFolder()) {
			return folder;			
		} else if (isKeyed()) {
			return keyedItem;
		} else {
			return rowData.getViolation();
		}
	}

	@Override
	public String getName(boolean includeFullPath) {
		if (isFolder()) {
			return folder.toString();
		} else if (isKeyed()){
			return keyedItem.getKey();
		} else {
			return rowData.getViolation().getName();
		}
	}

	/**
	 * For headers this recurses down the first child, e.g. folder, then keyed row, then violation
	 * yields that violation's severity; a header with no children yields null.
	 */
	public Severity getNodeInfo() {
		if (isFolder() || isKeyed()) {
			return findChildNodeInfo();
		} else {
			return rowData.getViolation().getSeverity();
		}
	}
	
	private Severity findChildNodeInfo() {
		if (hasChildren()) {
			return ((ViolationTreeRow) getChildAt(0)).getNodeInfo();
		} else {
			return null;
		}
	}
	
	/**
	 * Column 0 returns the row itself for the name renderer, 1 the severity and 2 the message
	 * shown by the link renderer; other indices give null.
	 */
	@Override
	public Object getRowValueAt(int columnIndex) {
		switch (columnIndex) {
		case 0: return this;
		case 1: {
			if (hasRowData()) {
				return rowData.getViolation().getSeverity();
			} else {
				return emptyText;
			}
		}
		case 2: {
			if (hasRowData()) {
				return rowData.getViolation().getMessage();				
			} else {
				return emptyText;
			}
		}
		default: return null;
		}
	}

	public SelectableGroup getFolder() {
		return folder;
	}

	@Override
	public boolean isHeaderOnly() {
		return isKeyed() || isFolder();
	}
	
	/**
	 * Releases the row data and drops all three references, after which isFolder, isKeyed and
	 * hasRowData all return false.
	 */
	@Override
	public void cleanup() {
		super.cleanup();
		if (rowData != null) {
			rowData.cleanup();
		}
		rowData = null;
		folder = null;
		keyedItem = null;
	}
}
