/*
 * Table for the enumeration dialog that picks editors and renderers per column and, for the value
 * column, per row. Column 1 always uses a radix editor. Column 2 uses ValueCellEditor with a plain
 * renderer for one-bit values, and EnumCellEditor as both editor and renderer otherwise. Each
 * model change refreshes the dialog's OK button and, when no cell is being edited, the column
 * widths.
 */
package ui.dlg.ibert;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.SwingUtils;
import ui.views.hardware.value.ComboItem;
import ui.views.propertyeditor.DefaultCellRenderer;

class EnumTable extends ExtendedTable {
    final EnumEditDialog dialog;

    public EnumTable(EnumEditDialog probDialog, TableModel model, HResource report) {
        super(model, report);
        this.dialog = probDialog;
        // Columns stay in place because the editor and renderer choices below go by column index.
        this.getTableHeader().setReorderingAllowed(false);
        this.setTableStyleProvider(null);
    }

    /**
     * Runs the base right-click handling first, then adjustActiveSelection for the same event.
     */
    protected void processRightMouseEvent(MouseEvent e) {
        super.processRightMouseEvent(e);
        this.adjustActiveSelection(e);
    }

    public TableCellRenderer createTableColumnCellRenderer(int columnIndex) {
        TableCellRenderer cr = null;
        switch(columnIndex) {
            case 1:
                cr = new DefaultCellRenderer();
                break;
            default:
                cr = super.createTableColumnCellRenderer(columnIndex);
        }

        return cr;
    }

    public TableCellEditor createTableColumnCellEditor(int columnIndex) {
        Object defaultEditor = null;
        switch(columnIndex) {
            case 1:
                defaultEditor = new RadixCellEditor(this.dialog);
                break;
            default:
                defaultEditor = super.createTableColumnCellEditor(columnIndex);
        }

        return (TableCellEditor)defaultEditor;
    }

    public TableCellEditor getCellEditor(int row, int column) {
        TableCellEditor editor = null;
        // The view row is mapped to its model row before the entry is read; a new editor is made
        // on every call.
        int modelRow = this.getActualRowAt(row);
        ComboItem v = this.dialog.model.getEnumAt(modelRow).getTypedValue();
        switch(column) {
            case 2:
                if (v.getWidth() == 1) {
                    editor = new ValueCellEditor(this.dialog);
                } else {
                    editor = new EnumCellEditor(this.dialog);
                }
                break;
            default:
                editor = super.getCellEditor(row, column);
        }

        return editor;
    }

    public TableCellRenderer getCellRenderer(int row, int column) {
        TableCellRenderer editor = null;
        int modelRow = this.getActualRowAt(row);
        ComboItem v = this.dialog.model.getEnumAt(modelRow).getTypedValue();
        switch(column) {
            case 2:
                // For values wider than one bit, an EnumCellEditor is returned as the renderer as
                // well.
                if (v.getWidth() == 1) {
                    editor = new DefaultCellRenderer();
                } else {
                    editor = new EnumCellEditor(this.dialog);
                }
                break;
            default:
                editor = super.getCellRenderer(row, column);
        }

        return editor;
    }

    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component editor = super.prepareRenderer(renderer, row, column);
        switch(column) {
            case 0:
                // Mark names that are not legal object names
                if (editor instanceof JLabel) {
                    JLabel cell = (JLabel)editor;
                    if (!Strings.areLegalObjectNames(cell.getText())) {
                        cell.setBackground(Color.PINK);
                    }
                }
                break;
            case 2:
                // Both rendering and editing run validateInput on the value field, so it is
                // checked whichever state the cell is in.
                if (editor instanceof ProbeTextField) {
                    ProbeTextField cell1 = (ProbeTextField)editor;
                    cell1.validateInput();
                }
        }

        return editor;
    }

    public Component prepareEditor(TableCellEditor editor, int row, int column) {
        Component cell = super.prepareEditor(editor, row, column);
        switch(column) {
            case 2:
                if (cell instanceof ProbeTextField) {
                    ProbeTextField cell1 = (ProbeTextField)cell;
                    cell1.validateInput();
                }
        }

        return cell;
    }

    public void tableChanged(TableModelEvent e) {
        super.tableChanged(e);
        if (this.dialog == null) return; // unbound while the base constructor runs
        // Every model change re-runs the dialog's name and value checks.
        this.dialog.updateButtons();
        // Widths are redone only outside editing and once the dialog's table is bound; column 1 is
        // set after sizeAllColumns so its scaled width of 130 is the one kept.
        if (this.dialog.table != null && !this.isEditing()) {
            this.dialog.table.sizeAllColumns();
            HTableUtils.setPreferredColumnWidth(this.dialog.table, 1, SwingUtils.scaleSize(130.0F));
        }

    }
}
