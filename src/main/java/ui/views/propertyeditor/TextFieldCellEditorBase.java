/*
 * One component paints every cell. For each cell it receives the background, foreground and font,
 * then the value, and is returned to the table to paint. Because the component is reused, every
 * call must set each of these, or the previous cell's colours and text would show.
 */
package ui.views.propertyeditor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.JTextComponent;

/**
 * Table cell renderer painting cells with one component given to the constructor. The component
 * takes the table's colours for the cell and shows the value set by {@link #setValue(Object)}.
 */
public class TextFieldCellEditorBase implements TableCellRenderer {

  /** The component that paints every cell. */
  protected JComponent component;

  /** Foreground of unselected cells; null takes the table's. */
  private Color unselectedForeground;

  public TextFieldCellEditorBase(JComponent component) {
    this.component = component;
  }

  /** Sets the foreground of unselected cells, as DefaultTableCellRenderer does. */
  public void setForeground(Color color) {
    this.unselectedForeground = color;
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column) {
    // There is no unselected background override, so unselected cells always take
    // table.getBackground().
    component.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
    // Example: after setForeground(Color.RED), an unselected cell is red, and a selected one uses
    // table.getSelectionForeground().
    component.setForeground(isSelected ? table.getSelectionForeground()
        : (unselectedForeground != null ? unselectedForeground : table.getForeground()));
    component.setFont(table.getFont());
    setValue(value);
    return component;
  }

  /**
   * Shows the value as text; a null value shows as an empty text.
   */
  protected void setValue(Object value) {
    String text = (value == null) ? "" : value.toString();
    // Other component types get no text here; subclasses such as CheckBoxRenderer override
    // setValue.
    if (component instanceof JLabel) {
      ((JLabel) component).setText(text);
    }
    else if (component instanceof JTextComponent) {
      ((JTextComponent) component).setText(text);
    }
  }
}
