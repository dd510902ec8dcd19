/*
 * A tree table model whose columns are all defined by a TimingColumns list that initColumns fills.
 * Subclasses extend initColumns by calling super and then appending ids. Column count, name and
 * class are all answered from that list, section rows span the full width through cell spans, and
 * column 0 stays in place.
 */
package ui.views.timing.items;

import com.jidesoft.comparator.ObjectComparatorManager;
import com.jidesoft.grid.CellSpan;
import com.jidesoft.grid.ColumnDraggableSupport;

import java.util.List;

import ui.utils.Strings;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.table.ColumnDefinition;
import ui.views.timing.ColumnComparatorContextProvider;
import ui.views.timing.table.model.TimingColumns;

public class TimingItemTreeTableModel extends HTreeTableModel
    implements ColumnDraggableSupport
{

    public TimingItemTreeTableModel(List list, java.lang.String section)
    {
        this(list, section, true);
    }

    /**
     * initColumns runs from this constructor, so a subclass override runs before the subclass's
     * own fields are set. It can rely only on itemModel, sectionName and showExtended, which are
     * assigned just before.
     */
    public TimingItemTreeTableModel(List list, java.lang.String section, boolean extended)
    {
        super(list);
        showExtended = extended;
        sectionName = section;
        itemModel = new TimingColumns();
        initColumns();
        // Registers the natural-order String comparator under its context in JIDE's global
        // comparator manager. This happens again on every construction.
        ObjectComparatorManager.registerComparator(java.lang.String.class, Strings.getNaturalComparator(), ColumnComparatorContextProvider.naturalOrderContext);
    }

    /**
     * Column 0 is the row column, id 1, typed as ItemTreeRow so that it holds the tree node.
     * Default column 5 follows.
     */
    protected void initColumns()
    {
        ColumnDefinition rowColumn = TimingColumns.createDefaultColumn(1);
        rowColumn.setColumnClass(ItemTreeRow.class);
        itemModel.addColumn(rowColumn);
        itemModel.addDefaultColumn(5);
    }

    /**
     * Translates a column position into its stable column id; getColumnIndex does the reverse.
     */
    public int getColumnId(int columnIndex)
    {
        return itemModel.getColumnId(columnIndex);
    }

    public int getColumnIndex(int columnId)
    {
        return itemModel.findColumnIndex(columnId);
    }

    @Override
    public int getColumnCount()
    {
        return itemModel.getColumnCount();
    }

    @Override
    public java.lang.String getColumnName(int i)
    {
        return itemModel.getColumnName(i);
    }

    @Override
    public Class getColumnClass(int i)
    {
        return itemModel.getColumnClass(i);
    }

    /**
     * A section row spans all of its getColumnSpan() columns starting at column 0. For example, a
     * group row at row 2 in a four-column model gives CellSpan(2, 0, 1, 4). Other ItemTreeRows get
     * no span, and rows of any other type fall back to the base behavior.
     */
    @Override
    public CellSpan getCellSpanAt(int i, int j)
    {
        HTreeTableRow row = getRowAt(i);
        if(row != null && (row instanceof ItemTreeRow))
        {
            ItemTreeRow itemRow = (ItemTreeRow)row;
            return !itemRow.isSectionRow() ? null : new CellSpan(i, 0, 1, itemRow.getColumnSpan());
        } else
        {
            return super.getCellSpanAt(i, j);
        }
    }

    /**
     * The tree column at index 0 cannot be dragged, so it always stays first.
     */
    @Override
    public boolean isColumnDraggable(int i)
    {
        return i != 0;
    }

    /**
     * Holds the column definitions in display order and is the only source for column queries.
     */
    protected TimingColumns itemModel;
    protected java.lang.String sectionName;
    /**
     * Read by subclass initColumns to add extended-only columns.
     */
    protected boolean showExtended;
}
