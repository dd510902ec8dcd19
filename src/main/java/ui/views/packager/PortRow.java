/*
 * Tree table row for one abstraction definition port that writes edited cell values back into the
 * port. setValueAt looks up the column's Facet through the PortTable model, then passes the new
 * value, the current value and the port to PropertyTableUtils.writeStringProperty.
 */
package ui.views.packager;

import ui.data.Selectable;
import ui.data.coregen.BaseObject;
import ui.data.coregen.Facet;
import ui.utils.jide.table.HTreeTableModel;
import ui.views.treetable.property.PortTreeRow;
import ui.views.treetable.property.PropertyColumnModel;
import ui.views.treetable.property.PropertyTableUtils;

class PortRow
    extends PortTreeRow
{
    final PortTableBase ownerTable;

    PortRow(final PortTableBase table, final HTreeTableModel treeTableModel, final Selectable selectable)
    {
        super(treeTableModel, selectable);
        ownerTable = table;
    }


    @Override
    public void setValueAt( Object aValue, int column )
    {
        // The edit is dropped silently when the model is not a PortTable or the column has no
        // property.
        if ( getTableModel() == null )
            return;

        Facet property = getTableModel().getProperty(column);
        if (property == null)
            return;

        PropertyTableUtils.writeStringProperty(aValue, getValueAt(column), (BaseObject)getSelectable(), property);
    }


    PropertyColumnModel getTableModel()
    {
        if ( m_model instanceof PortTable )
            return (PortTable)m_model;
        return null;
    }
}
