package ui.dlg.common.selectablepanel;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;

import ui.icon.HIcon;

/**
 * This renderer is based on {@link CheckboxCellRenderer} but with small difference.
 * If value is null it draws the gray checkbox.
 * 
 * 
 *
 */
public class GrayCheckboxCellRenderer extends CheckboxCellRenderer {
  
  private Icon grayCheckIcon = HIcon.CHECKMARK_GRAY.getSmallIcon();

  public GrayCheckboxCellRenderer(AbstractSelectableTablePanel panel) {
    super(panel);
  }
  
  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
      boolean hasFocus, int row, int column) {
    Component ret = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    
    if(value == null) {
      // Runs after the superclass, so a null value shows the gray check mark in place of the blank
      // it would get.
      setIcon(grayCheckIcon);
    }
    
    return ret;
  }
}
