/*
 * Cell-editing table for the clock-latency panel. Relative-clocks and objects cells get
 * dialog-backed editors built from choosers cached on the panel. Other cells, and any case where
 * no ConstraintTableModel is found under the wrappers, use the base editor. Each time a
 * relative-clocks cell is edited, its chooser is switched into virtual mode according to that
 * row's source-latency flag.
 */
package ui.views.timing.constraints2;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;

import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

import ui.dlg.report2.ObjectSelector;
import ui.frmwork.resource.HResource;
import ui.sdc.SdcObjectsDialog;

@SuppressWarnings("serial")
class ClockLatencyTable extends BaseCellEditor {

	final ClockLatencyEditor panel;
	
	ClockLatencyTable(ClockLatencyEditor parent, ConstraintTablePanel grid,
			HResource resource) {
		super(grid, resource);
		this.panel = parent;
	}
	
	@Override
	public JTextComponent getTextComponentForEditorComponent(Component editor) {
		// For an ObjectSelector, the inner text field is the component that receives typing.
		if (editor instanceof ObjectSelector)
			return ((ObjectSelector) editor).getTextField();
		return super.getTextComponentForEditorComponent(editor);
	}

	@Override
	public TableCellEditor getCellEditor(int row, int column) {
		TableCellEditor editor;
		// Unwraps table model wrappers to reach the underlying ConstraintTableModel, cast to
		// ClockLatencyModel. If null comes back, every column goes to the base editor.
		ClockLatencyModel m = (ClockLatencyModel) TableModelWrapperUtils.getActualTableModel(getModel(), ConstraintTableModel.class);
		if (m != null) {
			int constraintColumn = panel.getConstraintColumn(column);
			switch (constraintColumn) {
			case ClockLatencyModel.RELATIVE_CLOCKS_COLUMN: {
				// Built once with the panel as listener and then reused. setVirtual below runs on
				// every call, so the chooser follows the row being edited.
				if (panel.booleanChooser == null) {
					panel.booleanChooser = SdcObjectsDialog.relativeClocks(panel.view
							, panel.view.getTopLevelFrame());
					panel.booleanChooser.setListener(panel);
				}
				// The view row is first converted to the sorted model row and then mapped through
				// any remaining wrappers to the actual model row, so the flag is read from the
				// same constraint as the edited cell. For example, if sorting shows model row 5 at
				// view row 0 and there is no other wrapper, editing view row 0 reads row 5.
				int row2 = this.convertRowIndexToModel(row);
				int rowTemp = TableModelWrapperUtils.getActualRowAt(
						getModel(), row2, m);
				Object latencyValue = m.getValueAt(rowTemp,
						m.getColumnIndex(ClockLatencyModel.SOURCE_LATENCY_COLUMN));
				// A Boolean is used directly. Any other non-null value is parsed from its text, so
				// only "true" in any letter case gives true. A null value stays false.
				boolean sourceLatency = false;
				if (latencyValue != null) {
					if (latencyValue instanceof Boolean)
						sourceLatency = ((Boolean) latencyValue)
								.booleanValue();
					else {
						try {
							sourceLatency = Boolean.parseBoolean(latencyValue
									.toString());
						} catch (Exception ex) {
							sourceLatency = false;
						}
					}
				}
				panel.booleanChooser.setVirtual(sourceLatency);
				editor = new DialogCellEditor(panel.booleanChooser);
			}

				break;
			case ClockLatencyModel.OBJECTS_COLUMN:
				// The objects chooser carries no per-row state, so it is created once and wrapped
				// in a fresh DialogCellEditor on each call.
				if (panel.objectChooser == null) {
					panel.objectChooser = SdcObjectsDialog.clockLatency(panel.view,
							panel.view.getTopLevelFrame());
					panel.objectChooser.setListener(panel);
				}
				editor = new DialogCellEditor(panel.objectChooser);
				break;
			default:
				editor = super.getCellEditor(row, column);
				break;
			}
		} else {
			editor = super.getCellEditor(row, column);
		}
		
		return editor;
	}
}
