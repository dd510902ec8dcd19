/*
 * Table view for the constraint panel that picks a renderer and an editor by model column rather
 * than by column class. Column 0 is a check box, column 1 is elided text and column 2 a colour
 * swatch. Editable cells in columns 6 and 7 use the renderer the panel passes in, and other
 * columns depend on the model's column type. Renderers are built anew on each lookup, except the
 * shared one for columns 6 and 7. When the busy state clears, the table refreshes the model, the
 * panel summary and the toolbar.
 */
package ui.dlg.constraints;

import com.jidesoft.grid.BooleanCheckBoxCellEditor;
import com.jidesoft.grid.BooleanCheckBoxCellRenderer;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.HPreferences;
import ui.frmwork.resource.HResource;
import ui.utils.ElideStyle;
import ui.utils.Strings;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.SwingUtils;
import ui.views.propertyeditor.TextButtonCellEditor;

class ConstraintTable2 extends NetConstraintTable {
  final TableCellRenderer defaultRenderer;
  final ConstraintTablePanel panel;

  ConstraintTable2(ConstraintTablePanel panel, ConstraintTablePanel owner, HResource resource, TableCellRenderer defaultRenderer) {
    super(owner, resource);
    this.panel = panel;
    this.defaultRenderer = defaultRenderer;
  }

  @Override
  public void autoResized() {
    // Looks up the column at index 1; if auto sizing made it wider than 210 pixels, its preferred
    // width drops to 200, so 260 becomes 200 while 205 is kept.
    TableColumn firstCol = HTableUtils.findTableColumn(this, 1);
    if (firstCol != null) {
      int colWidth = firstCol.getWidth();
      if (colWidth > 210) {
        firstCol.setPreferredWidth(200);
      }
    }
  }

  @Override
  public TableCellRenderer getCellRenderer(int row, int column) {
    TableCellRenderer rendererFromCell = null;
    TableCellRenderer cellRenderer = null;
    // Branching on the model index keeps each renderer tied to its data column even after columns
    // are moved or hidden in the view.
    int modelColumnIndex = this.getColumnModel().getColumn(column).getModelIndex();
    if (modelColumnIndex == 0) {
      cellRenderer = new BooleanCheckBoxCellRenderer();
    } else if (modelColumnIndex == 1) {
      cellRenderer = new AbbreviatedTextRenderer(panel, this.panel);
      ElideStyle style;
      final String objectName = "POWER_CONSTRAINTS_ELIDE_SETTING";
      // The elide style is read from preferences on every lookup, so a change made through the
      // elide menu shows at the next repaint; "Middle" is the fallback.
      String elideStyle = HPreferences.getPreferences().getPreference(objectName, "Middle");
      style = Strings.getElideStyle(elideStyle);
      ((AbbreviatedTextRenderer) cellRenderer).setElideStyle(style);
    } else if (modelColumnIndex == 2) {
      cellRenderer = new ColorSwatchRenderer(panel, this.panel);
    } else if ((modelColumnIndex == 6 || modelColumnIndex == 7) && isCellEditable(row, column)) {
      cellRenderer = defaultRenderer;
    } else {
      // The type comes from the underlying model, not the sorted or filtered wrapper, and any type
      // other than String gets the float label renderer.
      Class columnType = (panel.getActualTableModel()).getColumnClass(modelColumnIndex);
      if (columnType != String.class) {
        cellRenderer = new FloatLabelRenderer(panel, this.panel);
      } else {
        cellRenderer = new IconCellRenderer(this.panel);
      }
    }
    rendererFromCell = cellRenderer;
    return rendererFromCell;
  }

  @Override
  public TableCellEditor getCellEditor(int row, int column) {
    TableCellEditor editor = null;
    int col = this.getColumnModel().getColumn(column).getModelIndex();
    if (col == 0) {
      editor = new BooleanCheckBoxCellEditor();
    } else if (col == 6 || col == 7) {
      editor = new TextButtonCellEditor();
    } else {
      // Any other column falls back to the editor the base table creates for that model column.
      editor = super.createTableColumnCellEditor(col);
    }
    return editor;
  }

  @Override
  protected void onBusyChanged(boolean busy) {
    super.onBusyChanged(busy);
    if (busy) {
      this.panel.table.getTableHeader().setCursor(SwingUtils.WAIT_CURSOR);
    } else {
      // On leaving the busy state the whole model is announced as changed, then the pending count
      // and button states are recomputed from it and the header cursor is restored.
      NetConstraintTableModel tableModel = (NetConstraintTableModel) this.panel.getActualTableModel();
      tableModel.fireTableDataChanged();
      this.panel.updateSummary();
      this.panel.updateToolBar();
      this.panel.table.getTableHeader().setCursor(SwingUtils.DEFAULT_CURSOR);
    }
  }
}
