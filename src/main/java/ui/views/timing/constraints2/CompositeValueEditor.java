package ui.views.timing.constraints2;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverter;
import com.jidesoft.converter.ObjectConverterManager;

import java.awt.Component;

import javax.swing.JTable;

import ui.utils.swing.celleditor.BaseCellEditor;

/**
 * Cell table editor for composite numerical string values whose text panel editor 
 * (the segmented editor field) is defined by the editorField member. 
 */
public class CompositeValueEditor extends BaseCellEditor {
    
    /**
     * The segmented editor field used by this instance.
     */
    private SegmentedTextPanel editorField = null;

    /**
     * Constructor.
     * 
     * @param editBox The segmented editor field.
     */
    public CompositeValueEditor(SegmentedTextPanel editBox) {
        // The editor field belongs to this instance only.
        super();
        
        //! Set the editor field.
        this.setEditorField(editBox);
    }

    /**
     * Set the edit box to be used to edit the value.
     * 
     * @param editField The edit field.
     */
    public void setEditorField(SegmentedTextPanel editField) {
        // Affects this instance only.
        editorField = editField;
    }
    
    /**
     * {@inheritDoc}
     * This editor does not render cells.
     * 
     * @return always null.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // Rendering is left to the table's renderers.
        return null;
    }
    
    /**
     * {@inheritDoc}
     * Also establishes the text value which will be modified by the user.
     */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        //! If nothing is in the cell...
        if (value == null) {
            //! ... set the cell as empty.
            editorField.setText(null);
        } else {
            //! If the value is an array...
            if (value.getClass().isArray()) {
                //!  Convert the array into a string and set it as the editor text.
                
                //! Get a converter and do the conversion.
                ObjectConverter converter = ObjectConverterManager.getConverter(value.getClass(), ConverterContext.DEFAULT_CONTEXT);
                // With no converter for the array type, the text is null and the panel's fields
                // are cleared.
                String entry = (converter != null) ? converter.toString(value, ConverterContext.DEFAULT_CONTEXT) : null;
                
                //! Set the text of the editor engine.
                editorField.setText(entry);
            } else {
                //! No conversion needed.  Just spray the value's string representation
                //! into the edit box.
                editorField.setText(value.toString());
            }
        }
        
        // Every cell is edited with the same shared panel, so only one cell can use it at a time.
        return editorField;
    }

    /**
     * {@inheritDoc}
     */
    public Object getCellEditorValue() {
        // Always returns the panel's formatted String, even when the cell held an array; the model
        // receives text, not the original type.
        return editorField.getText();
    }
}
