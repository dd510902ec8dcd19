package ui.data.coregen.constraints;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/** A cell renderer for rendering all of the checkbox cells */
public class CheckBoxCellRenderer implements TableCellRenderer {

  /**
   * One checkbox is shared by every cell, so each call must set all of its state.
   */
  private final JCheckBox checkBox;

  private Color background = new Color(0xe8e8e8);

  public CheckBoxCellRenderer() {
    checkBox = new JCheckBox();
    checkBox.setHorizontalAlignment(JCheckBox.CENTER);
  }

  @Override
  public Component getTableCellRendererComponent(
      JTable table, Object value, boolean selected, boolean hasFocus, int row, int column) {


    // get the model for the table
    ConstraintTableModel _model = (ConstraintTableModel) table.getModel();

    // convert the row from the view to the model's row index system
    int modelRow = table.convertRowIndexToModel(row);

    // The rows list is indexed by model row; view and model rows differ once the table is sorted.
    Parameter param = (Parameter) _model.rows.get(modelRow);

    Color bg = selected ? table.getSelectionBackground() : table.getBackground();

    if (!table.isCellEditable(row, column)) {
      bg = background;
    }

    checkBox.setBackground(bg);
    checkBox.setEnabled(table.isCellEditable(row, column));
    // Checked only when strength is exactly 1.
    checkBox.setSelected(param.getStrength() == 1);

    return checkBox;
  }
}
