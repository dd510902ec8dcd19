/*
 * Pin table for PinAssignmentPage that picks cell renderers and editors by column: columns 2 to 4
 * get a DefaultCellRenderer and a ComboCellEditor tied to the page, columns 5 and 6 a
 * TextButtonCellEditor, and other columns keep the ExtendedTable defaults. A new renderer or
 * editor is created on every call.
 */
package ui.dlg.bank;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;
import ui.views.propertyeditor.DefaultCellRenderer;
import ui.views.propertyeditor.TextButtonCellEditor;

class PinTable2 extends ExtendedTable {

  final PinAssignmentPage page;

  @Override
  public TableCellRenderer getCellRenderer(int row, int column) {
    if (column != 2 && column != 3 && column != 4) {
      return super.getCellRenderer(row, column);
    } else {
      return new DefaultCellRenderer();
    }
  }

  @Override
  public TableCellEditor getCellEditor(int row, int column) {
    if (column != 2 && column != 3 && column != 4) {
      if (column == 5 || column == 6) {
        return new TextButtonCellEditor();
      } else {
        return super.getCellEditor(row, column);
      }
    } else {
      return new ComboCellEditor(page);
    }
  }

  PinTable2(PinAssignmentPage pinAssignmentPage, TableModel pinTableModel, HResource resourceData) {
    super(pinTableModel, resourceData);
    this.page = pinAssignmentPage;
  }
}
