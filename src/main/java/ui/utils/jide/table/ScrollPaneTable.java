/*
 * Sortable table for one part of a FilterableTableScrollPane. It sets spacing and colors, and
 * under the Synthetica look and feel it also sets the grid and row height. It asks its owner for
 * cell renderers and editors first.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.SortableTable;

import java.awt.Dimension;

import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.utils.lnf.HLookAndFeel;

/**
 * @see FilterableTableScrollPane
 */
class ScrollPaneTable extends SortableTable {
    /**
     * Identifies which part of the owning pane this table is, and is passed to the owner's
     * per-column renderer and editor lookups.
     */
    private int scrollPaneIndex;
    /** The scroll pane this table belongs to */
    final FilterableTableScrollPane owner;

    public ScrollPaneTable(FilterableTableScrollPane scrollPane, 
			TableModel m, int scrollPaneIndex) {
        super(m);
        owner = scrollPane;
        this.scrollPaneIndex = scrollPaneIndex;
        init();
    }
    
    protected void init() {
		Dimension intercellSpacing = new Dimension(2, 1);
		setIntercellSpacing(intercellSpacing);
		HTableUtils.setupColors(this);
			
		if (HLookAndFeel.isSyntheticaLNF()) {
			setShowGrid(true);
			setRowHeight(UIManager.getInt("JXTable.rowHeight"));
		}
    }

    public void sizeAllColumns() {
        HTableUtils.sizeAllColumns(this);
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        // A non-null renderer from the owner wins; otherwise SortableTable picks one as usual.
        // getCellEditor below follows the same rule.
        TableCellRenderer renderer = (owner).getCellRendererForColumn(column, scrollPaneIndex);
        if (renderer != null) {
            return renderer;
        }
        return super.getCellRenderer(row, column);
    }

    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        TableCellEditor editor = (owner).getCellEditorForColumn(column, scrollPaneIndex);
        if (editor != null) {
            return editor;
        }
        return super.getCellEditor(row, column);
    }
}
