/*
 * Pin selection table whose pin columns 1 and 2 use combo editors and renderers tied to the owning
 * SystemSignalsPage.
 */
package ui.dlg.bank;

import com.jidesoft.grid.QuickTableFilterField;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class PinTable extends ExtendedTable {
    final  SystemSignalsPage pinsPage;
    PinTable(SystemSignalsPage systemSignalsPage, TableModel model, HResource hRes)
    {
        super(model, hRes);
        this.pinsPage = systemSignalsPage;
    }

    public TableCellRenderer getCellRenderer(int row, int col) {

        switch (col)
        {
            case 1:
            case 2:
                // A fresh renderer is made on every call; every other column falls through to the
                // default renderers.
                return new PinTableRenderer(this);

        }

        return super.getCellRenderer(row, col);
    }

    public TableCellEditor getCellEditor(int row, int col) {

        switch (col)
        {
            case 1:
            case 2:
                // Each edit gets a new PinTableEditor, which commits as soon as a choice is
                // picked.
                return new PinTableEditor(this);
        }

        return super.getCellEditor();
    }

    public QuickTableFilterField getFilterField() {
        return null;
    }
}
