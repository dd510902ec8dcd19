/*
 * Shows a flat list of tree nodes as a three-column table (Name, Severity, Details) for the
 * spreadsheet export dialog; ExportTask fills that list with the MessageLeaf nodes in depth-first
 * tree order.
 */
package ui.views.crossprobe;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import ui.frmwork.debug.Message;

class MsgTableModel  extends AbstractTableModel {
  private List rows;
  final MessagePopupMenu controls;

  public MsgTableModel(MessagePopupMenu controls, List rows){
    super();
    this.controls = controls;
    this.rows = rows;
  }//End MsgTableModel ctor

  @Override
  public int getRowCount(){
    return rows.size();
  }//End getRowCount

  @Override
  public int getColumnCount(){
    return 3;
  }//End getColumnCount

  @Override
  public String getColumnName(int columnIndex){
    if (columnIndex == 0)
      return "Name";
    else if (columnIndex == 1)
      return "Severity";
    else if (columnIndex == 2)
      return "Details";
    throw new IndexOutOfBoundsException(
        "columnIndex " + columnIndex + " is not 0, 1, or 2");
  }//End getColumnName

  @Override
  public Object getValueAt(int rowIndex, int columnIndex){

    // A MessageLeaf row fills all three columns from its message; any other object shows its
    // toString under Name and null for Severity and Details.
    Object o = rows.get( rowIndex );
    if (o instanceof MessageLeaf) {
      Message message = ((MessageLeaf) o).getMessage();
      if (columnIndex == 0) {
        return message.getDisplayId();
      } else if (columnIndex == 1) {
        return message.getType().getPrettyName();
      } else if (columnIndex == 2) {
        return message.getMessageNoPrefix();
      }//End if
    } else{
      if( columnIndex == 0 ){
        return o.toString();
      }else if( columnIndex < 3 ){
        return null;
      }//End if
    }
    // Reached for any column not handled above, for example column 3 on either kind of row, or a
    // negative column on a MessageLeaf row.
    throw new IndexOutOfBoundsException( "columnIndex " + columnIndex + " is not 0, 1, or 2" );
    
   }//End getValueAt


}//End class
