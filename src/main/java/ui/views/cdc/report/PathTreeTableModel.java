/*
 * Table model behind the path tree table, with a name column and a slack column described by
 * TimingColumns. View and model column numbers are translated through that column list, summary
 * rows span several cells, and the first column cannot be dragged.
 */
package ui.views.cdc.report;

import com.jidesoft.comparator.ObjectComparatorManager;
import com.jidesoft.grid.CellSpan;
import com.jidesoft.grid.ColumnDraggableSupport;

import java.util.List;

import ui.utils.Strings;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.table.ColumnDefinition;
import ui.views.timing.ColumnComparatorContextProvider;

public class PathTreeTableModel extends HTreeTableModel implements ColumnDraggableSupport
{

  protected TimingColumns columns;
  protected String title;

  public PathTreeTableModel(List rows, String timingName)
  {
    super(rows);
    title = timingName;
    columns = new TimingColumns();
    initColumns();
    // Each construction registers the natural string comparator under the natural-order context,
    // so strings sort naturally wherever that context is used.
    ObjectComparatorManager.registerComparator(String.class, Strings.getNaturalComparator(),
            ColumnComparatorContextProvider.naturalOrderContext);
  }

  protected void initColumns()
  {
    // name column, rendering the tree rows themselves
    ColumnDefinition nameColumn = TimingColumns.createDefaultColumn(1);
    nameColumn.setColumnClass(SelectableTreeRow.class);
    columns.addColumn(nameColumn);
    // slack column
    columns.addDefaultColumn(5);
  }

  /**
   * Maps a view index to the id stored on that column's definition; toViewColumn does the reverse
   * lookup by id.
   */
  public int toModelColumn(int nViewColumn)
  {
    return columns.getColumnId(nViewColumn);
  }

  public int toViewColumn(int nModelColumn)
  {
    return columns.findColumnIndex(nModelColumn);
  }

  @Override
  public int getColumnCount()
  {
    return columns.getColumnCount();
  }

  @Override
  public String getColumnName(int nColumn)
  {
    return columns.getColumnName(nColumn);
  }

  @Override
  public Class getColumnClass(int nColumn)
  {
    return columns.getColumnClass(nColumn);
  }

  @Override
  public CellSpan getCellSpanAt(int nRow, int nColumn)
  {
    HTreeTableRow row = getRowAt(nRow);
    if (null != row && row instanceof SelectableTreeRow)
    {
      SelectableTreeRow selectableTreeRow = (SelectableTreeRow)row;
      // Summary rows get a span that starts at column 0 and covers getColumnSpan columns, whatever
      // column was asked for; other selectable rows get no span.
      return selectableTreeRow.isSummaryRow() ? new CellSpan(nRow, 0, 1, selectableTreeRow.getColumnSpan()) : null;
    }
    return super.getCellSpanAt(nRow, nColumn);
  }

  @Override
  public boolean isColumnDraggable(int column)
  {
    // Index 0, where initColumns places the name column, cannot be dragged.
    return column != 0;
  }
  
}
