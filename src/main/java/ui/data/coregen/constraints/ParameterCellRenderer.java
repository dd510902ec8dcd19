package ui.data.coregen.constraints;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/** A cell renderer for rendering all of the parameter table cells */
public class ParameterCellRenderer extends DefaultTableCellRenderer {

  /** the color to fill for the background of the cell */
  private Color background = new Color(0xe8e8e8);

  @Override
  public Component getTableCellRendererComponent(
      JTable table, Object value, boolean selected, boolean hasFocus, int row, int column) {

    // The returned component is reused for every cell, so its background is reset on each call.
    Component component =
        super.getTableCellRendererComponent(table, value, selected,
            hasFocus, row, column);

    // Always white, which also replaces the selection color.
    component.setBackground(Color.WHITE);
    // get the model for the table
    ConstraintTableModel _model = (ConstraintTableModel) table.getModel();

    // convert the row from the view to the model's row index system
    row = table.convertRowIndexToModel(row);

    Parameter param = (Parameter) _model.rows.get(row);

    // Column 3 is greyed while strength is 0, meaning the parameter is at its default.
    if (column == 3 && param.getStrength() == 0) {
      component.setBackground(background);
    }

    return component;
  }
}
