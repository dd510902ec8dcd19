/*
 * Boolean cell editor that shows a toggle button placed by absolute bounds inside a panel. A
 * ToggleEditorModel delegate listens to the button, and ToggleKeyHandler on the panel toggles on
 * space; each edit sizes the button to the cell minus the insets.
 */
package ui.views.propertyeditor;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

public class ToggleCellEditor extends CellEditorBase {
  
  protected JToggleButton toggleButton;
  
  public ToggleCellEditor () {
    super();
    editorComponent = new JPanel ();
    editorComponent.setLayout (null);     // absolute layout for button
    toggleButton = new JToggleButton ();
    editorComponent.add (toggleButton);
    delegate = new ToggleEditorModel (this);
    toggleButton.addActionListener (delegate);
    toggleButton.setHorizontalAlignment (SwingConstants.CENTER);
    toggleButton.setVerticalAlignment (SwingConstants.CENTER);
    toggleButton.setBorderPainted (true);
    toggleButton.setRequestFocusEnabled (false);                  // component will not receive focus
    editorComponent.addKeyListener (new ToggleKeyHandler (this)); // special keys handled by the component
  } 
    
  public Insets getInsets () {
    // Gap between cell edge and button, 1 pixel top and bottom and 3 left and right; also used for
    // mouse hit tests.
    return new Insets (1, 3, 1, 3);
  } // end getInsets()
  
  @Override
  public Component getTableCellEditorComponent (JTable table, Object value, boolean selected, int row, int column) {
      
    Component comp = super.getTableCellEditorComponent (table, value, selected, row, column);
    toggleButton.setBounds (CellLayoutUtils.getInsetBounds(getInsets (), table, row, column));
    // Only Boolean.TRUE presses the button; null, false or the string "true" all show unpressed
    // with text false.
    boolean pushed = Boolean.TRUE.equals (value);
    toggleButton.setSelected (pushed);
    toggleButton.setText (Boolean.toString (pushed));
    // The panel follows the table's selection colors so the area around the button matches the
    // row.
    editorComponent.setBackground (selected ? table.getSelectionBackground ()
                                        : table.getBackground ());
    return comp;
  } //end getTableCellEditorComponent(). 

  public void setText (String text) {
    toggleButton.setText (text);
  } // end setText()

  public void setSelected (boolean selected) {
    toggleButton.setSelected (selected);
  } // end setSelected()

  @Override
  public boolean isCellEditable (EventObject anEvent) {
    if (super.isCellEditable (anEvent)) {
      // A mouse event starts editing only when CellLayoutUtils.hitTest accepts its point against
      // these insets.
      if (anEvent instanceof MouseEvent)
        return CellLayoutUtils.hitTest (getInsets (), (MouseEvent)anEvent);
      
      // only spacebar for key
      if (anEvent instanceof KeyEvent && ((KeyEvent) anEvent).getKeyCode () != KeyEvent.VK_SPACE)
        return false;
      
      // Any event that is neither a mouse nor a key event is accepted once the base class allows
      // editing.
      return true;
    }

    return false;
  } //end isCellEditable()

} // end ToggleCellEditor
