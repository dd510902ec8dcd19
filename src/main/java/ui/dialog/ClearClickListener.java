/*
 * Clears a string property when a mouse press lands on the clear button of its value cell in a
 * PropertyDialog. mousePressed checks in order: the hit through the dialog, a String value in
 * column 1 of the pressed row, and an editable StringProperty at that row. Only when all pass does
 * it queue the clearing; the other mouse callbacks do nothing.
 */
package ui.dialog;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import ui.dlg.PropertyDialog;
import ui.utils.jide.property.StringProperty;
import ui.utils.jide.table.HTableUtils;

/** 
 Listens for mouse clicks on the clear cell on string property type.
 */
public class ClearClickListener implements MouseListener {
  
  public ClearClickListener(PropertyDialog propertyTable) {
    this.propertyTable = propertyTable;
  }
  
  final PropertyDialog propertyTable;
  
  public void mouseClicked(MouseEvent e) {
    // Ignore
  }
  
  public void mousePressed(MouseEvent event) {
    
    Point mousePt = event.getPoint();
    if (!this.propertyTable.isClearButtonHit(mousePt)) {
      return;
    }
    
    // The returned cell point holds the column in x and the row in y.
    Point cp = HTableUtils.getCellAt(this.propertyTable.table, mousePt);
    final int row = cp.y;
    final TableModel model = this.propertyTable.table.getModel();
    if (!(model.getValueAt(row, 1) instanceof String)) {
      return;
    }

    // The property is the one shown at the clicked row. Read-only properties are not cleared.
    final StringProperty property = this.propertyTable.table.getPropertyAt(row) instanceof StringProperty
        ? (StringProperty) this.propertyTable.table.getPropertyAt(row) : null;
    if (property == null || !property.isEditable()) {
      return;
    }

    // The clearing runs later on the event dispatch thread. Editing is stopped before the property
    // is nulled and the cell set to an empty string, then stopped again and the dialog
    // deactivated.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        ClearClickListener.this.propertyTable.stopCellEditing();
        property.setValue(null);
        ClearClickListener.this.propertyTable.unusedFlag = false;
        ClearClickListener.this.propertyTable.table.setValueAt("",row,1);
        ClearClickListener.this.propertyTable.stopCellEditing();
        ClearClickListener.this.propertyTable.onDeactivate();
      }
    });
  }
  
  public void mouseReleased(MouseEvent e) {
    // Ignore
  }

  public void mouseEntered(MouseEvent e) {
    // Ignore
  }

  public void mouseExited(MouseEvent e) {
    // Ignore
  }
  
}
