/*
 * Builds the tree-table model for the export dialog from the top-level MsgTreeRow list and names
 * its three columns; the nested rows come along through children that ExportTask.buildRow has
 * already linked.
 */
package ui.views.crossprobe;

import com.jidesoft.grid.ExpandableRow;
import com.jidesoft.grid.RootExpandableRow;

import java.util.Iterator;
import java.util.List;

import ui.utils.jide.table.HTreeTableModel;

class MsgTreeTableModel extends HTreeTableModel {
  private RootExpandableRow root = null;
  final MessagePopupMenu controls;
  
  public MsgTreeTableModel(MessagePopupMenu controls, List rows) {
    super();
    this.controls = controls;
    // Each list element must be a MsgTreeRow, or the cast throws ClassCastException.
    for (Iterator iter = rows.iterator(); iter.hasNext();) {
        MsgTreeRow row = (MsgTreeRow)iter.next();
        ((ExpandableRow) getRoot()).addChild(row);
      }//End for
    }//End MsgTreeTableModel ctor

  @Override
  public int getColumnCount() {
    return 3;
  }//End getColumnCount

  @Override
  public String getColumnName(int column) {
    if (column == 0) {
      return "Name";
    } else if (column == 1) {
      return "Severity";
    } else if (column == 2) {
      return "Details";
    }//End if
    // Any column outside 0 to 2 throws.
    throw new IndexOutOfBoundsException(
        "columnIndex " + column + " is not 0, 1, or 2");
  }//End getColumnName

}//End MsgTreeTableModel class
