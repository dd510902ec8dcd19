package ui.views.packager2;

import java.util.ArrayList;
import java.util.HashSet;

import ui.data.common.SelectableGroup;
import ui.data.coregen.Facet;
import ui.data.coregen.FileFacets;
import ui.utils.jide.table.HTreeTableModel;
import ui.views.treetable.property.PortTreeModel;
import ui.views.treetable.property.PortTreeRow;
import ui.views.treetable.property.PropertyColumnModel;

/* FileGroup Tree Table
 * Class to enable custom checkbox editor on groups of checkbox, For example (Top files groups which all checkbox needs to be 
 * consistent across all underlying files) 
 */
class CheckableTreeRow extends PortTreeRow {

    /**
     * The table that owns this row; its model maps a column index to a facet.
     */
    final FileGroupFacetTable owner;

    CheckableTreeRow(FileGroupFacetTable owner, HTreeTableModel treeModel, String name) {
        super(treeModel, name);
        this.owner = owner;
    }

    @Override
    public boolean isCellEditable(int column) {
        boolean editable = super.isCellEditable(column);
        // The IsInclude column is editable when at least one child row has children of its own,
        // even if the base row would refuse the edit.
        if (((PortTreeModel) owner.m_treeTableModel).getProperty(column).sameAs(FileFacets.getIsInclude())) {
            // This is the IsInclude property.  To provide checkbox edit, have to check if there's underline items that exist
            boolean hasChild = false;
            ArrayList<PortTreeRow> kids = (ArrayList<PortTreeRow>) getChildren();
            for (int i = 0; i
            < kids.size(); i++) {
                if (kids.get(i).hasChildren()) {
                    hasChild = true;
                    break;
                }

            }

            if (hasChild) {
                return true;
            }

        }
        return editable;
    }

    /**
     * Returns null when the model is not a PortTreeModel, and callers then do nothing.
     */
    PropertyColumnModel getRowModel() {
        if (m_model instanceof PortTreeModel) {
            return (PortTreeModel) m_model;
        } else {
            return null;
        }
    }

    /**
     * Set the value for the particular cell.
     *
     * @param value - the new value to set.
     * @param column - the column used to identify which cell to set.
     */
    @Override
    public void setValueAt(Object value, int column) {
        PropertyColumnModel rm = getRowModel();
        if (rm == null) {
            return;
        }
        Facet p = rm.getProperty(column);
        if (p == null) {
            return;
        }
        // On a group, setting the checkbox is pushed down to every child row, and no value is kept
        // on the group itself.
        if (p.sameAs(FileFacets.getIsInclude()) && this.getSelectable() instanceof SelectableGroup) {
            // Set the checkbox for all the underline items based on the grouping
            ArrayList<PortTreeRow> kids = (ArrayList<PortTreeRow>) getChildren();
            if (value == null) {
                return;
            }
            for (int i = 0; i
            < kids.size(); i++) {
                kids.get(i).setValueAt(value, column);
            }
        } else {
            super.setValueAt(value, column);
        }

    }

    @Override
    public Object getRowValueAt(int column) {
        PropertyColumnModel rm = getRowModel();
        if (rm == null) {
            return null;
        }
        Facet p = rm.getProperty(column);
        if (p == null) {
            return null;
        }
        // The integer 2 means half checked; a Boolean means every counted child agrees.
        if (p.sameAs(FileFacets.getIsInclude())) {
            // Get the checkbox for all the underline items based on the grouping, 
            // if all the values are the same, just set the checkbox, otherwise half check it
            ArrayList<PortTreeRow> kids = (ArrayList<PortTreeRow>) getChildren();
            boolean hasOnlyOneValue = false;
            HashSet<Boolean> multiValueArray = new HashSet<Boolean>();
            for (int i = 0; i
            < kids.size(); i++) {
                PortTreeRow child = kids.get(i);
                Object immediateValue = child.getRowValueAt(column);

                // Any child that is itself half checked makes this row half checked.
                if (immediateValue instanceof Integer) {
                    hasOnlyOneValue = true; //half checked
                } else if (immediateValue instanceof String || immediateValue instanceof Boolean) {
                    // String values are read with Boolean.valueOf, so any text other than "true"
                    // counts as false.
                    Boolean val = (immediateValue instanceof String) ? Boolean.valueOf((String) immediateValue) : (Boolean) immediateValue;

                    // Only children that have children are counted, so plain file rows never
                    // change the group's state.
                    if (child.hasChildren()) { // Don't consider actual files, just groups  
                        multiValueArray.add(val);
                    }
                }
            }
            if (hasOnlyOneValue) {
                // Return values: 2 for mixed, FALSE when there is nothing to count, or the single
                // shared value.
                return 2;
            } else if (kids.size() == 0) {
                // If There's nothing under this group
                return Boolean.FALSE;
            } else if (multiValueArray.size() == 0) {
                // If There's nothing that's recorded (hasChildren) under this group
                return Boolean.FALSE;
            } else {
                if (multiValueArray.size() == 1) {
                    return multiValueArray.iterator().next();
                } else {
                    return 2; // 1 = checked, 0 = unchecked, 2 = half
                }

            }
        } else {
            return super.getRowValueAt(column);
        }

    }

}
