/*
 * Moves values between the cell and the text of the editor's TextButtonField. null is shown as
 * empty text, and the edited value is always the field's text. Stopping an edit disarms the field
 * before the base stop logic runs.
 */
package ui.views.propertyeditor;

class TextButtonEditorDelegate
        extends CellEditorDelegate
{
    TextButtonEditorDelegate(TextButtonCellEditor editor)
    {
        super(editor);
        this.editor = editor;
    }

    public void setValue(Object value)
    {
        TextButtonField button = (TextButtonField) editor.editorComponent;
        button.setText(value == null ? "" : value.toString());
    }

    public Object getCellEditorValue()
    {
        TextButtonField button = (TextButtonField) editor.editorComponent;
        return button.getText();
    }

    public boolean stopCellEditing()
    {
        TextButtonField button = (TextButtonField) editor.editorComponent;
        button.setArmed(false);
        return super.stopCellEditing();
    }

    final TextButtonCellEditor editor;

}
