/*
 * Row of a tree table that wraps either a ParamFolder, shown as a header row, or a ParamNode,
 * shown as a data row, depending on the constructor used. A folder row has no widgets, is always
 * enabled and returns itself as its value. A data row takes its name, widgets, enabled state and
 * cell values from the node.
 */
package ui.data.coregen.configpages;

import javax.swing.JComponent;

import ui.data.Selectable;
import ui.data.coregen.psconfig.ParamFolder;
import ui.data.coregen.psconfig.TreeNodeInfo;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;

public class TreeRowItem extends HTreeTableRow implements TreeNodeInfo {

	/**
	 * Each constructor sets only one of these two fields; a row built with a null folder counts as
	 * neither folder nor data.
	 */
	protected ParamFolder folder = null;
	protected ParamNode dataItem;

    public TreeRowItem(ParamFolder folder, HTreeTableModel model) {
		super(model);
		this.folder = folder;
    }

    public TreeRowItem(ParamNode item, HTreeTableModel model) {
		super(model);
        dataItem = item;
	}

	@Override
    public boolean isFolder() {
        return folder != null;
    }

	@Override
    public Selectable getSelectable() {
        if (isFolder()) {
            return folder;
        } else {
            return dataItem;
        }
    }

	@Override
    public boolean isData() {
        return dataItem != null;
    }

	@Override
    public String getName(boolean fullPath) {
        if (isFolder()) {
            return folder.getName();
        } else {
            return dataItem.getName();
        }
    }

	@Override
    public JComponent createComponent(int cellId) {
        JComponent widget = null;
        if (isData()) {
            widget = dataItem.getWidget(cellId);
        }

        return widget;
	}

	@Override
	public boolean isEnabled() {
		if (isData())
			return dataItem.isEnabled();
		return true;
	}

	@Override
    public Object getRowValueAt(int columnIndex) {
        Object value = null;
        // A negative column gives null; for any other column a folder row returns itself and a
        // data row returns the node's widget object.
        if (columnIndex >= 0 ) {
            if (dataItem != null ) {
                value = dataItem.getWidgetObject(columnIndex);
            } else {
                value = this;
            }


        }
		return value;
	}

	@Override
    public boolean isCellEditable(int cellId) {
		// Every cell is reported editable, including the cells of folder rows.
		return true;
	}

	@Override
	public boolean isHeaderOnly() {
		return isFolder();
	}


}
