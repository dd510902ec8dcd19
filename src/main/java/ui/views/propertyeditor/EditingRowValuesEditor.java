/*
 * Supplies the value list for the cell being edited by asking the table for its current editing
 * row and column.
 */
package ui.views.propertyeditor;

class EditingRowValuesEditor extends ValuesCellEditorBase
{
    public EditingRowValuesEditor(PropertyTable2 tbl, Class clazz)
    {
        super(clazz);
        this.table = tbl;
    }

    @Override
    public Object[] getValues()
    {
        return table.getCellValues(table.getEditingRow(), table.getEditingColumn());
    }

    final PropertyTable2 table;
}
