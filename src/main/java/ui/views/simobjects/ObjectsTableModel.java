/*
 * Table model whose column count and names come from the owner's tree view model once that exists.
 * Before that it reports three columns named by their index: "0", "1" and "2".
 */
package ui.views.simobjects;

import ui.utils.jide.table.HTreeTableModel;

public class ObjectsTableModel extends HTreeTableModel
{
    final ObjectsViewBase owner;

    ObjectsTableModel( ObjectsViewBase owner )
    {
        super( null );
        this.owner = owner;
    }

    public int getColumnCount()
    {
        return owner.tableController != null && owner.tableController.getTreeModel() != null ? owner.tableController.getTreeModel().getColumnCount() : 3;
    }

    public String getColumnName( int column )
    {
        return owner.tableController != null && owner.tableController.getTreeModel() != null ? owner.tableController.getTreeModel().getColumnName( column ) : "" + column;
    }
}
