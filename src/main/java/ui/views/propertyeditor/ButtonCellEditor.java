package ui.views.propertyeditor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Table cell editor showing a button.
 */
public class ButtonCellEditor extends CellEditorBase {

  /** Button cell editor. */
  protected JButton button;
  
  /** Records drag enable state. */
  boolean dragWasEnabled;

  /**
   * Default constructor.
   * Creates button.
   */
  public ButtonCellEditor() {
    super();
    editorComponent = new JPanel();
    // Null layout: the button is placed by setBounds in getTableCellEditorComponent.
    editorComponent.setLayout(null);
    button = new JButton();
    editorComponent.add(button);
    delegate = new ButtonEditorDelegate(this);
    // The delegate handles button clicks as well as editing state.
    button.addActionListener(delegate);
    button.setHorizontalAlignment(SwingConstants.CENTER);
    button.setVerticalAlignment(SwingConstants.CENTER);
    button.setBorderPainted(true);
    // The button does not take focus, so key events reach the editor panel and its listener.
    button.setRequestFocusEnabled(false);

    editorComponent.addKeyListener(new ButtonKeyListener(this));
    button.addMouseListener(new ButtonMouseListener(this));
  }
  
  /**
   * Gap between the cell bounds and the button.
   */
  public Insets getInsets() {
    // A fresh Insets each call so callers may change it; the button is 1 pixel off top and bottom,
    // 3 off left and right.
    return new Insets(1, 3, 1, 3);
  }

  /**
   * Subclasses override this to label the button per cell; the default is a fixed label.
   */
  protected void setButtonLabel(JTable table, Object value, int row, int column) {
    setText("MOVEDOWN");
  }
  
  /**
   * Hook called after editing is cancelled or stopped, with the table.
   */
  protected void onEditingCancelled(JTable table) {}

  protected void setText(String text) {
    button.setText(text);
  }

  @Override
  public Component getTableCellEditorComponent(JTable table, Object value, 
      boolean isSelected, int row, int column)
  {
    // The base class prepares the editor before the button is drawn and placed.
    Component editor = super.getTableCellEditorComponent(table, value, isSelected, row, column);
    
    // Size read before setBounds below, so the pressed look paints with the previous bounds.
    Dimension size = button.getSize();
    
    // draw a pressed look, that's all the user has to see
    button.getModel().setRollover(true); // hovering
    button.getModel().setArmed(true);    // enabled
    button.getModel().setPressed(true);  // pressed
    button.paintImmediately(new Rectangle(0, 0, size.width, size.height));
    
    setButtonLabel(table, value, row, column);
    
    // Button fills the cell minus the insets, in panel coordinates.
    button.setBounds(CellLayoutUtils.getInsetBounds(getInsets(), table, row, column));
    editorComponent.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());

    // disable dragging while editing; restored when editing is cancelled
    if (dragWasEnabled = table.getDragEnabled()) {
      table.setDragEnabled(false);
    }
    return editor;
  }
  
  /**
   * Defines the point for allowed activation of the cell editor.
   * @see CellEditorBase#isCellEditable(java.util.EventObject)
   */
  @Override
  public boolean isCellEditable(EventObject anEvent) {
    if (super.isCellEditable(anEvent)) {
      if (anEvent instanceof MouseEvent) {
        // Mouse activation only counts inside the button, not on the inset padding.
        return CellLayoutUtils.hitTest(getInsets(), (MouseEvent)anEvent);
      }
      else if (anEvent instanceof KeyEvent) {
        // Only the space key starts editing by keyboard.
        return (((KeyEvent)anEvent).getKeyCode() == KeyEvent.VK_SPACE ? true : false);
      }
      // Other events, such as programmatic starts, always activate.
      return true;
    }
    return false;
  }
}
