/*
 * A table cell editor whose choices are the constraint uses that SrcFileType supports for the file
 * in the row being edited, under the constraints file-set type.
 */
package ui.dlg.constraints2;

import ui.data.design.FileSet;
import ui.data.design.SrcFileType;
import ui.views.propertyeditor.ValuesCellEditorBase;

class ConstraintsCellEditor extends ValuesCellEditorBase {
    final ConstraintsChooserPanel owner;
    
    /**
     * Constructor for ConstraintsCellEditor.
     * @param owner
     */
    public ConstraintsCellEditor(ConstraintsChooserPanel owner) {
        super(String.class);
        this.owner=owner;
    }
    
    /**
     * Uses the table's current editing row, so it is only meaningful while a cell is being edited.
     */
    public String[] getConstraints() {
        return SrcFileType.getUsedInSupported(owner.constraintTable.getFileAt(owner.constraintTable.getEditingRow()).getPath(),FileSet.getConstraintsType());
    }
    
    /**
     * @see ui.views.propertyeditor.ValuesCellEditorBase#getValues()
     */
    @Override
    public Object[] getValues() {
        return getConstraints();
    }

}
