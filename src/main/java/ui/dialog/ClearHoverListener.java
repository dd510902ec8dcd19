/*
 * Tracks mouse moves over a PropertyDialog table and sets the dialog's unusedFlag to whether the
 * pointer is over the clear icon of a string value cell. The flag is reset to false on every move.
 * It only becomes true after every check passes: a string cell in column 1, holding an editable,
 * non-empty String value that matches a string property.
 */
package ui.dialog;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.table.TableModel;

import ui.dlg.PropertyDialog;
import ui.icon.HIcon;
import ui.utils.Strings;
import ui.utils.jide.property.StringProperty;
import ui.utils.jide.table.HTableUtils;

/** 
 Listens for hover on the clear cell on string property type.
 */
public class ClearHoverListener implements MouseMotionListener {
  
  public ClearHoverListener(PropertyDialog propertyTable) {
    this.propertyTable = propertyTable;
  }

  final PropertyDialog propertyTable;

  public void mouseDragged(MouseEvent e) {
    // Ignore
  }

  public void mouseMoved(MouseEvent event) {

    Point mousePt = event.getPoint();

    this.propertyTable.unusedFlag = false;
    if (!this.propertyTable.isStringCell(mousePt)) {
      return;
    }

    Point cp = HTableUtils.getCellAt(this.propertyTable.table, mousePt);
    if (cp == null) {
      return;
    }
    final int row = cp.y;
    final int column = cp.x;

    // Only the value column has a clear icon
    if (column != 1) {
      return;
    }
    
    TableModel model = this.propertyTable.table.getModel();
    if (!(model.getValueAt(row, 1) instanceof String)) {
      return;
    }
    if (!model.isCellEditable(row, column)) {
      return;
    }

    String value = (String) model.getValueAt(row, 1);
    if (!Strings.isEmpty(value)) {
      StringProperty property = (StringProperty) this.propertyTable.findStringPropertyByValue(value);
      if (property == null) {
        return;
      }
      Rectangle rect = this.propertyTable.table.getCellRect(row, 1, true);
      // True when the pointer lies within the icon's width of the cell's right edge; e.g. a cell
      // at x 100, width 200, with a 16-wide icon gives true for x above 284.
      boolean pastClearIcon = event.getPoint().x > (rect.x + rect.width - HIcon.getClearIcon().getIconWidth());
      this.propertyTable.unusedFlag = pastClearIcon;
    }
  }

}
