/*
 * Edits and draws a run's constraint set through one shared ConstraintsEditorPanel that holds a
 * constraint set combo. Renderer and editor calls both record the row and column, select the set
 * to show and return that same panel, and the chosen set is read back from the combo.
 */
package ui.dlg.configruns;

import java.awt.Component;

import javax.swing.JTable;

import ui.data.design.DesignGroup;
import ui.dlg.constraints2.ConstraintSetCombo;
import ui.resource.PAResourceKey2;
import ui.utils.swing.celleditor.BaseCellEditor;

class ConstraintsCellEditor extends BaseCellEditor
{
  ConstraintsChooserPanel constraintsPanel;

  public ConstraintsCellEditor(ConfigRunsPanel panel)
  {
    this.owner = panel;
    String str = "Choose Constraints set";
    DesignGroup constraintSet = panel.getConstraintsAt(this.rowIndex);
    ConstraintSetCombo combo = new ConstraintSetCombo(panel.projectView.getProject(), constraintSet, PAResourceKey2.PRConfigRunsTreeTablePanel_CHOOSE_CONSTRAINTS_SET);
    combo.selectConstraintSet(panel.getConstraintsAt(this.rowIndex));
    this.constraintsPanel = new ConstraintsEditorPanel(this, combo, panel);
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    DesignGroup constraintSet;
    // ConstraintsEditorPanel writes to the row at rowIndex, so the row is recorded before the
    // selection changes.
    this.rowIndex = row;
    this.columnIndex = column;
    // A null cell value falls back to the constraint set the owner reports for that row.
    if (value != null)
    {
      constraintSet = (DesignGroup)value;
    }
    else
    {
      constraintSet = owner.getConstraintsAt(this.rowIndex);
    }
    this.constraintsPanel.getChooser().selectConstraintSet(constraintSet);
    return this.constraintsPanel;
  }

  /**
   * Same steps as the renderer, so the editor opens on the cell's current set.
   */
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
  {
    DesignGroup constraintSet;
    this.rowIndex = row;
    this.columnIndex = column;
    if (value != null)
    {
      constraintSet = (DesignGroup)value;
    }
    else
    {
      constraintSet = this.owner.getConstraintsAt(this.rowIndex);
    }
    this.constraintsPanel.getChooser().selectConstraintSet(constraintSet);
    return this.constraintsPanel;
  }

  public Object getCellEditorValue()
  {
    return this.constraintsPanel.getConstraints();
  }

  final ConfigRunsPanel owner;
}
