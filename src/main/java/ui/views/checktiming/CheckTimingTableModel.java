/*
 * Table model for the check timing tree table. It holds the rows passed in and a ColumnModel that
 * maps view positions to the column ids NAME_COLUMN and SEVERITY_COLUMN. Column count, names and
 * classes all come from that ColumnModel, and callers convert indices with toModelColumn and
 * toViewColumn. Group rows span several columns, and the name column cannot be dragged.
 */
package ui.views.checktiming;

import com.jidesoft.comparator.ObjectComparatorManager;
import com.jidesoft.grid.CellSpan;
import com.jidesoft.grid.ColumnDraggableSupport;

import java.util.List;

import ui.data.Floorplan;
import ui.utils.Strings;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;
import ui.views.timing.ColumnComparatorContextProvider;

public class CheckTimingTableModel extends HTreeTableModel implements ColumnDraggableSupport
{
  public final static int NAME_COLUMN               = 0;
  public final static int SEVERITY_COLUMN           = 1;
  
  protected String        title;
  protected Floorplan      floorplan;
  protected ColumnModel   columns;

  public CheckTimingTableModel(Floorplan floorplan, List rows, String title)
  {
    super(rows);
    this.floorplan = floorplan;
    this.title = title;
    
    // columns must exist before initColumns fills it, and before any column query reaches this
    // model.
    columns = new ColumnModel();
    
    initColumns();

    // ObjectComparatorManager is a global JIDE registry, so building each model registers the
    // natural string comparator again under naturalOrderContext, for every table that uses that
    // context.
    ObjectComparatorManager.registerComparator(String.class, Strings.getNaturalComparator(), ColumnComparatorContextProvider.naturalOrderContext);
  }
  
  public Floorplan getFloorplan()
  {
    return floorplan;
  }
  
  protected void initColumns()
  {
    // The ids given here are the values that toModelColumn returns and toViewColumn accepts.
    columns.addColumn(new ColumnDefinition(NAME_COLUMN,
                                           CheckTimingRow.class, "Name",
                                           false));
    columns.addColumn(new ColumnDefinition(SEVERITY_COLUMN,
                                           String.class, "Severity",
                                          false));

  }
  
  public int toModelColumn(int viewColumn)
  {
    return columns.getColumnId(viewColumn);
  }

  public int toViewColumn(int modelColumn)
  {
    return columns.findColumnIndex(modelColumn);
  }
    
  @Override
  public int getColumnCount()
  {
    return columns.getColumnCount();  
  }
  
  @Override
  public String getColumnName(int column)
  {
    return columns.getColumnName(column);
  }

  @Override
  public Class getColumnClass(int column)
  {
    return columns.getColumnClass(column);
  }
  
  @Override
  public CellSpan getCellSpanAt(int rowIdx, int columnIdx) 
  {
    HTreeTableRow row = getRowAt(rowIdx);
    if (row != null && (row instanceof CheckTimingRow))
    {
      CheckTimingRow ctRow = (CheckTimingRow) row;
      // A group row gets a span one row high that starts at NAME_COLUMN and is getColumnSpan
      // columns wide; with a span of 2 the message covers both the name and severity cells. Other
      // CheckTimingRows return null, meaning no span, and rows of any other type fall back to the
      // base model.
      return  (ctRow.isGroupRow() ? 
              new CellSpan(rowIdx, NAME_COLUMN, 1, ctRow.getColumnSpan()) 
              : null);
    }
    return super.getCellSpanAt(rowIdx, columnIdx);
  }

  @Override
  public boolean isColumnDraggable(int column)
  {
    // The index is compared directly with the NAME_COLUMN id, so that column stays pinned and
    // every other column may be dragged.
    return column != NAME_COLUMN;
  }
}
