package ui.views.propertyeditor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.MouseListener;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * A button table cell renderer.  It does <b>not</b> handle button-press
 * events.  That is left to the editor.
 * 
 */
public class ButtonCellRenderer extends TextFieldCellEditorBase {
  
  /** Rendered button. */
  protected JButton button;

  /** Keep track of the mouse listener added to the table. */
  private MouseListener mouseListener;
  
  /**
   * Default constructor.
   * Creates button.
   */
  public ButtonCellRenderer() {
    super(new JPanel());
    // Null layout: the button is placed by setBounds for each cell.
    component.setLayout(null);
    // Opaque so the cell background paints around the inset button.
    component.setOpaque(true);
    button = new JButton();
    component.add(button);
  }
  
  /**
   * Must match ButtonCellEditor's insets so the rendered button and the editor button's hit area
   * line up.
   */
  public Insets getInsets() {
    return new Insets(1, 3, 1, 3);
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, 
      boolean isSelected, boolean hasFocus, int row, int column)
  {
    Component renderer = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    
    button.setBounds(CellLayoutUtils.getInsetBounds(getInsets(), table, row, column));
    // Null shows no text on the button.
    button.setText(value != null ? value.toString() : null);
    boolean editable = table.isCellEditable(row, column);
    // Non-editable cells get a gray label as a disabled look.
    button.setForeground(editable ? table.getForeground() : Color.gray);

    // Preferred size is the button's plus the insets, e.g. 60x20 becomes 66x22.
    Dimension size = button.getPreferredSize();
    Insets insets = getInsets();
    size.width += insets.right + insets.left;
    size.height += insets.top + insets.bottom;
    renderer.setPreferredSize(size);
    
    // The listener is added once per table; the renderer is called for every cell paint, and
    // without this check each paint would add another.
    if (!Arrays.asList(table.getListeners(MouseListener.class)).contains(mouseListener)) {
      // register a listener on the table that starts the button editor
      // when a drag-enabled table is pressed on the button
      table.addMouseListener(mouseListener = new ButtonRendererMouseListener(this));
    }
    return renderer;
  }
}
