/*
 * A table for the exception panel that picks renderers and editors by column id and turns numbers
 * in the Status column into links. From/Through/To and ignored-point cells get link editors when
 * the model reports them as filled, and Status cells use the panel's shared NumberHighlightLabel.
 * A left press on a Status link reads the number as a constraint stamp, resolves it through the
 * model's findConstraint and opens it through the panel's openInDesignView; moving over a link
 * shows a hand cursor. Both mouse handlers configure the renderer for the cell before hit-testing,
 * because link positions depend on the cell's value.
 */
package ui.views.timing.exceptions;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import ui.data.timing.sdc.BaseConstraint;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.utils.ElideStyle;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.SwingUtils;
import ui.views.tree.LinkCellRenderer;

class HyperlinkConstraintTable extends ExtendedTable {
  /**
   * The panel supplies the table model, the shared Status renderer, the design view and
   * openInDesignView.
   */
  final ExceptionPanel owner;

  HyperlinkConstraintTable(ExceptionPanel owner, HResource resource) {
    super(resource);
    this.owner = owner;
  }

  @Override
  public TableCellRenderer getCellRenderer(int rowIndex, int columnIndex) {
    ExceptionConstraintTableModel model = this.owner.tableModel;
    TableColumnModel tcm = this.getColumnModel();
    TableColumn column = tcm.getColumn(columnIndex);
    // The id is looked up by model index, so reordered view columns keep their meaning.
    int columnModelIndex = column.getModelIndex();
    int columnId = model.getColumnId(columnModelIndex);
    boolean filled = model.isCellFilled(rowIndex, columnIndex);

    // Creates a new renderer on each call and takes its elide style from the preference that the
    // panel's ElideSettingMenu sets under the same key, with "Middle" as the default.
    IconCellRenderer renderer = new IconCellRenderer(owner);
    ElideStyle elideStyle = Strings.getElideStyle(Preferences.getInstance().getPreference("REPORT_EXCEPTION_TABLE_ELIDE_SETTING", "Middle"));
    renderer.setElideStyle(elideStyle);

    switch (columnId) {
      case ExceptionConstraintTableModel.COLUMN_FROM:
      case ExceptionConstraintTableModel.COLUMN_THROUGH:
      case ExceptionConstraintTableModel.COLUMN_TO:
      case ExceptionConstraintTableModel.COLUMN_IGNORED_STARTPOINTS:
      case ExceptionConstraintTableModel.COLUMN_IGNORED_ENDPOINTS:
        // Unfilled link cells break out of the switch and, like the percent columns, get the plain
        // renderer with 2 significant digits; only the default branch returns it without that
        // setting.
        if (filled) {
          return new ExceptionLinkEditor(this.owner);
        }
        break;
      case ExceptionConstraintTableModel.COLUMN_FROM_PERCENT:
      case ExceptionConstraintTableModel.COLUMN_THROUGH_PERCENT:
      case ExceptionConstraintTableModel.COLUMN_TO_PERCENT:
        break;
      case ExceptionConstraintTableModel.COLUMN_STATUS:
        return this.owner.cellRenderer;
      default:
        return renderer;
    }
    renderer.setNumOfSignificantDigits(2);
    return renderer;
  }

  @Override
  public TableCellEditor getCellEditor(int rowIndex, int columnIndex) {
    ExceptionConstraintTableModel model = this.owner.tableModel;
    int columnModelIndex = this.getColumnModel().getColumn(columnIndex).getModelIndex();
    int columnId = model.getColumnId(columnModelIndex);
    boolean filled = model.isCellFilled(rowIndex, columnIndex);


    switch (columnId) {
      case ExceptionConstraintTableModel.COLUMN_FROM:
      case ExceptionConstraintTableModel.COLUMN_THROUGH:
      case ExceptionConstraintTableModel.COLUMN_TO:
      case ExceptionConstraintTableModel.COLUMN_IGNORED_STARTPOINTS:
      case ExceptionConstraintTableModel.COLUMN_IGNORED_ENDPOINTS:
        // Unfilled link cells and every other column fall through to the table's default editor
        // for the column.
        if (filled) {
          return new ExceptionLinkEditor(this.owner);
        }
    }

    return super.createTableColumnCellEditor(columnIndex);
  }

  @Override
  protected void processMouseEvent(MouseEvent e) {
    boolean needProcessed = false;

    if (SwingUtilities.isLeftMouseButton(e)) {
      int rowAtPoint = this.rowAtPoint(e.getPoint());
      int colAtPoint = this.columnAtPoint(e.getPoint());
      // Maps the view column to the model, then through any JIDE wrapper models to the column of
      // tableModel, before reading its id.
      int actualColumnIndex = TableModelWrapperUtils.getActualColumnAt(this.owner.tableModel, this.convertColumnIndexToModel(colAtPoint));
      int columnId = this.owner.tableModel.getColumnId(actualColumnIndex);
      if (rowAtPoint > -1 && colAtPoint > -1 && columnId == ExceptionConstraintTableModel.COLUMN_STATUS) {
        NumberHighlightLabel renderer = (NumberHighlightLabel) getCellRenderer(rowAtPoint, colAtPoint);
        if (renderer == null) {
          this.setCursor(Cursor.getDefaultCursor());
          return;
        }
        // Renders this cell's value into the shared label so its link layout matches the cell
        // being hit-tested.
        renderer.getTableCellRendererComponent(this, this.getValueAt(rowAtPoint, colAtPoint), false, false, rowAtPoint, colAtPoint);
        Point point = e.getPoint();
        Rectangle cellRect = this.getCellRect(rowAtPoint, colAtPoint, false);
        Point location = cellRect.getLocation();
        // The point is made relative to the cell: a press at (130, 45) in a cell whose rectangle
        // starts at (100, 40) is tested at (30, 5).
        int hyperlinkIndex = renderer.getLinkIndexAt(new Point(point.x - location.x, point.y - location.y));
        if (hyperlinkIndex > -1) {
          String taText = renderer.getNumber(hyperlinkIndex);
          if ((taText != null)) {
            // The link text is parsed as the stamp that findConstraint compares with each
            // constraint's getStamp.
            BaseConstraint constraint = this.owner.tableModel.findConstraint(this.owner.designView, Integer.parseInt(taText));
            if (constraint != null) {
              this.owner.openInDesignView(this.owner.designView, constraint);
              needProcessed = true;
            } else {
              HSystem.throwException("Can't find hyperlink object with index " + hyperlinkIndex);
            }
          }
        }
      }
    }

    // A press that opened a constraint is consumed; every other event, including non-left buttons
    // and presses outside links, gets the default handling.
    if (!needProcessed) {
      super.processMouseEvent(e);
    }
  }

  @Override
  protected void processMouseMotionEvent(MouseEvent e) {
    int rowAtPoint = this.rowAtPoint(e.getPoint());
    int colAtPoint = this.columnAtPoint(e.getPoint());
    int actualColumnIndex = TableModelWrapperUtils.getActualColumnAt(this.owner.tableModel, this.convertColumnIndexToModel(colAtPoint));
    int columnId = this.owner.tableModel.getColumnId(actualColumnIndex);
    if (rowAtPoint > -1 && colAtPoint > -1 && columnId == ExceptionConstraintTableModel.COLUMN_STATUS) {
      LinkCellRenderer renderer = (LinkCellRenderer) getCellRenderer(rowAtPoint, colAtPoint);
      if (renderer == null) {
        this.setCursor(Cursor.getDefaultCursor());
        return;
      }
      renderer.getTableCellRendererComponent(this, this.getValueAt(rowAtPoint, colAtPoint), false, false, rowAtPoint, colAtPoint);
      Point point = e.getPoint();
      Rectangle cellRect = this.getCellRect(rowAtPoint, colAtPoint, false);
      Point location = cellRect.getLocation();
      // Over a link, the hand cursor is set and the event is not passed on; elsewhere the cursor
      // is reset and default motion handling runs.
      if (renderer.isOverLink(new Point(point.x - location.x, point.y - location.y))) {
        this.setCursor(SwingUtils.HAND_CURSOR);
        return;
      } else {
        this.setCursor(Cursor.getDefaultCursor());
        super.processMouseMotionEvent(e);
      }
    } else {
      super.processMouseMotionEvent(e);
    }
  }
}
