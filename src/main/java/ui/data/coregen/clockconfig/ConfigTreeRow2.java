/*
 * Wraps either a folder or a conflict node as one tree-table row; which constructor ran decides
 * which field is set, and each query branches on that. Folder rows are header-only, have no cell
 * components and are always enabled. Data rows pass name, enablement, per-column components and
 * row number on to their ConflictNode, and answer cell coverage through a ClockGridSelection.
 */
package ui.data.coregen.clockconfig;

import javax.swing.JComponent;

import ui.data.Selectable;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;

/**
 * A tree table row that holds either a MioFolderRow or a ConflictNode.
 */
public class ConfigTreeRow2 extends HTreeTableRow {

    protected MioFolderRow folder;
    protected ConflictNode dataItem;
    ClockGridSelection spans;
    // row index used to look up this row in spans
    int row;

    public ConfigTreeRow2(MioFolderRow folder, HTreeTableModel model) {
        super(model);
        this.folder = folder;
    }

    public ConfigTreeRow2(ConflictNode dataItem, HTreeTableModel model, ClockGridSelection spans) {
        super(model);
        this.dataItem = dataItem;
        this.spans = spans;
    }

    boolean isFolder() {
        return this.folder!=null;
    }
    
    @Override
    public Selectable getSelectable() {
        if (isFolder()) {
            return folder;
        } else {
            return dataItem;
        }
    }

    boolean isData() {
        return this.dataItem!=null;
    }
    
    public ClockGridSelection getSpans() {
        return this.spans;
    }
    /**
     * Looks up the cell at this row's stored index and the given column in the span selection,
     * which only the data-row constructor sets.
     */
    public boolean isCellCovered(int col) {
        return spans.isSelected(this.row, col);
    }
    
    @Override
    public String getName(boolean full) {
        if (isFolder()) {
            return this.folder.getName();
        } else {
            return this.dataItem.getName();
        }
        
    }
    
    public JComponent getCellComponent(int column) {
        if (isData()) {
            return this.dataItem.getComponent(column);
        } else {
            return null;
        }
    }
    
    public boolean isEnabled() {
        if (isData()) {
            return this.dataItem.isEnabled();
        } else {
            return true;
        }
    }

    /**
     * Column 0 returns the row itself so the tree column can render it. Other columns return the
     * name of that column's component. Folder rows and columns without a component give an empty
     * string.
     */
    @Override
    public Object getRowValueAt(int column) {
        if(this.dataItem != null){
            if (column == 0) {
                return this;
            } else {
                JComponent us = dataItem.getComponent(column);
                if (us!=null) {
                    return us.getName();
                }
            }
        }
            
        return "";
    }

    @Override
    public boolean isCellEditable(int column) {
        return true;
    }
    
    /**
     * Passes the call to the conflict node, so it only works on data rows; GridTreeTableUI uses
     * this number as the row index into its span table.
     */
    public int getRowNumber() {
        return dataItem.getRowNumber();
    }

    @Override
    public boolean isHeaderOnly() {
        return isFolder();
    }


}
