/*
 * Wraps one message tree node as a row of the exported tree table, linked to its parent row;
 * ExportTask.buildRow makes one row per node and appends it to the parent's children.
 */
package ui.views.crossprobe;

import com.jidesoft.grid.Expandable;

import ui.frmwork.debug.Message;
import ui.utils.jide.table.HTreeTableRow;

class  MsgTreeRow extends HTreeTableRow{
  
  private Object node;
  final MessagePopupMenu controls;
  
  public MsgTreeRow(MessagePopupMenu controls, Expandable parent, Object node){
    super();
    this.controls = controls;
    _parent = parent;
    this.node = node;
  }//End MsgTreeRow ctor

  @Override
  public String getName(boolean excel){
    return null;
  }
  
  @Override
  public Object getRowValueAt(int columnIndex){
   
    // A MessageHolder fills all three columns; any other node shows its toString under Name only,
    // and every other column gives null here instead of throwing.
    if (node instanceof MessageHolder) {
      Message message = ((MessageHolder) node).getMessage();
      if( columnIndex == 0 ){
        return message.getDisplayId();
      }//End if
      else if (columnIndex == 1) {
        return message.getType().getPrettyName();
      } else if (columnIndex == 2) {
        return message.getMessageNoPrefix();
      }//End if
    } else if( columnIndex == 0 ){
        return node.toString();
    }//End if
    return null;
  }//End getRowValueAt

}//End class
