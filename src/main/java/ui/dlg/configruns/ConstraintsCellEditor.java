package ui.dlg.configruns;

import java.awt.Component;

import javax.swing.JTable;

import ui.data.design.DesignGroup;
import ui.dlg.constraints2.ConstraintSetCombo;
import ui.resource.PAResourceKey2;
import ui.utils.swing.celleditor.BaseCellEditor;

/**
 * One panel serves as both renderer and editor. Each call reselects the constraint set for the
 * requested row.
 */
class ConstraintsCellEditor extends BaseCellEditor
{
  ConstraintsChooserPanel constraintsPanel;

  public ConstraintsCellEditor(ConfigRunsPanel paramConfigRunsPanel)
  {
    this.owner = paramConfigRunsPanel;
    String str = "Choose Constraints set";
    // The initial selection uses whatever rowIndex holds now. The per-cell methods reselect before
    // the panel is shown.
    DesignGroup localDesignGroup = paramConfigRunsPanel.getConstraintsAt(this.rowIndex);
    ConstraintSetCombo localConstraintSetCombo = new ConstraintSetCombo(paramConfigRunsPanel.projectView.getProject(), localDesignGroup, PAResourceKey2.PRConfigRunsTreeTablePanel_CHOOSE_CONSTRAINTS_SET);
    localConstraintSetCombo.selectConstraintSet(paramConfigRunsPanel.getConstraintsAt(this.rowIndex));
    this.constraintsPanel = new ConstraintsEditorPanel(this, localConstraintSetCombo, paramConfigRunsPanel);
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    DesignGroup localDesignGroup;
    // Row and column are recorded first, because ConstraintsEditorPanel.setConstraints writes back
    // to the row at editor.rowIndex.
    this.rowIndex = row;
    this.columnIndex = column;
    // A null cell value falls back to the constraints owner holds for that row.
    if (value != null)
    {
      localDesignGroup = (DesignGroup)value;
    }
    else
    {
      localDesignGroup = owner.getConstraintsAt(this.rowIndex);
    }
    this.constraintsPanel.getChooser().selectConstraintSet(localDesignGroup);
    return this.constraintsPanel;
  }

  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
  {
    DesignGroup localDesignGroup;
    this.rowIndex = row;
    this.columnIndex = column;
    if (value != null)
    {
      localDesignGroup = (DesignGroup)value;
    }
    else
    {
      localDesignGroup = this.owner.getConstraintsAt(this.rowIndex);
    }
    this.constraintsPanel.getChooser().selectConstraintSet(localDesignGroup);
    return this.constraintsPanel;
  }

  /**
   * The edited value is the combo's current selection.
   */
  public Object getCellEditorValue()
  {
    return this.constraintsPanel.getConstraints();
  }

  final ConfigRunsPanel owner;
}
