/*
 * Tree table model whose columns come from a list of facets. The facet at a column index gives
 * that column's header, value class, tooltip, renderer and editor through PropertyTableUtils. The
 * first column stays fixed, and headers wrap over two lines.
 */
package ui.views.treetable.property;

import com.jidesoft.grid.ColumnDraggableSupport;
import com.jidesoft.grid.HeaderLineWrapModel;
import com.jidesoft.grid.ToolTipSupport;

import java.util.List;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.data.coregen.Facet;
import ui.dlg.packaging.tasks.FamilyEntryConverter;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.swing.HToolTipUtils;
import ui.views.packager2.BaseTreeTable;

/**
 * Port Tree Model
 * <p/>
 * Tree table model whose columns are given by a list of facets.
 */
public class PortTreeModel extends HTreeTableModel
  implements ColumnDraggableSupport, HeaderLineWrapModel, ToolTipSupport, PropertyColumnModel {
    
    private final List columns;

    // - public methods
    public PortTreeModel(List items, List columns) {
        super(items);
        this.columns = columns;
    }

    @Override
    public Facet getProperty(int index) {
        // Out-of-range indexes give null instead of throwing, so the name and tooltip methods
        // return an empty or null value for them.
        if (index < 0 || index >= getColumnCount())
            return null;
        else
            return (Facet)columns.get(index);
    }

  @Override
  public int getColumnCount() {
    return columns.size();
  }

  @Override
  public String getColumnName(int index) {
    Facet property = getProperty(index);
    return property!=null ? FamilyEntryConverter.toDisplayName(property.getDisplayName()) : "";
  }

    public boolean isColumnDraggable(int col) {
        // Column 0 cannot be dragged; every other column can.
        return (col == 0) ? false : true;
    }

    public TableCellRenderer getCellRenderer(Facet property,
            BaseTreeTable view) {
        return PropertyTableUtils.createRenderer(property, view);
    }
    
    public TableCellEditor getCellEditor(Facet property,
            BaseTreeTable view) {
        // The editor depends only on the facet; the view is not used.
        return PropertyTableUtils.createEditor(property);
    }

  @Override
  public Class getColumnClass(int columnIndex) {
    Facet property = getProperty(columnIndex);
    return PropertyTableUtils.getPropertyClass(property);
  }

  @Override
  public int findColumn(Facet facet) {
    // Linear scan by sameAs that returns the first matching column, or -1 when none matches or
    // facet is absent.
    for (int i = 0; i < getColumnCount(); i++) {
      Facet column = getProperty(i);
      if (column != null && column.sameAs(facet)) {
        return i;
      }
    }
    return -1;
  }

    public String getToolTipText(int col) {
        Facet property = getProperty(col);
        return (property == null) ? null : HToolTipUtils.processToolTipText(property.getDescription());
    }

    public int getPreferredRows(int colIndex) {
        // Header text is laid out on two lines, preferred and at most.
        return 2;
    }

    public int getMaximumRows(int colIndex) {
        return 2;
    }

    public int getMinimumRows(int colIndex) {
        return -1;
    }

    public int getPreferredWidth(int col) {
        return -1;
    }
}
