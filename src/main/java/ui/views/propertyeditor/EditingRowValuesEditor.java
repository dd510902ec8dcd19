package ui.views.propertyeditor;

class EditingRowValuesEditor extends ValuesCellEditorBase
{
    public EditingRowValuesEditor(ObjectRowsTable tbl, Class clazz)
    {
        super(clazz);
        this.table = tbl;
    }

    @Override
    public Object[] getValues()
    {
        // Offers the choices of the cell being edited right now.
        return table.getChoices(table.getEditingRow(), table.getEditingColumn());
    }

    final ObjectRowsTable table;
}
