/*
 * Supplies the renderers and cell editors for the MIO tree table. The peripheral column is drawn
 * with a button renderer and every other column with the selected-row renderer. Editing reuses the
 * component a row already shows in that cell, wrapped as an editor, for the same property sets
 * that MioPinRow.isCellEditable accepts.
 */
package ui.data.coregen.clockconfig;

import com.jidesoft.grid.Row;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;

/**
 * Tree table of the MIO panel; picks renderers and editors per pin property.
 */
@SuppressWarnings("serial")
class MioConfigTreeTable extends ParamTreeTable {
    final MioConfigTreePanel panel;

    MioConfigTreeTable(MioConfigTreePanel panel, HResource tablemodel) {
        super(panel, tablemodel);
        this.panel = panel;
    }

    @Override
    public TableCellRenderer createTableColumnCellRenderer(int viewColumn) {
        // Any index outside the property list also gets the selected-row renderer.
        if (viewColumn >= 0 && viewColumn < PinProperty.getColumns().size()) {
            PinProperty column = (PinProperty) PinProperty.getColumns().get(viewColumn);
            PinProperty prop = column;
            if (prop == PinProperty.PERIPHERAL) {
                return new ButtonCellRenderer(panel, panel);
            }
        }
        return new SelectedRowRenderer(panel, panel);
    }

    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        // The superclass result is discarded; the editor is chosen below.
        super.getCellEditor(row, column);
        // get MIO-property associated with the column
        PinProperty property = (PinProperty) PinProperty.getColumns().get(column);

        // component shown in the cell
        Row jRow = getRowAt(row);
        assert (jRow instanceof MioPinRow);
        // The component the row already shows in this cell becomes the editor, so editing works on
        // the same widget the user sees.
        JComponent renderer = ((MioPinRow) jRow).getCellComponent(column);
        JComponent editor = null;
        // Configurable rows are tested first, and since isConfigurable requires isData, they never
        // reach the peripheral/IO branch. Other data rows can edit the peripheral cell only when
        // its component is a button, and can edit IO. Folder rows and all remaining cells get
        // null.
        if (((MioPinRow) jRow).isConfigurable()) {
            switch (property) {
                case IOTYPE:
                    editor = renderer;
                    return wrapComponent(editor);
                case PULLUP:
                    editor = renderer;
                    return wrapComponent(editor);
                case DIRECTION:
                    editor = renderer;
                    return wrapComponent(editor);
                case SPEED:
                    editor = renderer;
                    return wrapComponent(editor);
                case POLARITY:
                    editor = renderer;
                    return wrapComponent(editor);
                default:
                    return null;
            }
        } else if (((MioPinRow) jRow).isData()) {
            // get MIO component
            switch (property) {
                case PERIPHERAL:
                    if (renderer instanceof AbstractButton) {
                        return wrapButton((AbstractButton) renderer);
                    }
                    break;
                case IO:
                    editor = renderer;
                    return wrapComponent(editor);
                default:
                    return null;
            }
        } else {
            return null;
        }
        return null;
    }
}
