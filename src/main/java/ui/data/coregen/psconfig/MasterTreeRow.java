/*
 * Tree-table row that wraps either a SelectableGroup or a SelectableEntry; each constructor sets
 * exactly one, leaving the other null.
 */
package ui.data.coregen.psconfig;

import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;

public class MasterTreeRow extends HTreeTableRow {

    public MasterTreeRow(SelectableGroup node, HTreeTableModel ttm) {
	super(ttm);
	folderNode = node;
    }

    public MasterTreeRow(SelectableEntry node, HTreeTableModel ttm) {
	super(ttm);
	itemNode = node;
    }

    /**
     * A row counts as a folder only when built from a SelectableGroup; such rows are header-only
     * and report the group's name.
     */
    boolean isFolder() {
	return folderNode != null;
    }

   @Override
   public Selectable getSelectable(){
	   if (isFolder())
		   return folderNode;
	    return itemNode;
	}

    @Override
    public String getName(boolean z){
	if (isFolder())
	    return folderNode.getName();
	return itemNode.getName();
    }

    @Override
    public Object getRowValueAt(int columnIndex) {
	if (isFolder())
	    return folderNode.getName();
	return itemNode.getName();
    }

    @Override
    public boolean isHeaderOnly() {
	return isFolder();
    }

    private SelectableEntry itemNode;
    private SelectableGroup folderNode;

}
