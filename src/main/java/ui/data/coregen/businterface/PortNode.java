/*
 * Row data for one port. It holds the port's name, direction, size and info strings plus its
 * enable checkbox, and getValue maps a PortColumn index to the value the table shows. Only the
 * ENABLE column yields a component, the checkbox. The Selectable name methods all return the port
 * name, and kind and type name are fixed for every port.
 */
package ui.data.coregen.businterface;

import javax.swing.JComponent;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;

/**
 * Adapter for each port in the tree.
 */
public class PortNode implements Selectable {
	final OptionalPortsPanel owner;
    PortNode(OptionalPortsPanel owner, PortCheckBox checkbox, String port, String direction, String size, String info) {
    	this.owner = owner;
        this.m_name = port;
        this.info = info;
        this.direction = direction;
        this.size = size;
        this.checkBox = checkbox;
    }

    String m_name;
    String info;
    String direction;
    String size;
    PortCheckBox checkBox;
    @Override
    public String getName() {
        return m_name;
    }

    @Override
    public String toString() {
        return getName();
    }

    @Override
    public String formatName(Object formatItem) {
        return getName();
    }

    @Override
    public ResourceItem getKind() {
        return ObjectType.CORE_FOLDER;
    }

    @Override
    public String getTypeName() {
        return "MIO MIGBankBasedTreeFolder";
    }

    @Override
    public String getDescription2(boolean flag) {
        return getName();
    }

    public JComponent getComponentFor(PortColumn colIndex) {
        JComponent comp = null;
        // Only the ENABLE column with a non-negative index returns the checkbox; every other
        // column gives null.
        if (colIndex.getColumnIndex() >= 0) {
            if (colIndex == PortColumn.ENABLE) {
                comp = checkBox;
            }
        }
        return comp;
    }

    /**
     * values to display in the table.
     */
    public Object getValue(int colIndex) {
        // colIndex indexes the PortColumn list directly, so it must lie within that list's range.
        PortColumn column = PortColumn.getColumns().get(colIndex);
        if (column == PortColumn.NAME) {
            return getName();
        } else if (column == PortColumn.SIZE) {
            return size;
        } else if (column == PortColumn.DIRECTION) {
                return direction;
        } else if (column == PortColumn.INFO) {
                return info;
        } else {
            // Checkbox stuff
            JComponent comp = getComponentFor(column);
            // The ENABLE column returns its checkbox even when it is disabled; a column with no
            // component returns this node itself.
            if (comp != null) {
                if (!comp.isEnabled() && column != PortColumn.ENABLE) //checkbox is disabled and not enable column
                {
                    return "";
                } else {
                    return comp;

                }
            }
            
            return this;
        }
    }
}
