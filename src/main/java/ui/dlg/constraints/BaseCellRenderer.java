/*
 * Renders constraint table cells. The base renderer prepares the cell first. The view row and
 * column are then mapped through any JIDE model wrappers to the AbstractConstraintsTableModel.
 * Alignment, font, foreground, icon and enabled state follow from that model's column class and
 * from the row's Constraint.
 */
package ui.dlg.constraints;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.data.timing.sdc.Constraint;
import ui.dlg.common.selectablepanel.IconCellRenderer;

public class BaseCellRenderer extends IconCellRenderer {
  
  public BaseCellRenderer(AbstractConstraintPanel dialog) {
    super(dialog);
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int modelCol) {
    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, modelCol);    
    
    AbstractConstraintsTableModel model
      = (AbstractConstraintsTableModel)
        TableModelWrapperUtils.getActualTableModel(
              table.getModel(),
              AbstractConstraintsTableModel.class);
    
    
    int modelRow = TableModelWrapperUtils.getActualRowAt(table.getModel(), row, model);
    
    // The parameter holds a view column index despite its name. It is replaced by the model index
    // and then by the index in the unwrapped model, so every later lookup uses unwrapped-model
    // coordinates.
    modelCol = table.convertColumnIndexToModel(modelCol);
    
    int correctedCol = TableModelWrapperUtils.getActualColumnAt(table.getModel(), modelCol, model);
    
    modelCol = correctedCol;
    
    int col = model.toColumnId(modelCol);
    
    // Only direct subclasses of Number, such as Float or Integer, get trailing alignment. A column
    // typed as Number itself has superclass Object and stays leading.
    Class<?> _class = model.getColumnClass(modelCol).getSuperclass();
    this.setHorizontalAlignment(
        _class == Number.class
          ? SwingConstants.TRAILING
          : SwingConstants.LEADING);  
    setFont(getFont().deriveFont(Font.PLAIN));
    if (isSelected) {
      setForeground(table.getSelectionForeground());
    } else {
      setForeground(table.getForeground());
    }
    Constraint object = model.getConstraint(modelRow);
    
    setIcon(null);
    
    // Because && binds tighter than ||, any column id of 1 or more is enabled. Lower columns are
    // enabled only when the row has a Constraint that is not valid.
    this.setEnabled(col >= 1 || object!=null&&!object.isValid());
   return this;
  }
 
}
