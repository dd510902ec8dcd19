/*
 * Tree table row backed by a selectable data item, or by a placeholder group named by a string.
 * Cell values are read and written through the facet of the model's column, with a few cells
 * blanked for port kinds where the value does not apply. A read-only row hides its selectable, and
 * that makes every cell uneditable.
 */
package ui.views.treetable.property;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.data.coregen.BaseObject;
import ui.data.coregen.Facet;
import ui.data.coregen.IPPort;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;

/**
 * Port Tree Row
 * <p/>
 * Tree table row backed by a selectable item, or by a named group when
 * constructed from a string.
 */
public class PortTreeRow extends HTreeTableRow {
    private final Selectable       item;
    /**
     * Set only by the string constructor, and given back when no item exists.
     */
    private SelectableGroup defaultSelectable = null;
    private String                 m_name;
    private boolean readOnly = false;

    // - public -----------------------------------------------------------

    public PortTreeRow(HTreeTableModel model, Selectable item) {
        super(model);
        this.item = item;
    }

    public PortTreeRow(HTreeTableModel model, String name) {
        super(model);
        m_name = name;
        item = null;
        defaultSelectable = new SelectableGroup(ObjectType.NONE, m_name, (HResource) null);

    }

    public String getName(boolean leaf) {
      return (item != null) ? item.getName() : m_name;
    }

    public Selectable getSelectable() {
        // Read-only rows report no selectable, which makes isCellEditable fail its instanceof
        // checks and makes subclasses see null.
        if (readOnly) return null;
        return (item != null) ? item : defaultSelectable;
    }

    PropertyColumnModel getColumnSource() {
        // Only a PortTreeModel supplies columns; under any other model, rows show no values and
        // accept no edits.
        if (m_model instanceof PortTreeModel)
            return (PortTreeModel) m_model;
        else
            return null;
    }

    public boolean isCellEditable(int column) {
        if (HSystem.isLongTaskRunning()) return false;
        if (getColumnSource() == null) return false;
        // Group placeholders are never editable; only BaseObject items pass on to the facet's own
        // editability test.
        if (getSelectable() instanceof SelectableGroup) return false;
        if (!(getSelectable() instanceof BaseObject)) return false;
        if (readOnly) return false;

        Facet property = getColumnSource().getProperty(column);

        return PropertyTableUtils.isEditable(property, (BaseObject) getSelectable());
    }

    public Object getRowValueAt(int columnIndex) {
        if (getColumnSource() == null)
            return null;

        Facet property = getColumnSource().getProperty(columnIndex); 
        if (property == null)
            return null;

        // exception for name.
        if (property.getName().equals("name"))
            return this;

        // Non-vector ports have no size bounds.
        if ((item != null) && (item.getKind() == ObjectType.IP_PORT)) {
            // A scalar port shows blank size_left and size_right cells, because only vectors have
            // bounds.
            IPPort ipPort = (IPPort) item;
            if (!ipPort.isVector() && (property.getName().equals("size_left") ||
                        property.getName().equals("size_right")))
            return null;            
        }

        // exception for master/slave width.
        if ((item != null) && (item.getKind() == ObjectType.IP_ABSTRACTION_DEFINITION_PORT)) {
            // A width stored as the string -1 is shown as a blank cell.
            if ( (property.getName().equals("master_width") ||
                        property.getName().equals("slave_width") ) &&
                    PropertyTableUtils.readPropertyValue(property, (BaseObject)item).equals("-1"))
            return null;
        }

        return PropertyTableUtils.readPropertyValue(property, (BaseObject)item);
    }

    public void setValueAt(Object o, int column) {
        if (getColumnSource() == null)
            return;

        Facet property = getColumnSource().getProperty(column);
        if (property == null)
            return;

        // Passes the new value together with the cell's current value, and writes to the backing
        // item.
        PropertyTableUtils.writePropertyValue(o, getValueAt(column), (BaseObject)item, property);
    }

    public void setReadOnly(boolean val) {
        this.readOnly = val;
    }
}
