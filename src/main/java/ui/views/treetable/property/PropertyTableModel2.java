/*
 * Base table model whose columns are a fixed list of facets given at construction, one column per
 * facet. Column names, classes, tooltips, renderers and editors all come from the column's facet
 * through PropertyTableUtils. Rows read the facet for a column through getProperty.
 */
package ui.views.treetable.property;

import com.jidesoft.grid.ToolTipSupport;

import java.util.List;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.data.coregen.Facet;
import ui.dlg.packaging.tasks.FamilyEntryConverter;
import ui.utils.jide.table.TypedRowModel;
import ui.views.packager2.HierarchicalChildView;

public abstract class PropertyTableModel2 extends TypedRowModel
    implements ToolTipSupport, PropertyColumnModel {
    private final List columnProperties;
    
    PropertyTableModel2(List rowModels, List properties) {
        super(rowModels);
        this.columnProperties = properties;
    }

    @Override
    public int getColumnCount() {
        return columnProperties.size();
    }

    @Override
    public Facet getProperty(int col)
    {
        // Out-of-range indexes, such as -1 or the column count, give null instead of throwing.
        if (col < 0 || col >= getColumnCount())
            return null;
        return (Facet) columnProperties.get(col);
    }
    
    @Override
    public String getColumnName(int col) {
        Facet facet = getProperty(col);
        // A column without a facet gets an empty title.
        return facet != null ? FamilyEntryConverter.toDisplayName(facet.getDisplayName()) : "";
    }
    
    @Override
    public Class getColumnClass(int col) {
        return PropertyTableUtils.getPropertyClass(getProperty(col));
    }

    public TableCellRenderer getColumnRenderer(Facet prop, final HierarchicalChildView panel) {
        return PropertyTableUtils.createRenderer(prop, panel);
    }

    /**
     * The editor depends only on the facet; the panel argument is unused.
     */
    public TableCellEditor getColumnEditor(Facet prop, final HierarchicalChildView panel) {
        return PropertyTableUtils.createEditor(prop);
    }

    @Override
    public int findColumn(Facet property) {
        // Linear scan using sameAs. The first match wins, and -1 means the facet is not a column.
        for(int i = 0; i < getColumnCount(); i++) {
            if (getProperty(i).sameAs(property)) return i;
        }
        return -1;
    }
    
    public String getToolTipText(int column) {
        Facet col = getProperty(column);
        return col == null ? null : col.getDescription();
    }
}
