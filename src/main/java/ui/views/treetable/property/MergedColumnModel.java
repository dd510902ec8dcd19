/*
 * Builds a read-only column model from the facets whose names appear in both column lists, keeping
 * each shared name once. Column lookups go through the stored key names, and each key is resolved
 * back to a facet in either list. Cell parameters are fetched from the owner's project by name:
 * user parameters for the left side and HDL parameters for the right.
 */
package ui.views.treetable.property;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.data.Selectable;
import ui.data.coregen.BaseObject;
import ui.data.coregen.Facet;
import ui.data.coregen.HdlParameter;
import ui.data.coregen.UserParameter;
import ui.dlg.packaging.tasks.FamilyEntryConverter;
import ui.views.packager2.ParameterTable;

/**
 * Column model made of the facets that both column lists contain.
 */
public class MergedColumnModel extends PortTreeModel {

    /**
     * Holds the constructor's rightColumns argument, while targetColumns holds leftColumns.
     */
    private final List sourceColumns;

    private final List targetColumns;

    /**
     * Parallel to columnKeys: index i holds the display name of the key at index i.
     */
    private final ArrayList columnNames;

    private final ArrayList columnKeys;

    private final ParameterTable owner;

    public MergedColumnModel(ParameterTable r, List items, List leftColumns,
            List rightColumns) {
        // The base class gets a null column list, so its two methods that read that list,
        // getProperty and getColumnCount, are overridden here.
        super(items, null);
        this.sourceColumns = rightColumns;
        this.targetColumns = leftColumns;
        this.owner = r;

        columnNames = new ArrayList();
        columnKeys = new ArrayList();

        // Right-list order comes first: with right [a, b, c] and left [c, a, d], if
        // containsProperty matches by name, the keys become [a, c].
        for (Iterator iterator = sourceColumns.iterator(); iterator.hasNext();) {
            Facet property = (Facet) iterator.next();
            
            String propertyName = property.getName();
            
            // The contains check keeps a name listed twice from creating two columns.
            if (PropertyTableUtils.containsProperty(targetColumns, propertyName) &&
                    !columnKeys.contains(propertyName)) {
                columnKeys.add(propertyName);
                columnNames.add(FamilyEntryConverter
                        .toDisplayName(propertyName));
            }
        }

        for (Iterator iterator = targetColumns.iterator(); iterator.hasNext();) {
            Facet property = (Facet) iterator.next();
            
            String propertyName = property.getName();
            
            if (PropertyTableUtils.containsProperty(sourceColumns, propertyName) &&
                    !columnKeys.contains(propertyName)) {
                columnKeys.add(propertyName);
                columnNames.add(FamilyEntryConverter
                        .toDisplayName(propertyName));
            }
        }
    }

    @Override
    public int getColumnCount() {
        return columnNames.size();
    }

    @Override
    public String getColumnName(int index) {
        return (String) columnNames.get(index);
    }

    @Override
    public int findColumn(Facet property) {
        // Matches by facet name against the keys, not by sameAs, and gives -1 when the name is not
        // a column.
        return columnKeys.indexOf(property.getName());
    }

    private String getColumnKey(int index) {
        return (String) columnKeys.get(index);
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        Facet left = PropertyTableUtils.findProperty(targetColumns,
                getColumnKey(columnIndex));
        
        Facet right = PropertyTableUtils.findProperty(sourceColumns,
                getColumnKey(columnIndex));

    // When both sides resolve to the same class that class is used; otherwise the column falls
    // back to String so both value kinds can be shown.
    if ((PropertyTableUtils.getPropertyClass(left) == PropertyTableUtils.getPropertyClass(right))) {
      return PropertyTableUtils.getPropertyClass(left);
    }

    return String.class;
    }

    @Override
    public Facet getProperty(int column) {
        // Table callers always see the left-side facet for a column.
        return getColumnAt(column, true);
    }

    public Facet getColumnAt(int column, boolean bLeftIndex) {
        return bLeftIndex ? PropertyTableUtils.findProperty(targetColumns,
                getColumnKey(column)) : PropertyTableUtils.findProperty(
                sourceColumns, getColumnKey(column));
    }

    /**
     * Returns null for a null item or one that is neither a user nor an HDL parameter; otherwise
     * the lookup is by name only, so the side flag, not the item's own type, picks the collection
     * searched.
     */
    public BaseObject getCoreItem(Selectable item, boolean leftIndex) {
    if (item == null)
      return null;

    if (!(item instanceof UserParameter) && !(item instanceof HdlParameter))
      return null;

        String name = item.getName();

        return leftIndex ? owner.getProject().getUserParameter(name) : owner.getProject()
                .getHdlParameter(name);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int colIndex) {
        // Every cell is read-only, whatever the facets allow.
        return false;
    }
}
