package ui.dlg.configruns;

import ui.data.design.DesignGroup;
import ui.dlg.constraints2.ConstraintSetCombo;

/**
 * A chooser panel that writes every selection straight into the row being edited, instead of only
 * reselecting the combo.
 */
class ConstraintsEditorPanel extends ConstraintsChooserPanel
{
  ConstraintsEditorPanel(ConstraintsCellEditor paramConstraintsCellEditor, ConstraintSetCombo paramConstraintSetCombo, ConfigRunsPanel paramConfigRunsPanel)
  {
    super(paramConstraintsCellEditor.owner, paramConstraintSetCombo);
    this.editor = paramConstraintsCellEditor;
    this.owner15 = paramConfigRunsPanel;
  }

  @Override
  public void setConstraints(DesignGroup paramDesignGroup)
  {
    // If owner has no row at the editor's current rowIndex, the selection is dropped.
    ConfigRunNode localConfigRunNode = this.editor.owner.getRowAt(this.editor.rowIndex);
    if (localConfigRunNode != null)
    {
      localConfigRunNode.setValueAt(paramDesignGroup, RunColumn.CONSTRAINTS.ordinal());
    }
  }

  final ConfigRunsPanel owner15;

  final ConstraintsCellEditor editor;
}
