/*
 * Chooses a cell editor for each generated clock column. Pin, master clock and source object cells
 * open object chooser dialogs, edge list and edge shift list cells use text field editors, and
 * every other column falls back to the base editor. The dialogs and text fields are created on
 * first use and kept on the owning panel, so all rows share one instance of each, and the panel's
 * cleanup releases the three dialogs.
 */
package ui.views.timing.constraints2;

import java.awt.Component;

import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

import ui.frmwork.resource.HResource;
import ui.sdc.SdcObjectsDialog;

class GeneratedClockCellEditorFactory extends BaseCellEditor {
  
  final EditCreateGeneratedClockTablePanel owner;
  
  @SuppressWarnings("synthetic-access")
  GeneratedClockCellEditorFactory(EditCreateGeneratedClockTablePanel owner, ConstraintTablePanel parent, HResource resources) {
    super(parent, resources);
    this.owner = owner;
  }
  
 
  @Override
  public JTextComponent getTextComponentForEditorComponent(Component editor) {
    // A chooser dialog is not a text component itself, so its inner text field is returned.
    // GeneratedClockPanelValidator reads the live edit text through this method.
    if (editor instanceof SdcObjectsDialog) {
      return ((SdcObjectsDialog) editor).getTextField();
    }
    else {
      return super.getTextComponentForEditorComponent(editor);
    }
  }
  
  @Override
  public TableCellEditor getCellEditor(int row, int column) {
    // The view column index is mapped to a model column id first, so the cases match the
    // GeneratedClockTableModel ids rather than view positions.
    final int columnId = owner.getConstraintColumn(column);
    switch(columnId) {
      case GeneratedClockTableModel.SOURCE_PIN_COLUMN:
        if (owner.pinChooser == null) {
          owner.pinChooser = SdcObjectsDialog.masterPin(owner.view, owner.view.getTopLevelFrame());
          owner.pinChooser.setListener(owner);
        }
        // A new DialogCellEditor is built on each call, but it wraps the one shared dialog, whose
        // listener is the owning panel.
        return new DialogCellEditor(owner.pinChooser);
      case GeneratedClockTableModel.MASTER_CLOCK_COLUMN:
        if (owner.clockChooser == null) {
          owner.clockChooser = SdcObjectsDialog.masterClock(owner.view, owner.view.getTopLevelFrame());
          owner.clockChooser.setListener(owner);
        }
        return new DialogCellEditor(owner.clockChooser);
      case GeneratedClockTableModel.EDGE_LIST_COLUMN:
        if (owner.edgeListEditor == null)
          owner.edgeListEditor = new SegmentedTextPanel();
        return new TextFieldCellEditor(owner.edgeListEditor);
      case GeneratedClockTableModel.EDGE_SHIFT_LIST_COLUMN:
        if (owner.edgeShiftListEditor == null)
          owner.edgeShiftListEditor = new FloatListTextField();
        return new TextFieldCellEditor(owner.edgeShiftListEditor);
      case GeneratedClockTableModel.SOURCE_OBJECTS_COLUMN:
        if (owner.sourceObjectsChooser == null) {
          owner.sourceObjectsChooser = SdcObjectsDialog.generatedClockSource(owner.view, owner.view.getTopLevelFrame());
          owner.sourceObjectsChooser.setListener(owner);
        }
        return new DialogCellEditor(owner.sourceObjectsChooser);
    }
    return super.getCellEditor(row, column);
  }

}
