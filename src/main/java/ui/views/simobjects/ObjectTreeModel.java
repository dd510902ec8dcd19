/*
 * Table model built from a tree message. init adds one ObjectTreeRow per root node, and each row's
 * constructor adds its own children recursively. Column count and names come from the message,
 * every cell is read-only and of class CellValue, and only the first column cannot be dragged,
 * which matches the fixed column that ObjectTreeView.load sets. replaceMessage swaps in a new
 * message and rebuilds all rows.
 */
package ui.views.simobjects;

import com.jidesoft.grid.ColumnDraggableSupport;

import java.util.ArrayList;
import java.util.List;

import ui.utils.jide.table.HTreeTableModel;
import ui.views.waveform.executive.protobuf.WVTree;
import ui.views.waveform.executive.protobuf.WVTree$WVTreeMessage;
import ui.views.waveform.executive.protobuf.WVTree$WVTreeNode;

public class ObjectTreeModel extends HTreeTableModel implements ColumnDraggableSupport 
{
   private WVTree$WVTreeMessage message;
   private ObjectTreeView view;

   public ObjectTreeModel(ArrayList columnData, ObjectTreeView tree, WVTree$WVTreeMessage msg)
   {
      super(columnData);
      view = tree;
      message = msg;
   }

   public void init()
   {
      // A null message leaves the model with no rows.
      if (message == null)
         return;

      List<WVTree$WVTreeNode> roots = message.getNode().getNodesList();

      for (WVTree$WVTreeNode node : roots)
      {
         addRow( new ObjectTreeRow(this, node));
      }
      
   }
   
   protected void replaceMessage(WVTree$WVTreeMessage newMessage)
   {
      message = newMessage;
      // Clearing first keeps the old rows from staying beside the new roots that init adds.
      clear();
      init(); 
   }

   public boolean isColumnDraggable(int columnIndex) 
   {
      return  (columnIndex != 0);
   }

   public int getColumnCount()
   {
      return message.getColumnNameCount();
   }

   public String getColumnName(int index) 
   {
      return message.getColumnName(index);
   }
   
   public Class getColumnClass(int columnIndex)
   {
        return CellValue.class; 
   }
   
   public boolean isCellEditable(int rowIndex, int columnIndex) 
   {
      return false;
   
   }

   
   /**
    * Falls back to "No Title" both when the message has no title field and when the title it
    * returns is null.
    */
   public String getTitle()
   {
      String outTitle = "No Title";
      
      if (message.hasTitle())
         outTitle = message.getTitle();
      
      if (outTitle == null)
         outTitle = "No Title";
      
      return outTitle;
   }
   
   public ObjectTreeView getOwnerView()
   {

      return view;
   }
}
