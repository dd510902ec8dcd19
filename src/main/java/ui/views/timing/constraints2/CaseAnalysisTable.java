/*
 * Cell-editing table for the case-analysis panel. Objects cells get a dialog-backed editor that
 * reuses the chooser cached on the panel, and every other column falls back to the base editor.
 */
package ui.views.timing.constraints2;

import java.awt.Component;

import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

import ui.dlg.report2.ObjectSelector;
import ui.frmwork.resource.HResource;

@SuppressWarnings("serial")
class CaseAnalysisTable extends BaseCellEditor {

	final CaseAnalysisEditor panel;

	CaseAnalysisTable(CaseAnalysisEditor parent, ConstraintTablePanel grid,
			HResource resource) {
		super(grid, resource);
		this.panel = parent;
	}

	@Override
	public JTextComponent getTextComponentForEditorComponent(Component editor) {
		// For an ObjectSelector, the inner text field is the component that receives typing, not
		// the selector itself.
		if (editor instanceof ObjectSelector)
			return ((ObjectSelector) editor).getTextField();
		return super.getTextComponentForEditorComponent(editor);
	}

	@Override
	public TableCellEditor getCellEditor(int row, int column) {
		TableCellEditor editor;
		// Converts the view column to a constraint column id so the switch can compare it against
		// CaseAnalysisModel ids.
		int constraintColumn = panel.getConstraintColumn(column);
		switch (constraintColumn) {
		case CaseAnalysisModel.OBJECTS_COLUMN :
			// The chooser is created once, stored on the panel with the panel as listener, and
			// then reused. Each call wraps it in a new DialogCellEditor.
			if (panel.chooser == null) {
				panel.chooser = CaseAnalysisEditor.createCaseAnalysisChooser(
						panel.view, panel.view.getTopLevelFrame(),
						panel);
			}
			editor = new DialogCellEditor(panel.chooser);
			break;
		default:
			editor = super.getCellEditor(row, column);
			break;
		}
		return editor;
	}

}
