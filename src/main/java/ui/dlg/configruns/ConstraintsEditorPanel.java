/*
 * Constraints chooser used inside the cell editor: each chosen set is written through the
 * CONSTRAINTS column to the row at the editor's current rowIndex instead of being reselected in
 * the combo, and a missing row is skipped.
 */
package ui.dlg.configruns;

import ui.data.design.DesignGroup;
import ui.dlg.constraints2.ConstraintSetCombo;

class ConstraintsEditorPanel extends ConstraintsChooserPanel
{
  ConstraintsEditorPanel(ConstraintsCellEditor cellEditor, ConstraintSetCombo combo, ConfigRunsPanel panel)
  {
    super(cellEditor.owner, combo);
    this.editor = cellEditor;
    this.runsPanel = panel;
  }

  @Override
  public void setConstraints(DesignGroup constraintSet)
  {
    ConfigRunNode row = this.editor.owner.getRowAt(this.editor.rowIndex);
    if (row != null)
    {
      row.setValueAt(constraintSet, RunColumn.CONSTRAINTS.ordinal());
    }
  }

  final ConfigRunsPanel runsPanel;

  final ConstraintsCellEditor editor;
}
