/*
 * Supplies the headers, cell classes and behaviour for a read-only tree table of debug ports, with
 * rows taken from the category list handed to the superclass. Each column index constant picks a
 * header name and a cell class, and indices not listed fall through to the superclass. The first
 * column holds the row object; the other columns hold strings. Every column except the first can
 * be dragged to a new position.
 */
package ui.dlg.clockdomain;

import com.jidesoft.grid.ColumnDraggableSupport;

import java.util.List;

import ui.utils.jide.table.HTreeTableModel;

public class DebugPortTableModel
  extends HTreeTableModel
  implements ColumnDraggableSupport
{
  protected static final int NAME_COLUMN = 0;
  protected static final int DEBUG_CORE_INSTANCE_COLUMN = 1;
  protected static final int DEBUG_CORE_TYPE_COLUMN = 2;
  protected static final int DEBUG_PORT_COLUMN = 3;
  protected static final int CLOCK_DOMAIN_COLUMN = -1;
  protected static final int DRIVER_CELL_COLUMN = 4;
  protected static final int DRIVER_NAME_COLUMN = 5;
  protected static final int DRIVER_PIN_COLUMN = 6;
  /**
   * getColumnCount returns this value, so it must stay one more than the highest index shown,
   * which is 6 for the driver pin column.
   */
  protected static final int COLUMN_COUNT = 7;

  public DebugPortTableModel( List categories)
    { super(categories); }

  public int getColumnCount()
    { return COLUMN_COUNT; }

  public String getColumnName( int column )
    { switch ( column )
      { case NAME_COLUMN:
          return "Name";
        case DEBUG_CORE_INSTANCE_COLUMN:
          return "Debug Core Instance";
        case DEBUG_CORE_TYPE_COLUMN:
          return "Debug Core Type";
        case DEBUG_PORT_COLUMN:
          return "Debug Port";
        case CLOCK_DOMAIN_COLUMN:
          return "Clock Domain";
        case DRIVER_CELL_COLUMN:
          return "Driver Cell";
        case DRIVER_NAME_COLUMN:
          return "Driver Name";
        case DRIVER_PIN_COLUMN:
          return "Driver Pin";
        default:
          return super.getColumnName( column );
      }
    }

  /**
   * Only the name column reports DebugPortRow as its class; every other listed column reports
   * String.
   */
  public Class getColumnClass( int column )
    { switch ( column )
      { case DEBUG_CORE_INSTANCE_COLUMN: 
        case DEBUG_CORE_TYPE_COLUMN:
        case DEBUG_PORT_COLUMN:
        case CLOCK_DOMAIN_COLUMN:
        case DRIVER_CELL_COLUMN:
        case DRIVER_NAME_COLUMN:
        case DRIVER_PIN_COLUMN:
          return String.class;
        case NAME_COLUMN:
          return DebugPortRow.class;
        default:
          return super.getColumnClass( column );
      }
    }

  /**
   * Every cell is read-only, whatever its row or column.
   */
  public boolean isCellEditable( int rowIndex, int columnIndex )
    { return false; }

  /**
   * Keeps the name column fixed in place, so column 0 gives false while column 3 gives true.
   */
  public boolean isColumnDraggable( int column )
    { return column != NAME_COLUMN; }
}
