/*
 * Output-delay variant of ConstraintTablePanel2. It supplies the toolbar caption, the design name
 * and the error dialog title, fetches schematic elements through the ConstraintsWizard API, and
 * provides a value editor whose choices depend on the neighbouring column.
 */
package ui.dlg.constraints;

import javax.swing.JOptionPane;

import javax.swing.table.TableCellEditor;

import ui.data.ahier.ElementVector;
import ui.data.timing.io.constraint.IoDelayConstraint;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext;

public class OutputDelaysPage extends ConstraintTablePanel2 {
	
	public OutputDelaysPage(DialogContext mediator, ViewContext viewContext, 
			DelayEditorPanel editor, AbstractConstraintsTableModel model) {
		super(mediator, viewContext, editor, model);
	}

	@Override
	protected String getToolBarCaption() {
		return "output_filter";
	}
	
	protected OutputDelayCellEditor createEditor() {
		return new OutputDelayCellEditor(this);
	}
	
	@Override
	protected void showError(String message) {
		// Errors are shown against the dialog as error messages titled "Output Constraints".
		MessageDialogs.show(dialog,
							message,
							"Output Constraints", 
							JOptionPane.ERROR_MESSAGE);
	}

	@Override
	protected void addToSchematic(IoDelayConstraint constraint,
			ElementVector vector) {
		// The API writes the output delay's schematic elements for the constraint's handle and
		// clock name into the vector.
		dialog.getConstraintsWizard().getOutputDelaySchematic(constraint.getHandle(), constraint.getClockName(), vector);
	}

	@Override
	protected String getDesignName() {
		return "Output Delay";
	}

	/**
	 * Each call builds a new OutputDelayCellEditor bound to this page.
	 */
	@Override
	protected TableCellEditor createValueEditor() {
		return createEditor();
	}
	
	
}
