package ui.dlg.constraints;

import javax.swing.JOptionPane;
import javax.swing.table.TableCellEditor;

import ui.data.ahier.ElementVector;
import ui.data.timing.io.constraint.IoDelayConstraint;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext;

/**
 * Implements a <code>ConstraintTable</code> for Input Delay constraints.
 */
public class InputDelayTable extends ConstraintTablePanel2 {

    /**
     * Creates a new instance of InputDelayTable.
     * 
     * @param dlgInfo
     *            contains information about the entire dialog
     * @param viewReference
     *            the view reference
     * @param additionalPanelCallback
     *            the additional panel callback
     * @param tableModel
     *            the table model
     */
    public InputDelayTable(DialogContext dlgInfo, ViewContext viewReference, DelayEditorPanel additionalPanelCallback, AbstractConstraintsTableModel tableModel) {
        super(dlgInfo, viewReference, additionalPanelCallback, tableModel);
    }

    /*
     * @see ui.dlg.constraints.ConstraintTablePanel2#getToolBarCaption()
     */
    @Override
    protected String getToolBarCaption() {
        // The caption is a key-like identifier, not display text.
        return "input_filter";
    }

    /*
     * @see ui.dlg.constraints.ConstraintTablePanel2#createValueEditor()
     */
    @Override
    protected TableCellEditor createValueEditor() {
        return new InputDelayCellEditor(this);
    }

    /*
     * @see ui.dlg.constraints.ConstraintTablePanel2#showError(java.lang.String)
     */
    @Override
    protected void showError(String message) {
        // Errors are shown modally and parented to the editor panel.
        MessageDialogs.showMessage(detailsPanel, message, "Input Constraints", JOptionPane.ERROR_MESSAGE);
    }

    /*
     * @see ui.dlg.constraints.ConstraintTablePanel2#addToSchematic(ui.data.timing.io.constraint.IoDelayConstraint,
     * ui.data.ahier.ElementVector)
     */
    @Override
    protected void addToSchematic(IoDelayConstraint ioConstraint, ElementVector selection) {
        // The API writes the input delay's schematic elements for the constraint's handle and
        // reference clock into the selection vector.
        dialog.getConstraintsWizard().getInputDelaySchematic(ioConstraint.getHandle(), ioConstraint.getClockName(), selection);
    }

    /*
     * @see ui.dlg.constraints.ConstraintTablePanel2#getDesignName()
     */
    @Override
    protected String getDesignName() {
        // This name labels the design view of the table.
        return "Input Delay";
    }
}
