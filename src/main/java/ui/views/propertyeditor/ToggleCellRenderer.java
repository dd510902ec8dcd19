package ui.views.propertyeditor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.MouseListener;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JToggleButton;

/**
 * Renders boolean cells as a toggle button.
 */
public class ToggleCellRenderer extends TextFieldCellEditorBase {
  
	protected JToggleButton toggleButton;
	
	/**
	 * Installed on the first render only. It stays bound to the table rendered first, and each
	 * renderer instance adds a single listener.
	 */
	private MouseListener mouseHandler; 
	
	public ToggleCellRenderer () {
	  super (new JPanel ());
		// With no layout manager the button's bounds must be set on every render call.
		component.setLayout (null);     								// absolute layout for button
		component.setOpaque (true);
		
		toggleButton = new JToggleButton ();
		component.add (toggleButton);
  } // end constructor()
  
  public Insets getInsets () {
    return new Insets (1, 3, 1, 3); //top, left, bottom, right
  } // end getInsets()
  
  @Override
  public Component getTableCellRendererComponent (JTable table, Object value, boolean selected, boolean focused, int row, int column) {
    Component comp = super.getTableCellRendererComponent(table, value, selected, focused, row, column);
    toggleButton.setBounds (CellLayoutUtils.getInsetBounds(getInsets (), table, row, column));
    boolean pushed = Boolean.TRUE.equals (value);
    toggleButton.setSelected (pushed);
    toggleButton.setText (Boolean.toString (pushed));
		// mimic disabled
		boolean editable = table.isCellEditable (row, column);
		// Non-editable cells look disabled only through gray text. The button itself stays
		// enabled.
		toggleButton.setForeground (editable ? table.getForeground () : Color.gray);
		
    // preferred size of the cell is the button's preferred size plus the insets
    Dimension ps = toggleButton.getPreferredSize();
    Insets ins = getInsets ();
    // Preferred cell size adds the insets to the button's size. A 50x22 button gives a 56x24 cell.
    int width = ps.width + ins.right + ins.left;
    int height = ps.height + ins.top + ins.bottom;
    comp.setPreferredSize (new Dimension (width, height));
    
    if (mouseHandler == null)
      table.addMouseListener (mouseHandler = new TableMouseHandler (this, table));
    
    return comp;
  } //end getTableCellRendererComponent()

	public void setText (String text) {
		toggleButton.setText (text);
	} // end setText(text)

	public void setSelected (boolean selected) {
		toggleButton.setSelected (selected);
	} // end setSelected()

} // end ToggleCellRenderer
